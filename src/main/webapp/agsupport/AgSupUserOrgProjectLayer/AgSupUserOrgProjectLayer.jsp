<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户专题图层</title>
</head>
<body>
<h2>用户专题图层</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/ag-sup-user-org-project-layer.action!list.action">/ag-sup-user-org-project-layer.action!list.action</a></p>
</body>
</html>
