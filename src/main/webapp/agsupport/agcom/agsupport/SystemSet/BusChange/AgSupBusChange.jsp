<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>公交换乘</title>
</head>
<body>
<h2>公交换乘</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/BusChange/ag-sup-bus-change!list.action">/BusChange/ag-sup-bus-change!list.action</a></p>
</body>
</html>
