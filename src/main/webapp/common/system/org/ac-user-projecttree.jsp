<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>用户专题权限树</title>
</head>
<body>
<h2>用户专题权限树</h2>
<p>已授权专题：<s:property value="oldProjectIdsStr"/></p>
</body>
</html>
