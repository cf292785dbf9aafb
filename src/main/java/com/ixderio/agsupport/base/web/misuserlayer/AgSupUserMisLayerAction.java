/*
 * Serves authorization requests that bind a function service, identified by the layerMisId request
 * parameter, to organizations, positions and users. Each public handler first calls
 * powerFilter.checkUserRole() and does nothing more when it returns false. Otherwise it parses
 * layerMisId to a Long and hands the work to agSupLayerMisUserService. The tree handler renders
 * the service's node list as Ext JSON. The two write handlers use the comma-separated ID strings
 * that the framework binds into newOrgIds, newPosIds and newUserIds before the handler runs. Every
 * handler returns null, so any output is written straight to the response rather than through a
 * Struts result.
 */
package com.ixderio.agsupport.base.web.misuserlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.service.IAgSupLayerMisUserService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.base.web.vectorlayer.AgSupVectorLayerAction;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IAgSupLayerMisUserWebService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 授权管理 Action
 */
public class AgSupUserMisLayerAction extends Ext3CrudActionSupport<AgSupLayerMisUserForm> {
    @Autowired
    private IPowerFilter powerFilter;

    @Autowired
    private IAgSupLayerMisUserService agSupLayerMisUserService;

    @Autowired
    private IAgSupLayerMisUserWebService agSupLayerMisUserWebService;

    /**
     * Comma-separated ID strings bound from the request; modifyUserRightByMisId passes all three
     * on, while impowerMisToPos reads only newUserIds.
     */
    private String newUserIds;
    private String newPosIds;
    private String newOrgIds;


    /**
     * 根据功能服务id得到服务的授权树
     *
     * @return
     */
    public String getUserRightCheckTreeByMisId() {
        boolean flag = powerFilter.checkUserRole();
        // pid is the tree node being expanded; it is converted with Long.valueOf, so a missing or
        // non-numeric id throws NumberFormatException once flag is true.
        String pid = getRequest().getParameter("id");
        String orgType = getRequest().getParameter("orgType");
        String checked = getRequest().getParameter("checked");
        if (flag) {
            String layerMisId = getRequest().getParameter("layerMisId");
            Long misId = Long.parseLong(layerMisId);
            // The tree is loaded one parent node at a time: misId, the login user's id and the
            // parsed parent id are passed along with orgType and checked unchanged.
            List<ExtNotLeafNode> orgNodeList = agSupLayerMisUserService.getUserTreeByMisId(misId, getLoginUserId(), Long.valueOf(pid), orgType, checked);
            extRenderListJson(orgNodeList, false);
        }
        return null;
    }

    /**
     * 授权分为三个，一个是根据组织机构进行授权，另一个是根据岗位进行授权，还有一个是根据用户进行授权
     * 根据图层id修改用户权限
     * @return
     */
    public String modifyUserRightByMisId(){
        if (!powerFilter.checkUserRole()) {
            return null;
        }
        String layerMisId = getRequest().getParameter("layerMisId");
        Long misId = Long.parseLong(layerMisId);
        // The service receives the three raw comma-separated strings; splitting them and applying
        // the rights happen there.
        agSupLayerMisUserService.modifyMisUserRight(misId,newOrgIds,newPosIds,newUserIds);
        extRenderSuccess();
        return null;
    }

    /**
     * 图层授权到用户
     * 选择用户可以多选
     * @return
     */
    public String impowerMisToPos(){
        if (!powerFilter.checkUserRole()) {
            return null;
        }
        String layerMisId = getRequest().getParameter("layerMisId");
        Long misId = Long.parseLong(layerMisId);
        // Splitting yields one Long per comma-separated token, and the HashSet then drops repeats,
        // e.g. "5,7,5" becomes {5,7}, so each user is checked only once.
        Long[] newIds =   StringUtils.splitStringToArray(newUserIds,",");
        Set<Long> userIdsSet = new HashSet<Long>();
        for (int i = 0 ;i < newIds.length;i++){
            userIdsSet .add(newIds[i]);
        }
        Long[] userIds = CollectionUtils.toLongArray(userIdsSet);
        for(int i = 0;i < userIds.length;i++){
            // A binding row is saved only when queryByUserIdAndMisId returns false for this user
            // and service, so sending the same users again adds no duplicate rows.
            boolean result =  agSupLayerMisUserService.queryByUserIdAndMisId(userIds[i],misId);
            if(result == false){
                AgSupLayerMisUserForm agSupLayerMisUserForm = new AgSupLayerMisUserForm();
                agSupLayerMisUserForm.setMisId(misId);
                agSupLayerMisUserForm.setUserId(userIds[i]);
                agSupLayerMisUserService.save(agSupLayerMisUserForm);
            }
        }
        return null;
    }

    /**
     * The generic CRUD entry points do nothing and return null; this action works only through the
     * named handlers above.
     */
    @Override
    public String delete() throws Exception {
        return null;
    }

    @Override
    public String save() throws Exception {
        return null;
    }

    @Override
    public String list() throws Exception {
        return null;
    }


    /**
     * @see com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport#prepareModel()
     */
    @Override
    protected void prepareModel() throws Exception {
    }


    @Override
    public AgSupLayerMisUserForm getModel() {
        return null;
    }


    public String getNewUserIds() {
        return newUserIds;
    }

    public void setNewUserIds(String newUserIds) {
        this.newUserIds = newUserIds;
    }

    public String getNewOrgIds() {
        return newOrgIds;
    }

    public void setNewOrgIds(String newOrgIds) {
        this.newOrgIds = newOrgIds;
    }

    public String getNewPosIds() {
        return newPosIds;
    }

    public void setNewPosIds(String newPosIds) {
        this.newPosIds = newPosIds;
    }

    public static final Logger dbLogger = LoggerFactory.getLogger(AgSupVectorLayerAction.class);
}
