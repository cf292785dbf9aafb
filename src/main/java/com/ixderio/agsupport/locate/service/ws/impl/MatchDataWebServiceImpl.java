/*
 * Exposes as a SOAP service the handling of spatial layer rows whose ag_score is not 100 or is
 * null. Each operation resolves the layer's table name through layerDao and its datasource through
 * agSupRelationService, then runs SQL on a JdbcTemplate built for that datasource.
 * getNotMatchDataList pages through such rows as a hand-built JSON-like string. updateLocatedInfo
 * writes a new point and sets ag_score to 100, so the row drops out of that list.
 * deleteNotMatchInfo removes a row by objectId.
 */
package com.ixderio.agsupport.locate.service.ws.impl;

import com.ixderio.agsupport.base.dao.AgSupBindFieldDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupRelationFieldDao;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationConstants;
import com.ixderio.agsupport.locate.service.ws.IMatchDataWebService;
import com.ixderio.agsupport.search.DataSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
* 匹配数据WebService实现
*/
@WebService(serviceName="matchDataWebService",
        portName="MatchDataWebServicePort",
        endpointInterface="com.ixderio.agsupport.locate.service.ws.IMatchDataWebService",
        targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class MatchDataWebServiceImpl implements IMatchDataWebService{

    @Autowired
    private DataSourceFactory dataSourceFactory;
    @Autowired
    private AgSupLayerDao layerDao;
    @Autowired
    private IAgSupDatasetService layerService;
    @Autowired
    private IAgSupRelationLayerService agSupRelationService;
    @Autowired
    private AgSupBindFieldDao bindFieldDao;
    @Autowired
    private AgSupRelationFieldDao filedDao;
    @Autowired
    private IAgSupDatasourceService agSupDatasourceService;

    @Override
    public String getNotMatchDataList(Long layerId, int pageNum, int pageSize, String queryTxt) {
        String tableName = layerDao.get(layerId).getLayerTable();
        AgSupDatasourceForm dsf = agSupRelationService.getDsByLayerId(layerId);

        // Finds the layer fields bound to relation fields of name type 1 or 2 for this table and
        // datasource. Each row is [fieldName, nameType], and nameType later decides both the
        // address filter and the v_name or v_address key in the output.
        String sql = "select  t3.fieldName, t2.nameType  from  AgSupBindField t1, AgSupRelationField t2," +
                " AgSupLayerFiled t3,  AgSupRelationLayer t4, AgSupLayer t5, AgSupDataset t6   where t1.relationFieldId = t2.id and " +
                "t1.sdeLayerFieldId = t3.id  and t1.relationLayerId = t4.id and t4.sdeLayerId = t5.id and t5.datasetId = t6.id " +
                "and (t2.nameType = ? or t2.nameType = ?) and t4.sdeTableName = ? and t6.datasourceId = ?";

        List<String[]> flist = filedDao.find(sql, "1", "2", tableName, dsf.getId());
        boolean isFieldMapping = flist != null && flist.size()>0 ? true : false;

        //list用于json打包，要求字段名都是小写的
        List<String> fieldList = new ArrayList<>();
        // 查询条件的绑定参数
        List<Object> queryParams = new ArrayList<>();

        // The spatial functions are prefixed with the datasource's sysUser schema, and the three
        // fixed columns are added to fieldList in the same order so the JSON loop reads them back
        // by these names.
        StringBuffer new_sql = new StringBuffer("select objectId, " + dsf.getSysUser() + ".st_x (shape) point_x, " + dsf.getSysUser() + ".st_y (shape) point_y");
        fieldList.add("objectid");
        fieldList.add("point_x");
        fieldList.add("point_y");
        if (isFieldMapping) {
            for (Object [] ss : flist) {
                String fieldName = ss[0].toString().toLowerCase().trim();
                // A mapped column with the same name as a fixed column is skipped so it is not
                // selected twice.
                if (!fieldName.equals("objectid") && !fieldName.equals("point_x") && !fieldName.equals("point_y")) {
                    fieldList.add(fieldName);
                    new_sql.append(",".concat(fieldName));
                }
            }
        }

        new_sql.append(" from " + tableName + " where (ag_score <> 100 or ag_score is null)");

        // Each address-type field adds its own LIKE joined with AND, so a row must contain
        // queryTxt in every address field. Parameters are collected in placeholder order and
        // reused by both the count query and the page query.
        if (StringUtils.isNotEmpty(queryTxt) && isFieldMapping) {
            //只查匹配地址的字段
            for (Object [] ss : flist) {
                if (ss[1].toString().trim().equals(RelationConstants.RELATION_NAME_TYPE_ADDRESS.toString())) {
                    String fieldName = ss[0].toString().toLowerCase().trim();
                    new_sql.append(" and ".concat(fieldName).concat(" like ?"));
                    queryParams.add("%" + queryTxt + "%");
                }
            }
        }
        System.out.println(new_sql.toString());

        StringBuffer sqlQuery = new StringBuffer();
        // Wraps the filtered query in Oracle ROWNUM paging: the inner level caps rows at lastIndex
        // and numbers them, and the outer level keeps those numbered above startIndex.
        sqlQuery.append("select * from (select temp.*,rownum rownumber from (").append(new_sql);

        JdbcTemplate j = dataSourceFactory.createJdbcTemplate(dsf.getId());
        j.setFetchSize(pageSize);
        int totalRows = j.queryForObject(new StringBuilder("select count(*) from (").append(new_sql.toString()).append(")").toString(), queryParams.toArray(), Integer.class);

        // pageSize must be non-zero, since the modulo below divides by it. Example: totalRows 25
        // and pageSize 10 give totalPages 3. Page 2 uses startIndex 10 and lastIndex 20, and page
        // 3 uses lastIndex 25. A pageNum above totalPages leaves lastIndex at 0, so that page is
        // empty.
        int startIndex = (pageNum - 1) * pageSize;
        int lastIndex = 0;
        int totalPages = 0;
        // 计算总页数
        if (totalRows % pageSize == 0) {
            totalPages = totalRows / pageSize;
        } else {
            totalPages = totalRows / pageSize + 1;
        }

        // 计算当前页的结束行号
        if (totalRows < pageSize) { //当总行数小于页面大小，表示所有的数据在一页显示
            lastIndex = totalRows;
        } else if ((pageNum == totalPages && totalRows % pageSize == 0) || pageNum < totalPages) {
            lastIndex = pageNum * pageSize;
        } else if (pageNum == totalPages && totalRows % pageSize != 0) {
            lastIndex = totalRows;
        }
        //语句塞入条件
        sqlQuery.append(") temp where ROWNUM <= ").append(lastIndex).append(" ) where rownumber > ").append(startIndex);

        List dataList=j.queryForList(sqlQuery.toString(), queryParams.toArray());

        //拼json
        StringBuffer returnJson = new StringBuffer("{totalPage: ".concat(totalPages+"").concat(", result:[{}"));
        if(null != dataList && dataList.size()>0) {
            for(Object o : dataList) {
                returnJson.append(",{{}");
                Map map = (Map) o;
                for (String f : fieldList) {
                    String filedName = f.toLowerCase().trim();
                    boolean isMapped = false;
                    // A column found in the mapping is keyed v_name when its nameType equals the
                    // name type and v_address otherwise; an unmapped column keeps its lower-case
                    // name.
                    if(isFieldMapping) {
                        for (Object [] ss : flist) {
                            if(filedName.equals(ss[0].toString().toLowerCase().trim())) {
                                if(ss[1].toString().equals(RelationConstants.RELATION_NAME_TYPE_NAME.toString())) {
                                    filedName = "v_name";
                                } else {
                                    filedName = "v_address";
                                }
                                isMapped = true;
                            }
                        }
                    }
                    // The value is read from the row map by the lower-case column name, and a null
                    // value is written as the text null.
                    returnJson.append(",'".concat(filedName).concat("' : '").concat(map.get(f)+"").concat("'"));
                    if (f.toLowerCase().equals("objectid")) {
                        //主键objectid额外再放一个objectid字段
                        returnJson.append(",'objectid' : '".concat(map.get(f)+"").concat("'"));
                    }
                }
                returnJson.append("}");
            }
        }
        returnJson.append("]}");
        return returnJson.toString().replace("{},", "");
    }

    @Override
    public int updateLocatedInfo(Long layerId, Long objectid, Double x, Double y, String remark) {
        String tableName = layerDao.get(layerId).getLayerTable();
        AgSupDatasourceForm dsf = agSupRelationService.getDsByLayerId(layerId);

        JdbcTemplate j = dataSourceFactory.createJdbcTemplate(dsf.getId());
        // The new point is built in the SRID already stored on the row's shape; queryForObject
        // expects exactly one row for this objectId and throws otherwise.
        String sql = "select " + dsf.getSysUser() + ".st_srid(shape) from " + tableName + " where objectId = " + objectid;
        Long srid = j.queryForObject(sql, Long.class);
        // Setting ag_score to 100 removes the row from the unmatched list; remark is bound as a
        // parameter, while x, y and srid are written into the SQL text.
        sql = "update " + tableName + " set shape = " + dsf.getSysUser() + ".st_point(" + x + ", " + y + ", " + srid
                + "), ag_score = 100, " +
                        "augur_remark = ? where objectId = '" + objectid + "'";

        int updateRows = 0;
        updateRows = j.update(sql, remark);
        if (updateRows == 1) {
            System.out.println("Update info Success!!!! The new point is (".concat(x+"").concat(",").concat(y+"").concat(")"));
        }
        return updateRows;
    }

    @Override
    public String getLocateLayerList(Long projectId, Long userId) {
        return null;
    }

    @Override
    public String deleteNotMatchInfo(Long layerId, Long objectid) {
        String tableName = layerDao.get(layerId).getLayerTable();
        AgSupDatasourceForm dsf = agSupRelationService.getDsByLayerId(layerId);

        JdbcTemplate j = dataSourceFactory.createJdbcTemplate(dsf.getId());
        // Deletes by objectId whatever the row's ag_score, and the returned count is 0 when no row
        // matches.
        String sql = "delete from " + tableName + " where objectId = " + objectid;
        int num = j.update(sql);
        return "{'delRows': ".concat(num + "").concat("}");
    }
}
