<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>搜索主题字段</title>
</head>
<body>
<h2>搜索主题字段</h2>
<table border="1">
<tr><th>编号</th><th>主题</th><th>英文名</th><th>中文名</th><th>检索字段</th><th>存储</th><th>索引</th><th>显示</th><th>取值类型</th><th>取值类</th><th>顺序</th><th></th></tr>
<s:iterator value="page.result">
<tr>
<td><s:property value="searchTopicFieldId"/></td>
<td><s:property value="searchTopicId"/></td>
<td><s:property value="fieldEnName"/></td>
<td><s:property value="fieldChName"/></td>
<td><s:property value="isSearchField"/></td>
<td><s:property value="storeType"/></td>
<td><s:property value="indexType"/></td>
<td><s:property value="isView"/></td>
<td><s:property value="classType"/></td>
<td><s:property value="className"/></td>
<td><s:property value="orderNumber"/></td>
<td><a href="${pageContext.request.contextPath}/search/ag-server-search-topic-field!input.action?id=<s:property value="searchTopicFieldId"/>">修改</a>
<a href="${pageContext.request.contextPath}/search/ag-server-search-topic-field!delete.action?id=<s:property value="searchTopicFieldId"/>">删除</a></td>
</tr>
</s:iterator>
</table>
<p>共<s:property value="page.totalCount"/>条　<a href="${pageContext.request.contextPath}/search/ag-server-search-topic-field!input.action">新增</a></p>
</body>
</html>
