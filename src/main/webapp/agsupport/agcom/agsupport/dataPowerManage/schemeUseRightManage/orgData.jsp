<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>机构</title>
</head>
<body>
<h2>机构</h2>
<table border="1">
<tr><th>区域ID</th><th>区域</th><th>分类：机构</th></tr>
<s:iterator value="#request.listOrg">
<tr><td><s:property value="areaId"/></td><td><s:property value="areaName"/></td><td><s:iterator value="sortOrgFormList"><s:property value="orgSortName"/>：<s:iterator value="orgFormList" status="st"><s:if test="!#st.first">、</s:if><s:property value="id"/> <s:property value="orgName"/></s:iterator><br/></s:iterator></td></tr>
</s:iterator>
</table>
</body>
</html>
