<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>日志编码管理</title>
</head>
<body>
<h2>日志编码管理</h2>
<p>应用编码：<a href="${pageContext.request.contextPath}/codelog/app-code-manager!list.action">app-code-manager!list.action</a></p>
<p>事件编码：<a href="${pageContext.request.contextPath}/codelog/event-code-manager!list.action">event-code-manager!list.action</a></p>
</body>
</html>
