<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>图层关联URL</title>
</head>
<body>
<h2>图层关联URL</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/UrlAssociation/ag-sup-layer-url!list.action">/UrlAssociation/ag-sup-layer-url!list.action</a></p>
</body>
</html>
