<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>地图纠错</title>
</head>
<body>
<h2>地图纠错</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/MapCorrect/map-correct!list.action">/MapCorrect/map-correct!list.action</a></p>
</body>
</html>
