<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>高级功能编辑</title>
</head>
<body>
<h2>高级功能编辑</h2>
<p>编号：<s:property value="id"/></p>
</body>
</html>
