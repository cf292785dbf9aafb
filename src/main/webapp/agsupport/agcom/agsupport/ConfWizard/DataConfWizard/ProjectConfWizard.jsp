<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>专题配置向导</title>
</head>
<body>
<h2>专题配置向导</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/confwizard/ag-sup-projectconf-wizard!list.action">/confwizard/ag-sup-projectconf-wizard!list.action</a></p>
</body>
</html>
