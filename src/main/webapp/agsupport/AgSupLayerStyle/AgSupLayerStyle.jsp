<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>图层样式</title>
</head>
<body>
<h2>图层样式</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/vectorlayer/ag-sup-layer-style!list.action">/vectorlayer/ag-sup-layer-style!list.action</a></p>
</body>
</html>
