<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户参数编辑</title>
</head>
<body>
<h2>用户参数编辑</h2>
<form action="<s:url value="/ag-sup-user-parameter!save.action"/>" method="post">
<input type="hidden" name="id" value="<s:property value="id"/>"/>
<p>用户：<input type="text" name="userid" value="<s:property value="userid"/>"/></p>
<p>参数：<input type="text" name="parameter" value="<s:property value="parameter"/>"/></p>
<p><input type="submit" value="保存"/></p>
</form>
</body>
</html>
