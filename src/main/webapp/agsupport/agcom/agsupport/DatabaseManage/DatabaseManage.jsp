<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据库管理</title>
</head>
<body>
<h2>数据库管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/DatabaseManage/database-manage!list.action">/DatabaseManage/database-manage!list.action</a></p>
</body>
</html>
