<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>方案权限管理</title>
</head>
<body>
<h2>方案权限管理</h2>
</body>
</html>
