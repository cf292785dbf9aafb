/*
 * Serves map-style records to an Ext grid and form as JSON: the list, input, save and delete
 * handlers write the response themselves and return null or "none". Before each handler runs,
 * prepareModel fills form, loaded by id or newly created, and getModel exposes it. Save rejects a
 * new style whose name is already taken, writes uploaded images under the web app's
 * agsupport/upload/style folder, and stores only the bare file name in symbol_type; input turns
 * that name back into a relative URL. Both delete handlers refuse any style still referenced by a
 * project layer or a layer style.
 */
package com.ixderio.agsupport.base.web.mapstyle;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.AgSupLayerStyle;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.entity.AgSupStyle;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupStyleService;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.io.File;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * "reload" redirects back to this action and the others name JSPs; handlers that return null or
 * "none" bypass these results.
 */
@Results({
        @Result(name = "reload", location = "ag-sup-style.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/SystemSet/MapStyle/AgSupStyle.jsp"),
        @Result(name = "input", location = "/agsupport/AgSupStyle/AgSupStyle-input.jsp")
})
public class AgSupStyleAction extends Ext3CrudActionSupport<AgSupStyleForm> {
    @Autowired
    private IAgSupStyleService agSupStyleService;
    
    @Autowired
    private AsmSubSysService asmSubSysService;
    
    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService; 
    
    @Autowired
    private IAgSupLayerStyleService agSupLayerStyleService; 

    // Shared model: prepareModel sets it, request binding fills it, and each handler reads or
    // changes it.
    private AgSupStyleForm form;

    //-- 页面属性 --//
    private Long id;
    // Ids chosen for deletion; delete and deleteMore each check them one at a time.
    private Long[] checkedIds;
    
    // Only the value 5 makes delete look up project layers by tagging style; null or any other
    // value looks them up by basic style.
    private Long taggingType;
    
    // Paging state read from the Ext grid request, filled by search, then rendered as grid JSON.
    private Page<AgSupStyleForm> page = new Page<AgSupStyleForm>();

    //-- ModelDriven 与 Preparable函数 -        //
    protected void prepareModel() throws Exception {
        // An id means an existing style is being edited, so it is loaded; without one a blank form
        // backs a new style.
        if (id != null) {
            form = agSupStyleService.get(id);
        } else {
            form = new AgSupStyleForm();
        }
    }

    @Override
    public AgSupStyleForm getModel(){
        return form;
    }

    //-- CRUD Action方法 --//

    public String list() throws Exception {
        // The order matters: the page must hold the request's paging before search fills it, and
        // the rows exist only after search. Returning null skips every Struts result, since the
        // JSON is already written.
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupStyleService.search(page, form);
        extRenderGridJson(page);
        return null;
    }
    
    // Same body as list; any difference between the point, line, plane and tagging lists can only
    // come from the bound form passed to search.
    public String pointList() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupStyleService.search(page, form);
        extRenderGridJson(page);
        return null;
    }
    
    public String lineList() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupStyleService.search(page, form);
        extRenderGridJson(page);
        return null;
    }
    
    public String planeList() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupStyleService.search(page, form);
        extRenderGridJson(page);
        return null;
    }
    
    public String taggingList() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupStyleService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    public String input() throws Exception {
    	//如果是点样式，则填入相对路径
    	if("1".equals(form.getType())){
    		String fileName=form.getSymbol_type();
    		form.setSymbol_type("/agsupport/upload/style/"+fileName);
    	}
        extRenderFormJson(form);
        return null;
    }

    public String save() throws Exception {
    	String styleName=form.getName();
    	// The duplicate-name check runs only for new styles (id null); an update keeps whatever
    	// name is submitted without checking it.
    	if(form.getId()==null){
    		// Query with one positional parameter, bound to styleName.
    		String sql="select obj from AgSupStyle obj where obj.name=?";
        	List<AgSupStyle> styleList=agSupStyleService.findByProperties(sql, styleName);
        	if(styleList!=null&&styleList.size()>0){//样式名称已存在
        		// The content type is set before rendering the failure object and its message;
        		// "none" means no view is rendered.
        		getResponse().setContentType("text/javascript;charset=UTF-8");
        		this.renderHtml("{'success':false,msg:'\u6837\u5f0f\u540d\u79f0\u5df2\u7ecf\u5b58\u5728!'}");
        		return "none";
        	}else{
    			return saveStyleMsg();
        	}
    	}else{
    		return saveStyleMsg();
    	}
    }
    
	/**
	 * 获得图标文件的保存路径
	 * @return 文件的保存路径
	 */
	public String getUploadPath(){
		// Returns the value of the first SYS_ICON_UPLOAD_PATH config row, or null when there is
		// none; saveStyleMsg does not call it and builds its folder from the web app root instead.
		String logoAdImagesPath = null;
		List<SysConfig> sysConfigs = asmSubSysService.getSysConfigByKey("SYS_ICON_UPLOAD_PATH");
		if(sysConfigs!=null && sysConfigs.size()>0){
			SysConfig config=sysConfigs.get(0);
			logoAdImagesPath = config.getValue();
		}
		return logoAdImagesPath;
	}
    
    /**
     * 保存样式属性
     * @return	保存对象
     */
    public String saveStyleMsg(){
    	ServletActionContext.getRequest().getRequestURI();
    	boolean uploadAgsupport=false;
    	//保存附件
    	List<Attachment> attList=this.getAttachmentList();
    	// Each attachment is reduced to its base name and must end in an image extension, in any
    	// case: "C:\\x\\Icon.PNG" becomes "Icon.PNG" and passes. The first name that fails, or the
    	// first upload that fails, stops the save with success false and nothing reaches the
    	// service.
    	if(attList!=null&&attList.size()>0){
    		for (Attachment attachment : attList) {
    			//文件的名称
    			String fileName = baseName(attachment.getFileFileName());
    			if(fileName==null||!fileName.matches("(?i).*\\.(png|jpg|jpeg|gif|bmp|ico)")){
    				this.renderHtml("{'success':false}");
    				return "none";
    			}
				// Set once per attachment, so with several uploads the last file's name is kept.
				form.setSymbol_type(fileName);
				String filePath=getApplication().getRealPath("/")+"/"+"agsupport/upload/style";
				
				// 将上传文件的内容读到系统相应路径的文件中
				uploadAgsupport=this.uploadFile(filePath, fileName, attachment, true, true, true);
				  if(!uploadAgsupport){
	    				this.renderHtml("{'success':false}");
	    				return "none";
	    			}
				
			}
    	}
		//如果带入的是路径，只保留文件名
		String fileName=form.getSymbol_type();
		// A value sent back from input() still carries its URL prefix, e.g.
		// "/agsupport/upload/style/a.png", so it is cut back to "a.png" to keep the stored form a
		// bare name.
		if(fileName!=null&&!"".equals(fileName)&&(fileName.indexOf("/")!=-1||fileName.indexOf("\\")!=-1)){
			fileName=baseName(fileName);
			form.setSymbol_type(fileName);
		}
    	// Reached only when every attachment passed the check and was uploaded.
    	agSupStyleService.save(form);
    	this.renderHtml("{'success':true}");
    	return "none";
    }

    /**
     * 去掉路径部分，只保留文件名
     */
    private static String baseName(String name){
    	if(name==null){
    		return null;
    	}
    	// Takes whichever separator comes last, so both kinds work: "d\\e/a.png" gives "a.png", a
    	// name with no separator (-1) comes back unchanged, and a trailing separator gives "".
    	int idx=Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    	return idx>=0 ? name.substring(idx+1) : name;
    }

    public String delete() throws Exception {
    	 // Each id is handled on its own and a message is written for each, so n ids give n
    	 // messages joined in one response.
    	 for(int i=0;i<checkedIds.length;i++){
    		//是否删除
         	 boolean isDelete=true;
             Long styleId = checkedIds[i];
             List<AgSupProjectLayer> list=null;
             List<AgSupLayerStyle> listLayerStyle=null;
             
             // The layer-style lookup is the same in both branches; only the project-layer lookup
             // depends on taggingType.
             if(taggingType!=null && 5L==taggingType.longValue()){//标注样式
            	 list = agSupProjectLayerService.findByTaggingStyleId(styleId);
                 listLayerStyle = agSupLayerStyleService.findByStyleId(styleId);
             }else{//基础样式
            	 list = agSupProjectLayerService.findByBasicStyleId(styleId);
                 listLayerStyle = agSupLayerStyleService.findByStyleId(styleId);
             }
             
             // A single reference of either kind blocks the delete.
             if(list!=null&&list.size()>0){ 
            	 isDelete=false;
             }
             if(listLayerStyle!=null&&listLayerStyle.size()>0){
            		isDelete=false;
             }
             
             if(isDelete){
                 	 agSupStyleService.delete(new Long[]{styleId});
                 getResponse().setContentType("text/html;charset=utf-8");
                 getResponse().getWriter().write("\u6210\u529f\u5220\u9664\u9009\u4e2d\u7684\u6837\u5f0f\uff01");
             }else{
             	getResponse().setContentType("text/html;charset=utf-8");
                 getResponse().getWriter().write("\u9009\u4e2d\u7684\u6837\u5f0f\u6b63\u5728\u5e94\u7528\u4e2d\uff0c\u4e0d\u80fd\u5220\u9664\uff01");
             }
    	 }
        return null;
    }
    
    /**
     * 删除选中的多条数据
     *
     */
    public String deleteMore() throws Exception {
		// With no ids selected, nothing is written and the response stays empty.
		if(null != checkedIds && checkedIds.length>0){
    		for(Long id :checkedIds){
    			 //是否删除
                 boolean isDelete=true;
                 // Unlike delete, taggingType is not consulted here; only basic-style references
                 // are checked.
                 List<AgSupProjectLayer> list = agSupProjectLayerService.findByBasicStyleId(id);
                 List<AgSupLayerStyle> listLayerStyle = agSupLayerStyleService.findByStyleId(id);
                 if(list!=null&&list.size()>0){//如果返回结果不为0,说明样式被某个图层引用，不能删除
                 	isDelete=false;
                 }
                 if(listLayerStyle!=null&&listLayerStyle.size()>0){
             		isDelete=false;
                 }
    			if(isDelete){
                    //删除合法性
                    String condition = id == null ? "":id.toString();
                    delete(AgSupStyle.class.getSimpleName(), condition);
                    // The stored record supplies symbol_type, the bare image name, which becomes
                    // the path; "a.png" maps to <root>/agsupport/upload/style/a.png.
                    AgSupStyleForm styleForm=agSupStyleService.get(id);
  

                    //删除符号表样式，删除图片
                    String symbolType=styleForm.getSymbol_type();

                    String path = getApplication().getRealPath("/")+"/"+"agsupport/upload/style"+"/"+symbolType;
        			File filePath  = new File(path);
                    // A file that is already gone is skipped, so the record is still deleted
                    // below.
                    if(filePath.exists()){          	      
            	        filePath.delete();
            	        }
    
                      agSupStyleService.delete(new Long[]{id});
                    getResponse().setContentType("text/html;charset=utf-8");
                    getResponse().getWriter().write("\u6210\u529f\u5220\u9664\u9009\u4e2d\u7684\u70b9\u6837\u5f0f\uff01");
                }else{
                    getResponse().setContentType("text/html;charset=utf-8");
                    getResponse().getWriter().write("\u9009\u4e2d\u7684\u6837\u5f0f\u6b63\u5728\u5e94\u7528\u4e2d\uff0c\u4e0d\u80fd\u5220\u9664\uff01");
                }
    			
    		}
		}
		return null;
    }

    //-- 页面属性访问函数 --//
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

    public Page<AgSupStyleForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupStyleForm> page) {
        this.page = page;
    }


	public Long getTaggingType() {
		return taggingType;
	}


	public void setTaggingType(Long taggingType) {
		this.taggingType = taggingType;
	}
    
    
}
