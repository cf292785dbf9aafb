<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据授权</title>
</head>
<body>
<h2>数据授权</h2>
<p>数据授权树：<a href="${pageContext.request.contextPath}/dataauthorized/data-authorized!list.action?itemId=-1">data-authorized!list.action</a></p>
</body>
</html>
