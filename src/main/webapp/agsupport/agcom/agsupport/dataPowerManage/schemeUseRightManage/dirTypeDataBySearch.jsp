<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据查询结果</title>
</head>
<body>
<h2>数据查询结果</h2>
<table border="1">
<tr><th>ID</th><th>名称</th><th>子目录：图层[已授权岗位]</th></tr>
<s:iterator value="dataResourceFormContent">
<tr><td><s:property value="id"/></td><td><s:property value="itemName"/></td><td><s:iterator value="childrenDir"><s:property value="id"/> <s:property value="itemName"/>：<s:iterator value="layerForm" status="st"><s:if test="!#st.first">、</s:if><s:property value="id"/> <s:property value="layerName"/>[<s:property value="powerName"/>]</s:iterator><br/></s:iterator></td></tr>
</s:iterator>
</table>
</body>
</html>
