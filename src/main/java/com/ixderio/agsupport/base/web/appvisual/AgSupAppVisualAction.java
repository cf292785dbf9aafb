/*
 * Serves Ext grid, form, tree and combo requests for app display entries. Each entry points by
 * infoId to a separate info record that holds its details, including the selected function ids.
 * list and input read entries. save first stores any uploaded logo images under
 * agsupport/upload/logo in the web root, then writes the info record, then the display record;
 * delete removes both records. funcTree and saveFuncTree read and write the function ids kept on
 * the info record, and getLogoImages lists the images in that same logo folder. Each request
 * method writes its own JSON or HTML reply and returns null or NONE; prepareModel and getModel
 * supply the form the methods work on, loaded by id or newly created.
 */
package com.ixderio.agsupport.base.web.appvisual;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.extmodel.base.LinkCheckTreeNode;
import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.form.ImageForm;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupAppVisualConvertor;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupAppVisualInfoService;
import com.ixderio.agsupport.base.service.IAgSupAppVisualService;
import com.ixderio.agsupport.base.service.IAgSupAppVisualTempService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualForm;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualInfoForm;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * <pre>
 * 描述: 应用展示Action
 *
 * </pre>
 */
@Results({
        // The methods of this class write their replies directly and return null or NONE, so none
        // of them leads to either of these results.
        @Result(name = "reload", location = "ag-sup-app-visual.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/appVisual/AgSupAppVisual.jsp")
})
public class AgSupAppVisualAction extends Ext3CrudActionSupport<AgSupAppVisualForm> {

    /**
     * 应用展示INFO服务层变量
     */
    @Autowired
    private IAgSupAppVisualInfoService agSupAppVisualInfoService;

    /**
     * 应用展示模板服务层变量
     */
    @Autowired
    private IAgSupAppVisualTempService agSupAppVisualTempService;

    /**
     * 应用展示信息服务层变量
     */
    @Autowired
    private IAgSupAppVisualService agSupAppVisualService;

    // Used only by projectComboBoxList to fetch every project.
    @Autowired
    private IAgSupProjectService agSupProjectService;

    // Used only by getUploadPath, to read a system config entry.
    @Autowired
    private AsmSubSysService asmSubSysService;

    // Filled by prepareModel, loaded by id or newly created, and also replaceable through setForm.
    // list, input and save all read it.
    private AgSupAppVisualForm form;

    private Long id;

    // delete ignores this field and reads the raw "ids" request parameter instead.
    private String ids;

    /**
     * 查询条件代表对象
     */
    private Page<AgSupAppVisualForm> page = new Page<AgSupAppVisualForm>();


    /*
     * (non-Javadoc)
     * @see com.ixderio.ads.fw.common.struts2.CrudActionSupport#list()
     */
    @Override
    public String list() throws Exception {
        // Copies the grid's paging request parameters into page before the search, so the service
        // returns only the requested slice.
        ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
        // form serves as the search criteria, and the matching rows are placed into page.
        this.agSupAppVisualService.search(this.page, this.form);
        extRenderGridJson(this.page);
        // null tells the framework that no result page is needed, because the JSON reply has
        // already been written.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ixderio.ads.fw.common.struts2.CrudActionSupport#input()
     */
    @Override
    public String input() throws Exception {
        // Info fields are merged only when form, its id, the stored entry for that id and form's
        // infoId are all present; otherwise form is rendered as it stands.
        if(null != form) {
            if(null != form.getId()) {
                AgSupAppVisualForm visualForm = this.agSupAppVisualService.get(form.getId());
                if(null != visualForm) {
                    if(null != form.getInfoId()) {
                        AgSupAppVisualInfoForm infoForm = this.agSupAppVisualInfoService.get(form.getInfoId());
                        // The info record's fields are copied into the form that is rendered, not
                        // into visualForm, which serves here only to confirm that the entry
                        // exists.
                        AgSupAppVisualConvertor.convertInfoFormToVisualForm(form, infoForm);
                    }
                }
            }
        }
        extRenderFormJson(this.form);
        return null;
    }

    /**
     * 保存应用展示，并上传图标
     *
     * @return
     * @throws Exception
     */
    public String save() throws Exception {
        boolean upload = false;
        boolean uploadFunc = false;
        //文件上传
        List<Attachment> attachments = this.getAttachmentList();
        // With no attachments, the loop is skipped and logoIcon keeps whatever value the form
        // already has.
        if (attachments != null && attachments.size() > 0) {
            for (Attachment attachment : attachments) {
                // Removes any client-side directory part: "C:\pics\a.png" becomes "a.png", and a
                // name ending in a separator becomes null.
                String upFileName = toBaseFileName(attachment.getFileFileName());
                String uploadPath = getApplication().getRealPath("/") + "/";
                String agsupportPath = uploadPath + "agsupport/upload/logo";
                // Blank names, names without an image extension and names that resolve outside the
                // logo folder are rejected before anything is written.
                if (upFileName == null || !upFileName.matches("(?i).*\\.(png|jpg|jpeg|gif|bmp|ico)")
                        || !isInsideFolder(new File(agsupportPath), upFileName)) {
                    getResponse().setContentType("text/html;charset=UTF-8");
                    renderHtml("{'success':false,msg:'图片上传失败!'}");
                    // Returning NONE stops both the loop and the save, but images from earlier
                    // attachments in the same request may already have been written.
                    return NONE;
                }
                String logoPath = "/agsupport/upload/logo/" + upFileName;
                // logoIcon stores the path relative to the web root. When several images are
                // uploaded, the last one is the value that remains.
                form.setLogoIcon(logoPath);
                uploadFunc = this.uploadFile(agsupportPath, upFileName, attachment, true, true, true);
                if (!uploadFunc) {
                    getResponse().setContentType("text/html;charset=UTF-8");
                    renderHtml("{'success':false,msg:'图片上传失败!'}");
                    return NONE;
                }
            }
        }
        // The info record must be saved first, so that the id it holds afterwards can be stored as
        // infoId on the display record; in the other order infoId would be saved empty.
        AgSupAppVisualInfoForm infoForm = AgSupAppVisualConvertor.convertVisualFormToInfoForm(form);
        this.agSupAppVisualInfoService.save(infoForm);

        form.setInfoId(infoForm.getId());
        this.agSupAppVisualService.save(form);
        getResponse().setContentType("text/html;charset=UTF-8");
        renderHtml("{'success':true}");
        return NONE;
    }

    // Math.max picks whichever separator, '/' or '\', appears last. When neither is present,
    // lastIndexOf gives -1, so +1 keeps the whole name. Returns null for a null input or a name
    // that is blank after stripping.
    private static String toBaseFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        return name.trim().length() == 0 ? null : name;
    }

    // Canonical paths resolve ".." and symbolic links, so a name such as "../x.png" resolves to
    // the parent folder and fails the check. The separator appended to base prevents a sibling
    // folder such as "logo2" from matching the prefix "logo". An IOException from canonicalising
    // propagates out of save.
    private static boolean isInsideFolder(File dir, String name) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return new File(dir, name).getCanonicalPath().startsWith(base);
    }

    /**
     * 获取上传图片的路径
     *
     * @return
     */
    public String getUploadPath() {
        // Returns the value of the first config entry found for the key, or null when there is
        // none.
        String path = null;
        List<SysConfig> configs = asmSubSysService.getSysConfigByKey("SYS_ICON_UPLOAD_PATH");
        if(null != configs && configs.size() > 0) {
            SysConfig sysConfig = configs.get(0);
            path = sysConfig.getValue();
        }
        return path;
    }

    /**
     * 获取上传的图标
     *
     * @return
     * @throws Exception
     */
    public String getLogoImages() throws Exception {
        // The returned list is null when the logo folder is missing or empty, and
        // extRenderListJson receives it unchanged.
        List fileList = this.loadImages("98_98", "APP_LOGO_IMAGES");
        this.extRenderListJson(fileList, true);
        return null;
    }

    /**
     * 加载图片
     *
     * @param imgSize
     * @param servletContextName
     *
     * @return
     */
    private List<ImageForm> loadImages(String imgSize, String servletContextName) {
        // Lists the same folder that save writes uploaded logos to.
        String realPath = getApplication().getRealPath("/") + "/";
        String relativePath = "agsupport/upload/logo";
        java.lang.String path = realPath + relativePath;

        String appName = getRequest().getContextPath();
        // URL prefix under the context path: with context "/app" it becomes
        // "/app/agsupport/upload/logo/".
        String imgFolderInApp = appName + "/" + (relativePath.replace("\\", "/")) + "/";
        List<ImageForm> list = null;
        if(null == list
                || list.size() == 0) {
            // When the folder is missing or is not a directory, the method returns null and the
            // application attribute is left unchanged.
            File file = new File(path);
            if(file.exists() && file.isDirectory()) {
                // listFiles returns every entry, subfolders included, without filtering by
                // extension and in no guaranteed order.
                File[] files = file.listFiles();
                if (null != files && files.length > 0) {
                    list = new ArrayList<ImageForm>();
                    for (File f : files) {
                        // This local variable shadows the action's form field, so that field is
                        // never touched here.
                        ImageForm form = new ImageForm();
                        form.setName(f.getName());
                        form.setUrl(imgFolderInApp + form.getName());
                        form.setSize(imgSize);
                        form.setShortName(StringUtils.abbreviate(form.getName(), 9));
                        list.add(form);
                    }
                }
                // Caches the list in application scope under servletContextName. For an empty
                // folder the list is null, and a null value in setAttribute removes the attribute.
                getApplication().setAttribute(servletContextName, list);
            }
        }
        return list;
    }

    /*
     * (non-Javadoc)
     * @see com.ixderio.ads.fw.common.struts2.CrudActionSupport#delete()
     */
    @Override
    public String delete() throws Exception {
        // Any exception, including a NumberFormatException from a malformed id, is reported as a
        // failure. Deletions completed before the error are not undone.
        try {
            String arrayStrIds;
            Long id;
            AgSupAppVisualForm tempForm;
            // The raw parameter is read and URL-decoded again as UTF-8.
            if (null != getRequest().getParameter("ids")) {
                String ids = URLDecoder.decode(getRequest().getParameter("ids"), "utf-8");
                if (null != ids
                        && ids.trim().length() > 0) {
                    arrayStrIds = ids;
                    // "1,2,3" yields three ids. An id with spaces, such as " 2" in "1, 2", or an
                    // empty piece from "1,,2" makes Long.valueOf throw; trailing commas are
                    // dropped by split.
                    String[] idArray = arrayStrIds.split(",");
                    for (String idStr : idArray) {
                        id = Long.valueOf(idStr);
                        tempForm = this.agSupAppVisualService.get(id);
                        // The info record is deleted first, while its id can still be read from
                        // the display record.
                        if (null != tempForm
                                && null != tempForm.getInfoId()) {
                            this.agSupAppVisualInfoService.delete(tempForm.getInfoId());
                        }
                        this.agSupAppVisualService.delete(id);
                    }
                }
            }
            // Success is also reported when no "ids" parameter was sent at all.
            extRenderSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            extRenderFailture();
        }
        return null;
    }

    /**
     * 创建菜单树
     *
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public String funcTree() throws Exception {
        String visualId = getRequest().getParameter("visualId");
        // "id" is the tree node being expanded and is passed on as received, possibly null; only
        // visualId must be non-empty.
        String pid = getRequest().getParameter("id");
        if (null != visualId
                && !"".equals(visualId)) {
            List<LinkCheckTreeNode> treeNodeList = this.agSupAppVisualService.createFuncTree(pid, visualId);
            this.extRenderListJson(treeNodeList, false);
        } else {
            this.extRenderFailture();
        }
        return null;
    }

    // Stores funcIdsStr unchanged, possibly null, as the info record's appFunc. It fails when
    // visualId is empty or the entry has no infoId. A non-numeric visualId makes Long.valueOf
    // throw, and this method does not catch it.
    public String saveFuncTree() throws Exception {
        String visualId = getRequest().getParameter("visualId");
        String funcIdsStr = getRequest().getParameter("funcIdsStr");
        if(null != visualId
                && !"".equals(visualId)) {
            AgSupAppVisualForm visualForm = this.agSupAppVisualService.get(Long.valueOf(visualId));
            if(null != visualForm
                    && null != visualForm.getInfoId()) {
                AgSupAppVisualInfoForm infoForm = this.agSupAppVisualInfoService.get(visualForm.getInfoId());
                infoForm.setAppFunc(funcIdsStr);
                this.agSupAppVisualInfoService.save(infoForm);
                this.extRenderSuccess();
            } else {
                this.extRenderFailture();
            }
        } else {
            this.extRenderFailture();
        }
        return null;
    }

    // Each project becomes a combo item with its name as the label and its id as the value. When
    // there are no projects, nothing is rendered.
    public String projectComboBoxList() throws Exception {
        List<AgSupProjectForm> projectFormList = this.agSupProjectService.getAllProject();
        if(null != projectFormList
                && projectFormList.size() > 0) {
            List<BasicCombo> comboList = new ArrayList<BasicCombo>();
            for(AgSupProjectForm projectForm : projectFormList) {
                BasicCombo combo = new BasicCombo();
                combo.setLabel(projectForm.getProjectName());
                combo.setValue(projectForm.getId().toString());
                comboList.add(combo);
            }
            extRenderListJson(comboList, true);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ixderio.ads.fw.common.struts2.CrudActionSupport#prepareModel()
     */
    @Override
    protected void prepareModel() throws Exception {
        // A null id gives a new empty form for creation; otherwise the stored entry is loaded, and
        // the service decides what is returned for an unknown id.
        if (id != null) {
            form = agSupAppVisualService.get(id);
        } else {
            form = new AgSupAppVisualForm();
        }
    }

    /* (non-Javadoc)
     * @see com.ixderio.ads.fw.common.struts2.CrudActionSupport#getModel()
     */
    @Override
    public AgSupAppVisualForm getModel() {
        return form;
    }

    /**
     * @return Returns the id.
     */

    public Long getId() {
        return id;
    }

    /**
     * @param id The id to set.
     */

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return Returns the page.
     */

    public Page<AgSupAppVisualForm> getPage() {
        return page;
    }

    /**
     * @param page The page to set.
     */

    public void setPage(Page<AgSupAppVisualForm> page) {
        this.page = page;
    }

    /**
     * Returns ids.
     *
     * @return ids.
     */
    public String getIds() {
        return ids;
    }

    /**
     * Sets ids.
     *
     * @param ids
     *         The ids to set.
     */
    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * Returns form.
     *
     * @return form.
     */
    public AgSupAppVisualForm getForm() {
        return form;
    }

    /**
     * Sets form.
     *
     * @param form
     *         The form to set.
     */
    public void setForm(AgSupAppVisualForm form) {
        this.form = form;
    }
}
