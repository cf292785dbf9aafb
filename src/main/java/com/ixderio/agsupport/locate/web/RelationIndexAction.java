/*
 * Runs a staged workflow for one relation layer: it builds a Lucene index, then matches
 * source-table rows against it and writes the matched coordinates into a spatial table. Each stage
 * checks the layer's stored state first. Indexing needs at least RELATION_STATE_RELATIONED, and
 * matching needs RELATION_STATE_INDEXED. Row matching takes one request per row, with the row
 * number in indexNum. getDataStr supplies a row's query text, and lucenceMatchData stores the
 * result. The static job fields and the RelationLock flags are shared by all requests: they report
 * progress and block a second match while one holds MATCHLOCK.
 */
package com.ixderio.agsupport.locate.web;

import com.ixderio.ads.fw.common.struts2.Ext3BaseAction;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationConstants;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationLock;
import com.ixderio.agsupport.base.web.templete.util.DBHelper;
import com.ixderio.agsupport.base.web.templete.util.SdeDBHelper;
import com.ixderio.agsupport.locate.service.IRelationIndexService;
import com.ixderio.agsupport.locate.web.form.RelationIndexForm;
import com.ixderio.agsupport.search.DataSourceFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.IndexSearcher;
import org.springframework.beans.factory.annotation.Autowired;

public class RelationIndexAction extends Ext3BaseAction {

	@Autowired
	private DataSourceFactory dataSourceFactory;

	@Autowired
	private IRelationIndexService relationIndexService;

	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;

	@Autowired
	private IAgSupRelationLayerService agSupRelationLayerService;

	@Autowired
	public IAgSupRelationFieldService rfService;

	private final String misTargetKey = "augur_mis_field";

	/**
	 * Layer id of the running index or match job. Null means no job, which
	 * getIndexOrMatchProcessCount reports as infoId 0.
	 */
	public static Long INDEX_OR_MATCH_RELAITON_ID = null;

	/**
	 * Stage code sent with progress replies. It is reset to 0 when a job is cleared, and
	 * lucenceMatchData sets it to 6 after the last row without resetting it.
	 */
	public static Long INDEX_OR_MATCH_RELAITON_TYPE = 0l;

	/**
	 * Total row count of the source table, set by getTotalNum.
	 */
	public static int INDEX_OR_MATCH_PROGRESS_COUNT = 0;

	/**
	 * Reported as curValue; the shown code only reads it.
	 */
	public static int INDEX_OR_MATCH_PROGRESS_NUM = 0;

	/**
	 * Sends an empty form whose two score thresholds start at 0, the same defaults
	 * lucenceMatchData uses when the scores are blank.
	 */
	public String perForm() {
		RelationIndexForm form = new RelationIndexForm();

		form.setAvailScore(0l);
		form.setShowScore(0l);

		extRenderFormJson(form);
		return null;
	}

	public String stop() {

		// The stop flag is raised only while a lock is held; lucenceMatchData checks it after
		// opening its searcher and clears it in its outer finally.
		if (RelationLock.MATCHLOCK == 1 || RelationLock.INDEXLOCK == 1) {
			RelationLock.isStop = true;
		}

		return null;
	}

	/*
	 * 建立索引文件
	 */
	public String index() throws IOException, ParseException {
		Map<String, String> request = RequestUtil.getMapByRequest(getRequest());
		String path = getRequest().getRealPath("/");

		String relationLayerId = getRequest().getParameter("layerId");

		AgSupRelationLayerForm f = agSupRelationLayerService.get(new Long(relationLayerId));

		// States are compared as ordered numbers, so any state at or past the relationed one
		// allows indexing.
		if (f.getState() < RelationConstants.RELATION_STATE_RELATIONED) {
			extRenderFailture("请先对数据进行关联！");
			return null;
		}

		try {
			String result = relationIndexService.index(path, request);
			// An "EXISTS" result is answered as a failure with the short message 'exists', not
			// with failure text.
			if (result.equals("EXISTS")) {
				renderText("{success: false, message: 'exists'}");
			} else {
				extRenderSuccess("建立索引成功！");
			}
		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		} finally {
			// Runs whatever the outcome, so progress polls report no job once indexing ends.
			INDEX_OR_MATCH_RELAITON_ID = null;
			INDEX_OR_MATCH_RELAITON_TYPE = 0l;
		}
		return null;
	}

	/*
	 * 匹配跟要求的字段
	 */
	public String matchData() {

		if (RelationLock.MATCHLOCK == RelationLock.LOCK_CONSTANT_LOCK) {
			extRenderFailture("后台正在匹配入库中，请稍后！");
			return null;
		}

		String relationLayerId = getRequest().getParameter("layerId");
		AgSupRelationLayerForm f = agSupRelationLayerService.get(new Long(relationLayerId));

		if (f.getState() < RelationConstants.RELATION_STATE_INDEXED) {
			extRenderFailture("请先对数据建立索引后再做匹配操作");
			return null;
		}

		String path = getRequest().getRealPath("/");
		Map<String, String> request = RequestUtil.getMapByRequest(getRequest());
		request.put("path", path);

		try {

			// The job fields are set before the long service call so that polls made during it can
			// see the job.
			INDEX_OR_MATCH_RELAITON_ID = new Long(relationLayerId);
			INDEX_OR_MATCH_RELAITON_TYPE = RelationConstants.RELATION_STATE_MATCHING;

			boolean result = relationIndexService.lusensMatch(request);

			if (result) {
				extRenderSuccess("数据匹配成功！");
			} else {
				// A false result from lusensMatch is still sent as success, with the message
				// "stop".
				extRenderSuccess("stop");
			}
		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		} finally {
			// Releasing the lock and clearing the job are delayed 4000 ms on a new Timer thread.
			// For those four seconds, polls still see the job id and new match requests are
			// refused.
			Timer time_step = new Timer();
			time_step.schedule(new TimerTask() {
				@Override
				public void run() {
					RelationLock.MATCHLOCK = RelationLock.LOCK_CONSTANT_UNLOCK;
					INDEX_OR_MATCH_RELAITON_ID = null;
					INDEX_OR_MATCH_RELAITON_TYPE = 0l;
					cancel();
				}
			}, 4000);

		}
		return null;
	}

	/**
	 * Matches one source row (indexNum, 1-based rownum) against the layer's index, using dataStr
	 * as the query. It writes the row to the spatial table with its best hit's data, or marks the
	 * row as abnormal. It replies {success: 1} when endStr is "last", {success: 0} for other rows,
	 * and {fail: 1} on error.
	 */
	public String lucenceMatchData() throws UnsupportedEncodingException {

		Map<String, String> request = RequestUtil.getMapByRequest(getRequest());
		String dataStr = request.get("dataStr");
		String path = getRequest().getRealPath("/");
		String indexNum = request.get("indexNum");
		String flag = request.get("endStr");

		// Keeps the inner catch and the outer catch from both writing {fail: 1}.
		boolean failRendered = false;
		// 自定义匹配，第一步：匹配所有字段
		try {

			RelationLock.MATCHLOCK = RelationLock.LOCK_CONSTANT_LOCK;

			String idxTableName = request.get("idxTableName");
			String tableName = checkTableName(request.get("tableName"));
			Long relationLayerId = Long.valueOf(request.get("layerId"));
			String showScore = request.get("showScore");

			String availScore_temp = request.get("availScore");
			// With a blank availScore of "0", any hit whose score is not negative is accepted.
			if (JSPUtil.isCheckNull(showScore)) {
				showScore = "0";
			}
			if (JSPUtil.isCheckNull(availScore_temp)) {
				availScore_temp = "0";
			}
			String availScore = availScore_temp;
			String isClearData_temp = request.get("isClearData");
			boolean isClearData = "on".equalsIgnoreCase(isClearData_temp);

			AgSupRelationLayerForm form = agSupRelationLayerService.get(relationLayerId);

			String bridgeFields = relationIndexService.getBridgeFields(form.getBridgeFields());
			// When there are no bridge fields, no extra columns are copied from the hit document.
			String[] final_bridgeFields = bridgeFields == null ? null : bridgeFields.split(",");

			Map<String, String> fieldNameMap = relationIndexService.getFieldsMapping(relationLayerId);
			String sdeTableName = form.getSdeTableName();
			String[] logicPks = relationIndexService.getLogicPks(relationLayerId);

			AgSupDatasourceForm sdeDataSource = agSupRelationLayerService.getDsByLayerId(form.getSdeLayerId());
			AgSupDatasourceForm misDataSource = agSupDatasourceService.get(form.getDataSourceId());

			DBHelper misDB = new DBHelper(dataSourceFactory.getDataSource(misDataSource.getId()));
			SdeDBHelper sdeDB = new SdeDBHelper(dataSourceFactory.getDataSource(sdeDataSource.getId()), sdeDataSource.getUserName());

			sdeDB.clearMetaData(sdeTableName);

			IndexSearcher searcher_ = null;

			try {
				// 4.建立索引所在的目录
				String indexCols = relationIndexService.getIdxTargetKey(form.getId());
				// Example: path "/app", idxTableName "ADDR" and index columns "NAME,ROAD" give
				// "/app/index/word/custom/addr_name_road".
				String indexPath = path + "/index/word/custom/" + idxTableName.toLowerCase() + "_" + indexCols.toString().replace(",", "_").toLowerCase();

				Analyzer wordAnalyzer = new StandardAnalyzer();
				// 6.创建IndexSearch(检索器)对象
				IndexSearcher searcher = null;
				searcher = new IndexSearcher(indexPath);

				// Held outside the inner try so that the finally block can close it.
				searcher_ = searcher;

				// The "stop" message makes the inner catch treat this as a stop rather than a
				// failure.
				if (RelationLock.isStop)
					throw new SQLException("stop");

				// 待写入空间表的数据
				Map sdedata = new ReflectMap();

				Iterator it = fieldNameMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entity = (Map.Entry) it.next();
					String sdeFieldName = (String) entity.getKey();

					// Example: field NAME, table T, indexNum 5 give "select NAME from ( select
					// NAME,rownum as rn from T ) where rn= 5". Long.parseLong rejects a
					// non-numeric indexNum before it reaches SQL. Each mapped field costs one
					// query.
					String forCount = "select " + sdeFieldName + " from ( " + "select " + sdeFieldName + ",rownum as rn from " + tableName + " ) where " + " rn= " + Long.parseLong(indexNum);
					String str = JSPUtil.checkNull(misDB.findFirstColum(forCount));

					sdedata.put(sdeFieldName, str);

				}

				if (!sdedata.isEmpty()) {
					try {
						Object[] result = relationIndexService.getBestMatch(wordAnalyzer, searcher, dataStr);

						// A hit is accepted when its score is not below availScore. With
						// availScore "60", a score of "60" is kept and "59.5" is rejected.
						if (result != null && !(Double.parseDouble((String) result[1]) < Double.parseDouble(availScore))) {

							Document doc = (Document) result[0];
							sdedata.put(sdeDB.pointX, doc.get("point_x"));
							sdedata.put(sdeDB.pointY, doc.get("point_y"));

							for (int i = 0; (final_bridgeFields != null) && (i < final_bridgeFields.length); i++) {
								String value = JSPUtil.checkNull(doc.get(final_bridgeFields[i]));

								sdedata.put(final_bridgeFields[i], value);
							}

							// A matched row gets the score and result[2] in the first two fields,
							// with flag "0". An abnormal row gets a null shape, score "0" and flag
							// "2", and its second field is not set.
							sdedata.put(RelationConstants.sdeTableNeedFields[0], result[1]);
							sdedata.put(RelationConstants.sdeTableNeedFields[1], result[2]);
							sdedata.put(RelationConstants.sdeTableNeedFields[2], "0");
						} else {
							// 如果没空间与之匹配，则标识为异常数据
							sdedata.put("shape", null);

							sdedata.put(RelationConstants.sdeTableNeedFields[0], "0");
							sdedata.put(RelationConstants.sdeTableNeedFields[2], "2");// flag=2异常数据(没空间与之匹配)
						}

						// A plain save inserts the row. saveOrUpdate uses logicPks to find an
						// existing row.
						if (isClearData)
							sdeDB.save(sdeTableName, sdedata);
						else
							sdeDB.saveOrUpdate(sdeTableName, sdedata, logicPks);

					} catch (Exception e) {
						// SQLException(Throwable) takes the cause's toString as its message, so
						// the message starts with the class name and never counts as a stop.
						throw new SQLException(e);
					}
				}

				// endStr must be present. Only "last" marks the layer matched and stores both
				// thresholds.
				if (flag.equals("last")) {

					form.setState(RelationConstants.RELATION_STATE_MATCHED);
					form.setAvailScore(new Long(availScore));
					form.setShowScore(new Long(showScore));
					agSupRelationLayerService.save(form);

					INDEX_OR_MATCH_RELAITON_TYPE = 6l;

					renderText("{success: 1}");
				} else {
					renderText("{success: 0}");
				}

			} catch (Exception e) {
				String msg = e.getMessage();

				// A stop still saves the layer as matched with the current thresholds. Other
				// errors render a failure, set failRendered and are rethrown to the outer catch
				// for logging.
				if (msg == null || !msg.startsWith("stop")) {
					renderText("{fail: 1}");
					failRendered = true;
					throw e;
				} else {
					try {
						form.setState(RelationConstants.RELATION_STATE_MATCHED);
						form.setAvailScore(new Long(availScore));
						form.setShowScore(new Long(showScore));
						agSupRelationLayerService.save(form);
					} catch (Exception ee) {
						ee.printStackTrace();
						renderText("{fail: 1}");
					}
				}
			} finally {
				sdeDB.close();
				misDB.close();

				// Null when the IndexSearcher constructor failed.
				if (searcher_ != null) {
					searcher_.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!failRendered) {
				renderText("{fail: 1}");
			}
		} finally {
			// Runs whatever the outcome, so a stop request only affects the row being processed.
			RelationLock.MATCHLOCK = RelationLock.LOCK_CONSTANT_UNLOCK;
			RelationLock.isStop = false;
		}

		return null;
	}

	/**
	 * 获取待匹配表的总记录数
	 */
	public String getTotalNum() {

		// Uses the same lock and state checks as matchData before a match run starts.
		if (RelationLock.MATCHLOCK == RelationLock.LOCK_CONSTANT_LOCK) {
			extRenderFailture("后台正在匹配入库中，请稍后！");
			return null;
		}

		String relationLayerId = getRequest().getParameter("layerId");
		AgSupRelationLayerForm f = agSupRelationLayerService.get(new Long(relationLayerId));

		if (f.getState() < RelationConstants.RELATION_STATE_INDEXED) {
			extRenderFailture("请先对数据建立索引后再做匹配操作");
			return null;
		}

		String path = getRequest().getRealPath("/");
		Map<String, String> request = RequestUtil.getMapByRequest(getRequest());
		request.put("path", path);

		Long relationLayerIdLong = Long.valueOf(request.get("layerId"));
		AgSupRelationLayerForm form = agSupRelationLayerService.get(relationLayerIdLong);

		AgSupDatasourceForm misDataSource = agSupDatasourceService.get(form.getDataSourceId());
		DBHelper misDB = new DBHelper(dataSourceFactory.getDataSource(misDataSource.getId()));

		try {
			INDEX_OR_MATCH_RELAITON_ID = new Long(relationLayerId);
			// Starts the job fields that polls report. The reply has the same shape as
			// getIndexOrMatchProcessCount's.
			INDEX_OR_MATCH_RELAITON_TYPE = RelationConstants.RELATION_STATE_MATCHING;

			String tableName = checkTableName(request.get("tableName"));
			String forCount = "select count(1) from " + tableName;
			// A non-numeric count makes parseInt throw, and the catch then sends a failure
			// message.
			INDEX_OR_MATCH_PROGRESS_COUNT = Integer.parseInt(JSPUtil.checkNull(misDB.findFirstColum(forCount)));

			renderText("{infoId: " + INDEX_OR_MATCH_RELAITON_ID + ", type: " + INDEX_OR_MATCH_RELAITON_TYPE + "," + "total: " + INDEX_OR_MATCH_PROGRESS_COUNT + ",  curValue: " +

			INDEX_OR_MATCH_PROGRESS_NUM + "}");

		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		} finally {
			misDB.close();
		}
		return null;
	}

	/**
	 * Builds the query text for one row. For example, target key "ADDR,NO" becomes the Oracle
	 * concatenation "ADDR || NO", read from row indexNum.
	 */
	public String getDataStr() {
		Map<String, String> request = RequestUtil.getMapByRequest(getRequest());

		String indexNum = request.get("indexNum");

		Long relationLayerIdLong = Long.valueOf(request.get("layerId"));
		AgSupRelationLayerForm form = agSupRelationLayerService.get(relationLayerIdLong);

		AgSupDatasourceForm misDataSource = agSupDatasourceService.get(form.getDataSourceId());
		DBHelper misDB = new DBHelper(dataSourceFactory.getDataSource(misDataSource.getId()));

		try {

			String tableName = checkTableName(request.get("tableName"));
			String misTarget = this.relationIndexService.getMisTargetKey(form.getId()).replace(",", " || ");

			String forCount = "select " + misTarget + " from(" + "select " + misTarget + ",rownum as rn from " + tableName + " ) where rn=" + Long.parseLong(indexNum);

			String dataStr = JSPUtil.checkNull(misDB.findFirstColum(forCount));
			// The value is escaped because the reply places it inside a single-quoted string.
			renderText("{dataStr: '" + escapeJsString(dataStr) + "'}");
		} catch (Exception e) {
			extRenderFailture(e.getMessage());
			e.printStackTrace();
		} finally {
			misDB.close();
		}
		return null;
	}

	// 返回当前索引或匹配的进度
	public String getIndexOrMatchProcessCount() {
		// Without a job, only the type is real, and total and curValue are sent as 0.
		if (INDEX_OR_MATCH_RELAITON_ID != null) {
			renderText("{infoId: " + INDEX_OR_MATCH_RELAITON_ID + ", type: " + INDEX_OR_MATCH_RELAITON_TYPE + "," + "total: " + INDEX_OR_MATCH_PROGRESS_COUNT + ",  curValue: " +

			INDEX_OR_MATCH_PROGRESS_NUM + "}");
		} else {
			renderText("{infoId: 0, type: " + INDEX_OR_MATCH_RELAITON_TYPE + ", total: 0,  curValue: 0}");
		}

		return null;
	}

	/**
	 * Accepts an identifier with an optional schema prefix. It must start with a letter or
	 * underscore, followed by letters, digits, _, $ or #. For example "gis.addr_1" passes, while
	 * "t; drop" and null throw, and callers catch that as a failure.
	 */
	private static String checkTableName(String name) {
		if (name == null || !name.matches("[\\p{L}_][\\p{L}\\p{N}_$#]*(\\.[\\p{L}_][\\p{L}\\p{N}_$#]*)?")) {
			throw new IllegalArgumentException("invalid table name");
		}
		return name;
	}

	/**
	 * Escapes backslashes, quotes, line breaks and angle brackets. The input must not be null;
	 * callers pass checkNull results.
	 */
	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static void main(String[] args) throws IOException, ParseException {
		// Created with new, so Spring injects none of the @Autowired fields.
		RelationIndexAction action = new RelationIndexAction();

		action.index();
	}

}
