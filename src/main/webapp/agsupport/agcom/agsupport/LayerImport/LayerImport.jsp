<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>图层数据导入</title>
</head>
<body>
<h2>图层数据导入</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/LayerImport/layer-import!list.action">/LayerImport/layer-import!list.action</a></p>
</body>
</html>
