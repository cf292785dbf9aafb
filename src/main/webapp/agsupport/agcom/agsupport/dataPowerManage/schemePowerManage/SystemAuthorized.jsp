<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据资源管理</title>
</head>
<body>
<h2>数据资源管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/dataResourceManage/data-resource-manage!list.action">/dataResourceManage/data-resource-manage!list.action</a></p>
<%@ include file="../common/requestData.jspf" %>
</body>
</html>
