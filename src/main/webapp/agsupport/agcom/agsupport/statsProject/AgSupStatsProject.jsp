<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>统计专题</title>
</head>
<body>
<h2>统计专题</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/statsProject/ag-sup-stats-project!list.action">/statsProject/ag-sup-stats-project!list.action</a></p>
</body>
</html>
