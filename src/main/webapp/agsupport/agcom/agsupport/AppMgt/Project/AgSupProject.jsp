<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>专题管理</title>
</head>
<body>
<h2>专题管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/Project/ag-sup-project!list.action">/Project/ag-sup-project!list.action</a></p>
</body>
</html>
