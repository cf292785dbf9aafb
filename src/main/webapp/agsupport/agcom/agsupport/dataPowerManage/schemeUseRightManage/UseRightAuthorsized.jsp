<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>使用权授权确认</title>
</head>
<body>
<h2>使用权授权确认</h2>
<p>已有授权：<s:property value="#request.isimpower"/></p>
<p>全部图层：<s:property value="#request.allIds"/>　未授权图层：<s:property value="#request.filIds"/></p>
<p>授权岗位：<s:property value="#request.orgUserDataId"/></p>
<table border="1">
<tr><th>图层ID</th><th>名称</th><th>已授权</th><th>已授权岗位[人员]</th></tr>
<s:iterator value="#request.layerDataForm">
<tr><td><s:property value="id"/></td><td><s:property value="name"/></td><td><s:property value="checked"/></td><td><s:property value="orgUser"/></td></tr>
</s:iterator>
</table>
<form method="post" action="${pageContext.request.contextPath}/datauseright/data-use-right!save_2.action">
<input type="hidden" name="layerData" value="<s:property value="#request.layerData"/>"/>
<input type="hidden" name="orgUserData" value="<s:property value="#request.orgUserData"/>"/>
<input type="hidden" name="impowerJobId" value="<s:property value="#request.impowerJobId"/>"/>
<input type="hidden" name="impowerJobName" value="<s:property value="#request.impowerJobName"/>"/>
<input type="submit" value="确认授权"/>
</form>
</body>
</html>
