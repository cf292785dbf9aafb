/*
 * Answers the monitoring console's plain-text requests. The monitorOper parameter picks one
 * private handler, and the handler reads its own request parameters. Most handlers pass those
 * values to the RAM singleton. User cut and lift requests instead update the MonitorConfigInfo
 * control map and write through AsmMonitorService. The returned string is sent back as UTF-8. init
 * must run before any request so that MonitorConfigInfo is set up from the servlet context;
 * handlers return an empty string when required values are empty.
 */
package com.ixderio.agserver.onlineservice.monitor.servlet;

import com.ixderio.agserver.onlineservice.monitor.domain.MonitorConfigInfo;
import com.ixderio.agserver.onlineservice.monitor.pojo.ProjectRamInfo;
import com.ixderio.agserver.onlineservice.monitor.service.AsmMonitorService;
import com.ixderio.agserver.onlineservice.monitor.service.RAM;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 与监控控制台以及js请求进行交互的接口
 */
public class MonitorServlet extends HttpServlet{
	
	/**
	 * servlet初始化
	 * 
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	public void init(ServletConfig config) throws ServletException {
		// The container calls init once before any request reaches service, so the configuration
		// singleton is loaded from the servlet context before any handler reads its control map.
		ServletContext context=config.getServletContext();
		// 初始化配置信息
		MonitorConfigInfo.getInstance().init(context);
	}

	/**
	 * 接口调用请求
	 * 
	 * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public void service(HttpServletRequest request, HttpServletResponse response)
								throws ServletException, IOException {
		
    	// The encoding is set before getWriter is called at the end, because a writer takes its
    	// charset when it is obtained and later changes would not reach it.
    	response.setHeader("Charset","UTF-8");
    	response.setCharacterEncoding("UTF-8");
    	response.setContentType("text/plain; charset=UTF-8");
		// Stays empty when monitorOper is missing, empty or not one of the names below, so such
		// requests get back a blank line.
		String result = "";
		
		// Exactly one handler runs per request, matched case-sensitively; flowCtlProject maps to
		// the project control list and accreditProject to the accredited project list.
		if(request.getParameter("monitorOper")!= null && !"".equals(request.getParameter("monitorOper"))){
			if("getMonitorUserList".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorUserList(request);
			}else if("getMonitorServiceList".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorServiceList(request);
			}else if("getMonitorDetailList".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorDetailList(request);
			}else if("getMonitorData".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorData(request);
			}else if("getMonitorDetailData".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorDetailData(request);
			}else if("getMonitorAllUserList".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorAllUserList(request);
			}else if("getMonitorAllServiceList".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorAllServiceList(request);
			}else if("getMonitorAllUserTree".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorAllUserTree(request);
			}else if("getMonitorAllServiceTree".equals(request.getParameter("monitorOper"))){
				result = this.getMonitorAllServiceTree(request);
			}else if("flowCtlProject".equals(request.getParameter("monitorOper"))){
	              result = this.getMonitorProCtlList(request);
            }else if("accreditProject".equals(request.getParameter("monitorOper"))){
              result = this.getAccreditProject(request);
            }else if("flowCtlSaveProject".equals(request.getParameter("monitorOper"))){
				result = this.saveMonitorProCtl(request);
			}else if("flowCtlDelProject".equals(request.getParameter("monitorOper"))){
				result = this.delMonitorProCtl(request);
			}else if("userFlowAccredit".equals(request.getParameter("monitorOper"))){
				result = this.saveUserFlowAccredit(request);
			}else if("exeUserCtl".equals(request.getParameter("monitorOper"))){
				result = this.exeUserCtl(request);
			}
			
		}
		
		// println appends a line separator, so even an empty result produces a one-line response.
		PrintWriter out = response.getWriter();
		out.println(result);
	}
	
	/**
	 * 获取单个用户监控信息快照
	 * @param request
	 * @return String
	 */
	private String getMonitorUserList(HttpServletRequest request){
		String result = "";
		
		// RAM builds the snapshot JSON; the request parameters are not read.
		result = RAM.getInstance().getUserMonitorInfoListJson();
		
		return result;
	}
	
	/**
	 * 获取单个服务监控信息快照
	 * @param request
	 * @return String
	 */
	private String getMonitorServiceList(HttpServletRequest request){
		String result = "";
	
		result = RAM.getInstance().getServiceMonitorInfoListJson();
		
		return result;
	}
	
	// 按监控对象和参数获取明细列表
	private String getMonitorDetailList(HttpServletRequest request){
		String result = "";
		
		String monitorObj = request.getParameter("monitorObj");
		String monitorParam = request.getParameter("monitorParam");
		// Only empty strings stop the lookup; an absent parameter arrives as null and is passed on
		// to RAM as it is.
		if("".equals(monitorObj)||"".equals(monitorParam)){
			return result;
		}
		// String.valueOf turns whatever RAM returns into the response text.
		result = String.valueOf(RAM.getInstance().getMonitorDetailInfoListJsonByParam(monitorObj,monitorParam));
		
		return result;
	}
	
	private String getMonitorData(HttpServletRequest request){
		String result = "";
		
		String monitorObj = request.getParameter("monitorObj");
		String monitorParam = request.getParameter("monitorParam");
		String monitorType = request.getParameter("monitorType");
		String currentDate = request.getParameter("currentDate");
		// All four values must be non-empty; any empty one returns an empty result without
		// touching RAM.
		if("".equals(monitorObj)||"".equals(monitorParam)||"".equals(monitorType)||"".equals(currentDate)){
			return result;
		}
		result = String.valueOf(RAM.getInstance().getMonitorInfo(monitorObj,monitorParam,monitorType,currentDate));
		return result;
	}
	
	private String getMonitorDetailData(HttpServletRequest request){
		String result = "";
		
		String monitorObj = request.getParameter("monitorObj");
		String monitorParam = request.getParameter("monitorParam");
		String monitorDetailParam = request.getParameter("monitorDetailParam");
		String monitorType = request.getParameter("monitorType");
		String currentDate = request.getParameter("currentDate");
		// Same rule with five values; monitorDetailParam narrows the lookup below monitorObj and
		// monitorParam.
		if("".equals(monitorObj)||"".equals(monitorParam)||
				"".equals(monitorDetailParam)||
				"".equals(monitorType)||"".equals(currentDate)){
			return result;
		}
		result = String.valueOf(RAM.getInstance().getMonitorDetailInfo(monitorObj,monitorParam,monitorDetailParam,monitorType,currentDate));
		return result;
	}
	
	private String getMonitorAllUserList(HttpServletRequest request){
		String result = "";
		
		result = RAM.getInstance().getAllUserInfoJson();
		
		return result;
	}
	private String getMonitorAllServiceList(HttpServletRequest request){
		String result = "";
	
		result = RAM.getInstance().getAllServiceInfoJson();
		
		return result;
	}
	
	private String getMonitorAllUserTree(HttpServletRequest request){
		String result = "";
		
		// The tree handlers return XML built by RAM, unlike the list handlers above, which return
		// JSON.
		result = RAM.getInstance().getAllUserInfoTreeXml();
		
		return result;
	}
	
	private String getMonitorAllServiceTree(HttpServletRequest request){
		String result = "";
	
		result = RAM.getInstance().getAllServiceInfoTreeXml();
		
		return result;
	}
	
	private String getMonitorProCtlList(HttpServletRequest request){
		String result = "";
		
		result = RAM.getInstance().getMonitorProCtlJson();
		
		return result;
	}


	 public String getAccreditProject(HttpServletRequest request){
        String result = "";
        
        // Serves monitorOper accreditProject; unlike the other handlers it is public, but like
        // them it ignores the request.
        result = RAM.getInstance().getgetAccreditProjectInfoListJson(); 
        
        return result;
    }
	
	/**
	 * 保存用户流量控制策略
	 */
	private String saveMonitorProCtl(HttpServletRequest request){
		String result = "";
		// A missing or empty proId becomes 0, which setProType treats as a new project; a
		// non-numeric value makes parseInt throw NumberFormatException out of service.
		int proId = (request.getParameter("proId")==null || "".equals(request.getParameter("proId")))?0:Integer.parseInt(request.getParameter("proId"));
		// URLDecoder.decode turns percent escapes and plus signs back into characters, e.g.
		// "a%2Cb+c" becomes "a,b c".
		String proName = URLDecoder.decode(request.getParameter("proName"));
		String proLev = request.getParameter("proLev");
		String proCol = request.getParameter("proCol");
		// A leading "16" is replaced by "0x", e.g. "16ff0000" becomes "0xff0000"; any other value
		// is only prefixed, so "ff0000" also becomes "0xff0000".
		if(proCol.startsWith("16")){
			proCol = "0x" + request.getParameter("proCol").substring(2) + "";
		}else{
			proCol = "0x" + proCol + "";
		}
		
		String proDesc = URLDecoder.decode(request.getParameter("proDesc"));
		String proCtl = URLDecoder.decode(request.getParameter("proCtl"));
		// The comma-separated control values are mapped in order onto proType1 to proType10 by
		// setProType.
		String[] proCtlArr = proCtl.split(",");
		
		// Any empty required field returns an empty string and nothing is saved.
		if("".equals(proName) || "".equals(proLev) || "".equals(proCol) || "".equals(proDesc) || proCtlArr.length<=0){
			return result;
		}
		
		ProjectRamInfo pri = this.setProType(proId,proName, proLev, proCol, proDesc, proCtlArr);
		
		result = RAM.getInstance().saveMonitorProCtl(pri);
		
		return result;
	}
	
	private ProjectRamInfo setProType(int proId, String proName, String proLev,String proCol, String proDesc,String[] proCtlArr){
		ProjectRamInfo pri = null;
		// proId 0 selects the constructor without an id, so the record is created as a new
		// project; any other value targets the existing project with that id.
		if(proId == 0){
			pri = new ProjectRamInfo(proName, proLev, proCol, proDesc);
		}else{
			pri = new ProjectRamInfo(proId,proName, proLev, proCol, proDesc);
		}
		// Position i fills proType(i+1); "a,b,c" sets proType1=a, proType2=b and proType3=c and
		// leaves the rest unset, and entries after the tenth are ignored.
		for(int i=0;i<proCtlArr.length;i++){
			if(i==0){
				pri.setProType1(proCtlArr[i]);
			}
			if(i==1){
				pri.setProType2(proCtlArr[i]);
			}
			if(i==2){
				pri.setProType3(proCtlArr[i]);
			}
			if(i==3){
				pri.setProType4(proCtlArr[i]);
			}
			if(i==4){
				pri.setProType5(proCtlArr[i]);
			}
			if(i==5){
				pri.setProType6(proCtlArr[i]);
			}
			if(i==6){
				pri.setProType7(proCtlArr[i]);
			}
			if(i==7){
				pri.setProType8(proCtlArr[i]);
			}
			if(i==8){
				pri.setProType9(proCtlArr[i]);
			}
			if(i==9){
				pri.setProType10(proCtlArr[i]);
			}
		}
		return pri;
	}
	
	/**
	 * 删除主题控制策略
	 */
	private String delMonitorProCtl(HttpServletRequest request){
		String result = "";

		String proId = request.getParameter("proId");
		// Only an empty proId is rejected here; the id is passed to RAM as text.
		if("".equals(proId)){
			return result;
		}
		
		result = RAM.getInstance().delMonitorProCtl(proId);
		
		return result;
	}
	
	/**
	 * 保存用户流量控制关系
	 */
	private String saveUserFlowAccredit(HttpServletRequest request){
		String result = "";
		String proId = request.getParameter("proId");
		// Both lists are comma-separated; if either parameter is absent the method returns empty
		// without saving.
		String[] userIdArr = request.getParameter("userIdList")==null?null:request.getParameter("userIdList").split(",");
		String[] servIdListStr = request.getParameter("servIdList")==null?null:request.getParameter("servIdList").split(",");
		if(userIdArr==null || servIdListStr==null){
			return result;
		}
		
		// proId is passed as received and may be null; the last argument "0" matches the value
		// exeUserCtl uses to lift a cut, while a cut uses "-1".
		result = RAM.getInstance().saveUserFlowAccredit(userIdArr, servIdListStr, proId, "0");
		
		return result;
	}
	
	/**
	 * 用户服务流量操作
	 */
	private String exeUserCtl(HttpServletRequest request) {
		String actionType = request.getParameter("actiontype");
		String actionKey = request.getParameter("actionkey");
		// actionKey is expected to hold at least three "@"-separated parts, with the user id at
		// index 1 and the service id at index 2; "x@u1@s1" gives user u1 and service s1. Because
		// those parts contain no "@", each later split yields a one-element array.
		String[] key = actionKey.split("@");
		
		// Boolean.valueOf is true only for "true" in any letter case, so any other actiontype,
		// including a missing one, is treated as a cut.
		if(!Boolean.valueOf(actionType)){
			System.out.println(actionType + "检测到管理员对用户" + actionKey + "进行 切断操作!");
			// The -1 entry under the full actionKey is the in-memory cut; the following save
			// writes it to the database with "-1" as the last argument.
			MonitorConfigInfo.getInstance().getCtrlMap().put(actionKey, -1);
			//同步落地数据库
			AsmMonitorService.getInstance().saveUserFlowAccredit(key[1].split("@"), key[2].split("@"), "-1", "-1");
		}else{
			System.out.println(actionType + "检测到系统/管理员对用户" + actionKey + "进行 解禁操作!");
			// Removing the key lifts the cut in memory; the database row is then written with "0"
			// as the last argument.
			MonitorConfigInfo.getInstance().getCtrlMap().remove(actionKey);
			//同步落地数据库
			AsmMonitorService.getInstance().saveUserFlowAccredit(key[1].split("@"), key[2].split("@"), "-1", "0");
		}
		
		return "";
	}
}
