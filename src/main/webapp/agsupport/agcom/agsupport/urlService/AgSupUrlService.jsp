<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>URL服务</title>
</head>
<body>
<h2>URL服务</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/urlService/ag-sup-url-service!list.action">/urlService/ag-sup-url-service!list.action</a></p>
</body>
</html>
