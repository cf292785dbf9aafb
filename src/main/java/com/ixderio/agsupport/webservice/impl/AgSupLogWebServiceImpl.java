/*
 * Sends audit log entries to a remote log web service and reads statistics back from it. saveLog
 * takes the user, org and position from the two forms and the client IP from the current request
 * via getIpAddr. It fills the remaining fields with fixed values, then hands everything to log.
 * log and each query method build a fresh CXF JAX-WS proxy for ILogWebService at
 * WebsConstantsUtil.WEBSERVICE_URL plus "LogWebService?wsdl", forward their arguments unchanged
 * and return the remote result as is. No client or other state is kept between calls.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.webservice.IAgSupLogWebService;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;
import com.ixderio.agsupport.webservice.dto.EntityStatDTO;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.StatDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.ILogWebService;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.struts2.ServletActionContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupLogWebServiceImpl implements IAgSupLogWebService {

	@Override
	public void delete(Serializable... id) {
		

	}

	@Override
	public Object get(Serializable id) {
		
		return null;
	}

	@Override
	public Page search(Page page, Object t) {
		
		return null;
	}

	@Override
	public void save(Object... t) {
		

	}
	/**
	 * 获取IP
	 * @param request
	 * @return
	 */
	public String getIpAddr(HttpServletRequest request) { 	
		// 获取请求主机IP地址,如果通过代理进来，则透过防火墙获取真实IP地址;  
		
		  
		  String ip = request.getHeader("x-forwarded-for");     
		  // Each header is tried in turn, and a value counts as missing when it is null, empty or
		  // "unknown" in any letter case; a comma-separated x-forwarded-for chain is returned
		  // whole, not split.
		  if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {     
		  ip = request.getHeader("Proxy-Client-IP");     
		  }    
		  
		  if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {     
		  ip = request.getHeader("WL-Proxy-Client-IP");     
		  }    
		    
		  if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {     
		  // Last resort: the address of the direct peer, which is the nearest proxy when one sits
		  // in front.
		  ip = request.getRemoteAddr();     
		  }     
		    
		  return ip;  
		  
	} 
	/**
	 * The user id and name come from omUserForm; the org and position come from loginUserForm.
	 * Only the first position id and name are used, and a null array leaves them null (the id is
	 * then sent as 0). Because the request is read from Struts' ServletActionContext, this must run
	 * on a Struts request thread.
	 */
	@Override
	public void saveLog(LoginUserForm loginUserForm, OmUserForm omUserForm,String moduleName, String operation, String tableName,
			Long entityId,String attName,String detail) {
		// Both forms must be non-null, and userId must be set: it is unboxed into log's long
		// parameter, so a null id throws NullPointerException.
		Long userId=omUserForm.getUserId();
		String userName=omUserForm.getUserName();
		Long orgId=loginUserForm.getDefaultOrgId();
		String orgName=loginUserForm.getDefaultOrgName();		
		Long posId=null;
		Long[] posIds=loginUserForm.getPosIds();
		if(posIds!=null){
			// When present, the array must have at least one element, since index 0 is read
			// without a length check; later entries are ignored.
			posId=posIds[0];
		}
		String posName=null;
		String[] posNames=loginUserForm.getPosNames();
		if(posNames!=null){
			posName=posNames[0];
		}
		
		// The operation time is the moment this method runs on this server.
		Date operationTime =new Date();
		String ip=getIpAddr(ServletActionContext.getRequest());
		String comment="comment";
		String oldValue="oldValue";
		String newValue="newValue";
		// These values are the same for every entry, whatever moduleName or operation the caller
		// passes.
		String eventCode="01-001-001-0001";
		String digitalCertificate="数字证书";

		
		// The log service takes plain numbers, so a missing org, position or entity id is sent as 0.
		log(userId, userName, orgId == null ? 0L : orgId, orgName, posId == null ? 0L : posId, posName, operationTime, ip, WebsConstantsUtil.APP_CODE, moduleName, eventCode, digitalCertificate, operation, tableName, entityId == null ? 0L : entityId, attName, comment, oldValue, newValue, detail);
	}

	public void log(long userId, String userName, long orgId,
			String orgName, long posId, String posName, Date operationTime,
			String ip, String appCode, String moduleName, String eventCode,
			String digitalCertificate, String operation, String tableName,
			long entityId, String attName, String comment, String oldValue,
			String newValue, String detail){
		// A new proxy is built for every entry; nothing here catches a failure of the remote call,
		// so it reaches the caller of saveLog.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(ILogWebService.class);
        // The address is a plain concatenation, so WEBSERVICE_URL must already end where the
        // service name can follow, such as with a slash.
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
        ILogWebService service = (ILogWebService) factory.create();
        service.log( userId,  userName,  orgId,
				 orgName,  posId,  posName,  operationTime, 
				 ip,  appCode,  moduleName,  eventCode,
				 digitalCertificate,  operation,  tableName, 
				 entityId,  attName,  comment,  oldValue, 
				 newValue,  detail);
	        
	}

	@Override
	public List<StatDTO> staticByAppEventCode(String eventCode) {
		 // Same proxy setup as in log; the statistics list comes straight from the remote service.
		 JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
	        factory.setServiceClass(ILogWebService.class);
	        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
	        ILogWebService service = (ILogWebService) factory.create();
		return service.staticByAppEventCode(eventCode);
	}

	@Override
	public List<EntityStatDTO> staticByEventCodeAndEntity(String eventCode,
			String entity) {
		 JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
	        factory.setServiceClass(ILogWebService.class);
	        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
	        ILogWebService service = (ILogWebService) factory.create();
		// Both arguments go to the service unchanged, and the filtering by entity happens
		// remotely.
		return service.staticByEventCodeAndEntity(eventCode, entity);
	}

	@Override
	public List<LogDTO> getLastLogsByAppEventCode(String eventCode) {
		 JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
	        factory.setServiceClass(ILogWebService.class);
	        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
	        ILogWebService service = (ILogWebService) factory.create();
		return service.getLastLogsByAppEventCode(eventCode);
	}

	@Override
	public List<LogDTO> getLastLogsByAppEventCodeAndLogId(String eventCode,
			Long id) {
		 JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
	        factory.setServiceClass(ILogWebService.class);
	        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
	        ILogWebService service = (ILogWebService) factory.create();
		// id is passed through as given, null included.
		return service.getLastLogsByAppEventCodeAndLogId(eventCode, id);
	}

	@Override
	public List<AppCodeDTO> getAllAppCode() {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(ILogWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
        ILogWebService service = (ILogWebService) factory.create();
		return service.getAllAppCode();
	}

	@Override
	public List<EventCodeDTO> statEventLog(String appCode,
			Date beginDate, Date endDate,String ip,Long userId) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(ILogWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL+"LogWebService?wsdl");      
        ILogWebService service = (ILogWebService) factory.create();
		// The date range, ip and userId are forwarded as given; how nulls act as filters is up to
		// the remote service.
		return service.statEventLog(appCode, beginDate, endDate,ip, userId);
	}

}
