/*
 * Wraps each Struts action call to time it, turn failures of AJAX requests into a JSON or 500
 * response, and record a trace log entry. intercept runs the action and hands any exception to
 * handleException. Its finally block then passes the elapsed milliseconds and the exception to
 * traceRequest, which writes a log only when the session holds a login user. For AJAX failures the
 * exception is consumed and null is returned; for other requests it is rethrown after tracing.
 */
package com.ixderio.ads.org.iterceptor;

import com.ixderio.ads.fw.context.AdsFwContext;
import com.ixderio.ads.fw.sc.syslog.service.ISysTraceLogService;
import com.ixderio.ads.fw.sc.syslog.tools.SysLogUtils;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.Struts2Utils;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcMenuService;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springside.modules.utils.spring.SpringContextHolder;

public class TraceAndExceptionIterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = -409577976254361585L;

	/**
	 * URI fragments whose AJAX failures get a JSON body with success false instead of a bare 500
	 * status; a fragment matches when it occurs anywhere after the URI's first character.
	 */
	private static String[] FAILURE_JSON_RESULT = {"!wfBusSave.action"};
	
	/** 启动Trace, [YES: 启动]/[NO: 不启动] **/
	private String enableTrace = "YES";
	
	public String intercept(ActionInvocation invocation) throws Exception {

		String result = "";
		Exception exception = null;
		HttpServletResponse response = null;
		
		// Taken before invoke(), so the duration covers the action and every interceptor after
		// this one.
		long start = new Date().getTime();
		
		HttpServletRequest request = Struts2Utils.getRequest();
		response = Struts2Utils.getResponse();
		boolean isXmlHttpRequest = ExtUtils.isXmlHttpRequest(request);

		try {
			result = invocation.invoke();
		} catch (Exception e) {

			e.printStackTrace();

			exception = e;

			// For a non-AJAX request this rethrows e, so the finally block still traces the call
			// and the exception then leaves intercept.
			handleException(e, isXmlHttpRequest, request, response);
			
		}finally{
			
			// Compared in upper case, so "yes" enables tracing as well.
			if(enableTrace.toUpperCase().equals("YES")){
				
				// Elapsed milliseconds as an int, e.g. a start of 1000 and an end of 1250 give
				// 250.
				int operationDuration = Integer.valueOf(String.valueOf(new Date().getTime() - start));
				
				traceRequest(request, operationDuration, exception);
			}
		}
		
		if (exception != null && isXmlHttpRequest) {
			// The response has already been written by handleException, so no result code is
			// returned.
			return null;
		} else {
			return result;
		}
	}
	
	private void handleException(Exception e, boolean isXmlHttpRequest, HttpServletRequest request, HttpServletResponse response) throws Exception{
		if (isXmlHttpRequest) {
			// A null or empty message becomes an empty string, so the JSON message is never null.
			String exceptionMsg = (e.getMessage() != null && e.getMessage().length() != 0) ? e.getMessage() : "";

			boolean writeFailureJson = false;
			
			String uri = request.getRequestURI();
			
			for (String result : FAILURE_JSON_RESULT) {
				// e.g. "/app/wf!wfBusSave.action" contains the fragment at index 7, so it matches.
				if (uri.indexOf(result) > 0) {
					writeFailureJson = true;
					break;
				}
			}
			
			// 以JSON格式输出失败信息，否则返回500状态
			response.setContentType("application/json;charset=utf-8");
			try {
				if(writeFailureJson) {
					// 转义消息中的特殊字符，保证JSON合法
					String escapedMsg = exceptionMsg.replace("\\", "\\\\").replace("\"", "\\\"")
							.replace("\r", "\\r").replace("\n", "\\n");
					// Backslashes are doubled before quotes are escaped, so the backslashes added
					// for quotes are not doubled again; a message He said "no" is written as He
					// said \"no\".
					response.getWriter().write("{\"success\":false,\"message\":\"" + escapedMsg + "\"}");
				} else {
					// Requests not listed get only the 500 status and no body, under the JSON
					// content type set above.
					response.setStatus(AdsFwContext.REQUEST_ERROR_CODE_500);
				}
				response.getWriter().flush();
			} catch (IOException ie) {
				// A failure to write the response becomes unchecked and replaces the original
				// exception.
				throw new RuntimeException(ie.getMessage(), ie);
			}

		} else {
			throw e;
		}
	}

	private void traceRequest(HttpServletRequest httpServletRequest, int operationDuration, Exception exception) {
		// Only requests from a session with a login user are logged; anonymous calls write
		// nothing.
		LoginUserForm loginUser = (LoginUserForm) httpServletRequest.getSession().getAttribute("SESSION_LOGIN_USER");

		if (loginUser != null) {
			SysTraceLogForm log = new SysTraceLogForm();

			log.setLogLogger(TraceAndExceptionIterceptor.class.getSimpleName());
			log.setLogLevel("INFO");

			// 操作用户信息
			log.setUserId(loginUser.getUserId());
			log.setUserName(loginUser.getUserName());

			// 时间信息
			log.setLogTime(new Date());
			log.setLogThread("[CURR_THREAD]");

			// 操作方法信息
			log.setOperationMethod("");
			log.setOperationDuration(operationDuration);

			// 请求的 Action 类名称
			String uri = httpServletRequest.getRequestURI();
			log.setRequestPath(uri);

			int start = uri.lastIndexOf("/");
			int end = uri.indexOf(".action");

			// 例如:uri=/oms/os/ng!gpsInfo.action
			// 由“ng!gpsInfo.action” 获得 operationClass = “ng”， operationMethod = “gpsInfo”
			String[] array = uri.substring(start + 1, end).split("!");
			// With no "!" the whole name is the class and Struts' default method is assumed, e.g.
			// "/app/user.action" gives class "user" and method "execute".
			if (array.length == 1) {
				log.setOperationClass(array[0]);
				log.setOperationMethod("execute");
			} else {
				log.setOperationClass(array[0]);
				log.setOperationMethod(array[1]);
			}

			String operationDesc = "";
			String menuId = httpServletRequest.getParameter("menuId4Log");
			String funcId = httpServletRequest.getParameter("funcId4Log");
			
			// menuId4Log is checked first and funcId4Log is used only when it is absent or blank;
			// a non-numeric or unknown id leaves operationDesc empty.
			if (menuId != null && menuId.trim().length() > 0) {
				IAcMenuService acMenuService = SpringContextHolder.getBean(IAcMenuService.class);
				Long menuKey = null;
				try {
					menuKey = Long.valueOf(menuId.trim());
				} catch (NumberFormatException nfe) {
					// 非数字的菜单ID不查询菜单
				}
				AcMenuForm menu = menuKey != null ? acMenuService.getMenuById(menuKey) : null;
				if (menu != null) {
					operationDesc = "点击菜单 [" + menu.getMenuName() + "]";
				}
			} else if(funcId != null && funcId.trim().length() > 0){
				IAcFuncService acFuncService = SpringContextHolder.getBean(IAcFuncService.class);
				Long funcKey = null;
				try {
					funcKey = Long.valueOf(funcId.trim());
				} catch (NumberFormatException nfe) {
					// 非数字的功能ID不查询功能
				}
				AcFunctionForm func = funcKey != null ? acFuncService.getFunc(funcKey) : null;
				if (func != null) {
					operationDesc = "点击菜单 [" + func.getFuncName() + "]";
				}
			}else {
				// Without either parameter the description names the class and method parsed from
				// the URI.
				operationDesc = "调用Action对象 [" + log.getOperationClass() + "] 的 [" + log.getOperationMethod() + "] 方法";
			}
			
			log.setOperationDesc(operationDesc);

			// 日志信息
			log.setLogMessage(SysLogUtils.getLogMessage(exception));
			log.setLogException(SysLogUtils.getLogException(exception));

			// 保存
			ISysTraceLogService sysTraceLogService = SpringContextHolder.getBean(ISysTraceLogService.class);
			// Saved as a one-element array.
			sysTraceLogService.save(new SysTraceLogForm[]{log});
		}
	} 

    public String getEnableTrace() {
    	return enableTrace;
    }

	/**
	 * Struts sets interceptor parameters through this setter; any value other than "yes" in any
	 * case turns tracing off.
	 */
	public void setEnableTrace(String enableTrace) {
    	this.enableTrace = enableTrace;
    }

}
