<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>机构</title>
</head>
<body>
<h2>机构</h2>
<table border="1">
<tr><th>机构</th></tr>
<s:iterator value="#request.listOrg">
<tr><td><s:property value="top"/></td></tr>
</s:iterator>
</table>
</body>
</html>
