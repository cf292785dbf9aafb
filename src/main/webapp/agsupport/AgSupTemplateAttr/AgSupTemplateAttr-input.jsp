<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>模板属性编辑</title>
</head>
<body>
<h2>模板属性编辑</h2>
<p>编号：${id}</p>
</body>
</html>
