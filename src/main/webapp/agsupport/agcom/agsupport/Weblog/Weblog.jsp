<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>登录日志</title>
</head>
<body>
<h2>登录日志</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/weblog/weblog!list.action">/weblog/weblog!list.action</a></p>
</body>
</html>
