<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Result "wmsSaveStep2" of FunServiceManageAction (zzgx) (no @Result: the convention plugin finds this page by its name). --%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>WMS服务信息</title>
</head>
<body>
<h2>WMS服务信息</h2>
<table border="1">
<tr><th>id</th><td><s:property value="form.id"/></td></tr>
<tr><th>serverName</th><td><s:property value="form.serverName"/></td></tr>
<tr><th>layerType</th><td><s:property value="form.layerType"/></td></tr>
<tr><th>powerCode</th><td><s:property value="form.powerCode"/></td></tr>
<tr><th>tileUrl</th><td><s:property value="form.tileUrl"/></td></tr>
<tr><th>datasets</th><td><s:property value="agSupDatasetList.size()"/></td></tr>
<tr><th>orgs</th><td><s:property value="omOrgFormList.size()"/></td></tr>
</table>
</body>
</html>
