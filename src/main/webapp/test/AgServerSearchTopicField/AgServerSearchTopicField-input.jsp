<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>搜索主题字段编辑</title>
</head>
<body>
<h2>搜索主题字段编辑</h2>
<form action="${pageContext.request.contextPath}/search/ag-server-search-topic-field!save.action" method="post">
<s:hidden name="id" value="%{searchTopicFieldId}"/>
<s:hidden name="searchTopicFieldId"/>
<p>主题ID：<s:textfield name="searchTopicId" theme="simple"/></p>
<p>英文名：<s:textfield name="fieldEnName" theme="simple"/></p>
<p>中文名：<s:textfield name="fieldChName" theme="simple"/></p>
<p>检索字段（1是0否）：<s:textfield name="isSearchField" theme="simple"/></p>
<p>存储（1存储0不存储2压缩）：<s:textfield name="storeType" theme="simple"/></p>
<p>索引（1分析0不分析2不索引）：<s:textfield name="indexType" theme="simple"/></p>
<p>显示（1是0否）：<s:textfield name="isView" theme="simple"/></p>
<p>取值类型（0字段1Spring类2普通类）：<s:textfield name="classType" theme="simple"/></p>
<p>取值类：<s:textfield name="className" theme="simple"/></p>
<p>顺序：<s:textfield name="orderNumber" theme="simple"/></p>
<p><input type="submit" value="保存"/></p>
</form>
</body>
</html>
