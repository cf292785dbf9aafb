<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>部门岗位人员</title>
</head>
<body>
<h2>部门岗位人员</h2>
<table border="1">
<tr><th>部门</th></tr>
<s:iterator value="#request.departUser">
<tr><td><s:property value="top"/></td></tr>
</s:iterator>
</table>
</body>
</html>
