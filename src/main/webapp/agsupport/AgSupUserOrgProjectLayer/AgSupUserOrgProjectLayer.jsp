<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户专题图层</title>
</head>
<body>
<h2>用户专题图层</h2>
<table border="1">
<tr><th>编号</th><th>用户专题</th><th>专题图层</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="userOrgProjectId"/></td><td><s:property value="projectLayerId"/></td></tr>
</s:iterator>
</table>
</body>
</html>
