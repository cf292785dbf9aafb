<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>WMS图层</title>
</head>
<body>
<h2>WMS图层</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/wmslayer/ag-sup-wms-layer!list.action">/wmslayer/ag-sup-wms-layer!list.action</a></p>
</body>
</html>
