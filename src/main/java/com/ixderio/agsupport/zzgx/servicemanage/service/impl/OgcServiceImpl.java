/*
 * Persists and loads OgcService entities for form objects, handing storage to OgcServiceDao and
 * field copying to OgcServiceConvertor. Saving loads the existing entity when the form has an id
 * and otherwise creates a new one. It then copies the form fields onto the entity, saves it and
 * writes the entity id back into the form. The class is annotated transactional, and get is marked
 * read-only.
 */
package com.ixderio.agsupport.zzgx.servicemanage.service.impl;

import com.ixderio.agsupport.zzgx.servicemanage.convert.OgcServiceConvertor;
import com.ixderio.agsupport.zzgx.servicemanage.dao.OgcServiceDao;
import com.ixderio.agsupport.zzgx.servicemanage.entity.OgcService;
import com.ixderio.agsupport.zzgx.servicemanage.service.IOgcService;
import com.ixderio.agsupport.zzgx.servicemanage.web.form.OgcServiceForm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class OgcServiceImpl implements IOgcService {
    @Autowired
    private OgcServiceDao ogcServiceDao;

    @Override
    public void save(OgcServiceForm... forms) {
        // A null array is ignored; each form is saved in turn through the single-form overload.
        if(forms!=null){
            for(OgcServiceForm form:forms){
               this.save(form);
            }
        }
    }

    public void save(OgcServiceForm form) {
        if(form!=null) {
            OgcService ogcService=null;
            if (form!=null && form.getId() != null) {
                 ogcService= ogcServiceDao.get(form.getId());
            } else {
                ogcService= new OgcService();
            }
            OgcServiceConvertor.convertFormToVo(form,ogcService);
            this.ogcServiceDao.save(ogcService);
            // Copying the id back lets callers read the saved entity's id, including for a form
            // that arrived without one.
            form.setId(ogcService.getId());
        }
    }

    @Override
    public void delete(Long... ids) {
        ogcServiceDao.delete(ids);
    }

    @Override
    @Transactional(readOnly = true)
    public OgcServiceForm get(Long id) {
        OgcService ogcService = ogcServiceDao.get(id);
        return OgcServiceConvertor.convertVoToForm(ogcService);
    }

    @Override
    public Page<OgcServiceForm> search(Page<OgcServiceForm> page, OgcServiceForm form) {
        return null;
    }

}
