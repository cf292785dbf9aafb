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
<title>元数据编辑</title>
</head>
<body>
<h2>元数据编辑</h2>
<p>编号：${id}</p>
<% if (request.getAttribute("AgSupMetadataAction_idList") != null) { %><p>AgSupMetadataAction_idList：<%= esc(request.getAttribute("AgSupMetadataAction_idList")) %></p><% } %>
</body>
</html>
