/*
 * Loads search-topic configuration rows from ag_server_search_topic with native SQL and turns each
 * row into a SearchTopic bean whose fields are all strings, with a null column becoming an empty
 * string. For each row that has a DS_ID, a second query reads the matching Ag_Sup_Datasource row
 * and attaches it as a DataSource bean. One method returns every topic and the other only the
 * topics matching one id. Both repeat the same column-to-setter mapping, so a schema change must
 * be made in both. A list of N topics that all carry a data source costs N+1 queries.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.bean.SearchTopic;
import com.ixderio.agsupport.search.entity.AgServerSearchTopic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * Spring repository; createSQLQuery comes from BaseDao, but the rows are mapped by hand into
 * SearchTopic rather than returned as AgServerSearchTopic entities.
 */
@Repository
public class AgComSearchTopicDao extends BaseDao<AgServerSearchTopic, Long> {
	
	/**
	 * The unchecked suppression covers casting each raw result row to Map.
	 */
	@SuppressWarnings({ "unchecked"})
	public List<SearchTopic> getSearchTopicList(){
		// Never null; stays empty when the table has no rows.
		List<SearchTopic> returnList = new ArrayList<SearchTopic>();
		String sql = "select * from ag_server_search_topic t";
		// ALIAS_TO_ENTITY_MAP turns each row into a Map keyed by column label. The lookups below
		// use upper-case keys, so a database that reports lower-case labels would make every get
		// return null and every field an empty string.
		List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj : list){
			Map<String,Object> map = (Map<String,Object>)obj;
			SearchTopic bean = new SearchTopic();
			// Rule for every topic field: a null column gives "", otherwise toString of the JDBC
			// value. A numeric id 12 becomes "12", and a stored null and a stored empty string
			// become the same "".
			bean.setSearchTopicId(map.get("SEARCH_TOPIC_ID") != null ? map.get("SEARCH_TOPIC_ID").toString():"");
			bean.setTopicName(map.get("TOPIC_NAME") != null ? map.get("TOPIC_NAME").toString():"");
			bean.setTopicType(map.get("TOPIC_TYPE") != null ? map.get("TOPIC_TYPE").toString():"");
			bean.setTableName(map.get("TABLE_NAME") != null ? map.get("TABLE_NAME").toString():"");
			bean.setTableKey(map.get("TABLE_KEY") != null ? map.get("TABLE_KEY").toString():"");
			bean.setTableAttribute(map.get("TABLE_ATTRIBUTE") != null ? map.get("TABLE_ATTRIBUTE").toString():"");
			bean.setWhereCondition(map.get("WHERE_CONDITION") != null ? map.get("WHERE_CONDITION").toString():"");
			bean.setChineseAnalyzer(map.get("CHINESE_ANALYZER") != null ? map.get("CHINESE_ANALYZER").toString():"");
			bean.setTopicCode(map.get("TOPIC_CODE") != null ? map.get("TOPIC_CODE").toString():"");
			bean.setTableUser(map.get("TABLE_USER") != null ? map.get("TABLE_USER").toString():"");
			bean.setPointxColumn(map.get("POINTX_COLUMN") != null ? map.get("POINTX_COLUMN").toString():"");
			bean.setPointyColumn(map.get("POINTY_COLUMN") != null ? map.get("POINTY_COLUMN").toString():"");
			bean.setAddressColumn(map.get("ADDRESS_COLUMN") != null ? map.get("ADDRESS_COLUMN").toString():"");
			bean.setSearchColumn(map.get("SEARCH_COLUMN") != null ? map.get("SEARCH_COLUMN").toString():"");
			bean.setLabelColumn(map.get("LABEL_COLUMN") != null ? map.get("LABEL_COLUMN").toString():"");
			bean.setLayerId(map.get("LAYER_ID") != null ? map.get("LAYER_ID").toString():"");
			//关联数据源表
			Long ds = map.get("DS_ID") != null ? Long.valueOf(map.get("DS_ID").toString()) : null;
			// DS_ID is read through toString and Long.valueOf: a value printing as "3" gives 3L,
			// while text that is not a plain integer, such as "3.5", throws NumberFormatException
			// and aborts the whole list. A null DS_ID skips the lookup.
			if(ds!=null){
				// One extra query per topic, with the data source id bound as the positional
				// parameter.
				String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
				List dslist = this.createSQLQuery(dssql,ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
				// When no data source row matches, setDs is not called and the bean keeps whatever
				// default SearchTopic gives it. When several rows match, only the first is used.
				if(dslist != null && dslist.size() > 0){
					Map<String,Object> dsmap = (Map<String,Object>)dslist.get(0);
					DataSource dsbean = new DataSource();
					// Only the id stays numeric (Long or null); every other data source field uses
					// the same null-to-"" string rule as the topic fields.
					dsbean.setId(dsmap.get("ID") != null ? Long.valueOf(dsmap.get("ID").toString()) : null);
			        dsbean.setName(dsmap.get("NAME") != null ? dsmap.get("NAME").toString() : "");
			        dsbean.setType(dsmap.get("DB_TYPE") != null ? dsmap.get("DB_TYPE").toString() : "");
			        dsbean.setDriver(dsmap.get("DRIVER_CLASS") != null ? dsmap.get("DRIVER_CLASS").toString() : "");
			        dsbean.setUrl(dsmap.get("DB_URL") != null ? dsmap.get("DB_URL").toString() : "");
			        dsbean.setUser(dsmap.get("USER_NAME") != null ? dsmap.get("USER_NAME").toString() : "");
			        dsbean.setPassword(dsmap.get("PASSWORD") != null ? dsmap.get("PASSWORD").toString() : "");
			        dsbean.setGeotype(dsmap.get("GEO_DB_TYPE") != null ? dsmap.get("GEO_DB_TYPE").toString() : "");
			        dsbean.setGeoport(dsmap.get("GEO_PORT") != null ? dsmap.get("GEO_PORT").toString() : "");
			        // Column and setter names differ here and below: SYS_USER feeds setGeouser,
			        // ISUSEPOOL feeds setIspooled and SDE_VERSION feeds setVersion.
			        dsbean.setGeouser(dsmap.get("SYS_USER") != null ? dsmap.get("SYS_USER").toString() : "");
			        dsbean.setMinconnection(dsmap.get("MINCONNECTION") != null ? dsmap.get("MINCONNECTION").toString() : "");
			        dsbean.setMaxconnection(dsmap.get("MAXCONNECTION") != null ? dsmap.get("MAXCONNECTION").toString() : "");
			        dsbean.setIspooled(dsmap.get("ISUSEPOOL") != null ? dsmap.get("ISUSEPOOL").toString() : "");
			        dsbean.setSid(dsmap.get("SID") != null ? dsmap.get("SID").toString() : "");
			        dsbean.setIp(dsmap.get("IP") != null ? dsmap.get("IP").toString() : "");
			        dsbean.setVersion(dsmap.get("SDE_VERSION") != null ? dsmap.get("SDE_VERSION").toString() : "");
			        bean.setDs(dsbean);
				}
			}
			// Every topic is added whether or not a data source was found. With no ORDER BY, list
			// order is whatever the database returns.
			returnList.add(bean);
		}
		return returnList;
	}
	
	@SuppressWarnings({ "unchecked"})
	public List<SearchTopic> getSearchTopicListById(String topicId){
		List<SearchTopic> returnList = new ArrayList<SearchTopic>();
		String sql = "select * from ag_server_search_topic t where t.search_topic_id = ?";
		// topicId is bound as a string parameter, so the comparison with the column relies on the
		// database's own type conversion.
		List list = this.createSQLQuery(sql,topicId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj : list){
			Map<String,Object> map = (Map<String,Object>)obj;
			SearchTopic bean = new SearchTopic();
			bean.setSearchTopicId(map.get("SEARCH_TOPIC_ID") != null ? map.get("SEARCH_TOPIC_ID").toString():"");
			bean.setTopicName(map.get("TOPIC_NAME") != null ? map.get("TOPIC_NAME").toString():"");
			bean.setTopicType(map.get("TOPIC_TYPE") != null ? map.get("TOPIC_TYPE").toString():"");
			bean.setTableName(map.get("TABLE_NAME") != null ? map.get("TABLE_NAME").toString():"");
			bean.setTableKey(map.get("TABLE_KEY") != null ? map.get("TABLE_KEY").toString():"");
			bean.setTableAttribute(map.get("TABLE_ATTRIBUTE") != null ? map.get("TABLE_ATTRIBUTE").toString():"");
			bean.setWhereCondition(map.get("WHERE_CONDITION") != null ? map.get("WHERE_CONDITION").toString():"");
			bean.setChineseAnalyzer(map.get("CHINESE_ANALYZER") != null ? map.get("CHINESE_ANALYZER").toString():"");
			bean.setTopicCode(map.get("TOPIC_CODE") != null ? map.get("TOPIC_CODE").toString():"");
			bean.setTableUser(map.get("TABLE_USER") != null ? map.get("TABLE_USER").toString():"");
			bean.setPointxColumn(map.get("POINTX_COLUMN") != null ? map.get("POINTX_COLUMN").toString():"");
			bean.setPointyColumn(map.get("POINTY_COLUMN") != null ? map.get("POINTY_COLUMN").toString():"");
			bean.setAddressColumn(map.get("ADDRESS_COLUMN") != null ? map.get("ADDRESS_COLUMN").toString():"");
			bean.setSearchColumn(map.get("SEARCH_COLUMN") != null ? map.get("SEARCH_COLUMN").toString():"");
			bean.setLabelColumn(map.get("LABEL_COLUMN") != null ? map.get("LABEL_COLUMN").toString():"");
			bean.setLayerId(map.get("LAYER_ID") != null ? map.get("LAYER_ID").toString():"");
			//关联数据源表
			Long ds = map.get("DS_ID") != null ? Long.valueOf(map.get("DS_ID").toString()) : null;
			// Same data source lookup as for the full list: at most one DataSource per topic,
			// taken from the first matching row.
			if(ds!=null){
				String dssql = "select * from  Ag_Sup_Datasource t1 where t1.ID = ?";
				List dslist = this.createSQLQuery(dssql,ds).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
				if(dslist != null && dslist.size() > 0){
					Map<String,Object> dsmap = (Map<String,Object>)dslist.get(0);
					DataSource dsbean = new DataSource();
					dsbean.setId(dsmap.get("ID") != null ? Long.valueOf(dsmap.get("ID").toString()) : null);
			        dsbean.setName(dsmap.get("NAME") != null ? dsmap.get("NAME").toString() : "");
			        dsbean.setType(dsmap.get("DB_TYPE") != null ? dsmap.get("DB_TYPE").toString() : "");
			        dsbean.setDriver(dsmap.get("DRIVER_CLASS") != null ? dsmap.get("DRIVER_CLASS").toString() : "");
			        dsbean.setUrl(dsmap.get("DB_URL") != null ? dsmap.get("DB_URL").toString() : "");
			        dsbean.setUser(dsmap.get("USER_NAME") != null ? dsmap.get("USER_NAME").toString() : "");
			        dsbean.setPassword(dsmap.get("PASSWORD") != null ? dsmap.get("PASSWORD").toString() : "");
			        dsbean.setGeotype(dsmap.get("GEO_DB_TYPE") != null ? dsmap.get("GEO_DB_TYPE").toString() : "");
			        dsbean.setGeoport(dsmap.get("GEO_PORT") != null ? dsmap.get("GEO_PORT").toString() : "");
			        dsbean.setGeouser(dsmap.get("SYS_USER") != null ? dsmap.get("SYS_USER").toString() : "");
			        dsbean.setMinconnection(dsmap.get("MINCONNECTION") != null ? dsmap.get("MINCONNECTION").toString() : "");
			        dsbean.setMaxconnection(dsmap.get("MAXCONNECTION") != null ? dsmap.get("MAXCONNECTION").toString() : "");
			        dsbean.setIspooled(dsmap.get("ISUSEPOOL") != null ? dsmap.get("ISUSEPOOL").toString() : "");
			        dsbean.setSid(dsmap.get("SID") != null ? dsmap.get("SID").toString() : "");
			        dsbean.setIp(dsmap.get("IP") != null ? dsmap.get("IP").toString() : "");
			        dsbean.setVersion(dsmap.get("SDE_VERSION") != null ? dsmap.get("SDE_VERSION").toString() : "");
			        bean.setDs(dsbean);
				}
			}
			// The result is a list even for a single id; callers get an empty list when no topic
			// matches.
			returnList.add(bean);
		}
		return returnList;
	}

}
