<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>功能服务选择</title>
</head>
<body>
<h2>功能服务选择</h2>
<s:if test='#request.type == "1" && serviceBean != null'>
<table border="1">
<tr><th>id</th><td><s:property value="serviceBean.id"/></td></tr>
<tr><th>name</th><td><s:property value="serviceBean.name"/></td></tr>
<tr><th>chineseName</th><td><s:property value="serviceBean.chineseName"/></td></tr>
<tr><th>serviceType</th><td><s:property value="serviceBean.serviceType"/></td></tr>
<tr><th>wsdllocation</th><td><s:property value="serviceBean.wsdllocation"/></td></tr>
<tr><th>status</th><td><s:property value="serviceBean.status"/></td></tr>
</table>
</s:if>
<s:if test='#request.type == "0" && form != null'>
<table border="1">
<tr><th>id</th><td><s:property value="form.id"/></td></tr>
<tr><th>layerName</th><td><s:property value="form.layerName"/></td></tr>
<tr><th>layerTable</th><td><s:property value="form.layerTable"/></td></tr>
<tr><th>layerType</th><td><s:property value="form.layerType"/></td></tr>
<tr><th>tileUrl</th><td><s:property value="form.tileUrl"/></td></tr>
<tr><th>status</th><td><s:property value="form.status"/></td></tr>
</table>
<ul id="omOrgFormList"><s:iterator value="omOrgFormList"><li><s:property value="orgName"/></li></s:iterator></ul>
</s:if>
</body>
</html>
