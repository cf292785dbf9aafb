<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>申请内容</title>
</head>
<body>
<h2>申请内容</h2>
<p>申请人：<s:property value="#request.user.orgName"/> <s:property value="#request.user.userName"/></p>
<table border="1">
<tr><th>发布机构</th><th>服务类型</th><th>服务</th></tr>
<s:iterator value="#request.applydata">
<tr><td><s:property value="serviceOrgName"/></td><td><s:property value="serviceType"/></td><td><s:iterator value="serviceNames" status="st"><s:if test="!#st.first">、</s:if><s:property/></s:iterator></td></tr>
</s:iterator>
</table>
</body>
</html>
