/*
 * Manages users for an Ext client. save either creates a user and then grants that user every
 * existing layer, or updates an existing user with no change to grants. delete removes, for each
 * selected user, project permissions, layer grants and extended district codes, then the user
 * itself. prepareModel loads the form by userId or starts a blank one, and list does nothing.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserExtendDiscodeService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 用户及用户图层权限Action类
 */
public class OmUserLayerAction extends Ext3CrudActionSupport<OmUserForm>{

    @Autowired
    private IOmUserService omUserService;

    @Autowired
    private IAgSupUserLayerService agSupUserLayerService;
    @Autowired
    private IAgSupLayerService agSupLayerService;
    @Autowired
    private IAgSupUserOrgProjectService agSupUserOrgProjectService;
    @Autowired
    private IAgSupUserExtendDiscodeService agSupUserExtendDiscodeService;
    private OmUserForm form;
    private Long userId;
    private Long[] userIds;
    private Long orgId;
    private Long posId;

    public String delete() throws Exception {
        // A null or empty selection deletes nothing but still sends a success reply.
        if(userIds != null && userIds.length > 0){
            for(Long userId:userIds){
                // For each user, the linked permission rows are deleted before deleteUserCascade
                // removes the user.
                agSupUserOrgProjectService.deleteByUserId(userId);
                agSupUserLayerService.deleteByUserId(userId);
                agSupUserExtendDiscodeService.deleteByUserId(userId);
                omUserService.deleteUserCascade(userId);
            }
        }
        extRenderSuccess();
        return null;
    }
    @Override
    public String list() throws Exception {
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
        if(userId != null){
            form = omUserService.getUser(userId);
        }else{
            form = new OmUserForm();
        }
    }

    /**
     * Saves one user-layer row per layer returned by getAll, so a new user gets access to every
     * layer existing at that moment. A null or empty layer list grants nothing.
     */
    public void saveUserLayerPower(Long userId){
        List<AgSupLayerForm> allLayers = agSupLayerService.getAll();
        if(allLayers!=null && allLayers.size()>0){
            for(AgSupLayerForm agSupLayerForm:allLayers){
                AgSupUserLayerForm agSupUserLayerForm = new AgSupUserLayerForm();
                agSupUserLayerForm.setUserId(userId);
                agSupUserLayerForm.setLayerId(agSupLayerForm.getId());
                agSupUserLayerService.save(agSupUserLayerForm);
            }
        }
    }
    @Override
    public String save() throws Exception {
        // A null userId on the form means a new user. orgId is checked before posId, so a request
        // carrying both attaches the user to the org. In every create branch the layer grant reads
        // the user id from the form after the save call.
        if(form.getUserId() == null){
            if(orgId != null){
                // orgId is unboxed here, so this compares numbers rather than references. The
                // value -1 saves the user without adding it to an org.
                if(orgId == -1){
                    omUserService.saveUsers(form);
                    saveUserLayerPower(form.getUserId());
                }else{
                    omUserService.addUserToOrg(form, orgId);
                    saveUserLayerPower(form.getUserId());
                }
            }else if(posId != null){
                omUserService.addUserToOrgPos(form, posId);
                saveUserLayerPower(form.getUserId());
            }else{
                omUserService.saveUsers(form);
                saveUserLayerPower(form.getUserId());
            }
        }else{
            // An existing user is saved without touching its layer grants.
            omUserService.saveUsers(form);
        }
        extRenderSuccess();
        return null;
    }

    @Override
    public OmUserForm getModel() {
        return form;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public Long[] getUserIds() {
        return userIds;
    }

    public void setUserIds(Long[] userIds) {
        this.userIds = userIds;
    }

}
