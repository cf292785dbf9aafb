<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>选择机构人员</title>
</head>
<body>
<h2>选择机构人员</h2>
<p>机构树：<a href="${pageContext.request.contextPath}/orgUserSel/ag-sup-org-user-select!makeOrgTree.action">makeOrgTree</a>，
管理的机构树：<a href="${pageContext.request.contextPath}/orgUserSel/ag-sup-org-user-select!makeOrgAdminTree.action">makeOrgAdminTree</a></p>
</body>
</html>
