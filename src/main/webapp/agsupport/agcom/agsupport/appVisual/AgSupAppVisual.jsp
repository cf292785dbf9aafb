<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>应用可视化</title>
</head>
<body>
<h2>应用可视化</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/appvisual/ag-sup-app-visual!list.action">/appvisual/ag-sup-app-visual!list.action</a></p>
</body>
</html>
