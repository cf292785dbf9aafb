<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>图层访问日志</title>
</head>
<body>
<h2>图层访问日志</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/LayerVisitLog/layer-visit-log!list.action">/LayerVisitLog/layer-visit-log!list.action</a></p>
</body>
</html>
