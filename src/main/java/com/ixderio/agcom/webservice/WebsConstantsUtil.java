/*
 * Builds an operation-log record for a user action and passes it to the login service to be
 * stored. systemLog takes a user id, IP, event code, module label and detail text. It looks up the
 * user, the event name for the code and the application entry for APP_CODE through the injected
 * IAgComLoginService, copies them into an OperationLog, then calls the service's own systemLog.
 * The string constants give callers fixed module labels and event codes to pass in.
 */
package com.ixderio.agcom.webservice;

import com.ixderio.agcom.system.bean.OperationLog;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.service.IAgComLoginService;
import com.ixderio.agsupport.base.entity.AgSupAppCode;
import com.ixderio.agsupport.base.entity.AgSupEventCode;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring wraps the public methods in a transaction, so the user, event and application lookups and
 * the final log write in systemLog commit or roll back together.
 */
@Service
@Transactional
public class WebsConstantsUtil {
	/**
	 * Supplies every lookup that systemLog makes and receives the finished record.
	 */
	@Autowired
	private IAgComLoginService agComLoginService;
	public final static String WEBSERVICE_URL = "http://10.0.8.39/opus/ws/";
	/**getData数据返回类型*/
	public final static String GETDATA_TYPE = "webs";
    /** 当前系统应用代码 */
	public final static String APP_CODE = "MicMapForJs";
	/** 操作模块约定  专题管理*/
	public final static String OPERATION_MODEL_PROJECT = "专题管理";
	/** 操作模块约定  标记管理*/
	public final static String OPERATION_MODEL_LABEL = "标记管理";
	/** 操作模块约定  审批模块*/public final static String OPERATION_MODEL_CASE = "审批模块";
    /** 操作模块约定  数据编辑模块*/public final static String OPERATION_MODEL_MODIFY = "数据编辑模块";
	/** 操作模块约定  数据源模块*/public final static String OPERATION_MODEL_DS  = "数据源模块";
    /** 操作模块约定  高级功能模块*/public final static String OPERATION_MODEL_FUNCTION = "高级功能模块";
	

	/**
	 * 使用专题
	 */
	public final static String EVENT_CODE_USED_PROJECT = "01-001-002-0001";
	/**
	 * 添加标记
	 */
	public final static String EVENT_CODE_ADD_LABEL = "01-001-002-0002";
	/**
	 * 修改标记
	 */
	public final static String EVENT_CODE_UPDATE_LABEL = "01-001-002-0003";
	/**
	 * 删除标记
	 */
	public final static String EVENT_CODE_DELETE_LABEL = "01-001-002-0004";
	/**
	 * 修改case文档
	 */
	public final static String EVENT_CODE_UPDATE_CASE = "01-001-002-0005";
	
	/**
	 * 修改审核状态
	 */
    public final static String EVENT_CODE_UPDATE_SHSTATE = "01-001-002-0006";
    /**
     * 添加专题
     */
    public final static String EVENT_CODE_ADD_PROJECT = "01-001-002-0007";
    /**
     * 删除专题
     */
    public final static String EVENT_CODE_DELETE_PROJECT = "01-001-002-0008";
    /**
     * 构建专题
     */
    public final static String EVENT_CODE_UPDATE_PROJECT = "01-001-002-0009";
    /**
     * 更新属性
     */
    public final static String EVENT_CODE_UPDATE_LAYER_ATTRIBUTE = "01-001-002-0010";
    /**
     *删除图层
     */
    public final static String EVENT_CODE_DELETE_LAYER_ATTRIBUTE = "01-001-002-0014";
    /**
     *添加图层
     */
    public final static String EVENT_CODE_ADD_LAYER_ATTRIBUTE = "01-001-002-0015";
    /**
     * 创建数据源
     */
    public final static String EVENT_CODE_CREATE_DS = "01-001-002-0011";
    /**
     * 2.0自建专题添加
     */
    public final static String EVENT_CODE_ADD_SELF_PROJECT="01-001-002-0012";
    /**
     *  高级功能更新状态
     */
    public final  static String EVENT_CODE_UPDATE_FUNCTION_STATE="01-001-002-0013";
	/**
	 * 统一调用接口
	 * @param currentUserId
	 * @param ip
	 * @param eventCode
	 * @param model
	 * @param detail
	 */
	public void systemLog(String currentUserId,String ip,String eventCode,String model,String detail){
		// Null, empty or "0" ids are treated as no user, so nothing is looked up or written; for
		// example systemLog("0", ip, EVENT_CODE_ADD_LABEL, ...) returns at once.
		if(currentUserId== null || "".equals(currentUserId)||"0".equals(currentUserId)){
			return ;
		}else{
			// The id must resolve to a user with a department, since both are dereferenced below
			// without checks.
			User currentUser = agComLoginService.findUserById(currentUserId);
			OperationLog log = new OperationLog();
			log.setOpTime(new Date());//时间
			log.setOpIp(ip);//ip
			log.setOpOrgId(currentUser.getDepartment().getId());//组织ID
			log.setOpOrgName(currentUser.getDepartment().getName());//组织名称
			log.setOpPositionId(currentUser.getId());//职务ID
			log.setOpPositionName(currentUser.getUserName());//职务名称
			log.setOpUserId(currentUser.getId());//用户ID
			log.setOpUserName(currentUser.getUserName());//用户名称
			// Only the first match supplies the operation name. An unknown code gives an empty
			// list and leaves the operation unset, while the code itself is still stored as
			// eventCode.
			List<AgSupEventCode> eventCc = agComLoginService.queryByEventCode(eventCode);
			if(eventCc.size()>0){
				log.setOperation(eventCc.get(0).getEventName());//操作
			}
			// The application is always looked up by this class's APP_CODE, never by a caller
			// argument; with no match appName and appId stay unset.
			List<AgSupAppCode> appCode = agComLoginService.getAppCodeByCode(APP_CODE);
			if(appCode.size()>0){
				log.setAppName(appCode.get(0).getAppName());//应用名称
				log.setAppId(appCode.get(0).getId());//应用id
			}
			// model and detail are copied unchanged; the OPERATION_MODEL_* constants are the fixed
			// labels for model.
			log.setOpModuleName(model);//操作模块
			log.setDetail(detail);//具体操作信息
			log.setEventCode(eventCode);//操作编码
			// Every record gets the same fixed certificate literal, whatever the user or event.
			log.setDigitalCertificate("40");
			log.setUserId(currentUser.getId());//操作人Id
			log.setUserName(currentUser.getUserName());// 操作人姓名
			// The record is only built here; storing it is left to the login service, inside this
			// method's transaction.
			agComLoginService.systemLog(log);//调系统日志
		}
	}
	/**
	 * 统一调用接口，当前为空实现
	 * @param user
	 * @param ip
	 * @param eventCode
	 * @param model
	 * @param detail
	 * @param tableName
	 */
    public static void  systemLog(User user,String ip,String eventCode,String model,String detail,String tableName){



    }
}
