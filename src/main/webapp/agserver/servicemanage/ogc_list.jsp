<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>OGC服务列表</title>
</head>
<body>
<h2>OGC服务列表</h2>
<s:iterator value="#{'page':'全部', 'page2':'已审核', 'page3':'待审核'}" var="p">
<h3><s:property value="#p.value"/>（共<s:property value="#request[#p.key].totalItems"/>个）</h3>
<table border="1" class="<s:property value='#p.key'/>">
<tr><th>id</th><th>serverName</th><th>layerName</th><th>layerTable</th><th>layerType</th><th>status</th><th>serverState</th><th>tileUrl</th></tr>
<s:iterator value="#request[#p.key].result">
<tr><td><s:property value="id"/></td><td><s:property value="serverName"/></td><td><s:property value="layerName"/></td><td><s:property value="layerTable"/></td><td><s:property value="layerType"/></td><td><s:property value="status"/></td><td><s:property value="serverState"/></td><td><s:property value="tileUrl"/></td></tr>
</s:iterator>
</table>
</s:iterator>
</body>
</html>
