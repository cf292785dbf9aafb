/*
 * Serves the map client's read-only lookups for a signed-in user: the user by login name, the
 * user's organizations, the projects and functions granted to that user, and a project's map
 * parameters, layers and per-layer style and annotation data. Simple lookups go through the
 * inherited find with positional parameters. The two layer methods run native SQL joins in a
 * session they open and close themselves. They then copy each row's columns, by position, into
 * entity objects, and gather the objects in one map per row.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.agsupport.base.entity.AgSupAnno;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerStyle;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.entity.AgSupStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Repository;

/**
 * Extends BaseDao without type arguments, so each method returns the untyped find result under its
 * declared list type.
 */
@Repository
public class AgComSysInfoDao extends BaseDao {
	/**
	 * 基于登陆名查询用户信息
	 * @param loginName
	 * @return
	 */
	public List<OmUser> getUserInfoByLoginName(String loginName) {
		// Matches the exact login name; a list is returned, so the caller has to handle zero or
		// several matches itself.
		String hql = "select t from OmUser t where loginName = ? ";
		// Values are bound in list order to the ? placeholders in the query.
		List values = new ArrayList();
		values.add(loginName);
		return super.find(hql, values);
	}
	/**
	 * 基于用户id查询用户的部门信息
	 * @param userId
	 * @return
	 */
	public List<OmOrg> getOrgInfoByUserId(Long userId) {
		// Goes through the OmUserOrg link table; the in clause returns each organization once even
		// if the user is linked to it twice.
		String hql = "select t from OmOrg t where orgId in(select orgId from OmUserOrg where userId = ?)";
		List values = new ArrayList();
		values.add(userId);
		return super.find(hql, values);
	}
	/**
	 * 基于用户id查询可访问的数据工程
	 * @param userId
	 * @return
	 */
	public List<AgSupProject> getProjectByUserId(Long userId) {
		// A project is visible if a grant row names the user directly with orgId null, or names no
		// user and one of the user's organizations. A row with both userId and orgId set matches
		// neither branch.
		String hql = "select t from AgSupProject t where id in(select projectId from AgSupUserOrgProject where (userId = ? and orgId is null) ";
		hql += "or (userId is null and orgId in(";
		hql += "select orgId from OmUserOrg where userId = ?)";
		hql += "))";
		List values = new ArrayList();
		// Bound twice because the query has two placeholders, the direct grant first and the
		// organization subquery second; dropping one leaves a parameter unbound.
		values.add(userId);
		values.add(userId);
		return super.find(hql, values);
	}
	/**
	 * 基于用户Id查询可访问的功能
	 * @param userId
	 * @return
	 */
	public List<AcFunction> getFunctionByUserId(Long userId) {
		// Keeps functions linked to the user's roles, but only links of the application whose
		// appCode is WEBGIS. The = before that subquery needs it to return a single application.
		String hql = "select t from AcFunction t where funcId in(select funcId from AcRoleFunc where appId = (select appId from AcApplication where appCode = 'WEBGIS') and roleId in(select roleId from AcUserRole where userId = ?))";
		List values = new ArrayList();
		values.add(userId);
		return super.find(hql, values);
	}
	/**
	 * 基于应用查询地图参数
	 * @param appId
	 * @return
	 */
	public List<AgSupMapParam> getMapParamByAppId(Long appId) {
		// The id is matched as an AgSupProject id, and that project's mapParamId picks the map
		// parameters; a project with a null mapParamId yields no rows.
		String hql = "select t from AgSupMapParam t where id in (select mapParamId from AgSupProject where id = ?)";
		List values = new ArrayList();
		values.add(appId);
		return super.find(hql, values);
	}
	/**
	 * 基于应用id查询应用属性
	 * @param appId
	 * @return
	 */
	public List<AgSupProject> getProjectByAppId(Long appId) {
		String hql = "select t from AgSupProject t where id = ?";
		List values = new ArrayList();
		values.add(appId);
		return super.find(hql, values);
	}
	/**
	 * 基于应用id查询应用图层
	 * @param appId
	 * @return
	 */
	public List<AgSupProjectLayer> getProJectLayerByAppId(Long appId) {
		// Returns only the project-layer link rows; getLayerInfoByAppId joins in the layer and
		// dataset details for the same project id.
		String hql = "select t from AgSupProjectLayer t where projectId = ?";
		List values = new ArrayList();
		values.add(appId);
		return super.find(hql, values);
	}
	/**
	 * 基于应用ID查询该应用关联的图层信息
	 * @param appId
	 * @return
	 */
	public List<Map> getLayerInfoByAppId(Long appId) {
		List<Map> resultList = new ArrayList();
		// Left joins keep every project-layer row even when its layer or dataset row is missing;
		// those columns then come back null, and so do the matching entity fields below.
		String sql = "select t1.*,t2.*,t3.* from AG_SUP_PROJECT_LAYER t1 left join AG_SUP_LAYER t2 on t1.layer_id = t2.id left join AG_SUP_DATASET t3 on t2.dataset_id = t3.id where t1.project_id = '"+appId+"'";
		// query.list() reads all rows before the finally block closes this privately opened
		// session, so the loop below works only on plain values.
		Session session = sessionFactory.openSession();
		List list;
		try {
			Query query = session.createSQLQuery(sql);
			list = query.list();
		} finally {
			session.close();
		}
		// Each row is an Object[] of t1, t2 and t3 columns in table column order: 0-26 project
		// layer, 27-46 layer, 47-58 dataset. Adding or reordering a column in any of these tables
		// shifts every later index.
		for (Object o : list) {
			Map map = new HashMap();
			Object[] object = (Object[])o;
			//AgSupProjectLayer
			AgSupProjectLayer agSupProjectLayer = new AgSupProjectLayer();
			// Numeric columns go through toString and Long.valueOf, so a driver value such as
			// BigDecimal 12 becomes "12" and then 12L. A fractional value such as 1.5 would throw
			// NumberFormatException.
			agSupProjectLayer.setId(object[0] == null?null:Long.valueOf(object[0].toString()));
			agSupProjectLayer.setProjectId(object[1] == null?null:Long.valueOf(object[1].toString()));
			agSupProjectLayer.setLayerId(object[2] == null?null:Long.valueOf(object[2].toString()));
			agSupProjectLayer.setAlias(object[3] == null?null:object[3].toString());
			agSupProjectLayer.setSequence(object[4] == null?null:Long.valueOf(object[4].toString()));
			agSupProjectLayer.setMinScale(object[5] == null?null:Long.valueOf(object[5].toString()));
			agSupProjectLayer.setMaxScale(object[6] == null?null:Long.valueOf(object[6].toString()));
			agSupProjectLayer.setMinLabelScale(object[7] == null?null:Long.valueOf(object[7].toString()));
			agSupProjectLayer.setMaxLabelScale(object[8] == null?null:Long.valueOf(object[8].toString()));
			agSupProjectLayer.setOperation(object[9] == null?null:object[9].toString());
			agSupProjectLayer.setEntityunion(object[10] == null?null:object[10].toString());
			agSupProjectLayer.setSelecteable(object[11] == null?null:object[11].toString());
			agSupProjectLayer.setDefaultVisible(object[12] == null?null:object[12].toString());
			agSupProjectLayer.setShowLabel(object[13] == null?null:object[13].toString());
			agSupProjectLayer.setAnnoFeatureShow(object[14] == null?null:object[14].toString());
			agSupProjectLayer.setAnnoField(object[15] == null?null:object[15].toString());
			agSupProjectLayer.setThemeField(object[16] == null?null:object[16].toString());
			agSupProjectLayer.setActiveInBs(object[17] == null?null:object[17].toString());
			agSupProjectLayer.setAnnostring(object[18] == null?null:object[18].toString());
			agSupProjectLayer.setAnnostringReplace(object[19] == null?null:object[19].toString());
			agSupProjectLayer.setRemark(object[20] == null?null:object[20].toString());
			agSupProjectLayer.setAnnoField2(object[21] == null?null:object[21].toString());
			agSupProjectLayer.setAnnostring2(object[22] == null?null:object[22].toString());
			agSupProjectLayer.setAnnostringReplace2(object[23] == null?null:object[23].toString());
			agSupProjectLayer.setGroupField1(object[24] == null?null:object[24].toString());
			agSupProjectLayer.setGroupField2(object[25] == null?null:object[25].toString());
			agSupProjectLayer.setBasicStyleId(object[26] == null?null:Long.valueOf(object[26].toString()));
			// Callers read each row's map by the keys agSupProjectLayer, agSupLayer and
			// agSupDataset.
			map.put("agSupProjectLayer", agSupProjectLayer);
			//AgSupLayer
			AgSupLayer agSupLayer = new AgSupLayer();
			// Index 27 is the joined layer's own id; it is null when no layer row matched
			// layer_id.
			agSupLayer.setId(object[27] == null?null:Long.valueOf(object[27].toString()));
			agSupLayer.setDatasetId(object[28] == null?null:Long.valueOf(object[28].toString()));
			agSupLayer.setOwner(object[29] == null?null:Long.valueOf(object[29].toString()));
			agSupLayer.setLayerName(object[30] == null?null:object[30].toString());
			agSupLayer.setLayerTable(object[31] == null?null:object[31].toString());
			agSupLayer.setFeatureType(object[32] == null?null:object[32].toString());
			agSupLayer.setBsLayerFilename(object[33] == null?null:object[33].toString());
			agSupLayer.setFzLayerFilename(object[34] == null?null:object[34].toString());
			agSupLayer.setRemark(object[35] == null?null:object[35].toString());
			agSupLayer.setGdbObjclsId(object[36] == null?null:Long.valueOf(object[36].toString()));
			agSupLayer.setMetadataExist(object[37] == null?null:object[37].toString());
			agSupLayer.setManualAddFlag(object[38] == null?null:object[38].toString());
			agSupLayer.setOrigin(object[39] == null?null:object[39].toString());
			agSupLayer.setResolution(object[40] == null?null:object[40].toString());
			agSupLayer.setTilesize(object[41] == null?null:object[41].toString());
			agSupLayer.setSuffix(object[42] == null?null:object[42].toString());
			agSupLayer.setLayerType(object[43] == null?null:object[43].toString());
			agSupLayer.setTileType(object[44] == null?null:object[44].toString());
			agSupLayer.setKeyName(object[45] == null?null:object[45].toString());
			agSupLayer.setSerialName(object[46] == null?null:object[46].toString());
			map.put("agSupLayer", agSupLayer);
			//AgSupDataset
			AgSupDataset agSupDataset = new AgSupDataset();
			// Dataset columns start at 47; all of them are null when the layer has no dataset or
			// no layer was found.
			agSupDataset.setId(object[47] == null?null:Long.valueOf(object[47].toString()));
			agSupDataset.setDatasetName(object[48] == null?null:object[48].toString());
			agSupDataset.setDatasetNameCn(object[49] == null?null:object[49].toString());
			agSupDataset.setSuffix(object[50] == null?null:object[50].toString());
			agSupDataset.setCoordinate(object[51] == null?null:object[51].toString());
			agSupDataset.setSequence(object[52] == null?null:Long.valueOf(object[52].toString()));
			agSupDataset.setScale(object[53] == null?null:object[53].toString());
			agSupDataset.setYear(object[54] == null?null:object[54].toString());
			agSupDataset.setDatasourceId(object[55] == null?null:Long.valueOf(object[55].toString()));
			agSupDataset.setGdbDatasetId(object[56] == null?null:Long.valueOf(object[56].toString()));
			agSupDataset.setOwner(object[57] == null?null:Long.valueOf(object[57].toString()));
			agSupDataset.setManualAddFlag(object[58] == null?null:object[58].toString());
			map.put("agSupDataset", agSupDataset);
			resultList.add(map);
		}
		// Holds one map per project-layer row, in the order the database returns them, since the
		// SQL has no order by.
		return resultList;
	}
	/**
	 * 基于图层ID查询该图层的样式和标注信息
	 * @param layerId
	 * @return
	 */
	public List<Map> getStyleAnnoInfoByLayerId(Long layerId) {
		List<Map> resultList = new ArrayList();
		// Starts from every project-layer row that uses the layer, so the style links of each
		// project using it come back together. Only t2-t4 columns are selected, so a project layer
		// with no style link still gives a row of all-null fields.
		String sql = "select t2.*,t3.*,t4.* from AG_SUP_PROJECT_LAYER t1 left join AG_SUP_LAYER_STYLE t2 on t1.id = t2.project_layer_id";
		sql += " left join AG_SUP_STYLE t3 on t2.style_id = t3.id";
		sql += " left join AG_SUP_ANNO t4 on t2.anno_id = t4.id";
		// The Long id is written into the SQL text as a quoted literal, not bound as a parameter.
		sql += " where t1.layer_id = '"+layerId+"'";
		Session session = sessionFactory.openSession();
		List list;
		try {
			Query query = session.createSQLQuery(sql);
			list = query.list();
		} finally {
			session.close();
		}
		// Row layout: 0-7 layer-style link, 8-18 style, 19-40 annotation, each in table column
		// order.
		for (Object o : list) {
			Map map = new HashMap();
			Object[] object = (Object[])o;
			AgSupLayerStyle agSupLayerStyle = new AgSupLayerStyle();
			agSupLayerStyle.setId(object[0] == null?null:Long.valueOf(object[0].toString()));
			agSupLayerStyle.setProjectLayerId(object[1] == null?null:Long.valueOf(object[1].toString()));
			agSupLayerStyle.setStyleId(object[2] == null?null:Long.valueOf(object[2].toString()));
			agSupLayerStyle.setAnnoId(object[3] == null?null:Long.valueOf(object[3].toString()));
			agSupLayerStyle.setGroupField(object[4] == null?null:object[4].toString());
			agSupLayerStyle.setFieldValue(object[5] == null?null:object[5].toString());
			agSupLayerStyle.setExpression(object[6] == null?null:object[6].toString());
			agSupLayerStyle.setIsActive(object[7] == null?null:object[7].toString());
			// Each row's map holds agSupLayerStyle, agSupStyle and agSupAnno under these keys.
			map.put("agSupLayerStyle",agSupLayerStyle);
			AgSupStyle agSupStyle = new AgSupStyle();
			agSupStyle.setId(object[8] == null?null:Long.valueOf(object[8].toString()));
			agSupStyle.setName(object[9] == null?null:object[9].toString());
			agSupStyle.setType(object[10] == null?null:object[10].toString());
			agSupStyle.setSymbolType(object[11] == null?null:object[11].toString());
			agSupStyle.setOutlineColor(object[12] == null?null:object[12].toString());
			agSupStyle.setOutlineSize(object[13] == null?null:object[13].toString());
			agSupStyle.setFillAlpha(object[14] == null?null:object[14].toString());
			agSupStyle.setOutlineStyle(object[15] == null?null:object[15].toString());
			agSupStyle.setFillColor(object[16] == null?null:object[16].toString());
			agSupStyle.setLineArrow(object[17] == null?null:object[17].toString());
			agSupStyle.setRemark(object[18] == null?null:object[18].toString());
			map.put("agSupStyle", agSupStyle);
			AgSupAnno agSupAnno = new AgSupAnno();
			agSupAnno.setId(object[19] == null?null:Long.valueOf(object[19].toString()));
			agSupAnno.setName(object[20] == null?null:object[20].toString());
			agSupAnno.setYpe(object[21] == null?null:object[21].toString());
			agSupAnno.setFont(object[22] == null?null:object[22].toString());
			agSupAnno.setFontSize(object[23] == null?null:object[23].toString());
			agSupAnno.setBold(object[24] == null?null:object[24].toString());
			agSupAnno.setItalic(object[25] == null?null:object[25].toString());
			agSupAnno.setUnderline(object[26] == null?null:object[26].toString());
			agSupAnno.setStrikethrough(object[27] == null?null:object[27].toString());
			// Besides id, only angle and the two offsets are parsed as Long; the other annotation
			// fields stay strings.
			agSupAnno.setAngle(object[28] == null?null:Long.valueOf(object[28].toString()));
			agSupAnno.setXOffset(object[29] == null?null:Long.valueOf(object[29].toString()));
			agSupAnno.setYOffset(object[30] == null?null:Long.valueOf(object[30].toString()));
			agSupAnno.setHAlignment(object[31] == null?null:object[31].toString());
			agSupAnno.setRed(object[32] == null?null:object[32].toString());
			agSupAnno.setGreen(object[33] == null?null:object[33].toString());
			agSupAnno.setBlue(object[34] == null?null:object[34].toString());
			agSupAnno.setBackground(object[35] == null?null:object[35].toString());
			agSupAnno.setBackgroundSize(object[36] == null?null:object[36].toString());
			agSupAnno.setBackgroundRed(object[37] == null?null:object[37].toString());
			agSupAnno.setBackgroundGreen(object[38] == null?null:object[38].toString());
			agSupAnno.setBackgroundBlue(object[39] == null?null:object[39].toString());
			agSupAnno.setRemark(object[40] == null?null:object[40].toString());
			map.put("agSupAnno", agSupAnno);
			resultList.add(map);
		}
		return resultList;
	}
}
