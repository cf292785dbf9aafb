/*
 * Turns query rows of the form [OmOrgAdmin, orgName] into OrgForm objects that carry only the org
 * id and the org name.
 */
package com.ixderio.agsupport.common.converter;

import com.ixderio.ads.org.sc.common.entity.OmOrgAdmin;
import com.ixderio.ads.org.sc.om.convert.OmOrgAdminConverter;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Description:人员管理模块<t2-org>模型到表单的转换类
 * </pre>
 */
public class AgOmOrgAdminConverter extends OmOrgAdminConverter{
    
    /**
     * 将含有部门名字属性的OrgForm
     * 
     * @param list
     *          List<Object[]{OmOrgAdmin, orgName}>
     * @return List<OrgForm>
     */
    public static List<OrgForm> convertToOrgForm(List list){
        // A null or empty list returns null, not an empty list.
        if(list != null && list.size() > 0){
            List<OrgForm> result = new ArrayList<OrgForm>();
            for(int i = 0; i < list.size(); i++){
                // Each row must be an Object[] with an OmOrgAdmin at index 0 and a String at index
                // 1, or the casts throw ClassCastException.
                Object[] objs = (Object[])list.get(i);
                OmOrgAdmin entity = (OmOrgAdmin)objs[0];
                String orgName = (String)objs[1];
                // The single-entity overload copies only the org id, and the name is then set from
                // the row's second element.
                OrgForm form = convertToOrgForm(entity);
                form.setOrgName(orgName);
                result.add(form);
            }
            return result;
        }
        return null;
    }
    
    // 只转换机构id
    public static OrgForm convertToOrgForm(OmOrgAdmin entity) {
        // A null entity returns null instead of a form.
        if (entity != null) {
            OrgForm form = new OrgForm();
            form.setOrgId(entity.getOrgId());
            return form;
        }
        return null;
    }
}
