<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>门户新闻</title>
</head>
<body>
<h2>门户新闻</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/portalManage/portal-news!list.action">/portalManage/portal-news!list.action</a></p>
</body>
</html>
