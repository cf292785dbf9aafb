<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户机构专题</title>
</head>
<body>
<h2>用户机构专题</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/UserOrgProject/ag-sup-user-org-project!list.action">/UserOrgProject/ag-sup-user-org-project!list.action</a></p>
</body>
</html>
