<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>WFS图层</title>
</head>
<body>
<h2>WFS图层</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/wfslayer/ag-sup-wfs-layer!list.action">/wfslayer/ag-sup-wfs-layer!list.action</a></p>
</body>
</html>
