<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>操作日志</title>
</head>
<body>
<h2>操作日志</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/weblog/sys-operate-log!list.action">/weblog/sys-operate-log!list.action</a></p>
</body>
</html>
