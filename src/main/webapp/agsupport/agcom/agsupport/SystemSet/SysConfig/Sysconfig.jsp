<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>系统配置</title>
</head>
<body>
<h2>系统配置</h2>
<p>配置数据：<a href="${pageContext.request.contextPath}/sysconfig/ag-sup-sys-config!loadData.action">loadData</a></p>
</body>
</html>
