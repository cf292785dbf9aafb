<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户专题图层编辑</title>
</head>
<body>
<h2>用户专题图层编辑</h2>
<form action="<s:url value="/ag-sup-user-org-project-layer!save.action"/>" method="post">
<input type="hidden" name="id" value="<s:property value="id"/>"/>
<p>用户专题：<input type="text" name="userOrgProjectId" value="<s:property value="userOrgProjectId"/>"/></p>
<p>专题图层：<input type="text" name="projectLayerId" value="<s:property value="projectLayerId"/>"/></p>
<p><input type="submit" value="保存"/></p>
</form>
</body>
</html>
