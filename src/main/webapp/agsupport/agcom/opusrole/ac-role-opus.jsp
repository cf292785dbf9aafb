<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>角色人员</title>
</head>
<body>
<h2>角色人员</h2>
<p>角色：<s:property value="roleId"/></p>
<p>人员列表：<a href="${pageContext.request.contextPath}/ac-role-opus!getUsersByRoleId.action?roleId=<s:property value="roleId"/>">ac-role-opus!getUsersByRoleId.action</a></p>
</body>
</html>
