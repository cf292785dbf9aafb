<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>没有权限</title>
</head>
<body>
<h2>没有权限</h2>
<p>当前登录用户没有进行此操作的权限。</p>
</body>
</html>
