<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务测试</title>
</head>
<body>
<h2>服务测试</h2>
<p>操作：<s:property value="operationBean.targetMethodName"/></p>
<ul><s:iterator value="operationBean.parameters"><li><s:property value="name"/> : <s:property value="kind"/></li></s:iterator></ul>
</body>
</html>
