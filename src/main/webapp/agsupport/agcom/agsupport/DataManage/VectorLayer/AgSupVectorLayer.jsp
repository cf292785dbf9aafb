<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>矢量图层</title>
</head>
<body>
<h2>矢量图层</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/vectorlayer/ag-sup-vector-layer!list.action">/vectorlayer/ag-sup-vector-layer!list.action</a></p>
</body>
</html>
