<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>使用权授权完成</title>
</head>
<body>
<h2>使用权授权完成</h2>
<p>使用权授权已保存。</p>
</body>
</html>
