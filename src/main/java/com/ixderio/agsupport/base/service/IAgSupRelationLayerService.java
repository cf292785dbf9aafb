/*
 * Extends the extended CRUD contract for relation layers backed by datasources. Most write
 * operations take a String-to-String parameter map and declare Exception. They cover layer checks
 * and registration in the spatial database, table structure extraction, field fixing, layer
 * matching and point fixing. The remaining methods list tables, fields, layers, datasets and
 * datasources by datasource ID, layer ID or a query with positional values.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.utils.ICrudServiceExt;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.ChartForm;
import com.ixderio.agsupport.base.web.relationlayer.form.LayerComboBoxForm;
import com.ixderio.agsupport.base.web.relationlayer.form.TableForm;

import java.util.List;
import java.util.Map;

import org.springside.modules.orm.Page;

public interface IAgSupRelationLayerService extends ICrudServiceExt<AgSupRelationLayerForm,Long> {

    /**
     * 校验图层是否存在于sde
     * @param paramMap
     */
    public void checkSeLayer(Map<String, String> paramMap) throws Exception;
    /**
     * Takes the same map type as checkSeLayer and returns a Long.
     */
    public Long addSeLayer(Map<String, String> paramMap) throws Exception;
    public List<AgSupRelationLayerForm> listRelationLayer(Long dataSourceId);
    public List<TableForm> getTableList(Long dataSourceId, String tableName);

    /**
     * tableNames is an array applied under the single dataSourceId.
     */
    void addLayerDesc(Long dataSourceId,String[] tableNames) throws Exception;

    AgSupRelationLayerForm getEditForm(Long id);

    void saveEdit(AgSupRelationLayerForm form);

    /**
     * layerTable is a free String, so the signature does not limit its values.
     */
    AgSupLayerForm queryLayerBy(Long dataSourceId, String layerTable);

    LayerComboBoxForm queryComboByLayerId(Long layerId);

    List<ChartForm> total(Long id);

    /**
     * These three finders share one shape, a query string with positional values spread as an
     * array, and return forms for datasources, datasets and layers.
     */
    List<AgSupDatasourceForm> findDatasourceForm(String hql, Object... asArray);

    List<AgSupDatasetForm> findDatasetForm(String hql, Object... asArray);

    List<AgSupLayerForm> findLayerForm(String hql, Object... asArray);

    void extSdeTableStruct(AgSupRelationLayerForm relationLayerForm) throws Exception;

    /**
     * Overload of the form-based variant above taking datasourceId, tableName and databaseName
     * directly; the two Strings can be swapped unnoticed.
     */
    void extSdeTableStruct(Long datasourceId, String tableName, String databaseName) throws Exception;

    AgSupDatasourceForm getDsByLayerId(Long layerId);

    /**
     * Two Longs, relationId then state; a swap compiles.
     */
    void setState(Long relationId, Long state);

    void fixTableField(Map<String, String> paramMap) throws Exception;

    List<AgSupLayerFiled> queryLayerFiledBy(Long dataSourceId,String tableName);

    void addFieldComment(Long dataSourceId,String tableName,Long layerId);

    List<AgSupRelationFieldForm> fieldList(Long dataSourceId, String tableName);

    void matchLayer(Map<String, String> paramMap) throws Exception;

    /**
     * Page is raw in both parameter and result, so its element type is not checked.
     */
    Page showDetail(Page page,Map<String, String> paramMap) throws Exception;

    List<Map> searchMatches(Map<String, String> paramMap) throws Exception;

    void fixPoint(Map<String, String> paramMap) throws Exception;
}
