<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据所有者</title>
</head>
<body>
<h2>数据所有者</h2>
<p>数据权限树：<a href="${pageContext.request.contextPath}/dataowner/data-owner!list.action?itemId=-1">data-owner!list.action</a></p>
</body>
</html>
