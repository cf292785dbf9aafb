<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>搜索主题</title>
</head>
<body>
<h2>搜索主题</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/search/ag-server-search-topic!list.action">/search/ag-server-search-topic!list.action</a></p>
<p>重建全部索引：<a href="${pageContext.request.contextPath}/search/index!rebuild.action">/search/index!rebuild.action</a></p>
</body>
</html>
