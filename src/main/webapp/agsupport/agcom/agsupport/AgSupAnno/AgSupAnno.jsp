<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>注记样式</title>
</head>
<body>
<h2>注记样式</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/Anno/ag-sup-anno!list.action">/Anno/ag-sup-anno!list.action</a></p>
</body>
</html>
