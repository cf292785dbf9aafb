<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>机构图层授权</title>
</head>
<body>
<h2>机构图层授权</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/OrgLayer/ag-sup-org-layer!list.action">/OrgLayer/ag-sup-org-layer!list.action</a></p>
</body>
</html>
