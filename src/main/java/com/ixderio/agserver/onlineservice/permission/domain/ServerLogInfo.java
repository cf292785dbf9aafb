/*
 * Builds one access-log record for an HTTP map-service request and decides whether the caller may
 * use that service. The request constructor runs a fixed sequence. It rebuilds the URL without any
 * ticket parameter and stops early for GetCapabilities. It then derives a caller name from
 * Referer, User-Agent or token and maps it to a district name and user id. Next it reads service
 * type, operation, layers and bounding box from either the query string or a POST body. Finally it
 * looks the URL up in the configured service map. The outcome is stored in ck, and later hits are
 * folded into a record with upDateServerLogInfo.
 */
package com.ixderio.agserver.onlineservice.permission.domain;

import com.ixderio.agserver.onlineservice.utils.ParsePostXML;
import com.ixderio.agserver.onlineservice.permission.util.RegexChk;
import com.ixderio.agserver.onlineservice.permission.util.TimerFormat;
import com.ixderio.agserver.onlineservice.permission.util.UrlPrivaryUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * 服务请求的实体类,用于记录服务调用的信息,包括用户信息,机器及用户校验信息 URL请求分布
 * 
 */
public class ServerLogInfo {

	// 请求机器ip地址
	private String requestIp;
	// 请求url路径
	private String requestUrl;
	// 请求uri路径
	private String requestUri;
	// 还原url
	private String realUrl;
	// 还原uri
	private String realUri;
	// 请求参数
	private String requestParameter;
	// 请求机器名称
	private String requestName;
	// 判断对服务是否有权限,0未判断,-1 机器名称未映射;-2地址未注册;3为GetCapabilities请求;
	private int ck;
	/**
	 * Set true in the request constructor when Content-Length is positive; it selects body parsing
	 * over query parameters.
	 */
	private boolean POST;
	// 请求机器所在区县(映射名称)
	private String requestUserName;
	// 请求机器所在区县的用户信息编码标示id
	private String requestUserId;
	// 用户授权标示号
	private String requestPrivId;
	// 请求服务数据标示号
	private String requestServiceId;
	// 请求服务类型
	private String requestServerType;
	// 请求服务操作
	private String requestServerOper;
	// 请求的图层
	private String requestServerLayers;
	// 请求服务的范围坐标
	private String requestBbox;
	// 请求开始时间
	private String requestStartTime;
	// 请求结束时间
	private String requestEndTime;
	// 请求流量
	private float requestFlow;
	// 请求次数
	private int requestCount;
	// 日志记录状态
	private boolean logState;
	//post方式请求数据
	private String postData;
	
	/**
	 * 空构造函数,不获取用户请求信息
	 */
	public ServerLogInfo() {
	}
	
	/**
	 * 根据请求构造，进行用户和服务权限检验，记录用户访问信息
	 * @param request
	 */
	public ServerLogInfo(HttpServletRequest request) {
		// logState starts false and changes only through setLogState.
		logState = false;
		// requestUrl must be built first, because realUrl, realUri, the service-type lookup and
		// the permission check all read it; getRequestUrl also fills requestParameter.
		this.requestUrl = getRequestUrl(request);
		this.realUrl = getRealUrl(requestUrl);
		this.realUri = getRealUri(requestUrl);
		// A GetCapabilities request returns here with ck 3, so IP, caller, user, timing, flow and
		// count keep their defaults (null or 0).
		this.ck = jugeCatabilities(request);
		if(ck == 3){
			return;
		}
		this.requestIp = request.getRemoteAddr();
		this.requestName= getRequestName(request);
		this.requestUserName= getMachineName();
		// getMachineName returns "" for an unmapped caller, so ck becomes -1 and no user, type or
		// permission data is gathered.
		if(requestUserName==null||"".equals(requestUserName)){
			this.ck = -1;
			return;
		}
		this.requestUserId = getUserId();
		// serverType is the fallback used when no SERVICE parameter is sent; it is "unknown" when
		// no configured type key appears in the URL.
		String serverType = getServiceType(requestUrl);
		// A positive Content-Length is the only POST test, so a length of 0 or -1 (unknown) takes
		// the query-parameter branch whatever the HTTP method.
		if(request.getContentLength()>0){
			POST = true;
		}
		if(POST){
			// requestServerType must be set before getPostDataMap, which chooses XML or form
			// parsing from this field.
			this.requestServerType = serverType;
			Map<String,String> requestPostMap = getPostDataMap(request);
			this.requestServerLayers = requestPostMap.get("LAYERS");
			this.requestBbox = requestPostMap.get("BBOX");
			this.requestServerOper = requestPostMap.get("REQUEST");
		}else{
			this.requestServerType = request.getParameter("SERVICE") == null ? serverType
					: request.getParameter("SERVICE");
			this.requestServerOper = request.getParameter("REQUEST") == null ? request
					.getParameter("request") : request.getParameter("REQUEST");
			// WFS names its layers in TYPENAME; the spellings are tried in the order TYPENAME,
			// typeName, typename.
			if(requestServerType!=null&&"wfs".equals(requestServerType.toLowerCase())){
				this.requestServerLayers = request.getParameter("TYPENAME") == null ? request
						.getParameter("typeName") : request.getParameter("TYPENAME");
				if(requestServerLayers == null&&request.getParameter("typename")!=null){
					this.requestServerLayers = request.getParameter("typename");
				}
			}else{
				this.requestServerLayers = request.getParameter("LAYERS") == null ? request
						.getParameter("layers") : request.getParameter("LAYERS");
				// For REST requests without LAYERS, the layer is the tenth '/'-separated part of
				// the URL when more than nine parts exist; otherwise the value read above is kept.
				if(request.getParameter("LAYERS")==null&&requestServerType.equalsIgnoreCase("rest")){
					String [] s = requestUrl.split("/");
					this.requestServerLayers = s.length > 9 ? s[9] : requestServerLayers;
				}
			}
			this.requestBbox = request.getParameter("BBOX") == null ? request
					.getParameter("bbox") : request.getParameter("BBOX");
		}
		String currentTime = TimerFormat.getCurrentDate(ConfigInfo.getInstance()
				.getMsgSize());
		// Start and end begin equal, with zero flow and a count of one, so merges accumulate from
		// a single hit.
		this.requestStartTime = currentTime;
		this.requestEndTime = currentTime;
		this.requestFlow = 0.000f;
		this.requestCount = 1;
		// 判断是否有权限访问
		String[] idArr = this.checkUrl(requestUrl,requestServerLayers);
		// No matching service entry means the address is not registered, so ck becomes -2 and both
		// ids stay null.
		if (idArr == null||idArr.length==0) {
			 this.ck = -2;
			return;
		}
		// 匹配上就给服务编号，与对应用户授权信息编号
		String privId = idArr[0];
		String serviceId = idArr[1];
		this.requestPrivId = privId;
		this.requestServiceId = serviceId;
	}
	
	/**
	 * 判断服务请求是否为caps请求
	 * @param request
	 * @return
	 */
	private int jugeCatabilities(HttpServletRequest request){
		// The operation is compared case-insensitively: REQUEST=GetCapabilities or
		// request=getcapabilities returns 3, and any other or missing value returns 0.
		String cp = request.getParameter("REQUEST") == null ? request
				.getParameter("request") : request.getParameter("REQUEST");
		if(cp!=null&&!"".equals(cp.trim())&&"getcapabilities".equals(cp.toLowerCase())){
			return 3;
		}
		return 0;
	}
	
	/**
	 * 获取服务请求的全路径信息
	 * @param request
	 * @return
	 */
	private String getRequestUrl(HttpServletRequest request){
		String url = request.getRequestURL().toString();
		// A missing query string becomes "", so no '?' is appended; for ?ticket=abc&layers=a the
		// URL keeps only "layers=a".
		String queryString = request.getQueryString()==null?"":request.getQueryString();
		String requestParm = wipeParam(queryString);
		this.requestParameter = requestParm;
		if(requestParm!=null&&!"".equals(requestParm)){
			url +="?"+requestParm;
		}
		return url;
	}
	
	/**
	 * 还原服务请求的唯一标识
	 * @param requestUrl
	 * @return
	 */
	private String getRealUrl(String requestUrl){
		return UrlPrivaryUtil.getInstance().getDePrivaryUrl(requestUrl,"url");
	}
	
	/**
	 * 还原服务请求的uri
	 * @param requestUrl
	 * @return
	 */
	private String getRealUri(String requestUrl){
		return UrlPrivaryUtil.getInstance().getDePrivaryUrl(requestUrl,"uri");
	}
	
	/**
	 * 获取服务请求的机器名称
	 * 
	 * @param request
	 * @return
	 */
	private String getRequestName(HttpServletRequest request) {
		String requestName = "";
		String referer = request.getHeader("Referer");
		requestName = referer;
		if(referer == null){
			String ua = request.getHeader("User-Agent");
			// With no Referer, a missing or Java-prefixed User-Agent falls back to token from
			// attribute, then parameter, then header, each later non-empty value overriding the
			// earlier one. If none is found the name is "SCN"; other clients get the server name.
			if(ua == null || ua.startsWith("Java")){
				if(request.getAttribute("token")!=null&&!"".equals(request.getAttribute("token"))){
				    requestName = (String) request.getAttribute("token");
				}
				if(request.getParameter("token")!=null&&!"".equals(request.getParameter("token"))){
					requestName = request.getParameter("token");
				}
				if(request.getHeader("token")!=null&&!"".equals(request.getHeader("token"))){
					requestName = request.getHeader("token");
				}
				if("".equals(requestName)||requestName==null){
					requestName = "SCN";
				}
			}else{
				requestName = request.getServerName();
			}
		}else{
			String[] refererParts = referer.split("/");
			requestName = refererParts.length > 2 ? refererParts[2].split(":")[0] : request.getServerName();
		}
		return requestName;
	}

	/**
	 * 获取服务请求的机器名称的映射名称
	 * 
	 * @param
	 * @return
	 */
	private String getMachineName() {
		// Looks requestName up in the code map; a missing entry becomes "", which the constructor
		// treats as unmapped.
		String tempName = ConfigInfo.getInstance().getCodeMap().get(requestName)==null ? ""
				: ConfigInfo.getInstance().getCodeMap().get(requestName);
		return tempName;
	}
	
	private String getCasUserName(HttpServletRequest request){
		String requestName = "";
		// Prefers the CAS filter's user stored in the session, then a non-empty token parameter,
		// and otherwise returns "". getSession() creates a session if none exists.
		if(request.getSession().getAttribute("edu.yale.its.tp.cas.client.filter.user")==null){
			if(request.getParameter("token")!=null&&!"".equals(request.getParameter("token"))){
			    requestName = request.getParameter("token");
			}
		}else{
			requestName = request.getSession().getAttribute("edu.yale.its.tp.cas.client.filter.user").toString();
		}
		return requestName;
	}
	
	public static int passCAS(HttpServletRequest httpServletRequest, int num){
		// Stores num as a boxed Integer token attribute only when num is not 2 and no token
		// attribute exists yet; num is returned unchanged either way.
		if(num!=2){
			if(httpServletRequest.getAttribute("token") == null){
				httpServletRequest.setAttribute("token", num);
			}
		}
		return num;
		
	}

	/**
	 * 获取服请求的机器所在区县的用户授权编号
	 * @return
	 */
	private String getUserId() {
		// Returns null rather than "" when the district name has no user entry.
		String userId = ConfigInfo.getInstance().getUserMap().get(requestUserName)==null ? null
				: ConfigInfo.getInstance().getUserMap().get(requestUserName);
		return userId;
	}

	/**
	 * 获取服务请求的服务类型
	 * 
	 * @return
	 */
	private String getServiceType(String url) {
		String result = "unknown";
		Map<String, String> typeMap = ConfigInfo.getInstance().getTypeMap();
		Iterator<String> iterator = typeMap.keySet().iterator();
		String key;
		// Returns the type of the first key, in the map's iteration order, found in the URL at a
		// position after 0 ignoring case. A key found only at index 0 does not count, and no match
		// or an empty map gives "unknown".
		do {
			if (!iterator.hasNext()) {
				return result;
			}
			key = iterator.next();
		} while (url.toUpperCase().indexOf(key.toUpperCase()) <= 0);
		return typeMap.get(key);
	}

	/**
	 * 判断URL是否存在于配置库中
	 * 
	 * @param url
	 * @param layers
	 * @return
	 */
	private String[] checkUrl(String url,String layers) {
		String[] valueArr = null;
		String checkKey = "";
		// purl is derived from the lower-cased URL, so every comparison below works on lower case.
		String purl = UrlPrivaryUtil.getInstance().getPurl(url.toLowerCase());
		
		//rest改为wms判断
		if(purl.indexOf("arcgis")>1&&purl.indexOf("rest")>1){
			String [] s = purl.split("/");
			purl = s[0]+"/"+s[1]+"/"+s[2]+"/"+s[3]+"/"+s[5]+"/"+s[6]+"/"+s[7]+"/"+"WMSServer";
		}
		
		//wfs服务去掉查询参数再判断
		if(purl.indexOf("wfsserver")>1){
			purl = purl.split("\\?")[0];
		}
		
		// When layer checks are on and layers are known, the key is first layer + "@" + URL;
		// layers "roads,rivers" with purl "h/wmsserver" give "roads@h/wmsserver". Otherwise the
		// bare URL is used.
		if(layers != null&&!"".equals(layers)&&ConfigInfo.getInstance().isOper()){
			String layer = layers.split(",")[0];
			checkKey = layer+"@"+purl;
			checkKey = checkKey.toLowerCase();
		}else{
			checkKey = purl.toLowerCase();
		}
		
		Set entrySet = ConfigInfo.getInstance().getServiceMap().entrySet();
		Iterator<Map.Entry<String, String[]>> it = entrySet
				.iterator();
		// Each service key is lower-cased and wrapped as (.*)(key)(.*), so a key found anywhere in
		// checkKey matches. The first match in iteration order is returned, and null means none
		// matched.
		while (it.hasNext()) {
			Map.Entry<String, String[]> entry = it.next();
			String key = entry.getKey().toLowerCase();
			boolean matched = RegexChk.getInstance().startCheck(
					"(.*)(" + key + ")(.*)", checkKey);
			if (matched) {
				valueArr = entry.getValue();
				break;
			}
		}
		return valueArr;
	}

	/**
	 * 获取服务请求的操作类型
	 * 
	 * @param
	 * @return
	 */
	private String getOperType(String url) {
		String result = "";
		// Uses the same scan as getServiceType over the operation map; null or empty input, or no
		// match, gives "".
		if(url==null||"".equals(url)){
			return result;
		}
		Map<String, String> operMap = ConfigInfo.getInstance().getOperMap();
		Iterator<String> iterator = operMap.keySet().iterator();
		String key;
		do {
			if (!iterator.hasNext()) {
				return result;
			}
			key = iterator.next();
		} while (url.toUpperCase().indexOf(key.toUpperCase()) <= 0);
		return operMap.get(key);
	}
	
	/**
	 * 过滤ticket数据
	 * @param param
	 * @return
	 */
	private String wipeParam(String param){
		if(param!=null&&!"".equals(param)){
			// Removes every ticket=... pair, ignoring case: "a=1&ticket=abc&b=2" becomes
			// "a=1&b=2", and "ticket=abc&a=1" leaves "&a=1", whose leading '&' is then cut. null
			// and "" are returned as given.
			String result = param.replaceAll("(?i)(^|&)ticket=[^&]*", "");
			if(result.startsWith("&")){
				result = result.substring(1);
			}
			return result;
		}else{
			return param;
		}
	}
	
	/**
	 * 获取POST请求的参数信息
	 * @param httpServletRequest
	 * @return
	 */
	private Map<String,String> getPostDataMap(HttpServletRequest httpServletRequest){
		Map<String,String> postMap = new HashMap<String,String>();
		postData = getPostData(httpServletRequest);
		// WFS bodies are XML; the parser's result is used only when it has exactly two entries,
		// taken as operation and layer.
		if(requestServerType!=null&&"wfs".equals(requestServerType.toLowerCase())){
			String [] postObjArr = ParsePostXML.getInstance().xmlElements(postData);
			if(postObjArr != null&&postObjArr.length==2){
				postMap.put("REQUEST", postObjArr[0]);
				postMap.put("LAYERS", postObjArr[1]);
			}
		}else if(requestServerType!=null&&"wms".equals(requestServerType.toLowerCase())){
			// WMS bodies are form pairs, and keys are upper-cased so LAYERS, BBOX and REQUEST are
			// found. A pair that does not split into exactly two parts, such as "a=" or "a=b=c",
			// is skipped.
			String [] postObjArr = postData.split("&");
			for(int i=0;i<postObjArr.length;i++){
				String [] postKVArr = postObjArr[i].split("=");
				if(postKVArr.length==2){
					String key = postKVArr[0].toUpperCase();
					String value = postKVArr[1];
					postMap.put(key, value);
				}
			}
			return postMap;
		}
		// Any other type yields an empty map, leaving layers, bbox and operation null, although
		// postData was still read.
		return postMap;
	}
	
	//获取post方式请求数据
	private String getPostData(HttpServletRequest httpServletRequest){
		String result = "";
		try {
			BufferedInputStream buf = new BufferedInputStream(
					httpServletRequest.getInputStream());
			// Reads at most Content-Length bytes; if the stream ends early, only the bytes read so
			// far are kept.
			int iContentLen = httpServletRequest.getContentLength();
			byte sContent[] = new byte[iContentLen];
			// 一次read不一定读满，循环读取直到读完或流结束
			int total = 0;
			while (total < iContentLen) {
				int n = buf.read(sContent, total, iContentLen - total);
				if (n < 0) {
					break;
				}
				total += n;
			}
			// The bytes are decoded as UTF-8, and afterwards only the comma and colon escapes are
			// turned back; other percent escapes remain as sent.
			String tempResult = new String(sContent, 0, total, "UTF-8");
			//有逗号转义问题
			result = tempResult.replace("%2C", ",").replace("%3A", ":");
		} catch (IOException e) {
			// On a read error the result stays "".
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getPostDataReader(HttpServletRequest req) {
		BufferedReader reader;
		StringBuilder sb = new StringBuilder();
		try {
			reader = req.getReader();
			// mark and reset let the reader be read again afterwards while the body stays within
			// 10000 characters; each line is re-joined with \n whatever its original ending.
			reader.mark(10000);
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.reset();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * 合并请求数据，更新请求次数、流量和结束时间
	 * 
	 * @param
	 * @return
	 */
	public synchronized boolean upDateServerLogInfo(ServerLogInfo sli) {
		// Locks this record while adding the other record's count and flow and taking its end
		// time; the start time stays. Count 3 merged with a fresh record gives 4, and the result
		// is always true.
		this.requestCount += sli.getRequestCount();
		this.requestFlow += sli.getRequestFlow();
		this.requestEndTime = sli.getRequestEndTime();
		return true;
	}

	/*
	 * get and set methond
	 */
	public String getRequestIp() {
		return requestIp;
	}


	public String getRequestUrl() {
		return requestUrl;
	}

	public String getRequestParameter() {
		return requestParameter;
	}

	public String getRequestName() {
		return requestName;
	}

	/**
	 * ck is 0 when permission ids were found, 3 for GetCapabilities, -1 for an unmapped caller and
	 * -2 for an unregistered address.
	 */
	public int getCk() {
		return ck;
	}

	public String getRequestUserName() {
		return requestUserName;
	}

	public String getRequestUserId() {
		return requestUserId;
	}

	public String getRequestPrivId() {
		return requestPrivId;
	}

	public String getRequestServiceId() {
		return requestServiceId;
	}

	public String getRequestServerType() {
		return requestServerType;
	}

	public String getRequestServerOper() {
		return requestServerOper;
	}

	public String getRequestServerLayers() {
		return requestServerLayers;
	}

	public String getRequestBbox() {
		return requestBbox;
	}

	public String getRequestStartTime() {
		return requestStartTime;
	}

	public String getRequestEndTime() {
		return requestEndTime;
	}

	public float getRequestFlow() {
		return requestFlow;
	}

	public int getRequestCount() {
		return requestCount;
	}

	public boolean isLogState() {
		return logState;
	}

	public void setLogState(boolean logState) {
		this.logState = logState;
	}

	/**
	 * True only when the request carried a positive Content-Length.
	 */
	public boolean isPOST() {
		return POST;
	}

	/**
	 * Holds the POST body after comma and colon unescaping; it stays null for requests handled
	 * through query parameters.
	 */
	public String getPostData() {
		return postData;
	}

	public String getRequestUri() {
		return requestUri;
	}

	public String getRealUrl() {
		return realUrl;
	}

	public String getRealUri() {
		return realUri;
	}

	public void setRequestIp(String requestIp) {
		this.requestIp = requestIp;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public void setRequestUri(String requestUri) {
		this.requestUri = requestUri;
	}

	public void setRealUrl(String realUrl) {
		this.realUrl = realUrl;
	}

	public void setRealUri(String realUri) {
		this.realUri = realUri;
	}

	public void setRequestParameter(String requestParameter) {
		this.requestParameter = requestParameter;
	}

	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	public void setCk(int ck) {
		this.ck = ck;
	}

	public void setPOST(boolean POST) {
		this.POST = POST;
	}

	public void setRequestUserName(String requestUserName) {
		this.requestUserName = requestUserName;
	}

	public void setRequestUserId(String requestUserId) {
		this.requestUserId = requestUserId;
	}

	public void setRequestPrivId(String requestPrivId) {
		this.requestPrivId = requestPrivId;
	}

	public void setRequestServiceId(String requestServiceId) {
		this.requestServiceId = requestServiceId;
	}

	public void setRequestServerType(String requestServerType) {
		this.requestServerType = requestServerType;
	}

	public void setRequestServerOper(String requestServerOper) {
		this.requestServerOper = requestServerOper;
	}

	public void setRequestServerLayers(String requestServerLayers) {
		this.requestServerLayers = requestServerLayers;
	}

	public void setRequestBbox(String requestBbox) {
		this.requestBbox = requestBbox;
	}

	public void setRequestStartTime(String requestStartTime) {
		this.requestStartTime = requestStartTime;
	}

	public void setRequestEndTime(String requestEndTime) {
		this.requestEndTime = requestEndTime;
	}

	public void setRequestFlow(float requestFlow) {
		this.requestFlow = requestFlow;
	}

	/**
	 * Overwrites the count, whereas upDateServerLogInfo adds to it.
	 */
	public void setRequestCount(int requestCount) {
		this.requestCount = requestCount;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

}
