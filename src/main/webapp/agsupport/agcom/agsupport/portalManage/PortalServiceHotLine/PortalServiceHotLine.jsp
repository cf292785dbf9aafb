<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>门户服务热线</title>
</head>
<body>
<h2>门户服务热线</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/portalManage/portal-service-hot-line!list.action">/portalManage/portal-service-hot-line!list.action</a></p>
</body>
</html>
