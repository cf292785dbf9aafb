<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>资源注册：WFS服务图层</title>
</head>
<body>
<h2>资源注册：WFS服务图层</h2>
<s:if test="form != null">
<table border="1">
<tr><th>id</th><td><s:property value="form.id"/></td></tr>
<tr><th>serverName</th><td><s:property value="form.serverName"/></td></tr>
<tr><th>serverNameCN</th><td><s:property value="form.serverNameCN"/></td></tr>
<tr><th>tileUrl</th><td><s:property value="form.tileUrl"/></td></tr>
<tr><th>layerTable</th><td><s:property value="form.layerTable"/></td></tr>
<tr><th>layerName</th><td><s:property value="form.layerName"/></td></tr>
<tr><th>layerType</th><td><s:property value="form.layerType"/></td></tr>
</table>
</s:if>
<ul id="layerNameList"><s:iterator value="layerNameList"><li><s:property/></li></s:iterator></ul>
</body>
</html>
