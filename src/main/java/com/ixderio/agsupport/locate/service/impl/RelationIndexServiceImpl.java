/*
 * Builds Lucene full-text indexes over a spatial table and uses them to geolocate business records
 * by fuzzy text matching. index reads each row's point coordinates, bridge fields and a
 * concatenated key, and stores them as one Lucene document per non-blank key. lusensMatch then
 * reads every business-table row, picks the best hit with getBestMatch, and writes mapped fields,
 * coordinates, score and status into the SDE target table. The getIdxTargetKey, getMisTargetKey,
 * getBridgeFields, getFieldsMapping and getLogicPks helpers turn bind-field configuration into the
 * column lists and maps both runs need. Both runs share the static flags in RelationLock and
 * report progress through static fields of RelationIndexAction, and both derive the index
 * directory from the same table name and column list.
 */
package com.ixderio.agsupport.locate.service.impl;

import com.ixderio.agsupport.base.dao.AgSupBindFieldDao;
import com.ixderio.agsupport.base.dao.AgSupLayerFiledDao;
import com.ixderio.agsupport.base.dao.AgSupRelationLayerDao;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupRelationLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.MapCorrect.EachResultSetExtractor;
import com.ixderio.agsupport.base.web.MapCorrect.MapRowMapper;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationConstants;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationLock;
import com.ixderio.agsupport.base.web.templete.util.DBHelper;
import com.ixderio.agsupport.base.web.templete.util.SdeDBHelper;
import com.ixderio.agsupport.locate.service.IRelationIndexService;
import com.ixderio.agsupport.locate.util.NumberUtils;
import com.ixderio.agsupport.locate.util.ScoreListComparator;
import com.ixderio.agsupport.locate.util.SimilarityUtil;
import com.ixderio.agsupport.locate.web.RelationIndexAction;
import com.ixderio.agsupport.search.DataSourceFactory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.FSDirectory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RelationIndexServiceImpl implements IRelationIndexService{
	@Autowired private DataSourceFactory dataSourceFactory;
	@Autowired private AgSupBindFieldDao agSupBindFieldDao;
	@Autowired public AgSupRelationLayerDao agSupRelationLayerDao;
	@Autowired public IAgSupLayerFiledService agSupLayerFiledService;
	@Autowired public IAgSupRelationFieldService rfService;
	@Autowired public IAgSupDatasetService datasetService;
	@Autowired private IAgSupDatasourceService agSupDatasourceService;
	@Autowired private IAgSupRelationLayerService agSupRelationLayerService;
	@Autowired private AgSupLayerFiledDao agSupLayerFiledDao;
	/**
	 * Alias given to the concatenated business-table match columns in lusensMatch's SELECT, and
	 * read back from each row map under the same name.
	 */
	private final String misTargetKey = "augur_mis_field";//协同目标数据表最小索引键
	/**
	 * Used both as the SQL alias for the concatenated index columns and as the Lucene field
	 * holding the searchable text; getBestMatch and commonSearch query this same field.
	 */
	private final String idxTargetKey = "augur_index_field";//索引表最小索引键
	private static final Log log = LogFactory.getLog(RelationIndexServiceImpl.class);

	/**
	 * Table names are concatenated into SQL, so only an identifier with an optional single schema
	 * part is accepted: "sde.roads" passes, while "roads;x" or null throws.
	 */
	private static void checkTableName(String tableName) throws Exception {
		if(tableName == null || !tableName.matches("[\\p{L}_][\\p{L}\\p{N}_$#]*(\\.[\\p{L}_][\\p{L}\\p{N}_$#]*)?"))
			throw new Exception("非法表名：" + tableName);
	}


	/**
	 * 创建全文索引
	 * @param path 根路径
	 * @param request 请求参数
	 * @throws Exception
	 */
	public String index(String path, Map<String, String> request) throws Exception {
		String idxTableName = request.get("idxTableName");//索引表名称
		checkTableName(idxTableName);
		// A missing or non-numeric layerId throws here, before the lock is taken.
		Long relationLayerId = Long.valueOf(request.get("layerId"));//元数据图层Id
		boolean isConver = "1".equals(request.get("isConver"));//是否覆盖索引
		
		/*控制后台创建索引过程，保持同一时刻只执行一次*/
		synchronized(RelationLock.class){
			// Check and set happen under one monitor, so two concurrent calls cannot both see the
			// unlocked state. A second caller gets an exception instead of waiting.
			if(RelationLock.INDEXLOCK==RelationLock.LOCK_CONSTANT_LOCK){
				throw new Exception("后台正在创建索引中，请稍后！");
			}
			RelationLock.INDEXLOCK=RelationLock.LOCK_CONSTANT_LOCK;
		}
		// The outer finally releases the lock and clears the stop flag on every exit, including
		// the early "EXISTS" return and failures.
		try {
			AgSupRelationLayer entity = agSupRelationLayerDao.get(relationLayerId);
			// States are compared numerically, so any state at or past "relationed" is accepted.
			if(entity.getState() < RelationConstants.RELATION_STATE_RELATIONED) throw new Exception("请先进行关联！");
			
			String indexFields = getIdxTargetKey(entity.getId());//索引列
			// Columns "road,num" become the SQL expression "road || num", so the key is the
			// columns concatenated in bind order.
			indexFields = indexFields.replace(",", " || ");//连接列
			
			// For path "/app", table "ADDR" and columns "road,num", the index goes to
			// "/app/index/word/custom/addr_road_num"; lusensMatch and search rebuild this path to
			// open it.
			String indexPath =  path+"/index/word/custom/" + idxTableName.toLowerCase()+"_"+ indexFields.replace(" || ", "_");//获取索引文件位置
			// Without overwrite, an existing directory is taken as a finished index: the layer is
			// marked indexed and no rows are read.
			if(!isConver){//如果对索引进行覆盖，则略过此判断
				File indexFile = new File(indexPath);
				if(indexFile.exists()) {//如果索引已经存在，直接不进行索引
					entity.setState(RelationConstants.RELATION_STATE_INDEXED);//设置关联层状态：已索引
					agSupRelationLayerDao.save(entity);
					return "EXISTS";
				}
			}
			// Identify the running job and its phase for progress reporting.
			RelationIndexAction.INDEX_OR_MATCH_RELAITON_ID = new Long(relationLayerId);
			RelationIndexAction.INDEX_OR_MATCH_RELAITON_TYPE = RelationConstants.RELATION_STATE_INDEXING;
			
			// Rows are read through the data source of the relation's index layer.
			Long idxDsId = agSupRelationLayerService.getDsByLayerId(entity.getIdxLayerId()).getId();
			JdbcTemplate jdbcTemplate = dataSourceFactory.createJdbcTemplate(idxDsId);
			Analyzer wordAnalyzer = new StandardAnalyzer();
			File wordFile = new File(indexPath);
			// The final true makes the writer start a new index, discarding any documents already
			// at this path when overwriting.
			IndexWriter wordIndexWriter = new IndexWriter(FSDirectory.getDirectory(wordFile, true), wordAnalyzer, true);
			if (!wordFile.exists()) {
				wordFile.mkdirs();
			}
			
			
			/*获取索引创建和查询比对时都需要的参数*/
			//桥梁字段
			final String bridgeFields = getBridgeFields(entity.getBridgeFields());
			// Null when no bridge fields are configured; the loops below then add no extra fields.
			final String[] final_bridgeFields = bridgeFields==null?null:bridgeFields.split(",");
			
			try{
				//统计此次要查询结果集
				String sql = new StringBuilder().append("select count(1) from ")
				.append(idxTableName).toString();
				// Total row count; together with INDEX_OR_MATCH_PROGRESS_NUM it gives the progress
				// ratio.
				RelationIndexAction.INDEX_OR_MATCH_PROGRESS_COUNT = jdbcTemplate.queryForObject(sql, Integer.class);
				
				//查询业务元素
				sql = new StringBuilder().append("select SDE.st_x (shape) point_x, ")
					.append(bridgeFields).append(",")
					.append("SDE.st_y (shape) point_y, ").append(indexFields)
					.append(" as ").append(idxTargetKey).append(" from ")
					.append(idxTableName).toString();
				// The RowMapper serves only as a per-row callback that adds documents to the
				// writer; the list JdbcTemplate returns is not used.
				jdbcTemplate.query(sql, new RowMapper(){
					public Object mapRow(ResultSet srs, int rowNum){
						// A stop request becomes a RuntimeException with message "stop". It aborts
						// the query and is recognised by the catch below, which keeps the
						// documents written so far.
						if(RelationLock.isStop) throw new RuntimeException("stop");
						try {
							//获取资源目录数据表中处理后的索引值
							String numSequence = JSPUtil.checkNull(srs.getObject(idxTargetKey)).replaceAll("\\s", "");
							if(numSequence.length() == 0) 
								return rowNum;
							Document doc = new Document();
							// The key passes through NumberUtils.numberCN2ArabSentence, the same
							// call applied to query text in getBestMatch and commonSearch, so both
							// sides are transformed alike.
							doc.add(new Field(idxTargetKey, NumberUtils.numberCN2ArabSentence(numSequence),
									Field.Store.YES, Field.Index.TOKENIZED));//索引值
							log.info((rowNum + 1) + ", 建立索引成功，索引内容为：" + numSequence);
							//桥梁数据
							doc.add(new Field("point_x", JSPUtil.checkNull(srs.getObject("point_x")), Field.Store.YES,
									Field.Index.TOKENIZED));//点X值
							doc.add(new Field("point_y", JSPUtil.checkNull(srs.getObject("point_y")), Field.Store.YES,
									Field.Index.TOKENIZED));//点y值
							// Bridge values are stored in the document so a later match can copy
							// them into the target table.
							for(int i = 0; final_bridgeFields != null && i < final_bridgeFields.length; i++){
								String fieldName = final_bridgeFields[i];
								doc.add(new Field( fieldName, JSPUtil.checkNull(srs.getObject(fieldName)), Field.Store.YES,
										Field.Index.TOKENIZED));//桥梁字段值
							}
							try {
								wordIndexWriter.addDocument(doc);
							} catch (IOException ioException) {
								// mapRow cannot throw checked exceptions, so I/O and SQL failures
								// are wrapped to abort the query.
								throw new RuntimeException(ioException);
							}
						} catch (SQLException e) {
							throw new RuntimeException(e);
						}finally{
							// Progress here is 1-based: after the first row it reads 1.
							RelationIndexAction.INDEX_OR_MATCH_PROGRESS_NUM = rowNum+1;
						}
						return rowNum;
					}
				});
			}catch(Exception e){ if(e.getMessage() == null || !e.getMessage().startsWith("stop"))throw e;else entity.setState(RelationConstants.RELATION_STATE_INDEXED);}
			finally{
				// The writer is optimized and closed whether the run finished, stopped or failed.
				// Documents added before a stop therefore remain searchable.
				if (wordIndexWriter != null) {
					wordIndexWriter.optimize();
					wordIndexWriter.close();
				}
			}
			// Reached after completion or a stop; any other exception propagates before the state
			// changes.
			entity.setState(RelationConstants.RELATION_STATE_INDEXED);//设置关联层状态：已索引
			agSupRelationLayerDao.save(entity);
		} finally{
			RelationLock.INDEXLOCK=RelationLock.LOCK_CONSTANT_UNLOCK;
			RelationLock.isStop=false;
		}
		return "SUCCESS";
	}


	/**
	 * Lucene 本地比对+分数
	 * 
	 * @param request
	 *            请求参数
	 * @return 是否比对成功
	 * @throws Exception
	 */
	public boolean lusensMatch(Map<String, String> request) throws Exception {
		// Becomes false on a stop. Other failures are rethrown, so false is returned only after a
		// stop.
		boolean result = true;
		try {
		// The match lock is set without checking its current value, and released in the outermost
		// finally.
		RelationLock.MATCHLOCK=RelationLock.LOCK_CONSTANT_LOCK;//加锁
		/*获取与业务有关参数*/
		final String idxTableName = request.get("idxTableName");//索引表名称
		// tableName goes into SQL; idxTableName is only used to build the index directory path.
		final String tableName = request.get("tableName");//目标表名称
		checkTableName(tableName);
		final Long relationLayerId = Long.valueOf(request.get("layerId"));//元数据图层Id
		final String showScore = request.get("showScore");//等于或大于该分数，在地图上实时显示
		String availScore_temp = request.get("availScore");//有效分数
		String showScore_temp = showScore;
		// Blank scores default to "0", so with no availScore every found match is accepted. Both
		// values are later stored with new Long, which requires whole numbers.
		if(JSPUtil.isCheckNull(showScore_temp)) showScore_temp = "0";
		if(JSPUtil.isCheckNull(availScore_temp)) availScore_temp = "0";
		final String availScore = availScore_temp;
		final String isClearData_temp = request.get("isClearData");//匹配前是否清空数据
		// Only "on", in any letter case, enables clearing; it also switches saving from upsert to
		// plain insert.
		final boolean isClearData = "on".equalsIgnoreCase(isClearData_temp);
		final String path = request.get("path");//获取项目根路径
		

		final AgSupRelationLayerForm form = 
			agSupRelationLayerService.get(relationLayerId);
		
		/*获取索引创建和查询比对时都需要的参数*/
		//桥梁字段
		final String bridgeFields = getBridgeFields(form.getBridgeFields());
		final String[] final_bridgeFields = bridgeFields==null?null:bridgeFields.split(",");
		//字段映射集合
		final Map<String, String> fieldNameMap = getFieldsMapping(relationLayerId);
		
		//sde表
		final String sdeTableName = form.getSdeTableName();
		
		//协同目标数据表或图层的逻辑主键(主要用于数据同步)
		final String[] logicPks = getLogicPks(relationLayerId);
		//获取sde目标源：协同目标参照源
		final AgSupDatasourceForm sdeDataSource = agSupRelationLayerService.getDsByLayerId(form.getSdeLayerId());
		//获取mis数据源
		final AgSupDatasourceForm misDataSource =  agSupDatasourceService.get(form.getDataSourceId());
		
		final DBHelper misDB = new DBHelper(dataSourceFactory.getDataSource(misDataSource.getId()));
		//获取sde数据源
		final SdeDBHelper sdeDB =   new SdeDBHelper
			(dataSourceFactory.getDataSource((sdeDataSource.getId())), sdeDataSource.getUserName());
		sdeDB.clearMetaData(sdeTableName);
		/**IndexSearcher关闭开关*/
		 IndexSearcher searcher_ = null;
		try{
			//清空目标数据表
			if(!form.getDataSourceId().equals(sdeDataSource.getId()) &&
					isClearData){//mis数据源与sde数据源不同且要求清空时
				sdeDB.executeUpdate(new StringBuilder().append("truncate table "+sdeTableName).toString());
				log.info("========删除目标表数据成功!");
			}
			//统计此次要查询的结果集个数
			String forCount = new StringBuilder().append("select count(1) from ")
				.append(tableName).toString();
			// The business-table row count drives match progress.
			RelationIndexAction.INDEX_OR_MATCH_PROGRESS_COUNT = Integer.parseInt(JSPUtil.checkNull(misDB.findFirstColum(forCount)));
			
			// Match columns "addr,no" become "addr || no", selected under misTargetKey next to all
			// columns of t.
			String misTarget = getMisTargetKey(form.getId()).replace(",", " || ");//mis匹配列
			String misSQL = new StringBuilder().append("select ").append(misTarget).append(" as ")
			.append(misTargetKey).append(", t.* from ")
			.append(tableName).append(" t ").toString();
			
			String indexCols = getIdxTargetKey(form.getId());//索引列
			// Built by the same rule as in index, so it only finds an index created for this table
			// and column list.
			String indexPath =  path+"/index/word/custom/" + idxTableName.toLowerCase()+"_"+ 
					indexCols.toString().replace(",", "_").toLowerCase();//获取索引文件位置
			Analyzer wordAnalyzer = new StandardAnalyzer();
			IndexSearcher searcher = new IndexSearcher(indexPath);
			// Kept outside the try so the finally can close it; it stays null if opening the index
			// fails.
			searcher_ = searcher;
			misDB.query(misSQL, 
					
					new EachResultSetExtractor(new MapRowMapper(){
						public void each(Map misdata, int rowNum) throws SQLException {
							// The stop request surfaces as a SQLException with message "stop",
							// which the outer catch checks by prefix.
							if(RelationLock.isStop) throw new SQLException("stop");
							// Each target row holds only the mapped fields present in the business
							// row.
							Map sdedata = new ReflectMap();
							Iterator it = fieldNameMap.entrySet().iterator();
							while(it.hasNext()){
								Map.Entry entry = (Map.Entry) it.next();
								String sdeFieldName = (String) entry.getKey();
								String misFieldName = (String) entry.getValue();
								if(misdata.containsKey(misFieldName)){
									sdedata.put(sdeFieldName, misdata.get(misFieldName));
								}
							}
							// Rows with none of the mapped fields are neither matched nor saved,
							// but still advance progress.
							if(!sdedata.isEmpty()){
								String searchText = JSPUtil.checkNull(misdata.get(misTargetKey));
								try{
									log.info(rowNum + 1);
									Object[] result = getBestMatch(
											wordAnalyzer, searcher, searchText);
									// A match is kept when its score is not below availScore.
									// Score "85.71" with availScore "80" succeeds; with "90" the
									// row is written with a null shape, score "0" and status "2".
									if(result != null && 
											!(Double.parseDouble((String)result[1]) < Double.parseDouble(availScore))){
										// Coordinates and bridge values come from the matched
										// document as stored at index time.
										Document doc = (Document)result[0];
										//头1：点x
										sdedata.put(sdeDB.pointX, doc.get("point_x"));
										//头2：点y
										sdedata.put(sdeDB.pointY, doc.get("point_y"));
										//其它字段
										for(int i = 0; final_bridgeFields != null && i < final_bridgeFields.length; i++){
											String value = JSPUtil.checkNull(doc.get(final_bridgeFields[i]));
											sdedata.put(final_bridgeFields[i], value);
										}
										//分数(不低于有效分数)
										sdedata.put(RelationConstants.sdeTableNeedFields[0], result[1]);
										//被匹配的索引内容
										sdedata.put(RelationConstants.sdeTableNeedFields[1], result[2]);
										//0成功, 2失败 
										sdedata.put(RelationConstants.sdeTableNeedFields[2], "0");
									}else{
										//头0：shape
										sdedata.put("shape", null);
										sdedata.put(RelationConstants.sdeTableNeedFields[0], "0");
										//0成功, 2失败 
										sdedata.put(RelationConstants.sdeTableNeedFields[2], "2");
									}
									// A cleared table only gets inserts; otherwise rows are
									// inserted or updated by logicPks.
									if(isClearData){
										sdeDB.save(sdeTableName, sdedata);
									}else{
										sdeDB.saveOrUpdate(sdeTableName, sdedata, logicPks);
									}
								}catch(Exception e){
									// each() may only throw SQLException, so search and save
									// failures are wrapped and end the query.
									throw new SQLException(e);
								}
							}
							// Counts every row, whether matched, unmatched or skipped.
							RelationIndexAction.INDEX_OR_MATCH_PROGRESS_NUM = rowNum + 1;
						}
						
					}));
			// Success path: the layer becomes matched and the scores used are stored with it.
			form.setState(RelationConstants.RELATION_STATE_MATCHED);//设置为以比对状态
			form.setAvailScore(new Long(availScore));
			form.setShowScore(new Long(showScore_temp));
			agSupRelationLayerService.save(form);
		}catch(Exception e){
			result = false;
			// After a stop, rows already written stay in the target table, so the layer is still
			// marked matched with its scores. A failure of that save is only logged.
			if(e.getMessage() == null || ! e.getMessage().startsWith("stop")) throw e;
			else{
				try {
					form.setState(RelationConstants.RELATION_STATE_MATCHED);//设置为以比对状态
					form.setAvailScore(new Long(availScore));
					form.setShowScore(new Long(showScore_temp));
					agSupRelationLayerService.save(form);
				} catch (Exception ex) {
					log.error("保存关联图层状态失败", ex);
				}
			}
		}
		finally{
			// Both database helpers and the searcher are closed on every exit of the inner try.
			sdeDB.close();
			misDB.close();
			if(searcher_ != null)
				searcher_.close();//关闭索引流
		}
		}finally{
			// Runs even if setup before the inner try throws, so the match lock cannot stay set.
			RelationLock.MATCHLOCK = RelationLock.LOCK_CONSTANT_UNLOCK;
			RelationLock.isStop=false;
		}
		return result;
	}

	




	/**
	 * 在关联图层的索引中检索
	 * @param path 根路径
	 * @param searchText 检索项
	 * @param relationLayerId 关联图层id 
	 * @param size 最多返回条数
	 * @return
	 */
	public List<Map> search(String path, String searchText, Long relationLayerId, int size) throws Exception{
		// Null text gives null, not an empty list.
		if (searchText == null) return null;
		AgSupRelationLayerForm form = agSupRelationLayerService.get(relationLayerId);
		String idxTableName = form.getIdxTableName();
		
		
		String indexCols = getIdxTargetKey(relationLayerId);//索引列
		// Rebuilt by the same rule as in index and lusensMatch.
		String indexPath =  path+"/index/word/custom/" + idxTableName.toLowerCase()+"_"+ 
			indexCols.toString().replace(",", "_").toLowerCase();//获取索引文件位置
		
		return commonSearch(searchText, size, indexPath);
	}

	/** Lucene FT分数匹配
	 * @param wordAnalyzer
	 * @param searcher
	 * @param searchText
	 * @return
	 */
	public Object[] getBestMatch(Analyzer wordAnalyzer, IndexSearcher searcher, Object searchText) throws Exception {
		if (searchText == null) return null;
		BooleanQuery bquery = new BooleanQuery();
		@SuppressWarnings("deprecation")
		String topic = searchText.toString();
		log.info("择取元素：" + topic);
		
		// Query text gets the same normalisation as indexed keys before tokenising.
		topic = NumberUtils.numberCN2ArabSentence(JSPUtil.checkNull(topic));
		Reader reader = new StringReader(topic);
		// Each analysed token becomes an optional term on the indexed field, so any shared token
		// makes a document a candidate.
		TokenStream tokenStream = wordAnalyzer.tokenStream(" ", reader);
		Token token = null;
		while ((token = tokenStream.next()) != null) {
			TermQuery termQuery = new TermQuery(new Term(idxTargetKey,
					token.termText()));
			termQuery.setBoost(1.0f);
			bquery.add(termQuery, BooleanClause.Occur.SHOULD);
		}

		// Only the top 3 Lucene hits are rescored by text similarity.
		TopDocs topDocs = searcher.search(bquery, null, 3);

		// 计算得分
		ScoreDoc[] scoreDocs = topDocs.scoreDocs;
		// 100 is a sentinel meaning no candidate chosen. It stays when there are no hits or every
		// similarity is 0, since at most 3 hits exist.
		int bestMatchIndex = 100;//保存最优匹配的索引
		double temp_score = 0;
		for (int i = 0; i < scoreDocs.length; i++) {
			Document targetDoc = searcher.doc(scoreDocs[i].doc);
			double score = SimilarityUtil.sim(topic,
					targetDoc.get(idxTargetKey));
			// A similarity of 1 ends the search at once. Otherwise only a strictly higher score
			// replaces the pick, so ties keep the better-ranked Lucene hit.
			if (score == 1) {
				bestMatchIndex = i;
				temp_score = 1;
				break;
			}
			if (score > temp_score) {
				temp_score = score;
				bestMatchIndex = i;
			}
		}
		//输出最优匹配
		if(bestMatchIndex != 100){
			Document doc = searcher.doc(scoreDocs[bestMatchIndex].doc);
			String bestMatch = doc.get(idxTargetKey);
			log.info("最佳匹配：" + bestMatch);
			// The score is scaled to 0–100 and cut as text to 5 characters without rounding:
			// 0.857142… gives "85.71", and 1 gives "100.0".
			String strScore = String.valueOf(temp_score * 100);
			if (strScore.length() > 5) {
				strScore = strScore.substring(0, 5);
			}
			// Positions are fixed: matched Document, score string, matched key text. lusensMatch
			// reads them by index.
			Object[] objs = new Object[]{doc, strScore, bestMatch};
			log.info("匹配分数：" + objs[1]);
			return objs;
		}
		return null;
	}

	/* (非 Javadoc)
	 * <p>Title: getMisTargetKey</p>
	 * <p>Description: </p>
	 * @param relationId
	 * @return
	 * @see com.ixderio.agsupport.locate.service.IRelationIndexService#getMisTargetKey(java.lang.Long)
	 */
	public String getMisTargetKey(Long relationId){
		// Each bind row holds comma-separated relation-field ids; they are resolved to names, with
		// repeats dropped and first-seen order kept. Rows "3,1" and "1,5" yield the names of 3, 1,
		// 5. With no rows, substring(1) throws.
		Map<Long, String> fieldsMap = getRelationFieldMapBy(relationId);
		
		// Only bind rows flagged isIndex "1" that have an index-layer field take part, ordered by
		// busMatchOrder.
		String sql = "select ps.relationFieldId, ps.busMatchOrder from AgSupBindField ps where ps.relationLayerId = ? and ps.isIndex = ? and ps.idxLayerFieldId is not null order by ps.busMatchOrder asc";
		List<Object[]> list = agSupBindFieldDao.find(sql, relationId, "1");
		StringBuffer cols = new StringBuffer();
		Map unique = new HashMap();
		for(int i = 0; list != null && i < list.size(); i++){
			String ids = list.get(i)[0].toString();//字段ids: 1,2,3
			for(String col : ids.toString().split(",")){
				if(!unique.containsKey(fieldsMap.get(Long.parseLong(col)))){
					unique.put(fieldsMap.get(Long.parseLong(col)), null);
					cols.append("," + fieldsMap.get(Long.parseLong(col)));
				}
			}
		}
		// Lower-cased so the alias expression and the path segment match across calls.
		return cols.substring(1).toLowerCase();
	}
	
	/* (非 Javadoc)
	 * <p>Title: getIdxTargetKey</p>
	 * <p>Description: </p>
	 * @param relationId
	 * @return
	 * @see com.ixderio.agsupport.locate.service.IRelationIndexService#getIdxTargetKey(java.lang.Long)
	 */
	public String getIdxTargetKey(Long relationId) {
		// Same scheme as getMisTargetKey, but the ids come from idxLayerFieldId and resolve
		// against fields of the relation's index layer.
		AgSupRelationLayerForm form = 
			agSupRelationLayerService.get(relationId);
		Long layerId = form.getIdxLayerId();
		Map<Long, String> fieldsMap = getFieldMappeMapByIdxOrSdeId(layerId);
		String sql = "select ps.idxLayerFieldId, ps.busMatchOrder from AgSupBindField ps where ps.relationLayerId = ? and ps.isIndex = ? and ps.idxLayerFieldId is not null order by ps.busMatchOrder asc";
		List<Object[]> list = agSupBindFieldDao.find(sql, relationId, "1");
		StringBuffer cols = new StringBuffer();
		Map unique = new HashMap();
		for(int i = 0; list != null && i < list.size(); i++){
			String ids = list.get(i)[0].toString();//字段ids: 1,2,3
			for(String col : ids.toString().split(",")){
				if(!unique.containsKey(fieldsMap.get(Long.parseLong(col)))){
					unique.put(fieldsMap.get(Long.parseLong(col)), null);
					cols.append("," + fieldsMap.get(Long.parseLong(col)));
				}
			}
		}
		return cols.substring(1).toLowerCase();
	}


	/* (非 Javadoc)
	 * <p>Title: getBridgeFields</p>
	 * <p>Description: </p>
	 * @param bridgeFieldIds
	 * @return
	 * @see com.ixderio.agsupport.locate.service.IRelationIndexService#getBridgeFields(java.lang.String)
	 */
	public String getBridgeFields(String bridgeFieldIds){
		// Ids are comma-separated layer-field ids. Unknown ids are skipped, repeated names dropped
		// and order kept; a non-numeric id throws.
		StringBuffer cols = new StringBuffer();
		if(!JSPUtil.isCheckNull(bridgeFieldIds)) {
			Map unique = new HashMap();
			String bridgeFields[] = bridgeFieldIds.split(",");
			for(int i = 0; i < bridgeFields.length; i++){
				String bridgeField = bridgeFields[i];
				AgSupLayerFiled field = agSupLayerFiledDao.get(Long.valueOf(bridgeField));
				if(field == null) continue;
				String fieldName = field.getFieldName();
				if(!unique.containsKey(fieldName)){
					unique.put(fieldName, null);
					cols.append("," + fieldName);
				}
			}
		}
		// Null rather than empty when nothing resolves, which callers test before splitting.
		if(cols.length() == 0) return null;
		return cols.substring(1).toLowerCase();
	}

	/* (非 Javadoc)
	 * <p>Title: getLogicPks</p>
	 * <p>Description: </p>
	 * @param relationLayerId
	 * @return
	 * @see com.ixderio.agsupport.locate.service.IRelationIndexService#getLogicPks(java.lang.Long)
	 */
	public String[] getLogicPks(Long relationLayerId){
		// The mapped form supplies the relation fields. Those whose isLogicPk equals "1" are
		// returned in list order, or an empty array when none are.
		AgSupRelationLayerForm form = agSupRelationLayerService.get(relationLayerId);
		AgSupRelationLayerForm form_ = agSupRelationLayerService.mapping(form);
		List<AgSupRelationFieldForm> fields = form_.getRelationFields();
		List<String> logicPk = new ArrayList<String>();
		for(AgSupRelationFieldForm fieldForm : fields){
			if("1".equals(fieldForm.getIsLogicPk())) logicPk.add(fieldForm.getFieldName());
		}
		return logicPk.toArray(new String[logicPk.size()]);
	}
	
	
	/* (非 Javadoc)
	 * <p>Title: getFieldsMapping</p>
	 * <p>Description: </p>
	 * @param relationLayerId
	 * @return
	 * @see com.ixderio.agsupport.locate.service.IRelationIndexService#getFieldsMapping(java.lang.Long)
	 */
	public Map<String, String> getFieldsMapping(Long relationLayerId){
		// Distinct pairs of bound SDE and business field names. If one SDE field binds several
		// business fields, the last row read wins in the map.
		String sql = "select distinct ps2.fieldName as sdeFieldName, ps3.fieldName as misFieldName from AgSupBindField ps, " +
				"AgSupLayerFiled ps2, AgSupRelationField ps3 where ps.sdeLayerFieldId = ps2.id and ps.relationFieldId = ps3.id and ps.relationLayerId = ?";
		List<Object[]> list = agSupBindFieldDao.find(sql, relationLayerId);
		if(list != null && list.size() > 0){
			Map<String, String> map = new HashMap<String, String>();
			for(Object[] o : list){
				map.put(o[0].toString(), o[1].toString());
			}
			return map;
		}
		// Null, not an empty map, when the layer has no bindings.
		return null;
	}
	/**
	 * 获取关联表字段 <Id, fieldName>
	 * @param relationId
	 * @return
	 */
	private Map<Long, String> getRelationFieldMapBy(Long relationId){
		// Relation-field id to field name for one relation layer; null rather than empty when it
		// has none.
		List<AgSupRelationFieldForm> list = rfService.find(" from AgSupRelationField ps where ps.relationLayerId = ?", relationId);
		Map<Long, String> relationFieldMap = null;
		if(list != null && list.size() > 0){
			relationFieldMap = new HashMap<Long, String>();
			for(AgSupRelationFieldForm f : list)relationFieldMap.put(f.getId(), f.getFieldName());
			return relationFieldMap;
		}
		return relationFieldMap;
	}
	
	/**
	 * <p>Description: 获取下级项目层或索引表<Id, fieldName></p>
	 * @param fieldId
	 * @return
	 */
	private Map<Long, String> getFieldMappeMapByIdxOrSdeId(Long fieldId){
		// The argument is matched against the project layer's layerId, and callers pass a layer
		// id. The result maps that layer's field ids to field names.
		String sql = "select t1 from AgSupLayerFiled t1, AgSupProjectLayer t2 where t1.projectLayerId = t2.id and t2.layerId = ?";
		List<AgSupLayerFiled> fieldsList = agSupLayerFiledService.findByProperties(sql, fieldId);
		Map<Long, String> fieldsMap = null;
		if(fieldsList != null && fieldsList.size() > 0){
			fieldsMap = new HashMap<Long, String>();
			for(AgSupLayerFiled e : fieldsList){
				fieldsMap.put(e.getId(), e.getFieldName());
			}
			return fieldsMap;
		}
		return fieldsMap;
	}
	
	/*统一方法*/
	/**
	 * 创建通用索引
	 * @param idxDsId
	 * @param idxTableName
	 * @param indexFields
	 * @param indexPath
	 * @throws Exception
	 */
	public void commonIndex(Long idxDsId, String idxTableName, String indexFields, String indexPath) throws Exception {
		// Same document layout as index, minus bridge fields, locking, state changes and total
		// count. The writer always creates a fresh index at indexPath.
		Analyzer wordAnalyzer = new StandardAnalyzer();
		File wordFile = new File(indexPath);
		IndexWriter wordIndexWriter = new IndexWriter(FSDirectory.getDirectory(wordFile, true), wordAnalyzer, true);
		if (!wordFile.exists()) {
			wordFile.mkdirs();
		}
		// Whitespace is stripped from the column expression before it is placed in the SELECT.
		indexFields = indexFields.replaceAll("\\s", "");
		try{
			//统计此次要查询结果集
			String sql = new StringBuilder().append("select count(1) from ")
			.append(idxTableName).toString();
			
			//查询业务元素
			sql = new StringBuilder().append("select SDE.st_x (shape) point_x, SDE.st_y (shape) point_y, ")
				.append(indexFields)
				.append(" as ").append(idxTargetKey).append(" from ")
				.append(idxTableName).toString();
			JdbcTemplate jdbcTemplate = dataSourceFactory.createJdbcTemplate(idxDsId);
			jdbcTemplate.query(sql, new RowMapper(){
				public Object mapRow(ResultSet srs, int rowNum){
					try {
						//获取资源目录数据表中处理后的索引值
						String numSequence = JSPUtil.checkNull(srs.getObject(idxTargetKey)).replaceAll("\\s", "");
						if(numSequence.length() == 0) 
							return rowNum;
						Document doc = new Document();
						doc.add(new Field(idxTargetKey, NumberUtils.numberCN2ArabSentence(numSequence),
								Field.Store.YES, Field.Index.TOKENIZED));//索引值
						log.info((rowNum + 1) + ", 建立索引成功，索引内容为：" + numSequence);
						//桥梁数据
						doc.add(new Field("point_x", JSPUtil.checkNull(srs.getObject("point_x")), Field.Store.YES,
								Field.Index.TOKENIZED));//点X值
						doc.add(new Field("point_y", JSPUtil.checkNull(srs.getObject("point_y")), Field.Store.YES,
								Field.Index.TOKENIZED));//点y值
						try {
							wordIndexWriter.addDocument(doc);
						} catch (IOException ioException) {
							throw new RuntimeException(ioException);
						}
					} catch (SQLException e) {
						throw new RuntimeException(e);
					}finally{
						// Progress here is 0-based, unlike index, so the last row reports the
						// count minus one.
						RelationIndexAction.INDEX_OR_MATCH_PROGRESS_NUM = rowNum;
					}
					return rowNum;
				}
			});
		}catch(Exception e){throw e;}
		finally{
			// Optimized and closed on both success and failure.
			if (wordIndexWriter != null) {
				wordIndexWriter.optimize();
				wordIndexWriter.close();
			}

		}
	}
	
	/**
	 * Lucene 本地比对分数
	 * @param searchText
	 * @param size
	 * @param indexPath
	 * @return
	 * @throws Exception
	 */
	public List<Map> commonSearch(String searchText, int size, String indexPath) throws Exception {
		// Null text gives null; otherwise a fresh searcher is opened and closed per call.
		if (searchText == null) return null;
		Analyzer wordAnalyzer = new StandardAnalyzer();
		List<Map> list = new ArrayList<Map>();
		IndexSearcher searcher = new IndexSearcher(indexPath);
		try{
				BooleanQuery bquery = new BooleanQuery();
				String topic = searchText.toString();
				topic = NumberUtils.numberCN2ArabSentence(JSPUtil.checkNull(topic));
				Reader reader = new StringReader(topic);
				TokenStream tokenStream = wordAnalyzer.tokenStream(" ", reader);
				Token token = null;
				while ((token = tokenStream.next()) != null) {
					TermQuery termQuery = new TermQuery(new Term(idxTargetKey,
							token.termText()));
					termQuery.setBoost(1.0f);
					bquery.add(termQuery, BooleanClause.Occur.SHOULD);
				}
	
				// Up to size Lucene hits are returned, each rescored with the same 0–100 text
				// similarity and 5-character cut as getBestMatch.
				TopDocs topDocs = searcher.search(bquery, null, size);
				ScoreDoc[] scoreDocs = topDocs.scoreDocs;
				for (int i = 0; i < scoreDocs.length; i++) {
					Document doc = searcher.doc(scoreDocs[i].doc);//通过内部编号获取文档
					
					
					String matchText = doc.get(idxTargetKey);
					double score = SimilarityUtil.sim(topic, matchText)
							* 100;
					String strScore = String.valueOf(score);
					if (strScore.length() > 5) {
						strScore = strScore.substring(0, 5);
					}
					
					/*桥梁字段x,y值*/
					String pointX = doc.get("point_x");
					String pointY = doc.get("point_y");
					Map data = new HashMap();
					// "index" is the hit's Lucene rank; it survives the re-sort below.
					data.put("index", i);
					data.put("searchText", searchText);
					data.put("matchText", matchText);
					data.put("score", strScore);
					data.put("pointX", pointX);
					data.put("pointY", pointY);
					list.add(data);
				} 
				// Results are re-ordered by ScoreListComparator after scoring, so list order can
				// differ from the Lucene rank.
				Collections.sort(list,new ScoreListComparator());
			return list;
		}finally{searcher.close();}
	}
}
