<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>部门数据授权</title>
</head>
<body>
<h2>部门数据授权</h2>
<p>部门数据授权列表：<a href="${pageContext.request.contextPath}/departdata/ag-sup-depart-data!queryByOrgId.action?orgId=${requestScope.orgId}">queryByOrgId</a></p>
</body>
</html>
