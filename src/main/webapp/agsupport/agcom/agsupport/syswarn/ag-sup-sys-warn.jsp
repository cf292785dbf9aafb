<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>系统预警</title>
</head>
<body>
<h2>系统预警</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/syswarn/ag-sup-sys-warn!list.action">/syswarn/ag-sup-sys-warn!list.action</a></p>
</body>
</html>
