<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>地图参数</title>
</head>
<body>
<h2>地图参数</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/MapParam/ag-sup-map-param!list.action">/MapParam/ag-sup-map-param!list.action</a></p>
</body>
</html>
