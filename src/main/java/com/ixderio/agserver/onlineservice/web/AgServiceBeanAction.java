/*
 * Struts2 action behind service registration: it stores uploaded service JAR files under
 * WEB-INF/content, lists services with counts of audited and pending ones, runs test calls against
 * one operation of a service, and streams a stored JAR back for download. prepareModel loads the
 * form by id or creates an empty one, and getModel hands that form to request binding, so most
 * action methods read and write the same form object. Registration takes two requests in one HTTP
 * session: confirm stores an AgServiceBean under the session key "serviceBean", and
 * saveAfterConfirm reads it back, fills in descriptions, saves it and removes the key. For a
 * download, doJarDownload selects the stream result, which pulls getInputStream; that method also
 * sets attachname for the file-name header.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.agserver.onlineservice.convert.AgServiceBeanConverter;
import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgParameterInfo;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;
import com.ixderio.agserver.onlineservice.service.IAgServiceBeanService;
import com.ixderio.agserver.onlineservice.utils.CheckService;
import com.ixderio.agserver.onlineservice.utils.MethodInvoker;
import com.ixderio.agserver.onlineservice.utils.ServiceBeanHelper;
import com.ixderio.agserver.onlineservice.web.form.AgServiceBeanForm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
 * 服务注册，导入ＪＡＲ包,获取ＪＡＲ包文件
 */
@Results({
    // Each result name matches the return value of an action method; "reload" redirects to the
    // list action, and "download" streams whatever getInputStream returns, with attachname filled
    // into the Content-Disposition file name.
    @Result(name = "reload", location = "/ag-service-bean.action", type = "redirect"),
    @Result(name = "success", location ="/agserver/service/index.jsp"),
    @Result(name = "input", location ="/agserver/service/fsregister-step3.jsp"),
    @Result(name = "restInput", location ="/agserver/service/fsregister-steprest3.jsp"),
    @Result(name="detail",location="/agserver/service/detail.jsp"),
    @Result(name="confirm",location="/agserver/service/fsregister-step4.jsp"),
    @Result(name = "test", location ="/agserver/service/service-test.jsp"),
    @Result(name = "testView", location ="/agserver/service/test.jsp"),
    @Result(name = "testResult", location ="/agserver/service/service-result.jsp"),
    @Result(name="download",type="stream", params = {
                 "contentType", "application/octet-stream;charset=UTF-8", 
                "inputName","inputStream", 
                "contentDisposition","attachment;filename=${attachname}", 
               "bufferSize", "4096" })
})
@SuppressWarnings("serial")
public class AgServiceBeanAction extends CrudActionSupport<AgServiceBeanForm>{
	
	/** 服务业务逻辑接口*/
	@Autowired
	private IAgServiceBeanService agServiceBeanService;
	/** CURD模型接口*/
	private AgServiceBeanForm form;
	
	// Record id from the request; prepareModel, storeJar, confirm and editStatus each take a
	// different path depending on whether it is null.
	private Long id;
	
	/**待删除Jar包的ID数组*/
	private Long[] ids;
	/** 模型*/
	private Page<AgServiceBeanForm> page=new Page<AgServiceBeanForm>();
	
	// page2 and page3 are searched in list only to read their total item counts; page holds the
	// rows that are shown.
	private Page<AgServiceBeanForm> page2=new Page<AgServiceBeanForm>();
	private Page<AgServiceBeanForm> page3=new Page<AgServiceBeanForm>();
	
	// Entity read by the detail, test view and confirm pages; editStatus also updates and saves
	// it.
	private AgServiceBean agServiceBean;
	private AgOperationBean  agOperationBean;
	private String[] args;
	
	private int index=0;
	private Long oid;
	
	private Object result;
	// Set by getInputStream to the last segment of the stored path and read by the download
	// result's file name.
	private String attachname;
	// WSDL location or interface path that validateWsdl and validateInPackage check.
	private String name;
	// New status that editStatus writes onto the loaded service bean.
	private String status;
	
	// Only the exact string "1" selects the "input" page; null or any other value selects
	// "restInput".
	private String type;
	

	private Long mid;  //操作 ID
	private Long pending;  //待审核服务个数
	private Long audited; //已审核服务个数
	
	private String isReturn = "1"; //是否返回页面
	
	/**
	 * 删除指定的记录
	 * 执行删除
	 * @return
	 * @throws Exception
	 */
    public String delete() throws Exception {
    	// ids must be bound from the request before this runs. Each record's stored JAR is removed
    	// from disk first, then all records are deleted in one service call; the stored path has a
    	// leading slash, so "/WEB-INF/content/a.jar" becomes webRoot + "/WEB-INF/content/a.jar".
    	for(Long sid:ids){
    		//删除ＪＡＲ包文件
    		AgServiceBeanForm f=agServiceBeanService.get(sid);
    		if(f.getAttachPath()!= null ){
				String path=getApplication().getRealPath("/")+"/"+f.getAttachPath().substring(1);
				// The second argument only has to be non-blank to pass deleteFile1's guard. The
				// return value is ignored, so a file that stays on disk does not stop the record
				// delete.
				deleteFile1(path,"qqqq", false);
    		}
    		
    	}
    	agServiceBeanService.delete(ids);
        return "reload";
    }

/**
 * 描述：删除filePath指定的文件
 * fileName须为非空字符串，否则不做删除；isAbsoluteFilePath未被使用
 * @param filePath 文件路径
 * @param fileName 文件名
 * @param isAbsoluteFilePath 指定的文件路径是否是绝对路径，绝对路径true，相对路径false
 * @return fasle:没删除成功，true：删除成功
 */
public boolean deleteFile1(String filePath,String fileName,boolean isAbsoluteFilePath) {
	boolean result=false;
	try{
	// The blank checks use trimmed copies, but File is built from filePath as given.
	if (filePath!=null&&filePath.trim().length()>0&&fileName!=null&&fileName.trim().length()>0) {
		File file = new File(filePath);
		if (file.exists()) {
			//如果删除不成功，有可能文件被其它程序占用(不为空)，此时result=false
			result=file.delete();
		} else {
			//如果文件不存在，同样表示删除成功
			result=true;
		}
	}

	}catch(Exception e){
		// The exception is printed only; result stays false, so callers see a failed delete.
		e.printStackTrace();
	}
	return result;  
}
    
    // page is searched with the form's own criteria before status is overwritten, so this order
    // matters: page2 then counts the "已审核" records and page3 the "待审核" records, each under the
    // same other criteria. The form keeps "待审核" afterwards.
    public String list() throws Exception {
  	  agServiceBeanService.search(page, form);
  	form.setStatus("已审核");
	agServiceBeanService.search(page2, form);
	audited = page2.getTotalItems();

	form.setStatus("待审核");
	agServiceBeanService.search(page3, form);
	pending = page3.getTotalItems();

	return "success";
  }

    

	/**
	 * 根据服务类型打开对应的注册页面
	 */
    public String input() throws Exception {
    	if("1".equals(type)){
    		return "input";
    	}else{
    		return "restInput";
    	}
  }
    
    //保存服务ＪＡＲ文件及服务内容到ＤＢ
    @Override
	public String save() throws Exception {
    	// The JAR is stored first so that storeJar can set form.attachPath before the form is
    	// saved. A failed store throws before any database write. With no attachment, storeJar
    	// returns true and the form is saved with its existing path.
    	if (!storeJar()) {
    		throw new IOException("服务JAR包保存失败");
    	}
    	agServiceBeanService.save(form);
		return "reload";
	}

	/**
	 * 读取发布的服务详细信息
	 */
	public String getUniqueService(){
		agServiceBean=agServiceBeanService.getBean(id);
		return "detail";
	}
    public String getTestView(){
		agServiceBean=agServiceBeanService.getBean(id);
		return "testView";
	}
	/**
	 * Jar包服务测试，获取输入参数，检验输入参数正确性，无参数的不要去获取
	 * @return
	 */
	public String serviceTest(){
		// The operation is loaded by mid. Converted arguments are sent to MethodInvoker at the
		// service bean's wsdllocation, and plain text is written back; returning null means no
		// result page is rendered.
		agOperationBean=agServiceBeanService.getOperation(mid);
		// WebUtils strips the "filed_" prefix from the keys. callArgs is sized by the number of
		// submitted fields, not by the operation's IN parameters.
		Map<String,Object> params=WebUtils.getParametersStartingWith(getRequest(), "filed_");
		String[] paramValues = params.values().toArray(new String[0]);
		Object[] callArgs = new Object[paramValues.length];
		int i=0;
		StringBuffer sb=new StringBuffer();
		try{
		// Each IN parameter of a listed kind uses the next value and advances i; other kinds do
		// not advance it, and non-IN parameters are skipped. Example: IN parameters (Long, String)
		// with values "5" and "a" give callArgs [5L, "a"].
		for(AgParameterInfo pi:agOperationBean.getParameters()){
			if(pi.getType()==AgParameterInfo.IN){
				if(pi.getKind().equals("Long")){
					callArgs[i]=Long.parseLong(paramValues[i]);
					i++;
				}
				if(pi.getKind().equals("String")){
					callArgs[i]=paramValues[i];
					i++;
				}
				if(pi.getKind().equals("Int")||pi.getKind().equals("Integer")){
					callArgs[i]=Integer.parseInt(paramValues[i]);
					i++;
				}
				if(pi.getKind().equals("Double")){
					callArgs[i]=Double.parseDouble(paramValues[i]);
					i++;
				}
				if(pi.getKind().equals("Float")){
					callArgs[i]=Float.parseFloat(paramValues[i]);
					i++;
				}
				if(pi.getKind().equals("Boolean")){
					callArgs[i]=Boolean.parseBoolean(paramValues[i]);
					i++;
				}
			}
		}
		}catch(Exception e){
			// A parse failure, or too few submitted values, ends the request here with the error
			// text, before any service call is made.
			sb.append("输入参数类型异常:\n").append(e.getMessage());
			renderText(sb.toString());
			return null;
		}
		String url=agOperationBean.getServiceBean().getWsdllocation();
		try{
		String methodName=getRequest().getParameter("methodName");
		Object[] returned=null;
		// The returned elements are appended one after another with no separator between them.
		returned=MethodInvoker.callService(url, methodName, callArgs);
		sb.append("服务调用成功：\n");
        for(Object o:returned){
        	sb.append(o.toString());
        }
		}catch(Exception e){
			// A failed call writes its message in place of the result, on the same text response.
			sb.append("服务调用异常:\n").append(e.getMessage());
		}
		renderText(sb.toString());
		return null;
	}
    
    
 
    /**
     * 获取所有服务相关信息
     * 提交保存数据前的检查
     * @return
     * @throws Exception
     */
    public String confirm() throws Exception{
    	
    	// With an id, the stored record is reused. Otherwise the form is converted into a new
    	// entity and passed through ServiceBeanHelper.getServiceBean, and its output is what the
    	// confirm page shows and what is saved later.
    	if(id!=null){
    		agServiceBean=agServiceBeanService.getBean(id);
		}else{
			AgServiceBean entity=new AgServiceBean();
			AgServiceBeanConverter.convertToEntity(form, entity);
			agServiceBean=ServiceBeanHelper.getServiceBean(entity);
		}
    	// The session attribute carries the bean to saveAfterConfirm, so confirm must run first in
    	// the same session.
    	ServletActionContext.getRequest().getSession().setAttribute("serviceBean", agServiceBean);
    	return "confirm";
    }
    
    public String saveAfterConfirm() throws Exception{
    	// Fields are matched by position: operation i reads "o"+i for its description and "fc"+i
    	// for its comment, and its parameter j reads "o"+i+"p"+j. For example, the second
    	// parameter of the first operation reads "o0p1", so the confirm page must render its
    	// fields in the same list order.
    	AgServiceBean serviceBean=(AgServiceBean)ServletActionContext.getRequest().getSession().getAttribute("serviceBean");
    	int i=0,j=0;
    	for(AgOperationBean ob:serviceBean.getOperations()){
    		j=0;
    		ob.setDescription(ServletActionContext.getRequest().getParameter("o"+i));
    		ob.setOperationComment(ServletActionContext.getRequest().getParameter("fc"+i));
    		List<AgParameterInfo> pis=ob.getParameters();
    		for(AgParameterInfo pi:pis){
    			pi.setDescription(ServletActionContext.getRequest().getParameter("o"+i+"p"+j));
    			j++;
    		}
    		i++;
    	}
    	// Status is always reset to pending (待审核) before the save. The session entry is removed
    	// only after the save returns.
    	serviceBean.setStatus("待审核");
    	agServiceBeanService.save(serviceBean);
    	ServletActionContext.getRequest().getSession().removeAttribute("serviceBean");
    	return "reload";
    }
    public String uploadJar() {
		// The reply is a JSON-like string written straight to the response; null tells Struts to
		// render no result.
		String ret = storeJar() ? "{success:'true'}" : "{success:'false'}"; // 返回到页面的信息（没用）
		try {
			PrintWriter out = getResponse().getWriter();
			out.write(ret);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// Only the first attachment is used, and with none the method returns true without touching
	// the form. When editing (id set), the old file is deleted before the new one is written. The
	// new name is a millisecond timestamp plus the text after the last dot: "lib.v2.jar" keeps
	// "jar", while "lib" has no dot, so lastIndexOf gives -1 and "lib" becomes the extension.
	private boolean storeJar() {
		try { 
			
			List<Attachment> alist = getAttachmentList();
			if (alist != null && alist.size() > 0) {
				
				AgServiceBeanForm stored = id != null ? agServiceBeanService.get(id) : null;
				if (stored != null && stored.getAttachPath() != null) {
					String path = getApplication().getRealPath(
							"/")+"/"
							+ stored.getAttachPath().substring(1);

					deleteFile1(path,
							"qqqq", false);
				}
				// 获得用户提交上来的文件
				Attachment attachment = alist.get(0);

				String fileName = attachment.getFileFileName();
				String fileExtName = fileName.substring(
						fileName.lastIndexOf(".") + 1, fileName.length());

				Date now = new java.util.Date(System.currentTimeMillis());
				SimpleDateFormat fmt = new SimpleDateFormat(
						"yyyyMMddHHmmssSSS");
				String rndFilename = fmt.format(now) + "." + fileExtName;

				if (!uploadFile1("WEB-INF/content",
						rndFilename, attachment, false, true, true)) {
					return false;
				}
				// The path is stored relative to the web root with a leading slash, the form that
				// delete, storeJar and getInputStream strip with substring(1).
				form.setAttachPath("/WEB-INF/content/" + rndFilename);
			}
			return true;
		} catch (Exception e) {
			// Any failure gives false, which save turns into an IOException.
			e.printStackTrace();
			return false;
		}
	}
    /**
	 * 描述：上传文件到path路径
	 * 手动设置上传到服务器上文件的名字
	 * @param filePath 将文件传到此路径 目录
	 * @param autoBuildDir 自动创建文件路径
	 * @param canCover 可以覆盖已经存在的文件
	 * @param attachment 附件
	 * @param fileName 手动设置文件的名字
	 */
	public boolean uploadFile1(String filePath, String fileName, Attachment attachment,
			boolean isAbsoluteFilePath, boolean autoBuildDir, boolean canCover)
	{
		boolean result=false;
		InputStream in=null;
		OutputStream ou=null;
		try
		{
			//替换得到标准的路径字符串
			if (System.getProperties().getProperty("os.name").toLowerCase().startsWith("windows"))
			{
				// Separators are switched to the platform style before the web root is joined to
				// filePath.
				filePath = filePath.replace('/', '\\');
			} else
			{
				filePath = filePath.replace('\\', '/');
			}
			
			// For a relative path the target directory is webRoot + "/" + filePath, and the file
			// name is appended with the platform separator.
			String directoryPath =isAbsoluteFilePath?"":getApplication().getRealPath("/")+"/"+filePath;
			String wholeFilePath = directoryPath + System.getProperties().getProperty("file.separator")
					+ fileName;
			
			//自动创建目录，如果不存在的话
			if (autoBuildDir)
			{
				File dir = new File(directoryPath);
				if (!dir.exists())
				{
					dir.mkdirs();
				}
			}
			File outputFile=new File(wholeFilePath);
			//判断文件，文件将上传到那里
			//设置是否可以覆盖文件
			boolean isFileExist=outputFile.exists();
			// The file is written only when no file exists there, or when one exists and canCover
			// is true. If the old file cannot be deleted, nothing is written and the result stays
			// false.
			if(!isFileExist||(isFileExist&&canCover)){
				//删除同名文件
				boolean canUpload=true;
				if(isFileExist){
					canUpload=outputFile.delete();
				}
				//可以上传
				if(canUpload){
					in=new BufferedInputStream(new FileInputStream(attachment.getFile()),2048);
					ou=new BufferedOutputStream(new FileOutputStream(outputFile),2048);
					byte[] buffer=new byte[2048];
					//每次读2K;
					int len;
					// Copies 2 KB chunks until read signals end of stream; with a non-empty
					// buffer, read never returns 0.
					while((len=in.read(buffer))>0){
						ou.write(buffer,0,len);
					}
					result=true;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally {
			// Both streams are closed whether or not the copy succeeded; an error on close is
			// printed and does not change the result.
			try{
			if(in!=null)
				in.close();
			if(ou!=null)
				ou.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}
    public InputStream getInputStream(){	
   	 // Requires form.attachPath, so the form must have been loaded by id. A path whose canonical
   	 // form falls outside WEB-INF/content gets a null stream; for example, one that climbs out
   	 // with ".." segments is refused.
   	 String path=getApplication().getRealPath("/")+"/"+form.getAttachPath().substring(1);
   	 File file=new File(path);
	    InputStream is = null;
	    String[] list=form.getAttachPath().split("/");
	   attachname= list[list.length-1];
	   try {
		   File dir=new File(getApplication().getRealPath("/")+"/WEB-INF/content");
		   // The separator added to the prefix stops a sibling folder such as "contentX" from
		   // passing the check.
		   if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
			   return null;
		   }
		   is=new FileInputStream(file);     
	   } catch (IOException e) {
		   e.printStackTrace();
	   }
	   return is;
    }
    // Only picks the stream result; the file is opened later, when that result calls
    // getInputStream.
    public String doJarDownload(){
    	return "download";
    }
    
   
    
    public String validateWsdl(){
   	 HttpServletResponse response=ServletActionContext.getResponse();
   	 PrintWriter out=null;
   	try {
		out=response.getWriter();
	} catch (IOException e) {
		e.printStackTrace();
	} 
   	// An already registered location is reported before CheckService is consulted, so only
   	// unregistered names get the validity check.
   	if(agServiceBeanService.getCountByWsdl(name)>0){
   		out.write("该服务已经注册");
   	}else{
   		if(CheckService.checkWsdl(name)){
   			out.write("文件位置合法");
   		}else{
   			out.write("位置非法，请检查输入");
   		}
   	}
	out.flush();
	out.close();
	return null;
    }
    
    public String validateInPackage(){
   	 HttpServletResponse response=ServletActionContext.getResponse();
   	 PrintWriter out=null;
   	try {
		out=response.getWriter();
	} catch (IOException e) {
		e.printStackTrace();
	} 
   	// Writes one of two plain-text messages depending on CheckService.checkInPackage; no result
   	// page is rendered.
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
    	// Without an id, the bean bound from the request is used as is. After the save,
    	// getUniqueService reloads the bean by id for the detail page.
    	if(id!=null){
    		agServiceBean=agServiceBeanService.getBean(id);
		}
    	agServiceBean.setStatus(status);
    	agServiceBeanService.save(agServiceBean);
    	return getUniqueService();
    }
    
    /**
	 * 模型数据的准备工作，获得或新建模型对象
	 */
	@Override
	protected void prepareModel() throws Exception {
		// With an id the stored form is loaded, otherwise an empty one is created; request
		// parameters are then bound onto this object.
		if (id != null) {
            form = agServiceBeanService.get(id);
        } else {
           form = new AgServiceBeanForm();
        }
	}

	/**
	 * 模型驱动，必须要有的方法
	 */
	@Override
	public AgServiceBeanForm getModel() {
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

	public Page<AgServiceBeanForm> getPage() {
		return page;
	}

	public void setPage(Page<AgServiceBeanForm> page) {
		this.page = page;
	}

	public Page<AgServiceBeanForm> getPage2() {
		return page2;
	}

	public void setPage2(Page<AgServiceBeanForm> page2) {
		this.page2 = page2;
	}
	public Page<AgServiceBeanForm> getPage3() {
		return page3;
	}

	public void setPage3(Page<AgServiceBeanForm> page3) {
		this.page3 = page3;
	}

	public AgServiceBean getAgServiceBean() {
		return agServiceBean;
	}

	public void setAgServiceBean(AgServiceBean agServiceBean) {
		this.agServiceBean = agServiceBean;
	}

	public AgOperationBean getAgOperationBean() {
		return agOperationBean;
	}

	public void setAgOperationBean(AgOperationBean agOperationBean) {
		this.agOperationBean = agOperationBean;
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

	@Override
	public String deleteMore() throws Exception {
		// Returns null, so nothing is done and no result page is rendered.
		return null;
	}

	public String getIsReturn() {
		return isReturn;
	}

	public void setIsReturn(String isReturn) {
		this.isReturn = isReturn;
	}
    
	
}
