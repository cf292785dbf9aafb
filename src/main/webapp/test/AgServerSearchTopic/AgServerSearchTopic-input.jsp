<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>搜索主题编辑</title>
</head>
<body>
<h2>搜索主题编辑</h2>
<form action="${pageContext.request.contextPath}/search/ag-server-search-topic!save.action" method="post">
<s:hidden name="id" value="%{searchTopicId}"/>
<p>主题名称：<s:textfield name="topicName" theme="simple"/></p>
<p>主题类型：<s:textfield name="topicType" theme="simple"/></p>
<p>表名：<s:textfield name="tableName" theme="simple"/></p>
<p>数据源ID：<s:textfield name="dsId" theme="simple"/></p>
<p>图层ID：<s:textfield name="layerId" theme="simple"/></p>
<p><input type="submit" value="保存"/></p>
</form>
</body>
</html>
