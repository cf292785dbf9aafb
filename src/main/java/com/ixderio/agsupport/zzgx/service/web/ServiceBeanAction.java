/*
 * Struts2 action for registered web service records: it lists them with audited and pending
 * counts, and runs a two-step registration. In that registration, confirm builds a ServiceBean and
 * stores it in the HTTP session, and saveAfterConfirm reads it back, fills in descriptions from
 * request parameters and saves it. It also invokes a test call against a service operation,
 * streams an attachment for download, and answers validation requests by writing text straight to
 * the response. prepareModel supplies the form that getModel exposes for binding. Methods that
 * return null have already written the response themselves.
 */
package com.ixderio.agsupport.zzgx.service.web;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.service.utils.CheckService;
import com.ixderio.agsupport.zzgx.service.utils.MethodInvoker;
import com.ixderio.agsupport.zzgx.service.utils.ServiceBeanHelper;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.util.WebUtils;
import org.springside.modules.orm.Page;

/**
 * Maps the strings returned by action methods to views; "reload" redirects back to the action's
 * default listing, and "download" streams the value of getInputStream as an attachment named by
 * attachname.
 */
@Results({
	@Result(name = "reload", location = "service-bean.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/zzgx/servicemanage/success.jsp"),
	@Result(name = "input", location = "/agsupport/agcom/zzgx/service/fsregister-step3.jsp"),
	@Result(name = "restInput", location = "/agsupport/agcom/zzgx/service/fsregister-steprest3.jsp"),
	@Result(name = "detail", location = "/agsupport/agcom/zzgx/service/detail.jsp"),
	@Result(name = "confirm", location = "/agsupport/agcom/zzgx/service/fsregister-step4.jsp"),
	@Result(name = "test", location = "/agsupport/agcom/zzgx/service/service-test.jsp"),
	@Result(name = "testView", location = "/agsupport/agcom/zzgx/service/test.jsp"),
	@Result(name = "testResult", location = "/agsupport/agcom/zzgx/service/service-result.jsp"),
	@Result(name="download", type = "stream",params = { "contentType",
	"application/octet-stream;charset=UTF-8", "inputName", "inputStream",
	"contentDisposition", "attachment;filename=${attachname}",
	"bufferSize", "4096" })
})
public class ServiceBeanAction extends
		CrudActionSupport<ServiceBeanForm> {

	// Service behind every lookup, search, save and delete in this action.
	@Autowired
	private IServiceBeanService serviceBeanService;

	// Request-bound model; loaded by id or created empty in prepareModel.
	private ServiceBeanForm form;
	private Long id;
	private Long[] ids;
	// page holds the rows shown by list; page2 and page3 are only searched so that list can read
	// their total counts.
	private Page<ServiceBeanForm> page = new Page<ServiceBeanForm>();
	private Page<ServiceBeanForm> page2 = new Page<ServiceBeanForm>();
	private Page<ServiceBeanForm> page3 = new Page<ServiceBeanForm>();
	private ServiceBean serviceBean;
	private OperationBean operationBean;
	private String[] args;
	private int index=0;
	private Long oid;
	private Object result;
	// Filename used in the download's Content-Disposition header, set by getInputStream.
	private String attachname;
	private String name;
	private String status;
	private String type;
	// Id of the operation that serviceTest looks up and calls.
	private Long mid;
	// Counts filled by list: pending for STATUS_0 records, audited for STATUS_1 records.
	private Long pending;
	private Long audited;
	/**
	 * 删除
	 */
	public String delete() throws Exception {
		// For each id the record is loaded and its attachment path made absolute under the web
		// root, dropping the leading character of attachPath; "/WEB-INF/content/a.jar" becomes
		// root + "/WEB-INF/content/a.jar".
		for(Long sid:ids){
			ServiceBeanForm bean = this.serviceBeanService.get(sid);
			if (bean != null && bean.getAttachPath() != null) {
				String filepath = getApplication()
						.getRealPath("/") + "/"
						+ bean.getAttachPath().substring(1);
			}
		}
		// All selected ids are deleted in one service call after the loop.
		serviceBeanService.delete(ids);
		return "reload";
	}

	public String deleteMore() throws Exception {
		return null;
	}

	/**
	 * 列表查询
	 */
	public String list() throws Exception {
		// The first search uses the form's own filters; the status is then overwritten so the next
		// two searches reuse those filters and differ only in status. The form keeps STATUS_0
		// afterwards.
		serviceBeanService.search(page, form);
		form.setStatus(ServDictionary.STATUS_1);
		serviceBeanService.search(page2, form);
		this.audited = page2.getTotalItems();
		form.setStatus(ServDictionary.STATUS_0);
		serviceBeanService.search(page3, form);
		this.pending = page3.getTotalItems();
		return "success";
	}

	/**
	 * 编辑
	 */
	public String input() throws Exception {
		// type "1" selects the "input" page; any other value, null included, selects "restInput".
		if("1".equals(type)){
			return "input";
		}else{
			return "restInput";
		}
	}
	/**
	 * 保存
	 */
	public String save() throws Exception {	
		serviceBeanService.save(form);
		return "reload";
	}
	
	public String getUniqueService(){
		this.serviceBean = this.serviceBeanService.getBean(id);
		return "detail";
	}
	
	/**
	 * 可视化测试页面
	 */
	public String getTestView(){
		this.serviceBean = this.serviceBeanService.getBean(id);
		return "testView";
	}
	
	// Converts request parameters with prefix "filed_" into typed arguments, calls the operation
	// through MethodInvoker at the service's WSDL location, and writes a plain-text report.
	public String serviceTest() {
		operationBean = this.serviceBeanService.getOperation(mid);
		Map map = WebUtils.getParametersStartingWith(getRequest(), "filed_");
		// Values are matched to IN parameters by position alone, so the map's iteration order must
		// follow the operation's parameter order.
		String[] strs = (String[]) map.values().toArray(new String[0]);
		Object[] arg = new Object[strs.length];
		int i = 0;
		StringBuffer sbf = new StringBuffer();
		try {
			// Only IN parameters take a value, and i advances only when the kind matches one of
			// the listed names; kinds Long and String with values "5" and "a" yield arg {5L, "a"}.
			for (ParameterInfo p : operationBean.getParameters()) {
				if (p.getType() == ParameterInfo.IN) {
					if (p.getKind().equals("Long")) {
						arg[i] = Long.parseLong(strs[i]); i++;
					}
					if (p.getKind().equals("String")) {
						arg[i] = strs[i];i++;
					}
					if (p.getKind().equals("Int") || p.getKind().equals("Integer")) {
						arg[i] = Integer.parseInt(strs[i]);i++;
					}
					if (p.getKind().equals("Double")) {
						arg[i] = Double.parseDouble(strs[i]);i++;
					}
					if (p.getKind().equals("Float")) {
						arg[i] = Float.parseFloat(strs[i]);i++;
					}
					if (p.getKind().equals("Boolean")) {
						arg[i] = Boolean.parseBoolean(strs[i]);i++;
					}
				}
			}
		} catch (Exception e) {
			// A parse failure, such as "abc" for a Long, or too few values ends the test here
			// without calling the service.
			sbf.append("输入参数类型异常:\n" + e.getMessage());
			renderText(sbf.toString());
			return null;
		}
		String url = operationBean.getServiceBean().getWsdllocation();
		try {
			// The request's methodName, not operationBean, chooses the operation invoked.
			String operation = getRequest().getParameter("methodName");
			Object[] o = MethodInvoker.callService(url, operation, arg);
			sbf.append("服务调用成功：\n");
			// Each returned value's toString is appended with no separator between values.
			for (Object ob : o) {
				sbf.append(ob.toString());
			}
		} catch (Exception e) {
			sbf.append("服务调用异常:\n" + e.getMessage());
		}
		renderText(sbf.toString());
		return null;
	}

	// With an id the stored bean is reused; otherwise the form is converted into a new entity and
	// passed through ServiceBeanHelper.getServiceBean. Either result goes into the session for the
	// confirm page and saveAfterConfirm.
	public String confirm() throws Exception {
		if (id != null) {
			this.serviceBean = this.serviceBeanService.getBean(id);
		} else {
			ServiceBean entity = new ServiceBean();
			ServiceBeanConverter.convertToEntity(form, entity);
			this.serviceBean = ServiceBeanHelper.getServiceBean(entity);
		}
		// The key "servcieBean" must match the spelling read and removed in saveAfterConfirm.
		ServletActionContext.getRequest().getSession()
				.setAttribute("servcieBean", this.serviceBean);
		return "confirm";
	}

	// Needs a prior confirm in the same session. Fields are keyed by position: operation i takes
	// its description from "o"+i and its comment from "fc"+i, and its parameter j from
	// "o"+i+"p"+j; "o1p0" is the second operation's first parameter.
	public String saveAfterConfirm() throws Exception {
		ServiceBean sbean = (ServiceBean) ServletActionContext.getRequest()
				.getSession().getAttribute("servcieBean");
		int i = 0;
		for (OperationBean ob : sbean.getOperations()) {
			int j = 0;
			ob.setDescription(ServletActionContext.getRequest().getParameter(
					"o" + i));
			ob.setOperationComment(ServletActionContext.getRequest()
					.getParameter("fc" + i));
			List<ParameterInfo> pis = ob.getParameters();
			for (ParameterInfo pi : pis) {
				pi.setDescription(ServletActionContext.getRequest()
						.getParameter("o" + i + "p" + j));
				j++;
			}
			i++;
		}
		// New registrations are saved with STATUS_0, which list counts as pending.
		sbean.setStatus(ServDictionary.STATUS_0);
		serviceBeanService.save(sbean);

		// Clearing the attribute means a repeated submit finds no bean in the session.
		ServletActionContext.getRequest().getSession()
				.removeAttribute("servcieBean");
		return "reload";
	}
	
	
	// Writes "{success:'true'}" when at least one attachment is present, and "{success:'false'}"
	// when none is present or an exception occurs.
	public String uploadJar() {
		String ret = "{success:'false'}";
		try {
			List<Attachment> attachments = this.getAttachmentList();
			if ((attachments != null) && (attachments.size() > 0)
					) {
				if (form.getAttachPath() != null) {
					String realpath = getApplication()
							.getRealPath("/") + "/"
							+ form.getAttachPath().substring(1);
				}
				Attachment attachment = attachments.get(0);
				String screateimg = attachment.getFileFileName();
				// The extension is everything after the first dot, so "lib.v2.jar" gives "v2.jar";
				// with no dot indexOf returns -1 and the whole name is kept.
				String fileExtName = screateimg.substring(screateimg.indexOf(".") + 1, screateimg.length());
				Date dt = new Date(System.currentTimeMillis());
				// The name becomes a 17-digit timestamp down to milliseconds plus the extension.
				SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
				String rndFilename = fmt.format(dt) + "." + fileExtName;
				String filename = "/WEB-INF/content/" + rndFilename;
				ret = "{success:'true'}";
			}
		} catch (Exception e) {
			ret = "{success:'false'}";
		}
		try {
			PrintWriter out = this.getResponse().getWriter();
			out.write(ret);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// Read by the "download" result through its inputName. It resolves attachPath under the web
	// root and sets attachname to the last path segment. It returns null when the file lies
	// outside the root or cannot be opened.
	public InputStream getInputStream(){  
        String basepath=getApplication().getRealPath("/")+"/";
        String realpath=basepath+form.getAttachPath().substring(1);
        File file = new File(realpath);  
        InputStream is=null;  
        String[] strs=form.getAttachPath().split("/");
        attachname=strs[strs.length-1];
        try {  
            // Canonical paths are compared, so ".." segments or symlinks leading out of the web
            // root fail the check.
            if (isWithinDirectory(new File(basepath), file)) {
                is = new FileInputStream(file);  
            }
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return is;  
    }

	private static boolean isWithinDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops a sibling such as "/app2" from passing as inside "/app";
		// the base directory itself also counts as inside.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}
	
	public String doJarDownload() {
		// Only picks the result; the bytes come from getInputStream.
		return "download";
	}
	
	/**
	 * 校验服务是否注册
	 */
	public String validateWsdl(){
		// If a record with this WSDL name already exists, a message saying so is written.
		// Otherwise CheckService.checkWsdl runs and this method writes nothing itself.
		HttpServletResponse response = ServletActionContext.getResponse();
		PrintWriter out = null;
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(serviceBeanService.getCountByWsdl(name)>0){
			out.write("该服务已经注册");
		}else{
			CheckService.checkWsdl(name);
		}
		out.flush();
		out.close();
		return null;
	}
	
	public String validateInPackage(){
		// Writes one of two messages depending on CheckService.checkInPackage(name).
		HttpServletResponse response = ServletActionContext.getResponse();
		PrintWriter out = null;
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(CheckService.checkInPackage(name)){
			out.write("接口输入正确");
		}else{
			out.write("接口路径有误，请检查输入！");
		}
		out.flush();
		out.close();
		return null;
	}
	
	public String editStatus(){
		// status is parsed with Long.parseLong, so non-numeric text throws. After saving,
		// getUniqueService reloads the bean and returns the detail view.
		if(id!=null){
			this.serviceBean = this.serviceBeanService.getBean(id);
		}
		this.serviceBean.setStatus(Long.parseLong(status));
		this.serviceBeanService.save(serviceBean);
		return getUniqueService();
	}

	/**
	 * Model.
	 */
	@Override
	protected void prepareModel() throws Exception {
		// With an id the stored record becomes the model, so bound request values overlay it;
		// without one an empty form is used.
		if (id != null) {
			form = this.serviceBeanService.get(id);
		} else {
			form = new ServiceBeanForm();
		}
	}

	@Override
	public ServiceBeanForm getModel() {
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public Page<ServiceBeanForm> getPage() {
		return page;
	}

	public void setPage(Page<ServiceBeanForm> page) {
		this.page = page;
	}

	public Page<ServiceBeanForm> getPage2() {
		return page2;
	}

	public void setPage2(Page<ServiceBeanForm> page2) {
		this.page2 = page2;
	}

	public Page<ServiceBeanForm> getPage3() {
		return page3;
	}

	public void setPage3(Page<ServiceBeanForm> page3) {
		this.page3 = page3;
	}

	public ServiceBean getServiceBean() {
		return serviceBean;
	}

	public void setServiceBean(ServiceBean serviceBean) {
		this.serviceBean = serviceBean;
	}

	public OperationBean getOperationBean() {
		return operationBean;
	}

	public void setOperationBean(OperationBean operationBean) {
		this.operationBean = operationBean;
	}

	public String[] getArgs() {
		return args;
	}

	public void setArgs(String[] args) {
		this.args = args;
	}

	public Long getOid() {
		return oid;
	}

	public void setOid(Long oid) {
		this.oid = oid;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public String getAttachname() {
		return attachname;
	}

	public void setAttachname(String attachname) {
		this.attachname = attachname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getMid() {
		return mid;
	}

	public void setMid(Long mid) {
		this.mid = mid;
	}
	

	public Long getPending() {
		return pending;
	}

	public void setPending(Long pending) {
		this.pending = pending;
	}

	public Long getAudited() {
		return audited;
	}

	public void setAudited(Long audited) {
		this.audited = audited;
	}
	

}
