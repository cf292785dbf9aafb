<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>图层转换</title>
</head>
<body>
<h2>图层转换</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/relationlayer/ag-sup-convert-layer!list.action">/relationlayer/ag-sup-convert-layer!list.action</a></p>
</body>
</html>
