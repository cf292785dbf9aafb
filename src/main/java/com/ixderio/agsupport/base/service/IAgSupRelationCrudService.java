/*
 * Extends the generic CRUD contract for relation data with operations each driven by a
 * String-to-String parameter map. These are two paged queries, a data copy, an Excel data form,
 * saving and deleting rows of an editable grid, and mapping info.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationCrudForm;
import com.ixderio.agsupport.base.web.relationlayer.form.ExcelDataForm;

import java.util.Map;

import org.springside.modules.orm.Page;

public interface IAgSupRelationCrudService extends ICrudService<AgSupRelationCrudForm, Long>{

    /**
     * Page is used raw in both parameter and result, so its element type is not checked here.
     */
    public Page query(Page page ,Map<String,String> paramMap) throws Exception;
    public Page msgQuery(Page page, Map<String, String> paramMap) throws Exception;
    public void copydata(Map<String, String> paramMap) throws Exception;
    public ExcelDataForm getExcelData(Map<String, String> paramMap);
    public void saveEditGrid(Map<String, String> paramMap);
    public void deleteEditRow(Map<String, String> paramMap);
    AgSupRelationCrudForm mappingInfo(Map<String, String> paramMap);
}
