/*
 * Acts as a proxy gateway: each request is checked for user permission, call limit and the
 * monitored service state, and is then either answered with an XML error report or forwarded to
 * the real service URL with the upstream reply streamed back. The filter never passes the request
 * down the chain; proxy writes the response itself. A check code carried on ServerLogInfo links
 * the steps: permissionCheck sets it, serviceStateCheck may override it when it is 1, doFilter
 * picks the reply from it, and writeServerLog records the outcome. Requests with a body are
 * wrapped so the body can be read twice.
 */
package com.ixderio.agserver.onlineservice.permission.filter;

import com.ixderio.agserver.onlineservice.convert.AgServerLogConvertor;
import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ServiceRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.AsmMonitorService;
import com.ixderio.agserver.onlineservice.monitor.service.RAM;
import com.ixderio.agserver.onlineservice.permission.domain.ConfigInfo;
import com.ixderio.agserver.onlineservice.permission.domain.ServerLogInfo;
import com.ixderio.agserver.onlineservice.permission.extend.PackRequestWrapper;
import com.ixderio.agserver.onlineservice.permission.pojo.PermissionInfo;
import com.ixderio.agserver.onlineservice.permission.util.TimerFormat;
import com.ixderio.agserver.onlineservice.service.IAgServerLogService;
import com.ixderio.agserver.onlineservice.web.form.AgOgcServerLogForm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ProxyFilter implements Filter {
    /**
     * Looked up from the Spring context in init and used by writeServerLog, so init must have run
     * before any request is logged.
     */
    private IAgServerLogService serverLogService;
    /**
     * Created in init and closed in destroy.
     */
    private ClassPathXmlApplicationContext ctx;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // Configuration is loaded before the Spring context, since every check below reads
        // ConfigInfo.
        ConfigInfo.getInstance().init(filterConfig.getServletContext());
        ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
        serverLogService = (IAgServerLogService) ctx.getBean("agServerLogServiceImpl");
    }

    public void destroy() {
        if (ctx != null) {
            ctx.close();
        }
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        /** 有请求体时用扩展的Request，日志解析与代理各读一次 */
        if (request.getContentLength() > 0) {
            // Only a positive length is wrapped; a length of 0 or -1 (unknown) keeps the original
            // request, whose body can then be read only once.
            request = new PackRequestWrapper(request);
        }
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        // Request fields and an initial check code come from ServerLogInfo, built from the
        // possibly wrapped request.
        ServerLogInfo sli = new ServerLogInfo(request);
        //检查用户与服务权限
        int ck = permissionCheck(sli);
        sli.setCk(ck);
        //检查服务能否访问（GetCapabilities请求ck为3，不对应服务）
        if (ck == 1) {
            // Service state is consulted only when the permission check gave exactly 1; other
            // positive codes, such as 3, go straight to the proxy.
            ck = serviceStateCheck(sli);
            sli.setCk(ck);
        }
        // Each code from -6 to 0 logs the request and returns its own error report; every other
        // value falls through to doProxy.
        if (ck == -6) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F6" + " 服务已停止" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else if (ck == -5) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F5" + " 服务已暂停" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else if (ck == -4) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F4" + " 软件编码不存在" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else if (ck == -3) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F3" + " 访问流量超出限制,请联系管理员" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else if (ck == -2) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F2" + " 访问的服务异常,请检查服务是否已经注册" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else if (ck == -1) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F1" + " 域名或软件编码未注册或已被禁用" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else if (ck == 0) {
            writeServerLog(sli, true);
            printWriter(servletResponse, "<?xml version='1.0' encoding='UTF-8'?>" +
                    "<ServiceExceptionReport>" +
                    "<ServiceExceptionMessage>ERROR F0" + " 无权限" + "</ServiceExceptionMessage>" +
                    "</ServiceExceptionReport>");
        } else {
            doProxy(request, response, sli);
        }
    }

    private void printWriter(ServletResponse response, String errorInfo) {
        // The content type is set before getWriter so the UTF-8 charset applies to the writer; a
        // failure to get the writer is only printed.
        response.setContentType("text/plain; charset=UTF-8");
        try {
            PrintWriter out = response.getWriter();
            out.println(errorInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 权限检查
     *
     * @param sli ServletLogInfo
     * @return int 1为有权限访问 0为没权限访问 -1为第三方登录服务未注册 -2为访问的服务异常 -3为访问流量超出限制
     */
    private int permissionCheck(ServerLogInfo sli) {
        // A positive code already set by ServerLogInfo is returned unchanged, skipping every
        // lookup below.
        int ck = sli.getCk();
        String userId = sli.getRequestUserId();
        String privId = sli.getRequestPrivId();
        String userName = sli.getRequestUserName();
        String serviceId = sli.getRequestServiceId();
        String oper = sli.getRequestServerOper();
        String layers = sli.getRequestServerLayers();
        if (ck > 0) {
            return ck;
        }
        //第三方登录服务
        if (userId == null || "".equals(userId)) {
            return -1;
        }
        if (privId == null || "".equals(privId)) {
            return -2;
        }
        // The key is privId@userId, e.g. privId "p1" and userId "u7" give "p1@u7"; only the user
        // permission map is consulted here, with no operation or layer checks.
        String checkKey = new StringBuilder(privId).append("@").append(userId).toString();
        PermissionInfo pi = null;
        pi = ConfigInfo.getInstance().getUserPermissionMap().get(checkKey);
        if (pi == null) {
            return 0;
        }
        // String.valueOf turns a null userName into "null", so the limit key becomes e.g.
        // "null@s1" rather than failing.
        String cutKey = new StringBuilder(String.valueOf(userName)).append("@").append(serviceId).toString();
        return checkCut(cutKey);
    }


    /**
     * 服务状态检查
     *
     * @param sli ServletLogInfo
     * @return int 服务运行中或无状态时返回原检查值 -6为服务已停止 -5为服务已暂停
     */
    private int serviceStateCheck(ServerLogInfo sli) {
        String serviceId = sli.getRequestServiceId();
        Map<String, ServiceRamInfo> serviceRamInfo = AsmMonitorService.getInstance().getServiceRamInfoMap();
        ServiceRamInfo sri = serviceRamInfo.get(serviceId);
        // A service missing from the monitor map, or one with a blank state, keeps the code it
        // already had.
        if (sri == null || sri.getServerState().trim().length() <= 0) {
            return sli.getCk();
        } else {
            String serverState = sri.getServerState();
            // State "1" keeps the current code, "0" gives -6 (stopped) and any other non-blank
            // value gives -5 (paused).
            if (serverState.equalsIgnoreCase("1")) {
                return sli.getCk();
            } else if (serverState.equalsIgnoreCase("0")) {
                return -6;
            } else {
                return -5;
            }
        }
    }

    private int checkCut(String checkKey) {
        // Any entry for the key, whatever its value, counts as the limit being exceeded.
        if (ConfigInfo.getInstance().getLimitMap().get(checkKey) != null) {
            return -3;
        } else {
            return 1;
        }
    }

    /**
     * 代理
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param sli      ServletLogInfo
     */
    public void doProxy(HttpServletRequest request, HttpServletResponse response, ServerLogInfo sli) {
        /**设置开始代理时间*/
        sli.setRequestStartTime(TimerFormat.getCurrentDate(ConfigInfo.getInstance().getMsgSize()));
        /** 现在进行代理 */
        int flowCount = proxy(sli.getRealUrl(), sli.getRealUri(), sli.getRequestUrl(), request, response);
        /** 代理完成 */
        /** 设置结束代理时间 */
        sli.setRequestEndTime(TimerFormat.getCurrentDate(ConfigInfo.getInstance().getMsgSize()));
        // flowCount is in bytes here; it is 0 when the proxy call failed.
        System.out.println("本次请求流量为(B)：" + new Float(flowCount));
        /** 设置本次请求流量，按KB记 */
        sli.setRequestFlow(new Float(flowCount / 1024f));
        // Logged after the end time and flow are set, so the record carries them.
        writeServerLog(sli, true);
    }

    /**
     * 写服服务日志
     *
     * @param sli              ServerLogInfo对象
     * @param callServiceState boolean 是否回写调用状态
     */
    public void writeServerLog(ServerLogInfo sli, boolean callServiceState) {
        // Nothing is recorded unless both userId and serviceId are non-empty, so error replies to
        // requests lacking them leave no log.
        if (!"".equals(sli.getRequestUserId()) && sli.getRequestUserId() != null && !"".equals(sli.getRequestServiceId()) && sli.getRequestServiceId() != null) {
            // The monitor is updated only when callServiceState is true and the monitor config
            // enables wlog; the log row is saved either way.
            if (callServiceState && MonitorConfigInfo.getInstance().isWlog()) {
                RAM.getInstance().upDateMonitorInfo(sli);
            }
            AgOgcServerLogForm forms = AgServerLogConvertor.convertServerloginfoToForm(sli);
            serverLogService.save(new AgOgcServerLogForm[]{forms});
        }
    }

    /**
     * 代理请求并将结果写到响应
     *
     * @param realUrl  服务实际地址
     * @param realuri  实际的真实地址
     * @param proxyurl 请求的代理地址
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @return int
     */
    public int proxy(String realUrl, String realuri, String proxyurl, HttpServletRequest request, HttpServletResponse response) {
        /** 默认UTF-8 */
        String charset = request.getParameter("charset");
        // A missing charset parameter falls back to UTF-8; the charset is used only by the
        // text-rewriting branch, to decode and re-encode the reply.
        if (charset == null) {
            charset = "UTF-8";
        }
        HttpURLConnection con = null;
        try {
            /** 实例化RealUrl */
            URL url = new URL(realUrl);
            /** 建立HttpUrlConnection */
            con = (HttpURLConnection) url.openConnection();

            /** 服务响应都是xml Acept为text/xml */
            con.setRequestProperty("Accept", "text/xml");
            // Content-Type is forwarded only when the incoming request has one.
            if (request.getContentType() != null) {
                con.setRequestProperty("Content-Type", request.getContentType());
            }

            // The upstream call uses the incoming HTTP method; a body is written only in the
            // branch below, when the content length is positive.
            con.setRequestMethod(request.getMethod());
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setDefaultUseCaches(false);
            /** 复制Header */
            copyRequestHeader(request, con);
            /** POST参数 */
            int clength = request.getContentLength();
            // Three paths: a request with a body streams it upstream and copies the reply as
            // bytes; a URL matched by judgeRequestType has its reply read as text and rewritten;
            // anything else copies the reply as bytes.
            if (clength > 0) {
                /** 写入请求体 */
                OutputStream upstream = con.getOutputStream();
                // On a wrapped request this pops one buffered copy of the body; the loop stops
                // when read returns 0 or -1.
                InputStream body = request.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = body.read(buffer)) > 0) {
                    upstream.write(buffer, 0, len);
                }
                // Closing the upstream stream finishes the request body before the reply is read.
                upstream.close();
                /** 读取字节数 */
                int count = 0;
                /** 字节大小 */
                int bytesize = 1024;
                /** 获取输出流 */
                OutputStream ostream = response.getOutputStream();
                /** 设置结果类型 */
                response.setContentType(con.getContentType());
                /** 实例化输入流 */
                InputStream in = con.getInputStream();
                /** 实例化1024字节数组 */
                byte[] bytes = new byte[bytesize];
                int bytesRead = 0;
                /** 循环读取并写入输出流，直到读完 */
                while ((bytesRead = in.read(bytes, 0, bytesize)) > 0) {
                    ostream.write(bytes, 0, bytesRead);
                    // count totals the bytes sent to the client and becomes the logged flow.
                    count += bytesRead;
                }
                in.close();
                ostream.close();
                return count;
            } else if (judgeRequestType(realUrl)) {
                /** 设置结果类型 */
                response.setContentType(con.getContentType());
                /** 定义字符流 */
                BufferedReader rd;
                /** 获取输出流 */
                OutputStream ostream = response.getOutputStream();
                /** 设定字符集 */
                rd = new BufferedReader(new InputStreamReader(con.getInputStream(), charset));
                /** 逐行读取 */
                String line;
                /** 结果对象 */
                String result = "";
                /** 当行不为空时 */
                while (null != (line = rd.readLine())) {
                    /** XML所有行收集 */
                    result = new StringBuilder(result).append(line).toString();
                }
                /**　替换查询服务连接 */
                result = result.replace(realuri, proxyurl);
                // By this point the lines have been joined with no separators, since readLine
                // strips line breaks, and every occurrence of realuri has been replaced by
                // proxyurl so links in the reply lead back through the proxy.
                response.setCharacterEncoding("UTF-8");
                // The text is encoded with the same charset that decoded the upstream reply.
                ostream.write(result.getBytes(charset));
                rd.close();
                ostream.close();
                // Returns a character count, not a byte count: e.g. 10 Chinese characters count as
                // 10 although UTF-8 writes 30 bytes.
                return result.length();
            } else {
                /** 读取字节数 */
                int count = 0;
                /** 字节大小 */
                int bytesize = 1024;
                /** 获取输出流 */
                OutputStream ostream = response.getOutputStream();
                /** 设置结果类型 */
                response.setContentType(con.getContentType());
                /** 实例化输入流 */
                InputStream in = con.getInputStream();
                /** 实例化1024字节数组 */
                byte[] bytes = new byte[bytesize];
                int bytesRead = 0;
                /** 循环读取并写入输出流，直到读完 */
                while ((bytesRead = in.read(bytes, 0, bytesize)) > 0) {
                    ostream.write(bytes, 0, bytesRead);
                    // The same byte copy as the body branch, but with no request body sent first.
                    count += bytesRead;
                }
                in.close();
                ostream.close();
                return count;
            }

        } catch (Exception e) {
            // Any failure disconnects, sets 502 if nothing has been committed yet, and returns 0
            // so the log records zero flow.
            e.printStackTrace();
            if (con != null) {
                con.disconnect();
            }
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_BAD_GATEWAY);
            }
            return 0;
        }
    }

    /** httpServletRequest  复制httpHeader到 conn  */
    public static void copyRequestHeader(HttpServletRequest request, HttpURLConnection connection) {
        // Runs after Accept and Content-Type are set, so a client's own Accept header replaces
        // text/xml.
        Enumeration enumeration = request.getHeaderNames();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            String value = request.getHeader(key);
            // The client's Accept-Encoding is not forwarded, so the upstream gets no compression
            // preference from the client and the text branch can decode its reply.
            if ("accept-encoding".equalsIgnoreCase(key)) {
                continue;
            }
            if ((null == key) || "".equals(key)) {
                continue;
            }
            // Host is left out so the connection uses the host from realUrl.
            if ("host".equalsIgnoreCase(key)) {
                continue;
            }
            // getHeader gives only the first value of a repeated header, and setRequestProperty
            // overwrites, so each name is forwarded once.
            connection.setRequestProperty(key, value);
        }
    }

    /**
     * 判断是否是服务
     *
     * @param url
     * @return boolean
     */
    private boolean judgeRequestType(String url) {
        ArrayList<String> parseList = ConfigInfo.getInstance().getParseList();
        // A null or empty list means no URL is rewritten; every reply is copied as bytes.
        if (parseList == null || parseList.size() == 0) {
            return false;
        }
        for (String parseStr : parseList) {
            // The URL is uppercased but entries are compared as they are, so only uppercase
            // entries can match; e.g. "WMS" matches ".../wms?x", while "wms" never does.
            if (url.toUpperCase().indexOf(parseStr) > -1) {
                return true;
            }
        }
        return false;
    }

}
