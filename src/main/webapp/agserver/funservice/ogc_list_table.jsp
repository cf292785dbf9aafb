<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>功能服务列表（表格）</title>
</head>
<body>
<h2>功能服务列表（表格，共<s:property value="page.totalItems"/>个）</h2>
<table border="1">
<tr><th>type</th><th>id</th><th>name</th><th>status</th></tr>
<s:iterator value="page.result">
<s:if test="agSupLayerForm != null">
<tr><td><s:property value="type"/></td><td><s:property value="agSupLayerForm.id"/></td><td><s:property value="agSupLayerForm.serverName"/></td><td><s:property value="agSupLayerForm.status"/></td></tr>
</s:if>
<s:else>
<tr><td><s:property value="type"/></td><td><s:property value="agServiceBeanForm.id"/></td><td><s:property value="agServiceBeanForm.name"/></td><td><s:property value="agServiceBeanForm.status"/></td></tr>
</s:else>
</s:iterator>
</table>
</body>
</html>
