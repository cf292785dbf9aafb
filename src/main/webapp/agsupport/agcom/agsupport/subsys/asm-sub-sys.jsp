<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>子系统管理</title>
</head>
<body>
<h2>子系统管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/subsys/asm-sub-sys!list.action">/subsys/asm-sub-sys!list.action</a></p>
</body>
</html>
