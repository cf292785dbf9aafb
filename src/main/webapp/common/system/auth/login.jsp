<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>系统登录</title>
</head>
<body>
<h2>系统登录</h2>
<s:if test="msg != null && msg != ''"><p class="msg" style="color:red"><s:property value="msg"/></p></s:if>
<form method="post" action="${pageContext.request.contextPath}/login/login!checkValid.action">
<p>登录名：<input type="text" name="loginName" value="<s:property value="loginName"/>"/></p>
<p>密　码：<input type="password" name="password"/></p>
<p><input type="submit" value="登录"/></p>
</form>
</body>
</html>
