<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务检查</title>
</head>
<body>
<h2>服务检查</h2>
<p>异常服务：<a href="${pageContext.request.contextPath}/ag-sup-check!total.action">/ag-sup-check!total.action</a>，探测：<a href="${pageContext.request.contextPath}/ag-sup-check!check.action?count=1">/ag-sup-check!check.action?count=1</a></p>
</body>
</html>
