<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>标注</title>
</head>
<body>
<h2>标注</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/label/ag-sup-label!list.action">/label/ag-sup-label!list.action</a></p>
</body>
</html>
