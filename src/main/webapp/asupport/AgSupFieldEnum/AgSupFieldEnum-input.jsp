<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>字段字典编辑</title>
</head>
<body>
<h2>字段字典编辑</h2>
<p>编号：${id}</p>
</body>
</html>
