<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>目录管理</title>
</head>
<body>
<h2>目录管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/dataResourceManage/directory-manage!list.action">/dataResourceManage/directory-manage!list.action</a></p>
</body>
</html>
