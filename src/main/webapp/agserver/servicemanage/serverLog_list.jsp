<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务访问日志</title>
</head>
<body>
<h2>服务访问日志（共<s:property value="page.totalItems"/>条）</h2>
<table border="1">
<tr><th>id</th><th>requestServiceId</th><th>requestUserName</th><th>ck</th><th>requestServerType</th><th>requestServerOper</th><th>requestServerLayers</th><th>requestStartTime</th><th>realUrl</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="requestServiceId"/></td><td><s:property value="requestUserName"/></td><td><s:property value="ck"/></td><td><s:property value="requestServerType"/></td><td><s:property value="requestServerOper"/></td><td><s:property value="requestServerLayers"/></td><td><s:property value="requestStartTime"/></td><td><s:property value="realUrl"/></td></tr>
</s:iterator>
</table>
</body>
</html>
