/*
 * Serves the Ext grid and form screens that manage function records. prepareModel sets the shared
 * form from the id parameter: an empty form for a new record, or the stored one. The handlers then
 * read and fill that form. list returns a page of records, and input adds the linked project ids
 * and names. save and saveFuncMsg store an uploaded icon, the record and its project links. delete
 * removes the links, the icon file and the record. Handlers write their JSON straight to the
 * response and return null or "none".
 */
package com.ixderio.agsupport.base.web.superFunction;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.AgSupSeniorFunction;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendProjectService;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendUserService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupSeniorFunctionService;
import com.ixderio.agsupport.base.utils.ReadImagePathUtil;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendProjectForm;
import com.ixderio.agsupport.base.web.form.AgSupSeniorFunctionForm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "ag-sup-senior-function.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction.jsp"),
		@Result(name = "input", location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction-input.jsp")})
public class AgSupSeniorFunctionAction extends
		Ext3CrudActionSupport<AgSupSeniorFunctionForm> {
	
	@Autowired
	private IAgSupSeniorFunctionService agSupFunctionService;
	@Autowired
	private AsmSubSysService asmSubSysService ;
	@Autowired
	private IAgSupFuncExtendProjectService agSupFuncExtendProjectService;
	
	@Autowired
	private IAgSupFuncExtendUserService agSupFuncExtendUserService;
	
	@Autowired
	private IAgSupProjectService agSupProjectService ;
	
	// Model returned by getModel. prepareModel creates or loads it, and every handler reads from
	// it or writes to it.
	private AgSupSeniorFunctionForm form;
	private Long id;
	// Ids chosen for deletion. They must be bound before delete runs, because the loop reads their
	// length without a null check.
	private Long[] checkedIds;
	private Page<AgSupSeniorFunctionForm> page = new Page<AgSupSeniorFunctionForm>();

	@Override
	public String list() throws Exception {
		// Fills the paging and sorting settings of page from the Ext grid's request before the
		// service search puts the rows into it.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupFunctionService.search(page, form);
		extRenderGridJson(page);
		// Returning null renders no Struts result, so the JSON written above is the whole
		// response.
		return null;
	}

	@Override
	public String input() throws Exception {
		// The record stores a bare icon file name. For display it becomes projectPath/a.png. A
		// null or empty name is left as it is.
		String fileName = form.getFuncIcon();
		String displayPath = ReadImagePathUtil.getProjectPath();
		if(fileName!=null&&!"".equals(fileName)){
			form.setFuncIcon(displayPath+"/"+fileName);
		}
		// Only a saved record can have project links. Ids are joined with "," and names with ", "
		// in the same order. For example, projects 3 and 7 give "3,7" and "name3, name7", which
		// saveFuncMsg later splits back apart.
		if (form.getId()!=null){
			List<AgSupFuncExtendProjectForm> extendFormList = agSupFuncExtendProjectService.findFuncProByFuncId(form.getId());
			if (extendFormList !=null && extendFormList.size()>0){
				String proIds = "";
				String proNames = "";
				for (int i=0;i<extendFormList.size();i++){
					Long proId = extendFormList.get(i).getProjectId();
					String proName = agSupProjectService.get(proId).getProjectName();
					if (i==0){
						proIds+=proId;
						proNames+=proName;
					}else{
						proIds+=","+proId;
						proNames+=", "+proName;
					}
				}
				form.setProIds(proIds);
				form.setProNames(proNames);
			}
		}
		extRenderFormJson(form);
		return null;
	}

	@Override
	public String save() throws Exception {
		String FuncName = form.getFuncName();
		// The name must be unique only when creating a record. An update skips the check, so a
		// record can keep its own name.
		if(form.getId()==null){
			boolean result = this.agSupFunctionService.checkFuncName(FuncName);
		   if(result){
			   getResponse().setContentType("text/javascript;charset=UTF-8");
			   renderHtml("{'success':false,msg:'功能名称已经存在!'}");
			   return "none";
		   }else{
			   return saveFuncMsg();
		   }
		}else{
			return saveFuncMsg();
		}
	}
	
	
	public String getUploadPath(){
		String path = null;
		List<SysConfig> configs = asmSubSysService.getSysConfigByKey("SYS_ICON_UPLOAD_PATH");
		if(configs!=null&&configs.size()>0){
			   SysConfig sysConfig = configs.get(0);
			   path = sysConfig.getValue();
		   }
		return path;
	}
	
	
	// Any rejected or failed upload returns a failure before the record is touched. With several
	// attachments each one overwrites funcIcon, so the last file's name is the one stored.
	public String saveFuncMsg(){
		boolean upload = false;
		boolean uploadFunc = false;
		List<Attachment> attachments = getAttachmentList();
		if(attachments!=null && attachments.size()>0){
        	for(Attachment attachment : attachments){
        		
        		// Only the last path segment of the client-supplied name is kept. "." and "..", and
        		// names without an image extension, are refused before anything is written.
        		String fileName = fileNameOf(attachment.getFileFileName());
        		if(".".equals(fileName)||"..".equals(fileName)||fileName==null||!fileName.matches("(?i).*\\.(png|jpg|jpeg|gif|bmp|ico)")){
        			renderHtml("{'success':false}");
        			return "none";
        		}
        		form.setFuncIcon(fileName);
        		// Icons are written to agsupport/upload/style under the web application's real
        		// root path.
        		String agsupportPath = getApplication().getRealPath("/") + "/"+"agsupport/upload/style";
        		uploadFunc = this.uploadFile(agsupportPath,fileName ,attachment, true, true,true);
        		if(!uploadFunc){
        			renderHtml("{'success':false}");
        			return "none";
        		}
        	}
		}
		// keep only the file name part of the icon path
		String fileName = form.getFuncIcon();
		// Strips any path from the name. An icon shown by input() as projectPath/a.png, or sent as
		// C:\icons\a.png, is saved as just a.png.
		if(fileName!=null&&!"".equals(fileName)&&
			(fileName.indexOf("/")!=-1||fileName.indexOf("\\")!=-1)){
			fileName=fileNameOf(fileName);
			form.setFuncIcon(fileName);
		}
		// Must run before the link rows below, because they are keyed by form.getId().
		agSupFunctionService.save(form);
		// Old links are removed before the new set is inserted, so a save replaces the links
		// rather than adding to them. An empty proIds leaves the function with no links.
		agSupFuncExtendProjectService.deleteFuncByFuncId(form.getId());
		if(form.getProIds() !=null && !"".equals(form.getProIds())){
			String pro_ids = form.getProIds();
			String arr_ids[] = pro_ids.split(",");
			for(int i=0;i<arr_ids.length;i++){
				AgSupFuncExtendProjectForm extendForm = new AgSupFuncExtendProjectForm();
				extendForm.setAgFuncId(form.getId());
				// Each piece is trimmed, so "3, 7" also works. A non-numeric piece throws
				// NumberFormatException, and by then the record and its old links have already
				// changed.
				extendForm.setProjectId(Long.valueOf(arr_ids[i].toString().trim()));
				agSupFuncExtendProjectService.save(extendForm);
			}
		}
		renderHtml("{'success':true}");
		return "none";
	}
	
	
	// Returns the text after the last / or \. For example, dir\sub/a.png gives a.png. A path that
	// ends in a separator gives "", a path with no separator is returned unchanged, and null stays
	// null.
	private static String fileNameOf(String path){
		if(path==null){
			return null;
		}
		int idx = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return idx==-1 ? path : path.substring(idx+1);
	}
	
	// Lists the functions from findNoCommonFunc and marks isChecked "1" on those linked to the
	// projectId request parameter, so the grid can show them pre-ticked. A missing or non-numeric
	// projectId throws NumberFormatException.
	public String findNoCommonFunc(){
        String project = getRequest().getParameter("projectId");
        Long projectId = Long.parseLong(project);
        List<AgSupSeniorFunctionForm> listFuncs = this.agSupFunctionService.findNoCommonFunc();
        List<AgSupFuncExtendProjectForm> listProjects = this.agSupFuncExtendProjectService.findFuncByProjectId(projectId);
        List<AgSupSeniorFunctionForm> resultList=new ArrayList<AgSupSeniorFunctionForm>();
        if(listFuncs!=null&&listFuncs.size()>0){
            for(AgSupSeniorFunctionForm agSupSeniorFunctionForm:listFuncs){
                Long funcId = agSupSeniorFunctionForm.getId();
                if(listProjects!=null&&listProjects.size()>0){
                    for(AgSupFuncExtendProjectForm agSupFuncExtendProjectForm : listProjects){
                        Long funcExtendId = agSupFuncExtendProjectForm.getAgFuncId();
                        // Ids are compared as strings, so equal values match even when they are
                        // different Long objects.
                        if(funcId.toString().equals(funcExtendId.toString())){
                            agSupSeniorFunctionForm.setIsChecked("1");
                        }
                    }
                }
                resultList.add(agSupSeniorFunctionForm);
            }
        }
        this.extRenderGridJson(resultList);
        return null;
    }
	
	// Links to projects and users are removed first. Only when both succeed is the record deleted,
	// together with its icon under the configured upload path. An id whose link cleanup throws is
	// skipped, and the response still reports success.
	public String delete()throws Exception{
		
		for ( int i=0;i<checkedIds.length;i++){
			Long funcId = checkedIds[i];
			boolean result = false;
			try{
			    this.agSupFuncExtendProjectService.deleteFuncByFuncId(funcId);
				this.agSupFuncExtendUserService.deleteFuncByFuncId(funcId);
				result = true;
			}catch(Exception ex){
				result = false;
			}
			if(result){
				delete(AgSupSeniorFunction.class.getSimpleName(),funcId==null?"":funcId.toString());
				// The record is read before its removal at the end of the loop, so its icon name
				// is still available here.
				AgSupSeniorFunctionForm agSupSeniorFunctionForm = this.agSupFunctionService.get(funcId);
				String fileName = agSupSeniorFunctionForm.getFuncIcon();
				String filePath = getUploadPath()+"/"+fileName;
				File file = new File(filePath);
				if(file.exists()){
					file.delete();
				}
				this.agSupFunctionService.delete(funcId);
		    }
		}
		extRenderSuccess();
		return null;
	}
		
	@Override
	protected void prepareModel() throws Exception {
		// A null id or -1 means a new record.
		if (id == null || id==-1) {
			form = new AgSupSeniorFunctionForm();
		} else {
			form = agSupFunctionService.get(id);
		}
	}

	@Override
	public AgSupSeniorFunctionForm getModel() {
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getCheckedIds() {
		return checkedIds;
	}

	public void setCheckedIds(Long[] checkedIds) {
		this.checkedIds = checkedIds;
	}

	public Page<AgSupSeniorFunctionForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupSeniorFunctionForm> page) {
		this.page = page;
	}

}
