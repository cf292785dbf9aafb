<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>功能服务列表</title>
</head>
<body>
<h2>功能服务列表</h2>
<s:if test="page != null">
<table border="1">
<tr><th>type</th><th>id</th><th>name</th><th>chineseName</th><th>serviceType</th><th>wsdllocation</th><th>status</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="type"/></td><td><s:property value="serviceBeanForm.id"/></td><td><s:property value="serviceBeanForm.name"/></td><td><s:property value="serviceBeanForm.chineseName"/></td><td><s:property value="serviceBeanForm.serviceType"/></td><td><s:property value="serviceBeanForm.wsdllocation"/></td><td><s:property value="serviceBeanForm.status"/></td></tr>
</s:iterator>
</table>
</s:if>
</body>
</html>
