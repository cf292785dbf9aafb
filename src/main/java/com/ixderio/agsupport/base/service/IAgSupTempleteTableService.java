/*
 * Service contract over AgSupTempleteTableForm with Long ids through ICrudServiceExt, covering
 * spreadsheet import and binding templates to layers. The spreadsheet steps connect through their
 * types. parseXlsHead returns a form built from the files and params. readXls returns rows as
 * maps, and saveXlsData takes rows of the same type. readSaveXls takes files, params and a page
 * size in one call. Most of the methods are driven by String-to-String parameter maps.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.agsupport.base.utils.ICrudServiceExt;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteTableForm;

import java.util.List;
import java.util.Map;

public interface IAgSupTempleteTableService extends ICrudServiceExt<AgSupTempleteTableForm, Long>{

    public String convert2Letters(int int26);
    /**
     * Takes both a parameter map and a form, and declares Exception, so callers must handle or
     * rethrow any checked failure.
     */
    public void saveEditGrid(Map<String,String> param,AgSupTempleteTableForm agSupTempleteTableForm) throws Exception;
    public AgSupTempleteTableForm parseXlsHead(List<Attachment> files,Map<String,String> params)throws Exception;
    public void createXlsTable(Map<String,String> param)throws Exception;
    /**
     * Its List<Map<String,?>> return type matches the saveXlsData parameter, so the rows it
     * returns can be passed straight to that method.
     */
    public List<Map<String,?>> readXls(List<Attachment> files,Map<String,String> params)throws Exception;
    public void saveXlsData(List<Map<String,?>> dataList,Map<String,String> params)throws Exception;
    /**
     * pageSize is given separately from the params map.
     */
    public void readSaveXls(List<Attachment> files,Map<String,String> params,int pageSize)throws Exception;

    /**
     * Returns a Long, and like the other map-driven methods it takes all its input as
     * String-to-String pairs.
     */
    public Long addLayerFormTemplete(Map<String,String> params) throws Exception;
    public void inputRelationLayer(Map<String,String> params);

    /**
     * Looks up a single form by one Long id and returns it.
     */
    public AgSupTempleteTableForm getTempleteBySdeLayerId(Long id);
    public void checkTempleteTable(Map<String,String> param,AgSupTempleteTableForm agSupTempleteTableForm);
    /**
     * Overload that returns a form found by datasource id and table name; the map-and-form overload
     * returns nothing.
     */
    public AgSupTempleteTableForm checkTempleteTable(Long sdeDataSourceId,String tableName);
}
