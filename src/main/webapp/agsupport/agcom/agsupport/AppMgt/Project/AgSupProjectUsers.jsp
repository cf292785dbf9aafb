<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>专题授权</title>
</head>
<body>
<h2>专题授权</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/Project/ag-sup-project-users!list.action">/Project/ag-sup-project-users!list.action</a></p>
</body>
</html>
