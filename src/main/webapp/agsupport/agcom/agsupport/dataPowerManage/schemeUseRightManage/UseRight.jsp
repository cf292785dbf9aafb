<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据使用权授权</title>
</head>
<body>
<h2>数据使用权授权</h2>
<h3>数据目录</h3>
<table border="1">
<tr><th>ID</th><th>名称</th></tr>
<s:iterator value="dataResourceFormHead">
<tr><td><s:property value="id"/></td><td><s:property value="itemName"/></td></tr>
</s:iterator>
</table>
<h3>目录内容</h3>
<table border="1">
<tr><th>ID</th><th>名称</th><th>子目录[图层数]</th></tr>
<s:iterator value="dataResourceFormContent">
<tr><td><s:property value="id"/></td><td><s:property value="itemName"/></td><td><s:iterator value="childrenDir" status="st"><s:if test="!#st.first">、</s:if><s:property value="id"/> <s:property value="itemName"/>[<s:property value="exitLayerNo"/>]</s:iterator></td></tr>
</s:iterator>
</table>
<h3>机构</h3>
<table border="1">
<tr><th>区域ID</th><th>区域</th><th>分类：机构</th></tr>
<s:iterator value="#request.listOrg">
<tr><td><s:property value="areaId"/></td><td><s:property value="areaName"/></td><td><s:iterator value="sortOrgFormList"><s:property value="orgSortName"/>：<s:iterator value="orgFormList" status="st"><s:if test="!#st.first">、</s:if><s:property value="id"/> <s:property value="orgName"/></s:iterator><br/></s:iterator></td></tr>
</s:iterator>
</table>
<h3>部门岗位人员</h3>
<table border="1">
<tr><th>部门ID</th><th>部门</th><th>岗位[人员]（授权数）</th></tr>
<s:iterator value="#request.departUser">
<tr><td><s:property value="dept.id"/></td><td><s:property value="dept.fullName"/></td><td><s:iterator value="positionUserFormList" status="st"><s:if test="!#st.first">、</s:if><s:property value="position.id"/> <s:property value="position.posName"/>[<s:property value="user.userName"/>]（<s:property value="powerCount"/>）</s:iterator></td></tr>
</s:iterator>
</table>
</body>
</html>
