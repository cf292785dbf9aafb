<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据使用权</title>
</head>
<body>
<h2>数据使用权</h2>
<table border="1">
<tr><th>ID</th><th>数据</th><th>岗位</th><th>人员</th><th>授权人</th><th>授权时间</th><th>有效天数</th></tr>
<s:iterator value="page.result">
<tr><td><s:property value="id"/></td><td><s:property value="dataName"/></td><td><s:property value="jobName"/></td><td><s:property value="userName"/></td><td><s:property value="impowerUserName"/></td><td><s:property value="impowerTime"/></td><td><s:property value="validDay"/></td></tr>
</s:iterator>
</table>
</body>
</html>
