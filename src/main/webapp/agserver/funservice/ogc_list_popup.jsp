<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务详情</title>
</head>
<body>
<h2>服务详情</h2>
<table border="1">
<tr><th>type</th><td><s:property value="#request.type"/></td></tr>
<tr><th>id</th><td><s:property value="#request.id"/></td></tr>
<s:if test='#request.type == "0" && form != null'>
<tr><th>serverName</th><td><s:property value="form.serverName"/></td></tr>
<tr><th>layerName</th><td><s:property value="form.layerName"/></td></tr>
<tr><th>layerType</th><td><s:property value="form.layerType"/></td></tr>
<tr><th>status</th><td><s:property value="form.status"/></td></tr>
<tr><th>tileUrl</th><td><s:property value="form.tileUrl"/></td></tr>
</s:if>
<s:if test='#request.type == "1" && agServiceBean != null'>
<tr><th>name</th><td><s:property value="agServiceBean.name"/></td></tr>
<tr><th>status</th><td><s:property value="agServiceBean.status"/></td></tr>
<tr><th>wsdllocation</th><td><s:property value="agServiceBean.wsdllocation"/></td></tr>
</s:if>
</table>
</body>
</html>
