<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>服务测试结果</title>
</head>
<body>
<h2>服务测试结果</h2>
<pre><s:property value="result"/></pre>
</body>
</html>
