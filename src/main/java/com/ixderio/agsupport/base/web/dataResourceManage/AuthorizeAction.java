/*
 * Struts action whose working entry point, directAuthorize, turns one JSON request parameter into
 * an AgDataPowerPojo. It passes that object to the user-data service to record an authorization,
 * then writes true or false as the response body. The CRUD overrides return null, and prepareModel
 * has an empty body.
 */
package com.ixderio.agsupport.base.web.dataResourceManage;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.base.entity.AgDataPowerPojo;
import com.ixderio.agsupport.base.service.IAgSupUserDataService;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.IOException;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 授权管理Action
 */
public class AuthorizeAction extends CrudActionSupport {
	
	/**
	 * Spring injects this service. It is the only place directAuthorize sends the assembled
	 * authorization.
	 */
	@Autowired
	private IAgSupUserDataService agSupUserDataService;

	public String delete() throws Exception {
		return null;
	}

	public String deleteMore() throws Exception {
		return null;
	}

	public String list() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {

	}

	public String save() throws Exception {
		return null;
	}

	@Override
	public Object getModel() {
		return null;
	}

	public String directAuthorize() throws IOException{
		try{
			new SimpleDateFormat("yyyy-MM-dd");
			// The whole payload arrives as one form parameter named jsondata, not as separate
			// request fields.
			String jsonda = getRequest().getParameter("jsondata");
			JSONObject obj = JSONObject.fromObject(jsonda);
			//获取json数据组装Pojo对象，存入数据库
			AgDataPowerPojo pojo=new AgDataPowerPojo();
			// The raw payload is printed to standard output on every call.
			System.out.println("===============接受到的json数据==============="+jsonda);
			// Each key is read with get(...).toString(). A missing key gives null and a
			// NullPointerException, which the IOException handler does not catch. Keys are
			// case-sensitive, and hkarea is the only lowercase one.
			pojo.setAuthorizaper(obj.get("AUTHORIZAPER").toString());
			pojo.setAuthorizationdata(obj.get("AUTHORIZATIONDATA").toString());
			pojo.setAuthorizationuser(obj.get("AUTHORIZATIONUSER").toString());
			pojo.setDatascope(obj.get("DATASCOPE").toString());
			pojo.setDayHow(obj.get("DAY_HOW").toString());
			pojo.setHkarea(obj.get("hkarea").toString());
			pojo.setExtent(obj.get("EXTENT").toString());
			// The service is called only after all seven values are copied, so any failed lookup
			// stops the call before anything is handed to it.
			agSupUserDataService.authorizationToUser(pojo);
			// Prints the boolean as the text true. The client reads this plain body instead of a
			// rendered page.
			getResponse().getWriter().print(true);
		}catch(IOException e){
			e.printStackTrace();
			// Only I/O failures reach this branch. It writes false to the same response writer.
			getResponse().getWriter().print(false);
		}
		// Returning null tells Struts to render no result, so the printed boolean is the whole
		// response.
		return null;
	}
	
}
