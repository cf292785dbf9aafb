<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>地图样式</title>
</head>
<body>
<h2>地图样式</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/mapstyle/ag-sup-style!list.action">/mapstyle/ag-sup-style!list.action</a></p>
</body>
</html>
