<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>资源注册：WMS-C服务信息</title>
</head>
<body>
<h2>资源注册：WMS-C服务信息</h2>
<s:if test="form != null">
<table border="1">
<tr><th>id</th><td><s:property value="form.id"/></td></tr>
<tr><th>serverName</th><td><s:property value="form.serverName"/></td></tr>
<tr><th>serverNameCN</th><td><s:property value="form.serverNameCN"/></td></tr>
<tr><th>tileUrl</th><td><s:property value="form.tileUrl"/></td></tr>
<tr><th>layerTable</th><td><s:property value="form.layerTable"/></td></tr>
<tr><th>layerName</th><td><s:property value="form.layerName"/></td></tr>
<tr><th>layerType</th><td><s:property value="form.layerType"/></td></tr>
<tr><th>layerExtent</th><td><s:property value="form.layerExtent"/></td></tr>
<tr><th>nsXml</th><td><s:property value="form.nsXml"/></td></tr>
<tr><th>status</th><td><s:property value="form.status"/></td></tr>
</table>
</s:if>
<table border="1">
<tr><th>step</th><td><s:property value="step"/></td></tr>
<tr><th>layerNameList</th><td><s:property value="layerNameList"/></td></tr>
<tr><th>wmsCRSList</th><td><s:property value="wmsCRSList"/></td></tr>
<tr><th>wfsCRSList</th><td><s:property value="wfsCRSList"/></td></tr>
<tr><th>formatList</th><td><s:property value="formatList"/></td></tr>
<tr><th>styleList</th><td><s:property value="styleList"/></td></tr>
<tr><th>bbox</th><td><s:property value="bbox"/></td></tr>
<tr><th>arcgisTileUrl</th><td><s:property value="arcgisTileUrl"/></td></tr>
</table>
</body>
</html>
