/*
 * Struts 2 action managing database backup records for an Ext UI; it writes each reply straight to
 * the response and returns null. On save, a new record runs an external batch script through cmd
 * that exports the database into a timestamped .rar under the web root. The action waits for the
 * script and stores a record only when it exits with 0. An existing record is saved with its file
 * data, creator and creation date copied from the stored copy. delete removes records and then
 * their backup files, list pages records for a grid, and input renders one record as form JSON.
 */
package com.ixderio.agsupport.base.web.srcmaintain;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupSrcMaintainService;
import com.ixderio.agsupport.base.utils.AgcomDBConstants;
import com.ixderio.agsupport.base.utils.ConstantsUtil;
import com.ixderio.agsupport.base.utils.StreamGobbler;
import com.ixderio.agsupport.base.web.form.AgSupSrcMaintainForm;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 数据源维护操作控制层
 */
public class AgSupSrcMaintainAction extends Ext3CrudActionSupport<AgSupSrcMaintainForm>{
	
	@Autowired
	private IAgSupSrcMaintainService agSupSrcMaintainService;
	
	/**
	 * Supplies the database listener name, user name and password that are passed to the backup
	 * script.
	 */
	@Autowired
	private AgcomDBConstants agcomDBConstants;
	
	private AgSupSrcMaintainForm form;
	private Page<AgSupSrcMaintainForm> page = new Page<AgSupSrcMaintainForm>();
	private File dmpfile;
	private String dmpfileFileName;

	/**
	 * ids is a URL-decoded, comma-separated list such as "3,7". All records are deleted in one
	 * call first, then the backup file of each existing record is removed.
	 */
	@Override
	public String delete() throws Exception {
		try{
			// A missing or blank ids parameter writes nothing, and the method just returns null.
			if(getRequest().getParameter("ids") != null && getRequest().getParameter("ids").trim().length() > 0){
				String ids = URLDecoder.decode(getRequest().getParameter("ids"), "utf-8");
				String[] arrayStrId = ids.split(",");
				Long[] arrayLongId = new Long[arrayStrId.length];
				AgSupSrcMaintainForm tempForm;
				List<File> files = new ArrayList<File>();
				for(int i = 0; i < arrayStrId.length; i++){
					// A non-numeric id throws here and is reported as a failure. No file or record
					// is deleted then.
					arrayLongId[i] = Long.valueOf(arrayStrId[i]);
					tempForm = agSupSrcMaintainService.get(Long.valueOf(arrayStrId[i]));	
					// Ids with no stored record are still passed to the service delete, but they
					// add no file to remove.
					if(tempForm != null){
						String strLocalFileName = getRequest().getRealPath("/");
						files.add(new File(strLocalFileName + ConstantsUtil.AG_SUP_SRC_MAINTAIN_PATH + "\\" + tempForm.getRealFileName()));
					}
				}
				// Records are deleted first, so if the service throws, no backup file has been
				// removed yet.
				agSupSrcMaintainService.delete(arrayLongId);			
				for(File file : files){
					try{
						// File.delete returns false rather than throwing when the file is
						// absent, so a missing file is skipped silently.
						file.delete();
					}catch(Exception fnf){
						fnf.printStackTrace();
					}
				}
				getResponse().setContentType("text/html;charset=utf-8");
				getResponse().getWriter().write("信息已被成功删除！");
			}
		}catch(Exception e){
			e.printStackTrace();		
			getResponse().setContentType("text/html;charset=utf-8");
			getResponse().getWriter().write("信息删除失败！");
		}
		return null;
	}

	@Override
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupSrcMaintainService.search(page,form);
		extRenderGridJson(page);
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public String save() throws Exception {
		try{
			// An id of null or 0 means a new backup must be made; any other id updates an existing
			// record.
			if(form.getId() == null || form.getId() == 0){
				LoginUserForm loginUser = AdsOrgContext.getLoginUser(getRequest().getSession());
				Long userId = loginUser.getUser().getUserId();
				String strLocalFileName = getRequest().getRealPath("/");
				System.out.println("本地目录：" + strLocalFileName);
				String fileSuffix = ".rar";
				Date today = new Date(); 
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); 
				// The 14-digit timestamp serves both as the backup date argument and, with .rar
				// added, as the file name.
				String strdt = formatter.format(today); 
				//生成的备份文件的名称为yyyyMMddHHmmss.rar(年月日时分秒)
				String realFileName = strdt + fileSuffix;
				String path = strLocalFileName + ConstantsUtil.AG_SUP_BACKUP_CMD_PATH;
				String BKDIR = strLocalFileName + ConstantsUtil.AG_SUP_SRC_MAINTAIN_PATH; //路径(例如：E:\aaa\bbb)
				String BKDATE = strdt;					//时间(年月日时分秒)
				String RARDIR = strLocalFileName + ConstantsUtil.AG_SUP_BACKUP_RAR_PATH;
				String LISTENERNAME = agcomDBConstants.getSid();
				String USERNAME = agcomDBConstants.getUserName();
				String PASSWORD = agcomDBConstants.getPassword();
				// The script receives six space-separated arguments in this order: backup
				// directory, timestamp, rar directory, listener name, user name and password.
				String cmd = "cmd /c " + path + "\\exportData.bat " + BKDIR + " " + BKDATE + " " + RARDIR + " " + LISTENERNAME + " " + USERNAME + " " + PASSWORD; 
				Runtime rt = Runtime.getRuntime(); 
				System.out.println("开始备份数据库...");
				Process proc = rt.exec(cmd);
				StreamGobbler errorGobbler = new StreamGobbler(proc.getErrorStream(), "INF");
				StreamGobbler outputGobbler = new StreamGobbler(proc.getInputStream(), "OUT"); 
				// Both streams are handed to gobblers started before waitFor. A child process
				// whose output is not read can stall once its pipe fills, and waitFor would then
				// not return.
				errorGobbler.start();
				outputGobbler.start();
				int retValue = proc.waitFor();
				System.out.println(" return value is: " + retValue);
				// Only exit code 0 stores a record; any other code writes the failure JSON
				// instead.
				if(retValue == 0){
					form.setRealFileName(realFileName);
					form.setFileName(realFileName);
					form.setUserId(userId);
					// fileName and realFileName both get the generated name, and fileUrl is a
					// relative URL under ./SrcUpload/.
					form.setFileUrl("./SrcUpload/" + realFileName);
					form.setCreateDate(new Date()); 
					agSupSrcMaintainService.save(form);
					getResponse().setContentType("text/html;charset=UTF-8");
					getResponse().getWriter().write("{success:true,msg:'信息保存成功!'}");
				}else{
					getResponse().setContentType("text/html;charset=UTF-8");
					getResponse().getWriter().write("{success:false,msg:'保存信息失败!'}");
				}
				System.out.println("数据备份结束！");
			}else{
				AgSupSrcMaintainForm tempForm = new AgSupSrcMaintainForm();
				// File fields, creator and creation date come from the stored record, so an edit
				// cannot change them; only modifiedDate is set now. A missing record throws here
				// and ends in the failure JSON.
				tempForm = agSupSrcMaintainService.get(form.getId());
				form.setFileName(tempForm.getFileName());
				form.setFileUrl(tempForm.getFileUrl());
				form.setRealFileName(tempForm.getRealFileName());
				form.setCreateDate(tempForm.getCreateDate());
				form.setModifiedDate(new Date()); 
				form.setUserId(tempForm.getUserId());
				agSupSrcMaintainService.save(form);
				getResponse().setContentType("text/html;charset=UTF-8");
				getResponse().getWriter().write("{success:true,msg:'信息保存成功!'}");
			}
		}catch(Exception e){
			e.printStackTrace();
			getResponse().setContentType("text/html;charset=UTF-8");
			getResponse().getWriter().write("{success:false,msg:'保存信息失败!'}");
		}
		return null;
	}

	@Override
	public String input() {
		if(getRequest().getParameter("id") != null){
			// This parse is outside the try, so a non-numeric id propagates out of input; no id
			// parameter renders nothing.
			Long id = Long.valueOf(getRequest().getParameter("id"));
			try {
				form = agSupSrcMaintainService.get(id);
				extRenderFormJson(form);
			} catch (Exception e) {
				// A lookup or render failure sends the framework's failure reply instead.
				extRenderFailture();
				e.printStackTrace();
			}
		}		
		return null;
	}

	@Override
	public AgSupSrcMaintainForm getModel() {
		return null;
	}
	
	public IAgSupSrcMaintainService getAgSupSrcMaintainService() {
		return agSupSrcMaintainService;
	}

	public void setAgSupSrcMaintainService(
			IAgSupSrcMaintainService agSupSrcMaintainService) {
		this.agSupSrcMaintainService = agSupSrcMaintainService;
	}

	public AgSupSrcMaintainForm getForm() {
		return form;
	}

	public void setForm(AgSupSrcMaintainForm form) {
		this.form = form;
	}

	public File getDmpfile() {
		return dmpfile;
	}

	public void setDmpfile(File dmpfile) {
		this.dmpfile = dmpfile;
	}

	public String getDmpfileFileName() {
		return dmpfileFileName;
	}

	public void setDmpfileFileName(String dmpfileFileName) {
		this.dmpfileFileName = dmpfileFileName;
	}

	public AgcomDBConstants getAgcomDBConstants() {
		return agcomDBConstants;
	}

	public void setAgcomDBConstants(AgcomDBConstants agcomDBConstants) {
		this.agcomDBConstants = agcomDBConstants;
	}

}
