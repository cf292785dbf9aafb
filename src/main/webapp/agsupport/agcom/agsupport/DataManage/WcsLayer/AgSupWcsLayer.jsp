<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>WCS图层</title>
</head>
<body>
<h2>WCS图层</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/wcslayer/ag-sup-wcs-layer!list.action">/wcslayer/ag-sup-wcs-layer!list.action</a></p>
</body>
</html>
