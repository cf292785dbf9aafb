<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>WebService服务管理</title>
</head>
<body>
<h2>WebService服务管理（共<s:property value="page.totalItems"/>个，已审核<s:property value="audited"/>个，待审核<s:property value="pending"/>个）</h2>
<table border="1">
<tr><th>id</th><th>name</th><th>status</th><th>wsdllocation</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="name"/></td><td><s:property value="status"/></td><td><s:property value="wsdllocation"/></td></tr>
</s:iterator>
</table>
</body>
</html>
