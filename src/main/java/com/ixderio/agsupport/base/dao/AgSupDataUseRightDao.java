/*
 * Reads data-use grants (AgSupDataUseRight rows tying a layer's data id to a job, a user and an
 * organisation). It reads them through the inherited BaseDao finders and through native SQL over
 * the grant, layer, layer-directory and directory tables. The simple lookups filter grants by
 * dataId, jobId or orgId. The three getData queries list layers with any grant columns left-joined
 * in, and copy each positional row into an AgSupDataUseRightForm through the private getLong and
 * getString converters. Those list queries return null, not an empty list, when nothing matches,
 * while listPowerByPosId returns an empty list.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDataUseRight;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.datauseright.form.AgSupDataUseRightForm;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository
public class AgSupDataUseRightDao extends BaseDao<AgSupDataUseRight, Long> {

	/**
	 * Returns every grant row whose dataId equals id, so a layer granted more than once yields
	 * several entries.
	 */
	public List<AgSupDataUseRight> getByDataId(Long id) {
		return findBy("dataId", id);
	}

	/**
	 * Expects at most one grant per dataId; getPowerNameByLayerId relies on this to name the
	 * single holder of a layer.
	 */
	public AgSupDataUseRight getUniqueByDataId(Long dataId) {
		return findUniqueBy("dataId", dataId);
	}

	/**
	 * Counts the grants recorded for the layer and gives 0 when the finder returns null, so
	 * callers can treat any value above 0 as the layer being granted.
	 */
	public int isPowerByLayerId(Long layerId) {
		List<AgSupDataUseRight> entitys = findBy("dataId", layerId);

		if (entitys != null) {
			return entitys.size();
		} else {
			return 0;
		}
	}

	/**
	 * 判断该岗位是否有权限使用数据
	 * @param posId
	 * @return
	 */
	public int isPowerByPosId(Long posId) {
		// Returns the number of grants held by the job, or 0 when the finder gives null or an
		// empty list.
		List<AgSupDataUseRight> entitys = findBy("jobId", posId);

		if (entitys != null && entitys.size() > 0) {
			return entitys.size();
		} else {
			return 0;
		}
	}

	//根据岗位Id获取关联的资源目录
	public List<DataResourceForm> listPowerByPosId(Long postId) {
		// Native SQL: the inner select collects the directory type ids of all layers granted to
		// the job, and group by keeps each directory once even when several granted layers sit in
		// it; the outer join then fetches each directory's id and item_name.
		String hql = "select ssj.id,ssj.item_name  from (select tc.DIR_TYPE_ID  from  ag_sup_data_use_right qs , ag_sup_layer_dir_type tc where  qs.data_id=tc.LAYER_ID  and qs.job_id = ? group by tc.DIR_TYPE_ID) ty ,ag_sup_dir_type ssj where ssj.id=ty.DIR_TYPE_ID";
		Query query = getSession().createSQLQuery(hql);
		// Binds the job id to the single positional placeholder, which is index 0.
		query.setLong(0, postId);
		List<Object> rs = query.list();
		List<DataResourceForm> childdir = new ArrayList<DataResourceForm>();
		// Both branches return the same list, so a job with no granted layers gets an empty list
		// rather than null.
		if (rs.size()>0) {
			for(Object obj : rs){
				DataResourceForm childdataform = new DataResourceForm();
				Object[] item = (Object[]) obj;
				// The id is parsed from its text form, so any numeric type the driver returns (for
				// example a BigDecimal 12) becomes the Long 12.
				Long dirId = Long.parseLong(item[0].toString());
				String dirName = item[1].toString();
				childdataform.setId(dirId);
				childdataform.setItemName(dirName);
				childdir.add(childdataform);
			}
			return childdir;
		}else{
			return childdir;
		}
	}

	public String getPowerNameByLayerId(Long layerId) {
		AgSupDataUseRight entity = getUniqueByDataId(layerId);
		String powerName = "";
		if (entity != null) {
			// Formats the holder as the job name followed by the user name in parentheses: job
			// Admin and user u1 give Admin(u1). When there is no grant, the empty string is
			// returned.
			powerName = entity.getJobName() + "(" + entity.getUserName() + ")";
		}
		return powerName;
	}

	/**
	 * 获取目录下的授权数据
	 * @param dirId
	 * @param searchLayerName
	 * @return
	 */
	public List<AgSupDataUseRightForm> getDataByDirId(Long dirId,String searchLayerName) {
		StringBuffer sql = new StringBuffer();
		// Each directory-to-layer link row is left-joined to its grants, so a layer with no grant
		// still appears with null grant columns. The comma join with ag_sup_layer adds the layer
		// name and dataset id. The order of the select list fixes the item indexes 0 to 11 read
		// below.
		sql.append("select   t.layer_id  , l.layer_name  , ur.id , ur.job_name , ur.user_name  ," +
				"ur.impower_user_name , ur.org_name , ur.impower_time , ur.valid_day ," +
				"ur.impower_job_name, l.dataset_id,ur.org_id " +
				"from " +
				"ag_sup_layer_dir_type t left join  ag_sup_data_use_right ur on  t.layer_id = ur.data_id , " +
				"ag_sup_layer l " +
				"where l.id = t.layer_id ");
		if (dirId != null) {
			// A null dirId drops the directory filter, so layers from every directory are listed.
			sql.append("and t.dir_type_id = "+dirId);
		}
		if (searchLayerName != null && !"".equals(searchLayerName)) {
			// This clause and the binding below use the same test, so the named parameter is bound
			// exactly when it appears in the SQL; keep the two in step.
			sql.append(" and l.layer_name like :searchLayerName");
		}

		List<AgSupDataUseRightForm> forms = null;

		Query query = getSession().createSQLQuery(sql.toString());
		if (searchLayerName != null && !"".equals(searchLayerName)) {
			// Wraps the text in % for a substring match: road becomes %road%.
			query.setString("searchLayerName", "%"+searchLayerName+"%");
		}
		List<Object> rs = query.list();
		if (rs != null && rs.size() > 0) {
			forms = new ArrayList<AgSupDataUseRightForm>();
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				// Grant columns are null for layers with no grant, and getLong and getString pass
				// those nulls through instead of failing.
				Long layerId = getLong(item[0]);
				String layerName = getString(item[1]);
				Long id = getLong(item[2]);
				String jobName = getString(item[3]);
				String userName = getString(item[4]);
				String impowerUserName = getString(item[5]);
				String orgName = getString(item[6]);
				String impowerTime = getString(item[7]);
				Long validDay = getLong(item[8]);
				String impowerJobName = getString(item[9]);
				Long datasetId = getLong(item[10]);
				Long orgId = getLong(item[11]);
				AgSupDataUseRightForm form = new AgSupDataUseRightForm();
				form.setDataId(layerId);
				form.setDataName(layerName);
				form.setId(id);
				form.setJobName(jobName);
				form.setUserName(userName);
				form.setImpowerUserName(impowerUserName);
				form.setOrgName(orgName);
				form.setImpowerTime(impowerTime);
				form.setValidDay(validDay);
				form.setImpowerJobName(impowerJobName);
				form.setDatasetId(datasetId);
				form.setOrgId(orgId);
				forms.add(form);
			}
		}
		// Null when no row matched; otherwise one form per layer-and-grant pair, so a layer with
		// two grants gives two forms.
		return forms;
	}

	/**
	 * 获取目录以及授权单位下的授权数据
	 * @param dirId
	 * @param searchLayerName
	 * @return
	 */
	public List<AgSupDataUseRightForm> getDataByDirIdAndAuthOrg(Long dirId, String searchLayerName, String owners) {
		StringBuffer sql = new StringBuffer();
		// Uses the same columns and joins as getDataByDirId, further limited to layers whose owner
		// is one of the ids in owners.
		sql.append("select   t.layer_id  , l.layer_name  , ur.id , ur.job_name , ur.user_name  ," +
				"ur.impower_user_name , ur.org_name , ur.impower_time , ur.valid_day ," +
				"ur.impower_job_name, l.dataset_id,ur.org_id " +
				"from " +
				"ag_sup_layer_dir_type t left join  ag_sup_data_use_right ur on  t.layer_id = ur.data_id , " +
				"ag_sup_layer l " +
				"where l.id = t.layer_id and t.layer_id in (select id from ag_sup_layer where owner in (:owners))");
		if (dirId != null) {
			sql.append("and t.dir_type_id = "+dirId);
		}
		if (searchLayerName != null && !"".equals(searchLayerName)) {
			sql.append(" and l.layer_name like :searchLayerName");
		}

		List<AgSupDataUseRightForm> forms = null;

		Query query = getSession().createSQLQuery(sql.toString());
		// owners must be a comma-separated id list such as 3, 7, which toLongList turns into [3,
		// 7] for the IN list. A null owners, an empty string or a non-numeric entry makes the
		// conversion throw.
		query.setParameterList("owners", toLongList(owners));
		if (searchLayerName != null && !"".equals(searchLayerName)) {
			query.setString("searchLayerName", "%"+searchLayerName+"%");
		}
		List<Object> rs = query.list();
		if (rs != null && rs.size() > 0) {
			forms = new ArrayList<AgSupDataUseRightForm>();
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				Long layerId = getLong(item[0]);
				String layerName = getString(item[1]);
				Long id = getLong(item[2]);
				String jobName = getString(item[3]);
				String userName = getString(item[4]);
				String impowerUserName = getString(item[5]);
				String orgName = getString(item[6]);
				String impowerTime = getString(item[7]);
				Long validDay = getLong(item[8]);
				String impowerJobName = getString(item[9]);
				Long datasetId = getLong(item[10]);
				Long orgId = getLong(item[11]);
				AgSupDataUseRightForm form = new AgSupDataUseRightForm();
				form.setDataId(layerId);
				form.setDataName(layerName);
				form.setId(id);
				form.setJobName(jobName);
				form.setUserName(userName);
				form.setImpowerUserName(impowerUserName);
				form.setOrgName(orgName);
				form.setImpowerTime(impowerTime);
				form.setValidDay(validDay);
				form.setImpowerJobName(impowerJobName);
				form.setDatasetId(datasetId);
				form.setOrgId(orgId);
				forms.add(form);
			}
		}
		return forms;
	}

	/**
	 * 获取默认授权目录下的授权数据
	 * @param dirId
	 * @param searchLayerName
	 * @return
	 */
	public List<AgSupDataUseRightForm> getDefaultDataByDirId(Long dirId, String searchLayerName) {
		StringBuffer sql = new StringBuffer();
		// Reads layers directly from ag_sup_layer with their grants left-joined, so layers not
		// linked to any directory are included; item 0 here is the layer id itself.
		sql.append("select  t.id  , t.layer_name  , ur.id , ur.job_name , ur.user_name  ," +
				"ur.impower_user_name , ur.org_name , ur.impower_time , ur.valid_day ," +
				"ur.impower_job_name, t.dataset_id,ur.org_id " +
				"from " +
				"ag_sup_layer t  left join  ag_sup_data_use_right ur on ur.data_id = t.id " +
				"where 1 = 1 ");
		if (dirId != null) {
			// Here dirId is matched against the layer's dataset_id, not against a directory type
			// id.
			sql.append("and t.dataset_id = "+dirId);
		}
		if (searchLayerName != null && !"".equals(searchLayerName)) {
			sql.append(" and t.layer_name like :searchLayerName");
		}

		List<AgSupDataUseRightForm> forms = null;

		Query query = getSession().createSQLQuery(sql.toString());
		if (searchLayerName != null && !"".equals(searchLayerName)) {
			query.setString("searchLayerName", "%"+searchLayerName+"%");
		}
		List<Object> rs = query.list();
		if (rs != null && rs.size() > 0) {
			forms = new ArrayList<AgSupDataUseRightForm>();
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				Long layerId = getLong(item[0]);
				String layerName = getString(item[1]);
				Long id = getLong(item[2]);
				String jobName = getString(item[3]);
				String userName = getString(item[4]);
				String impowerUserName = getString(item[5]);
				String orgName = getString(item[6]);
				String impowerTime = getString(item[7]);
				Long validDay = getLong(item[8]);
				String impowerJobName = getString(item[9]);
				Long datasetId = getLong(item[10]);
				Long orgId = getLong(item[11]);
				AgSupDataUseRightForm form = new AgSupDataUseRightForm();
				form.setDataId(layerId);
				form.setDataName(layerName);
				form.setId(id);
				form.setJobName(jobName);
				form.setUserName(userName);
				form.setImpowerUserName(impowerUserName);
				form.setOrgName(orgName);
				form.setImpowerTime(impowerTime);
				form.setValidDay(validDay);
				form.setImpowerJobName(impowerJobName);
				form.setDatasetId(datasetId);
				form.setOrgId(orgId);
				forms.add(form);
			}
		}
		return forms;
	}

	/**
	 * 获取单位授权的数据
	 * @param orgId
	 * @return
	 */
	public List<AgSupDataUseRight> getByOrgId(Long orgId) {
		// Lists the grants recorded for the given organisation id.
		return findBy("orgId", orgId);

	}

	private String getString(Object obj){
		if (obj != null) {
			return String.valueOf(obj);
		}
		return null;
	}

	private Long getLong(Object obj){
		if (obj != null) {
			// Parses the text form, so integer values of any numeric type convert, while a value
			// printed with a fraction, such as 5.0, throws NumberFormatException.
			return Long.parseLong(obj.toString());
		}
		return null;
	}

	private List<Long> toLongList(String ids){
		List<Long> list = new ArrayList<Long>();
		// Each piece is trimmed before parsing, so spaces around the commas are allowed.
		for (String s : ids.split(",")) {
			list.add(Long.parseLong(s.trim()));
		}
		return list;
	}
	

}
