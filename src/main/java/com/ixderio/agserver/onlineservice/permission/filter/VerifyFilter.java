/*
 * Guards URLs that match configured patterns: a matching request is judged by the code from
 * ServerLogInfo and, where needed, by permission lookups, and is then either passed down the
 * filter chain or answered with an XML error report. Non-matching requests pass straight through.
 * Unlike a proxy, a granted request is served by the rest of the chain. After every checked
 * request, transaction may update the monitoring record, and bodies are wrapped so they can be
 * read twice.
 */
package com.ixderio.agserver.onlineservice.permission.filter;

import com.ixderio.agserver.onlineservice.permission.domain.ConfigInfo;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.ixderio.agserver.onlineservice.permission.extend.PackRequestWrapper;
import com.ixderio.agserver.onlineservice.permission.pojo.PermissionInfo;
import com.ixderio.agserver.onlineservice.permission.service.RAM;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 权限校验过滤器，有请求体时用自己扩展的HttpRequst，以便请求体可以多次读取
 */
public class VerifyFilter implements Filter {
	/**
	 * Held only between init and destroy.
	 */
	private ServletContext context;

	public void init(FilterConfig filterConfig) {
		/**初始化配置模型ConfigIno 配置信息从ServeltContext中加载*/
		context = filterConfig.getServletContext();
		ConfigInfo.getInstance().init(context);
	}

	public void destroy() {
		context = null;
	}

	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse httpServletResponse = (HttpServletResponse) servletResponse;		
		/**如果有请求体，就用扩展的Request否则就用实际的 */
		if(request.getContentLength() > 0) {
			// The same wrapping rule as before: only a positive content length gets a re-readable
			// body.
			request = new PackRequestWrapper(request);
		}
		
		/** 页面过滤 */
		if (isCheck(request) ) {
			ServerLogInfo sli = new ServerLogInfo(request);
			int ck = sli.getCk();
			// Code 4 means the permission check decides; its result is then handled like any other
			// code below.
			if(ck == 4){
				/** 权限检查 */
				ck = permissionCheck(sli);
			}
			// Codes -4 to 0 each return an F error report without calling the chain.
			if (ck == -4) {
				printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
						"<ServiceExceptionReport>" +
						"<ServiceExceptionMessage>ERROR F4"+" 软件编码不存在"+"</ServiceExceptionMessage>" +
						"</ServiceExceptionReport>");				
			}			
			else if (ck == -3) {
				printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
						"<ServiceExceptionReport>" +
						"<ServiceExceptionMessage>ERROR F3"+" 访问流量超出限制,请联系管理员"+"</ServiceExceptionMessage>" +
						"</ServiceExceptionReport>");				
			}
			else if (ck == -2) {
				printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
						"<ServiceExceptionReport>" +
						"<ServiceExceptionMessage>ERROR F2"+" 访问的服务异常,请检查服务是否已经注册"+"</ServiceExceptionMessage>" +
						"</ServiceExceptionReport>");		
			}
			else if (ck == -1) {
				printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
						"<ServiceExceptionReport>" +
						"<ServiceExceptionMessage>ERROR F1"+" 域名或软件编码未注册或已被禁用"+"</ServiceExceptionMessage>" +
						"</ServiceExceptionReport>");		
			}
			else if (ck == 0) {
				printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
						"<ServiceExceptionReport>" +
						"<ServiceExceptionMessage>ERROR F0"+" 无权限"+"</ServiceExceptionMessage>" +
						"</ServiceExceptionReport>");		
			}
			else if(ck == 1 || ck==2 || ck==3){
				// Codes 1 and 3 pass straight on; code 2 first needs a positive permission result,
				// and results -3 to 0 map to the C error reports.
				if(ck == 2){
					/** 权限检查 */
					int pck = permissionCheck(sli);
					if (pck > 0) {
						chain.doFilter((ServletRequest) request,
								httpServletResponse);
						// logState is set only after the chain returns normally; an exception from
						// the chain skips it.
						sli.setLogState(true);
					} 
					else if (pck == -1) {
						printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
								"<ServiceExceptionReport>" +
								"<ServiceExceptionMessage>ERROR C1"+" 用户流量权限已耗尽,请联系管理员"+"</ServiceExceptionMessage>" +
								"</ServiceExceptionReport>");					
					}
					else if (pck == -2) {
						printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
								"<ServiceExceptionReport>" +
								"<ServiceExceptionMessage>ERROR C2"+" 用户访问的服务异常,请检查服务是否已经注册"+"</ServiceExceptionMessage>" +
								"</ServiceExceptionReport>");	
					}
					else if (pck == -3) {
						printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
								"<ServiceExceptionReport>" +
								"<ServiceExceptionMessage>ERROR C3"+" 用户不存在"+"</ServiceExceptionMessage>" +
								"</ServiceExceptionReport>");	
					}
					else if (pck == 0) {
						printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
								"<ServiceExceptionReport>" +
								"<ServiceExceptionMessage>ERROR C0"+" 用户无权限"+"</ServiceExceptionMessage>" +
								"</ServiceExceptionReport>");		
					}
				}
				else{
					chain.doFilter((ServletRequest) request,
							httpServletResponse);
					sli.setLogState(true);
				}
			}
			else{
				// Any other code, e.g. 5 or -6, gets the E0 report.
				printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
						"<ServiceExceptionReport>" +
						"<ServiceExceptionMessage>ERROR E0"+" 异常编码,请检查域名配置"+"</ServiceExceptionMessage>" +
						"</ServiceExceptionReport>");								
			}
			// Runs for every checked request, whatever the outcome above.
			transaction(sli);
		} else {
			chain.doFilter((ServletRequest) request, httpServletResponse);
		}
	}

	/**
	 * 输出报错信息
	 * 
	 * @param response
	 * @param errorInfo
	 */
	private void printWriter(ServletResponse response, String errorInfo) {
		// 以纯文本UTF-8输出
		response.setContentType("text/plain; charset=UTF-8");
		PrintWriter out;
		try {
			out = response.getWriter();
			out.println(errorInfo);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 只负责权限过滤，根据字符即可。
	 * 
	 * @param httpServletRequest
	 * @return boolean
	 */
	private boolean isCheck(HttpServletRequest httpServletRequest) {
		for (Object filter : ConfigInfo.getInstance().getFilterList()) {
			String urlPattern = (String) filter;
			if (httpServletRequest.getRequestURL().toString().indexOf(
					urlPattern) != -1) {
				return true;
			}
		}
		// Reached only when no pattern matched; the request is handed to passCAS with -1 before
		// doFilter passes it down the chain.
		ServerLogInfo.passCAS(httpServletRequest, -1);
		return false;
	}

	/**
	 * 权限检查
	 * 
	 * @param sli
	 *            ServletLogInfo
	 * @return int 1为有权限访问 0为没权限访问 -1为第三方登录服务未注册 -2为访问的服务异常 -3为访问流量超出限制
	 */
	private int permissionCheck(ServerLogInfo sli) {
		String userId = sli.getRequestUserId(); // userId
		String privId = sli.getRequestPrivId(); // privId 真实认证码
		String userName = sli.getRequestUserName(); // userName
		String serviceId = sli.getRequestServiceId(); // serviceId
		String oper = sli.getRequestServerOper(); // oper
		String layers = sli.getRequestServerLayers(); // layers
		/** 第三方登录服务 */
		if (userId == null || "".equals(userId)) {
			return -1;
		}
		if (privId == null || "".equals(privId)) {
			return -2;
		}

		/** 依次查找用户、角色、部门、群组权限 */
		String checkKey = new StringBuilder(privId).append("@")
				.append(userId).toString();
		PermissionInfo pi = null;
		pi = ConfigInfo.getInstance().getUserPermissionMap()
				.get(checkKey);
		// The lookup order is user, role, department, then group, using the same privId@userId
		// key; the first hit wins.
		if (pi == null) {
			pi = ConfigInfo.getInstance()
					.getRolePermissionMap().get(checkKey);
		}
		if (pi == null) {
			pi = ConfigInfo.getInstance()
					.getDeptPermissionMap().get(checkKey);
		}
		if (pi == null) {
			pi = ConfigInfo.getInstance()
					.getGroupPermissionMap().get(checkKey);
		}
		if (pi == null) {
			return 0;
		} 
		/** 操作
		 * 操作权限为all，或请求的操作包含在操作权限中，否则没有权限
		 */
		if (oper != null && !"".equals(oper)) {
			// "all" matches in any letter case, e.g. "ALL"; otherwise the operation must appear as
			// a whole token in the granted list.
			if (!("all".equals(pi.getOpers().toLowerCase()))
					&& !containsItem(pi.getOpers(), oper)) {
				return 0;
			}
		}
		/** 图层
		 * 图层权限为all，或每个请求的图层都包含在图层权限中，否则没有权限
		 */
		if (layers != null && !"".equals(layers)) {
			// Each comma-separated layer must be granted: e.g. "roads,rivers" against a grant of
			// "roads;lakes" fails on rivers and returns 0.
			String[] layersArr = layers.split(",");
			for (int i = 0; i < layersArr.length; i++) {
				if (!("all".equals(pi.getLayers().toLowerCase())) && !containsItem(pi.getLayers(), layersArr[i])) {
					return 0;
				}
			}
		}

		/** 调用服务检查 */
		String cutKey = new StringBuilder(String.valueOf(userName)).append("@")
				.append(serviceId).toString();
		// The limit key is userName@serviceId; a null userName becomes "null".
		return checkCut(cutKey);
	}

	/**
	 * 判断权限列表中是否包含完整的请求项
	 */
	private boolean containsItem(String granted, String item) {
		// The item is trimmed and lowercased, and the grant is split on commas, semicolons and
		// whitespace, so only whole tokens match: "road" does not match "roads".
		String target = item.trim().toLowerCase();
		for (String g : granted.toLowerCase().split("[,;\\s]+")) {
			if (g.equals(target)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查调用次数
	 * 
	 * @param checkKey
	 *            用户与服务等唯一值
	 * @return int 1为有权限访问 -3为访问流量超出限制
	 */
	private int checkCut(String checkKey) {
		/** 限制流量检查 */
		if (ConfigInfo.getInstance().getLimitMap().get(checkKey) != null) {
			// Any entry for the key, whatever its value, counts as the limit being exceeded.
			return -3;
		} else {
			return 1;
		}
	}

	public void transaction(ServerLogInfo sli) {
		// The monitor is updated only when a service id is present and the recorded flow is above
		// 1.0.
		if (sli.getRequestServiceId() != null && sli.getRequestFlow() > 1.0f) {
			RAM.getInstance().upDateMonitorInfo(sli);
		}
	}
}
