<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>日志管理</title>
</head>
<body>
<h2>日志管理</h2>
<p>日志查询：<a href="${pageContext.request.contextPath}/datastat/ag-sup-data-stat!queryLogWithPaging.action">queryLogWithPaging</a></p>
</body>
</html>
