/*
 * Copies directory-type forms into data resource forms, keeping only the parent id, the id and the
 * item name; the list method loops over the single-form copy.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;

import java.util.ArrayList;
import java.util.List;

public class DataResourceManageConvertor {
    /**
     * Makes a new form from the three fields; a null form gives null.
     */
    public static DataResourceForm convertDirFormToDataForm(AgSupDirTypeForm dirForm){
        if(dirForm!=null){
            DataResourceForm dataResouceForm = new DataResourceForm();
            dataResouceForm.setDependId(dirForm.getDependId());
            dataResouceForm.setId(dirForm.getId());
            dataResouceForm.setItemName(dirForm.getItemName());
            return dataResouceForm;
        }
        return null;
    }


    /**
     * Keeps input order; a null element becomes a null entry. Null or empty input gives null, not
     * an empty list.
     */
    public static List<DataResourceForm> convertToListForm(List<AgSupDirTypeForm> dirForms){
        List<DataResourceForm> forms = null;
        if(dirForms!=null&&dirForms.size()>0) {
            forms = new ArrayList<DataResourceForm>();
            for(AgSupDirTypeForm dirForm:dirForms){
                DataResourceForm form = convertDirFormToDataForm(dirForm);
                forms.add(form);
            }
            return forms;
        }
        return forms;
    }
}
