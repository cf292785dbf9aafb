<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据使用权授权</title>
</head>
<body>
<h2>数据使用权授权</h2>
<h3>数据目录</h3>
<table border="1">
<tr><th>ID</th><th>名称</th></tr>
<s:iterator value="dataResourceFormHead">
<tr><td><s:property value="id"/></td><td><s:property value="top"/></td></tr>
</s:iterator>
</table>
<h3>目录内容</h3>
<table border="1">
<tr><th>ID</th><th>名称</th></tr>
<s:iterator value="dataResourceFormContent">
<tr><td><s:property value="id"/></td><td><s:property value="top"/></td></tr>
</s:iterator>
</table>
<h3>机构</h3>
<table border="1">
<tr><th>机构</th></tr>
<s:iterator value="#request.listOrg">
<tr><td><s:property value="top"/></td></tr>
</s:iterator>
</table>
<h3>部门岗位人员</h3>
<table border="1">
<tr><th>部门</th></tr>
<s:iterator value="#request.departUser">
<tr><td><s:property value="top"/></td></tr>
</s:iterator>
</table>
</body>
</html>
