<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>门户省市链接</title>
</head>
<body>
<h2>门户省市链接</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/portalManage/portal-province-city!list.action">/portalManage/portal-province-city!list.action</a></p>
</body>
</html>
