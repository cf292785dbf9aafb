<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>栅格图层</title>
</head>
<body>
<h2>栅格图层</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/gridlayer/ag-sup-grid-layer!list.action">/gridlayer/ag-sup-grid-layer!list.action</a></p>
</body>
</html>
