<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务详细信息</title>
</head>
<body>
<h2>服务详细信息</h2>
<s:if test="agServiceBean != null">
<table border="1">
<tr><th>id</th><td><s:property value="agServiceBean.id"/></td></tr>
<tr><th>name</th><td><s:property value="agServiceBean.name"/></td></tr>
<tr><th>chineseName</th><td><s:property value="agServiceBean.chineseName"/></td></tr>
<tr><th>serviceType</th><td><s:property value="agServiceBean.serviceType"/></td></tr>
<tr><th>wsdllocation</th><td><s:property value="agServiceBean.wsdllocation"/></td></tr>
<tr><th>endpoint</th><td><s:property value="agServiceBean.endpoint"/></td></tr>
<tr><th>status</th><td><s:property value="agServiceBean.status"/></td></tr>
<tr><th>publisher</th><td><s:property value="agServiceBean.publisher"/></td></tr>
<tr><th>publishTime</th><td><s:property value="agServiceBean.publishTime"/></td></tr>
<tr><th>description</th><td><s:property value="agServiceBean.description"/></td></tr>
</table>
<h3>操作</h3>
<ul>
<s:iterator value="agServiceBean.operations" status="st">
<li class="operation" id="op<s:property value="id"/>"><s:property value="targetMethodName"/>（<s:property value="soapActionURI"/>）
<ul><s:iterator value="parameters"><li><s:property value="name"/> : <s:property value="kind"/> (<s:property value="type"/>)</li></s:iterator></ul></li>
</s:iterator>
</ul>
</s:if>
</body>
</html>
