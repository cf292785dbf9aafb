/*
 * Saves an application code form as an AgSupAppCode entity, inserting or updating depending on the
 * form's id, and writes the resulting id back into the form.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupAppCodeConvertor;
import com.ixderio.agsupport.base.entity.AgSupAppCode;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupAppCodeDao extends BaseDao<AgSupAppCode, Long> {
    public void saveApp(AppCodeForm form) {
        if (form != null) {
            AgSupAppCode entity = null;
            // A null id and an id of 0 both mean a new record; 0 is reset to null so the next
            // branch creates an entity.
            if (form.getId() == null || form.getId().longValue() == 0) {
                form.setId(null);
            }
            if (form == null || null == form.getId()) {
                entity = new AgSupAppCode();
            } else {
                // For an existing id, the stored entity is loaded and the converter copies the
                // form onto it before saving.
                entity = this.get(form.getId());
            }
            AgSupAppCodeConvertor.convertToEntity(form, entity);
            super.save(entity);
            // After an insert this gives the caller the new record's id.
            form.setId(entity.getId());

        }
    }
}
