<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务授权</title>
</head>
<body>
<h2>服务授权</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/serverauthorized/serverauthorized!list.action">/serverauthorized/serverauthorized!list.action</a></p>
</body>
</html>
