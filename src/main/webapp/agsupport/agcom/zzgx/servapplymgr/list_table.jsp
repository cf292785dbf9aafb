<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务申请管理（表格）</title>
</head>
<body>
<h2>服务申请管理（表格）</h2>
<s:if test="page != null">
<table border="1">
<tr><th>id</th><th>serviceId</th><th>serviceType</th><th>applyUserName</th><th>applyReason</th><th>status</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="serviceId"/></td><td><s:property value="serviceType"/></td><td><s:property value="applyUserName"/></td><td><s:property value="applyReason"/></td><td><s:property value="status"/></td></tr>
</s:iterator>
</table>
</s:if>
</body>
</html>
