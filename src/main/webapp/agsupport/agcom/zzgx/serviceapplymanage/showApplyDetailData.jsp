<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>申请详细信息</title>
</head>
<body>
<h2>申请详细信息</h2>
<table border="1">
<tr><th>服务</th><td><s:property value="form.sbean.name"/>（<s:property value="form.sbean.chineseName"/>）</td></tr>
<tr><th>服务类型</th><td><s:property value="form.serviceType"/></td></tr>
<tr><th>发布机构</th><td><s:property value="form.sbean.publisherOrgName"/></td></tr>
<tr><th>申请人</th><td><s:property value="form.applyOrgName"/> <s:property value="form.applyUserName"/></td></tr>
<tr><th>申请原因</th><td><s:property value="form.applyReason"/></td></tr>
<tr><th>有效天数</th><td><s:property value="form.validDay"/></td></tr>
<tr><th>状态</th><td><s:property value="form.status"/></td></tr>
<tr><th>审批意见</th><td><s:property value="form.approveOpinion"/></td></tr>
</table>
</body>
</html>
