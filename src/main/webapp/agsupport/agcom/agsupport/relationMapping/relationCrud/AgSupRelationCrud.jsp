<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>关联数据维护</title>
</head>
<body>
<h2>关联数据维护</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/relationlayer/ag-sup-relation-crud!list.action">/relationlayer/ag-sup-relation-crud!list.action</a></p>
</body>
</html>
