<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>高级功能</title>
</head>
<body>
<h2>高级功能</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/superFunction/ag-sup-senior-function!list.action">/superFunction/ag-sup-senior-function!list.action</a></p>
</body>
</html>
