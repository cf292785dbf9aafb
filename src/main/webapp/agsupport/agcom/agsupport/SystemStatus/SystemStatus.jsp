<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>系统状态</title>
</head>
<body>
<h2>系统状态</h2>
<table border="1">
<tr><th>项目</th><th>内容</th><th>数量</th><th>状态</th></tr>
<tr><th>基础数据</th><td><s:property value="#request.sysStatus.bmForm.text"/></td><td><s:property value="#request.sysStatus.bmForm.count"/></td><td><s:property value="#request.sysStatus.bmForm.flag"/></td></tr>
<tr><th>应用</th><td><s:property value="#request.sysStatus.appForm.text"/></td><td><s:property value="#request.sysStatus.appForm.count"/></td><td><s:property value="#request.sysStatus.appForm.flag"/></td></tr>
<tr><th>服务</th><td><s:property value="#request.sysStatus.srvForm.text"/></td><td><s:property value="#request.sysStatus.srvForm.count"/></td><td><s:property value="#request.sysStatus.srvForm.flag"/></td></tr>
<tr><th>接口</th><td><s:property value="#request.sysStatus.ifcForm.text"/></td><td><s:property value="#request.sysStatus.ifcForm.count"/></td><td><s:property value="#request.sysStatus.ifcForm.flag"/></td></tr>
</table>
<h3>应用</h3>
<table border="1">
<tr><th>内容</th><th>数量</th><th>状态</th></tr>
<s:iterator value="#request.sysStatus.appList">
<tr><td><s:property value="text"/></td><td><s:property value="count"/></td><td><s:property value="flag"/></td></tr>
</s:iterator>
</table>
<h3>服务</h3>
<table border="1">
<tr><th>内容</th><th>数量</th><th>状态</th></tr>
<s:iterator value="#request.sysStatus.srvList">
<tr><td><s:property value="text"/></td><td><s:property value="count"/></td><td><s:property value="flag"/></td></tr>
</s:iterator>
</table>
</body>
</html>
