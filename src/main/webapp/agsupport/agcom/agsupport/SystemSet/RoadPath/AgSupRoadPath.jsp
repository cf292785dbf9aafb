<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>道路路径</title>
</head>
<body>
<h2>道路路径</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/roadPath/ag-sup-road-path!list.action">/roadPath/ag-sup-road-path!list.action</a></p>
</body>
</html>
