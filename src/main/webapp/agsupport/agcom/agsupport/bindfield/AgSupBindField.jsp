<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>绑定字段</title>
</head>
<body>
<h2>绑定字段</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/relationlayer/ag-sup-bind-field!list.action">/relationlayer/ag-sup-bind-field!list.action</a></p>
</body>
</html>
