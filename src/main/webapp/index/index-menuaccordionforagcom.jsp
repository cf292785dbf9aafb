<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><s:property value="homepageConfig.homepageName"/></title>
</head>
<body>
<h2><s:property value="homepageConfig.homepageName"/></h2>
<p>默认展开菜单：<span id="preloadNodeId"><s:property value="id"/></span></p>
<ul>
<s:iterator value="#request.PRELOAD_MENU_STORE">
<li id="menu-<s:property value="id"/>"><s:property value="text"/></li>
</s:iterator>
</ul>
<p>子菜单：<a href="<s:url value="/index/index!getChildren.action"/>">/index/index!getChildren.action</a></p>
</body>
</html>
