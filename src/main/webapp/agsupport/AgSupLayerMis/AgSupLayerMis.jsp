<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户行政区划</title>
</head>
<body>
<h2>用户行政区划</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/ag-sup-user-extend-discode!list.action">/ag-sup-user-extend-discode!list.action</a></p>
</body>
</html>
