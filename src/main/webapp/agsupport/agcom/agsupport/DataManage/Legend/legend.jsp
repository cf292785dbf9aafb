<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>图例</title>
</head>
<body>
<h2>图例</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/legend/ag-sup-layer-legend!list.action">/legend/ag-sup-layer-legend!list.action</a></p>
</body>
</html>
