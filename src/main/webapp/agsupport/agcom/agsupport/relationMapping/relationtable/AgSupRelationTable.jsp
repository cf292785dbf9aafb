<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>关联表</title>
</head>
<body>
<h2>关联表</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/relationlayer/ag-sup-relation-layer!list.action">/relationlayer/ag-sup-relation-layer!list.action</a></p>
</body>
</html>
