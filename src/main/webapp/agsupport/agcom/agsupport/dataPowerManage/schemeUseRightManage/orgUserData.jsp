<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>部门岗位人员</title>
</head>
<body>
<h2>部门岗位人员</h2>
<table border="1">
<tr><th>部门ID</th><th>部门</th><th>岗位[人员]（授权数）</th></tr>
<s:iterator value="#request.departUser">
<tr><td><s:property value="dept.id"/></td><td><s:property value="dept.fullName"/></td><td><s:iterator value="positionUserFormList" status="st"><s:if test="!#st.first">、</s:if><s:property value="position.id"/> <s:property value="position.posName"/>[<s:property value="user.userName"/>]（<s:property value="powerCount"/>）</s:iterator></td></tr>
</s:iterator>
</table>
</body>
</html>
