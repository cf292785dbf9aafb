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
<table border="1">
<tr><th>编号</th><th>用户</th><th>参数</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="userid"/></td><td><s:property value="parameter"/></td></tr>
</s:iterator>
</table>
</body>
</html>
