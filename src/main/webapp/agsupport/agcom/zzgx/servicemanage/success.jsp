<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>操作成功</title>
</head>
<body>
<h2>操作成功</h2>
<s:if test="page != null && page.result != null">
<p>已审批：<span id="audited"><s:property value="audited"/></span>，待审批：<span id="pending"><s:property value="pending"/></span></p>
<table border="1">
<tr><th>id</th><th>name</th><th>chineseName</th><th>serviceType</th><th>wsdllocation</th><th>status</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="name"/></td><td><s:property value="chineseName"/></td><td><s:property value="serviceType"/></td><td><s:property value="wsdllocation"/></td><td><s:property value="status"/></td></tr>
</s:iterator>
</table>
</s:if>
</body>
</html>
