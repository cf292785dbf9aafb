/*
 * Builds one access-log record per service request from the servlet request, the logged-in user
 * and the service address, recording the caller's origin, the user, the service type, layers,
 * operation, map extent and timestamps. The constructor does the work. It restores the real
 * address through UrlPrivaryUtil when the address contains "proxy". It derives the source name
 * from headers or a token and looks up the service type in ConfigInfo's type map. It then takes
 * layers, operation and bbox either from the address string, when the request declares a body, or
 * from the servlet parameters. Two records can be combined with upDateServerLogInfo, which
 * accumulates count and flow and advances the end time.
 */
package com.ixderio.agserver.onlineservice.domain;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agserver.onlineservice.utils.ParsePostXML;
import com.ixderio.agserver.onlineservice.utils.TimerFormat;
import com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ServerLogInfo {
    private String requestIp;//请求的ip地址
    private String requestUrl;//请求的url
    private String requestUri;
    private String realUrl;//真实请求地址
    private String realUri;//真实请求服务地址
    private String requestParameter;//剔除ticket后的请求参数
    private String requestName;//请求来源名称

    private int ck;//来源
    /**
     * True when the request declared a body length above zero. A length of -1 (unknown) or 0
     * leaves it false, so the constructor takes its parameter branch.
     */
    private boolean POST;//是否是post请求的
    private String requestUserName;//请求用户的用户名
    private String requestUserId;//请求用户的ID
    private String requestPrivId;//请求用户的权限ID
    private String requestServiceId;//请求的服务ID
    private String requestServerType;//请求的服务类型
    private String requestServerOper;//请求服务的操作类型
    private String requestServerLayers;//请求服务的图层
    private String requestBbox;//请求服务的地图范围
    private String requestStartTime;//请求访问的起始时间
    private String requestEndTime;//请求访问的终止时间
    /**
     * Starts at 0 and changes only when upDateServerLogInfo adds another record's flow.
     */
    private float requestFlow;//请求的流量
    /**
     * Set to 1 for every constructed record, so that merging records sums them into a request
     * total.
     */
    private int requestCount;//请求次数（累加）
    private String postData;  //Post数据

    /**
     * The constructor sets it to false, and only setLogState changes it afterwards.
     */
    private boolean logState;//是否需要写log日志信息
    /**
     * 创建动作日志对象
     */
    public ServerLogInfo() {

    }

    /**
     * logUserInfo and its user must be non-null, since the user name and id are read without
     * checks. serviceName is the address that is stored in requestUrl unchanged and then parsed.
     */
    public ServerLogInfo(HttpServletRequest hRequest, LoginUserForm logUserInfo,String serviceName)
    {
        String serverType;
        String[] tempParams;

        this.logState = false;

        //取出完整请求
        this.requestUrl = serviceName;

        //基于APMIS取消代理服务，将服务请求地址还原
        realUrl = (this.getRealUrl(serviceName));
        // Both calls return serviceName unchanged unless "proxy" occurs after its first character.
        // Otherwise the "url" and "uri" modes of UrlPrivaryUtil produce the two restored forms.
        realUri = (this.getRealUri(serviceName));

        //取出请求中的ip
        this.requestIp = (hRequest.getRemoteAddr());
        this.requestName = (this.getRequestName(hRequest));
        System.out.println("YM:"+this.requestName);

        //取出请求中的用户信息
        this.requestUserName = logUserInfo.getUser().getUserName();
        this.requestUserId = logUserInfo.getUser().getUserId().toString();

        //要区分post 和get请求
        //取出请求中的服务名,类型,地图范围
        serverType = this.getServiceType(this.requestUrl);
        // getContentLength returns -1 when the length is unknown, so only a declared non-empty
        // body marks the request as POST.
        if (hRequest.getContentLength()>0) {
            this.POST = true;
        }
        if (this.POST){
            this.requestServerType = serverType;
            //解析真实请求地址
            tempParams = realUrl.split("&");
            System.out.println(tempParams.length);
            if (tempParams.length > 1) {
                for (int i = 0; i < tempParams.length; i++) {
                    // Matching is a case-sensitive substring test, so a piece such as "mylayers=x"
                    // also matches, and when several pieces match the later one wins. split keeps
                    // only the text between the first and second "=", and limit -1 makes "bbox="
                    // give an empty string.
                    if (tempParams[i].indexOf("typeName") >= 0) {
                        String[] temp = tempParams[i].split("=", -1);
                        this.requestServerLayers = temp[1];
                    }
                    if(tempParams[i].indexOf("layers") >= 0){
                        String[] temp = tempParams[i].split("=", -1);
                        this.requestServerLayers = temp[1];
                    }
                    if (tempParams[i].indexOf("request") >= 0) {
                        String[] temp = tempParams[i].split("=", -1);
                        this.requestServerOper = temp[1];
                    }

                    if (tempParams[i].indexOf("bbox") >= 0){
                        String[] temp = tempParams[i].split("=", -1);
                        this.requestBbox = temp[1];
                    }
                }
            }
        } else{
            // SERVICE overrides the type found from the address. Each name is tried upper-case
            // first, then lower-case, so a mixed-case name such as "Service" is not read.
            this.requestServerType = hRequest.getParameter("SERVICE")==null?serverType:hRequest.getParameter("SERVICE");
            // WFS names its layers in TYPENAME or typeName, while every other type, including a
            // null type, reads LAYERS or layers.
            if (this.requestServerType != null && "wfs".equals(this.requestServerType.toLowerCase())){
                this.requestServerLayers = hRequest.getParameter("TYPENAME")==null?hRequest.getParameter("typeName"):hRequest.getParameter("TYPENAME");
            }else{
                this.requestServerLayers = hRequest.getParameter("LAYERS")==null?hRequest.getParameter("layers"):hRequest.getParameter("LAYERS");
            }
            this.requestBbox = hRequest.getParameter("BBOX")==null?hRequest.getParameter("bbox"):hRequest.getParameter("BBOX");
            this.requestServerOper = hRequest.getParameter("REQUEST")==null?hRequest.getParameter("request"):hRequest.getParameter("REQUEST");
        }
        //取出当前时间（保存开始时间就等于结束时间）
        String currentTime = TimerFormat.getCurrentDate();
        this.requestStartTime = currentTime;
        this.requestEndTime = currentTime;

        //请求次数默认为1
        this.requestCount = 1;
    }

    /**
     * 获取url并且把里面用户信息剔除掉
     *
     * @param hRequest
     * @return
     */
    private String getRequestUrl(HttpServletRequest hRequest) {
        //获取url
        String url = hRequest.getRequestURL().toString();
        //获取参数
        String requestParm = (hRequest.getQueryString() == null) ? "" : hRequest.getQueryString();
        //剔除参数中的ticket参数
        requestParm = wipeParam(requestParm);
        requestParameter = requestParm;
        if (requestParm != null && !"".equals(requestParm)) {
            url += "?" + requestParm;
        }
        return url;
    }

    private String getRequestUri(String requestUrl) {
        return "";
    }
    //==基于APMIS取消代理服务，将服务请求地址还原
    private String getRealUrl(String requestUrl) {
        // indexOf greater than 0 excludes a match at position 0, so an address that begins with
        // "proxy" is returned as it is.
        if (requestUrl.indexOf("proxy")>0) {
            return UrlPrivaryUtil.getInstance().getDePrivaryUrl(requestUrl,"url");
        }else{
            return requestUrl;
        }
    }

    private String getRealUri(String requestUrl) {
        if (requestUrl.indexOf("proxy")>0) {
            return UrlPrivaryUtil.getInstance().getDePrivaryUrl(requestUrl,"uri");
        } else{
            return requestUrl;
        }
    }


    /**
     * 获取请求的基地址 用于判断是否被盗用服务等
     *
     * @param hRequest
     * @return
     */
    private String getRequestName(HttpServletRequest hRequest) {
        // The source name is chosen in this order: the Referer's host; then, for callers with no
        // User-Agent or a Java one, a token; else this server's own name.
        String requestName = "";
        String referer = hRequest.getHeader("Referer");
        requestName = referer;
        if (referer == null) {

            //因JAVA应用调用方没有Reference
            String ua = hRequest.getHeader("User-Agent");
            // A token found later overrides an earlier one, in the order attribute, parameter,
            // header. With none, the fixed name "SCN" is used.
            if (ua == null || ua.startsWith("Java")) {
                // 获取请求中的token
                if (hRequest.getAttribute("token") != null && !"".equals(hRequest.getAttribute("token"))) {
                    requestName = (String) hRequest.getAttribute("token");
                }
                if (hRequest.getParameter("token") != null && !"".equals(hRequest.getParameter("token"))) {
                    requestName = hRequest.getParameter("token");
                }
                if (hRequest.getHeader("token") != null && !"".equals(hRequest.getHeader("token"))) {
                    requestName = hRequest.getHeader("token");
                }
                if ("".equals(requestName) || requestName == null){
                    requestName = "SCN";
                }
            } else {
                // Port 80 is omitted, while for example port 8080 gives "host:8080".
                if (hRequest.getServerPort() == 80) {
                    requestName = hRequest.getServerName();
                } else {
                    requestName = hRequest.getServerName() + ":" + hRequest.getServerPort();
                }
            }
        } else {
            String[] refererParts = referer.split("/");
            requestName = refererParts.length > 2 ? refererParts[2] : hRequest.getServerName();
        }
        return requestName;
    }

    private String getCasUserName(HttpServletRequest hRequest) {
        String requestName = "";
        // getSession() creates a session when none exists. The CAS session user wins over the
        // token parameter, and with neither the result is an empty string.
        if (hRequest.getSession().getAttribute("edu.yale.its.tp.cas.client.filter.user") == null) {
            if (hRequest.getParameter("token") != null && !"".equals(hRequest.getParameter("token"))) {
                requestName = hRequest.getParameter("token");
            }
        } else {
            requestName = hRequest
                    .getSession()
                    .getAttribute(
                            "edu.yale.its.tp.cas.client.filter.user")
                    .toString();
        }
        return requestName;
    }


    /**
     * 获取服务类型
     *
     * @param url
     * @return
     */
    private String getServiceType(String url) {
        // Returns the value of the first key, in the map's iteration order, that occurs
        // case-insensitively in url after its first character, or "unknown" when none does. If one
        // key contains another, which one wins depends on that order.
        String result = "unknown";
        Map<String, String> typeMap = ConfigInfo.getInstance().getTypeMap();
        Iterator iterator = typeMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (url.toUpperCase().indexOf(key.toUpperCase()) > 0) {
                result = typeMap.get(key);
                break;
            }
        }
        return result;
    }

    /**
     * 获取WMS的具体操作类型
     *
     * @param url
     * @return
     */
    private String getOperType(String url) {
        // Same lookup as getServiceType but against the operation map, returning an empty string
        // for null, empty or unmatched input.
        String result = "";
        if (url == null || "".equals(url)) {
            return result;
        }
        Map<String, String> operMap = ConfigInfo.getInstance().getOperMap();
        Iterator iterator = operMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (url.toUpperCase().indexOf(key.toUpperCase()) > 0) {
                result = operMap.get(key);
                break;
            }
        }
        return result;
    }


    /**
     * Removes the ticket parameter (any case) and keeps the others: "a=1&ticket=ST&b=2" becomes
     * "a=1&b=2".
     */
    private String wipeParam(String param) {
        // Null and empty input are returned as they are, so null stays null.
        if(param==null || "".equals(param)){
            return param;
        }
        //忽略大小写
        String result = param.replaceAll("(?i)(^|&)ticket=[^&]*", "");
        // When the ticket was the first parameter the regex leaves a leading "&" ("ticket=ST&a=1"
        // becomes "&a=1"), which is dropped here.
        if (result.startsWith("&")) {
            result = result.substring(1);
        }
        return result;
    }


    //==解析POST数据为参数表
    private Map<String, String> getPostDataMap(HttpServletRequest httpServletRequest) {
        String[] postObjArr,postKVArr;
        Map<String, String> postMap = new HashMap<String, String>();
        // Fills the postData field as a side effect before building the map.
        postData = getPostData(httpServletRequest);

        // WFS bodies go through ParsePostXML and are used only when it returns exactly two
        // elements, taken as operation and layers. WMS bodies are split into key=value pairs with
        // upper-cased keys, and any other or null type gives an empty map.
        if (requestServerType != null && "wfs".equals(requestServerType.toLowerCase())) {
            postObjArr = ParsePostXML.getInstance().xmlElements(postData);
            if(postObjArr == null || postObjArr.length != 2){
                return postMap;
            }
            postMap.put("REQUEST", postObjArr[0]);
            postMap.put("LAYERS", postObjArr[1]);
        } else if (requestServerType != null && "wms".equals(requestServerType.toLowerCase())) {
            postObjArr = postData.split("&");
            for(int i=0;i<postObjArr.length;i++)
            {
                postKVArr = postObjArr[i].split("=");
                // Pieces without exactly one "=" are skipped, such as "flag", "a=b=c" or "a=" with
                // an empty value. A repeated key keeps its last value.
                if(postKVArr.length != 2)
                    continue;
                String key = postKVArr[0].toUpperCase();
                String value = postKVArr[1];
                postMap.put(key, value);
            }
            return postMap;

        }
        return postMap;
    }

    //=解析POST的数据
    private String getPostData(HttpServletRequest httpServletRequest) {
        String result = "";
        try {
            BufferedInputStream buf = new BufferedInputStream(httpServletRequest.getInputStream());
            // Reads exactly the declared content length in chunks of up to 8192 bytes, stopping
            // early if the stream ends. An unknown length (-1) or zero reads nothing and yields an
            // empty string.
            int iContentLen = httpServletRequest.getContentLength();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte buffer[] = new byte[8192];
            int remaining = iContentLen;
            while (remaining > 0) {
                int n = buf.read(buffer, 0, Math.min(buffer.length, remaining));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                remaining -= n;
            }
            String tempResult = new String(out.toByteArray(),"UTF-8");
            // Only %2C and %3A are decoded, to "," and ":", and other percent escapes stay
            // encoded. On an IOException the result stays empty.
            result = tempResult.replace("%2C",",").replace("%3A", ":");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    //=解析POST的数据
    public static String getPostDataReader(HttpServletRequest req) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = req.getReader();
            // The mark lets reset rewind the reader after all lines are read, so later code can
            // read the body again.
            reader.mark(10000);

            String line;
            do {
                line = reader.readLine();
                if (line != null) {
                    // readLine strips line endings and "\n" is appended to each line, so the text
                    // ends with a newline and CR LF endings become LF.
                    sb.append(line).append("\n");
                }
            } while (line != null);
            reader.reset();
            // do NOT close the reader here, or you may get empty string
            // in later processing.
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 更新ServerLogInfo实例的内容
     *
     * @param sli
     */
    public synchronized boolean upDateServerLogInfo(ServerLogInfo sli) {
        // Adds the other record's count and flow and takes its end time, keeping this record's
        // start time; merging a fresh record into one with count 1 gives 2. Only this object's
        // lock is held, and the result is always true.
        this.requestCount += sli.getRequestCount();
        this.requestFlow += sli.getRequestFlow();
        this.requestEndTime = sli.getRequestEndTime();
        return true;
    }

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

    public boolean isPOST() {
        return POST;
    }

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
}
