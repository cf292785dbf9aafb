<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户参数</title>
</head>
<body>
<h2>用户参数</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/ag-sup-user-parameter.action!list.action">/ag-sup-user-parameter.action!list.action</a></p>
</body>
</html>
