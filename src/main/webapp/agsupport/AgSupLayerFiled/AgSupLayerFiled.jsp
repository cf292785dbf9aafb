<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,org.apache.commons.beanutils.PropertyUtils" %>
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
<title>图层字段</title>
</head>
<body>
<h2>图层字段</h2>
<%
	// The action leaves its search result in page (page.result); each row is shown with its properties.
	Object pg = request.getAttribute("page");
	List<?> rows = null;
	if (pg != null) {
		try {
			rows = (List<?>) PropertyUtils.getProperty(pg, "result");
		} catch (Exception e) {
			rows = null;
		}
	}
	if (rows == null || rows.isEmpty()) {
%><p>没有数据。</p><%
	} else {
		List<String> names = null;
%><table border="1" cellspacing="0" cellpadding="3">
<%
		for (Object row : rows) {
			Map<String, Object> props = new TreeMap<String, Object>(PropertyUtils.describe(row));
			props.remove("class");
			if (names == null) {
				names = new ArrayList<String>(props.keySet());
%><tr><% for (String n : names) { %><th><%= esc(n) %></th><% } %></tr>
<%
			}
%><tr><% for (String n : names) { Object v = props.get(n); %><td><%= v == null ? "" : esc(v) %></td><% } %></tr>
<%
		}
%></table><%
	}
%>
</body>
</html>
