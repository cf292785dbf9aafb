<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%!
	private static String esc(Object o) {
		String s = String.valueOf(o);
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>数据资源管理</title>
</head>
<body>
<h2>数据资源管理</h2>
<p>列表数据：<a href="${pageContext.request.contextPath}/dataResourceManage/data-resource-manage!list.action">/dataResourceManage/data-resource-manage!list.action</a></p>
<% if (request.getAttribute("USERURL") != null) { %><p>USERURL：<%= esc(request.getAttribute("USERURL")) %></p><% } %>
<% if (request.getAttribute("areaOrgForm") != null) { %><p>areaOrgForm：<%= esc(request.getAttribute("areaOrgForm")) %></p><% } %>
<% if (request.getAttribute("departUser") != null) { %><p>departUser：<%= esc(request.getAttribute("departUser")) %></p><% } %>
<% if (request.getAttribute("flagAgData") != null) { %><p>flagAgData：<%= esc(request.getAttribute("flagAgData")) %></p><% } %>
<% if (request.getAttribute("flagbigOrauth") != null) { %><p>flagbigOrauth：<%= esc(request.getAttribute("flagbigOrauth")) %></p><% } %>
<% if (request.getAttribute("innerOrgUser") != null) { %><p>innerOrgUser：<%= esc(request.getAttribute("innerOrgUser")) %></p><% } %>
<% if (request.getAttribute("listOrg") != null) { %><p>listOrg：<%= esc(request.getAttribute("listOrg")) %></p><% } %>
<% if (request.getAttribute("loginPosId") != null) { %><p>loginPosId：<%= esc(request.getAttribute("loginPosId")) %></p><% } %>
<% if (request.getAttribute("loginUserPosName") != null) { %><p>loginUserPosName：<%= esc(request.getAttribute("loginUserPosName")) %></p><% } %>
</body>
</html>
