<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>行政区划管理</title>
</head>
<body>
<h2>行政区划管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/Discode/ag-sup-discode!list.action">/Discode/ag-sup-discode!list.action</a></p>
</body>
</html>
