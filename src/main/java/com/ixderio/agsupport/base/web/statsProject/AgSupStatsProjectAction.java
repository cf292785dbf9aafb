/*
 * Struts2 action that manages statistics indicators for Ext JS: grid listing, form loading,
 * saving, project links and cascade delete. The front end works with layer ids while stored rows
 * hold layer table names. input therefore swaps the table name for a matching layer id, and
 * saveStatsMsg and addStatsProject swap it back. addStatsProject saves the indicator, then its
 * sort record, then replaces the sort intervals from JSON and the project links from proIds.
 * findStatsList marks the indicators linked to a given project. prepareModel supplies the form
 * before the CRUD methods run.
 */
package com.ixderio.agsupport.base.web.statsProject;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupStatsBetweenColorService;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendProjectService;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendUserService;
import com.ixderio.agsupport.base.service.IAgSupStatsProjectService;
import com.ixderio.agsupport.base.service.IAgSupStatsSortService;
import com.ixderio.agsupport.base.service.IAgSupStatsSortTermService;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendProjectForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsProjectForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortTermForm;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "ag-sup-stats-project.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject.jsp"),
	@Result(name = "input", location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject-input.jsp") })
@SuppressWarnings("unused")
public class AgSupStatsProjectAction extends Ext3CrudActionSupport<AgSupStatsProjectForm> {

    @Autowired
    private IAgSupStatsProjectService agSupStatsProjectService;

    @Autowired
    private IAgSupStatsExtendProjectService agSupStatsExtendProjectService;

    @Autowired
    private IAgSupStatsExtendUserService agSupStatsExtendUserService;

    @Autowired
    private IAgSupLayerService agSupLayerService;

    @Autowired
    private IAgSupDatasetService agSupDatasetService;

    @Autowired
    private IAgSupStatsBetweenColorService agSupStatsBetweenColorService;

    @Autowired
    private IAgSupStatsSortTermService agSupStatsSortTermService;

    @Autowired
    private IAgSupStatsSortService agSupStatsSortService;

    @Autowired
    private IAgSupProjectService agSupProjectService;

    private AgSupStatsProjectForm form;
    private Long id;
    private Long[] checkedIds;

    private Page<AgSupStatsProjectForm> page = new Page<AgSupStatsProjectForm>();

    // -- CRUD Action 方法 --//
    @Override
    public String list() throws Exception {
	ExtUtils.initPageFromExtGridParam(getRequest(), page);
	agSupStatsProjectService.search(page, form);
	extRenderGridJson(page);
	return null;
    }

    /**
     * form的修改界面
     */
    @Override
    public String input() throws Exception {
	// 获得前台的图层表名
	String tableName = form.getTableName();
	// 数据源id
	Long dsId = form.getDsId();
	// 根据图层表名，查找图层id
	List<AgSupLayer> layers = agSupLayerService.queryLayerLayerTable(tableName);
	// Several layers may share a table name. Only a layer whose dataset's datasource equals the
	// form's dsId replaces it, and if more than one matches, the last one wins. Comparing through
	// toString compares the ids by value, not by Long identity.
	if (layers != null && layers.size() > 0) {
	    for (AgSupLayer agSupLayer : layers) {
		Long datasetId = agSupLayer.getDatasetId();// 图层所属数据集id
		AgSupDatasetForm datasetForm = agSupDatasetService.get(datasetId);
		if (dsId.toString().equals(datasetForm.getDatasourceId().toString())) {
		    // 将表名替换为图层id
		    form.setTableName(agSupLayer.getId().toString());
		}
	    }
	}

	// 查询项目权限信息
	if (form.getId() != null) { // 如果统计指标id不为空的话，即为修改统计指标，需要将之前已关联的项目选中
	    // Only for an existing indicator: the linked projects are joined into proIds and proNames.
	    // Example: projects 4 "A" and 9 "B" give "4,9" and "A, B", with names separated by a comma
	    // and a space.
	    List<AgSupStatsExtendProjectForm> extendFormList = agSupStatsExtendProjectService.findProjectByStatsId(form.getId());
	    if (extendFormList != null && extendFormList.size() > 0) {
		String proIds = ""; // 项目id字符串
		String proNames = ""; // 项目名字字符串
		for (int i = 0; i < extendFormList.size(); i++) {
		    Long proId = extendFormList.get(i).getProjectId();
		    String proName = agSupProjectService.get(proId).getProjectName();
		    if (i == 0) {
			proIds += proId;
			proNames += proName;
		    } else {
			proIds += "," + proId;
			proNames += ", " + proName;
		    }
		}
		form.setProIds(proIds);
		form.setProNames(proNames);
	    }
	}
	extRenderFormJson(form);
	return null;
    }

    /**
     * 保存修改
     */
    @Override
    public String save() throws Exception {
	String statsName = form.getStatsName();
	// Name uniqueness is checked only for new indicators with a null id; updates skip the check. A
	// clash renders a failure JSON message instead of saving.
	if (form.getId() == null) {
	    boolean result = agSupStatsProjectService.checkStatsName(statsName); // 检查统计指标名是否存在
	    if (result) {
		getResponse().setContentType("text/javascript;charset=UTF-8");
		renderText("{'success':false,msg:'统计名称已经存在!'}");
		return null;
	    } else {
		return saveStatsMsg();
	    }
	} else {
	    return saveStatsMsg();
	}
    }

    /**
     * 将前台传来的图层id转换为图层表名后保存
     * */
    public String saveStatsMsg() {
	String tableName = form.getTableName();
	// At this point tableName must hold the numeric layer id sent by the form; parseLong throws
	// otherwise.
	Long layerId = Long.parseLong(tableName);
	AgSupLayerForm agSupLayerForm = agSupLayerService.get(layerId);
	String layerTable = agSupLayerForm.getLayerTable();
	form.setTableName(layerTable);
	agSupStatsProjectService.save(form);
	extRenderSuccess();
	return null;

    }

    // 新建统计方案按钮的配置信息
    @SuppressWarnings("rawtypes")
    public String addStatsProject() {
	// Fields are read straight from request parameters onto the prepared form rather than through
	// model binding.
	String sid = getRequest().getParameter("statsId"); // 统计指标id
	String statsName = getRequest().getParameter("statsName"); // 统计指标名称
	String statsType = getRequest().getParameter("statsType"); // 统计指标类型
	String statsWay = getRequest().getParameter("statsWay"); // 统计指标方式
	String ds = getRequest().getParameter("dsId"); // 数据源id
	String tableName = getRequest().getParameter("tableName"); // 图层表名
	String layerShowField = getRequest().getParameter("layerShowField"); // 图层显示列
	String layerSiftField = getRequest().getParameter("layerSiftField"); // 图层筛选列
	String layerShapeCids = getRequest().getParameter("layerShapeCids"); // 筛选图形值
	String statsDesc = getRequest().getParameter("statsDesc"); // 统计指标描述
	String remark = getRequest().getParameter("remark"); // 备注
	String statsUnit = getRequest().getParameter("statsUnit"); // 统计单位
	String proIds = getRequest().getParameter("proIds"); // 统计指标涉及项目id

	// The table name is optional; when present, the numeric layer id is replaced by that layer's
	// table name.
	if (tableName != null && !"".equals(tableName)) {
	    // 根据图层id查找图层表名
	    Long layerId = Long.parseLong(tableName);
	    AgSupLayerForm agSupLayerForm = agSupLayerService.get(layerId);
	    String layerTable = agSupLayerForm.getLayerTable();
	    form.setTableName(layerTable);
	}

	// An empty sid leaves the form's id as prepareModel set it.
	if (StringUtils.isNotEmpty(sid)) {
	    form.setId(Long.valueOf(sid));
	}
	form.setStatsName(statsName);
	form.setLayerShowField(layerShowField);
	form.setLayerSiftField(layerSiftField);
	form.setLayerShapeCids(layerShapeCids);
	form.setStatsDesc(statsDesc);
	form.setRemark(remark);
	form.setStatsUnit(statsUnit);
	// Numeric parameters are parsed and set only when non-empty; otherwise the form keeps its
	// existing values.
	if (ds != null && !"".equals(ds)) {
	    Long dsId = Long.parseLong(ds);
	    form.setDsId(dsId);
	}

	if (statsType != null && !"".equals(statsType)) {
	    Long type = Long.parseLong(statsType);
	    form.setStatsType(type);
	}
	if (statsWay != null && !"".equals(statsWay)) {
	    Long way = Long.parseLong(statsWay);
	    form.setStatsWay(way);
	}
	agSupStatsProjectService.save(form);// 存储统计指标信息
	// The id is read after save and used as the key for the sort record and the project links.
	Long statsId = form.getId(); // 添加后的统计指标id

	// 取扩展信息的值
	String soId = getRequest().getParameter("sortId"); // 排序id
	String sortName = getRequest().getParameter("sortName"); // 排序名称
	String sortFieldName = getRequest().getParameter("sortFieldName"); // 排序字段
	String sortValueField = getRequest().getParameter("sortValueField"); // 排序值字段
	String layerExtendField = getRequest().getParameter("layerExtendField"); // 图层扩展字段
	String datasourceId = getRequest().getParameter("datasourceId"); // 数据源id
	String misTable = getRequest().getParameter("misTable"); // mis数据表
	String misExtendField = getRequest().getParameter("misExtendField"); // mis数据表拓展字段
	AgSupStatsSortForm sortForm = new AgSupStatsSortForm();
	// An empty sortId leaves the sort form's id unset.
	if (StringUtils.isNotEmpty(soId)) {
	    sortForm.setId(Long.valueOf(soId));
	}
	sortForm.setStatsId(statsId);
	sortForm.setSortName(sortName);
	sortForm.setLayerExtendField(layerExtendField);
	// The MIS table and extend field are set only when a datasource id is given.
	if (StringUtils.isNotEmpty(datasourceId)) {
	    sortForm.setDatasourceId(Long.valueOf(datasourceId));
	    sortForm.setMisTable(misTable);
	    sortForm.setMisExtendField(misExtendField);
	}
	sortForm.setSortFieldName(sortFieldName);
	sortForm.setSortValueField(sortValueField);
	agSupStatsSortService.save(sortForm);
	// The old intervals for this sort are deleted before the posted ones are saved, so each call
	// replaces the whole interval set.
	Long sortId = sortForm.getId();
	// 删除排序区间
	agSupStatsSortTermService.deleteStatsSortTermBySortId(sortId);

	// 保存排序区间值
	String jsonData = getRequest().getParameter("data"); // 区间Json
	// "[]" skips storing. Otherwise each element becomes an AgSupStatsSortTermForm through
	// JSONObject.toBean. Its id is cleared and its sortId set to the current sort, so each element
	// is saved as a new row.
	if (!"[]".equals(jsonData)) { // 如果json不为空的话，进行存储操作
	    JSONArray jsonArray = JSONArray.fromObject(jsonData);
	    Object[] obj = new Object[jsonArray.size()];
	    for (int i = 0; i < jsonArray.size(); i++) {
		JSONObject jsonObject = jsonArray.getJSONObject(i);
		obj[i] = (JSONObject.toBean(jsonObject, AgSupStatsSortTermForm.class));
	    }
	    for (int i = 0; i < obj.length; i++) {
		AgSupStatsSortTermForm agSupStatsSortTermForm = (AgSupStatsSortTermForm) obj[i];
		agSupStatsSortTermForm.setId(null);
		agSupStatsSortTermForm.setSortId(sortId);
		agSupStatsSortTermService.save(agSupStatsSortTermForm);
	    }
	}
	// 判断项目id是否为空，为空则不进行存储操作，存储到统计方案与项目的关联表
	// 删除之前存在的关联
	agSupStatsExtendProjectService.deleteStatsByStatsId(statsId);
	// Links were already deleted above, so empty proIds leaves the indicator with no projects.
	// Example: "4,9" saves two links, and Long.valueOf throws on a non-numeric entry.
	if (StringUtils.isNotEmpty(proIds)) {
	    String[] proId = proIds.split(",");
	    if (proId.length > 0) {
		for (String pro : proId) {
		    AgSupStatsExtendProjectForm extendProjectForm = new AgSupStatsExtendProjectForm();
		    extendProjectForm.setProjectId(Long.valueOf(pro));
		    extendProjectForm.setStatsId(statsId);
		    agSupStatsExtendProjectService.save(extendProjectForm);
		}
	    }
	}
	extRenderSuccess();
	return null;
    }

    /***
     * 根据项目id，查找此项目下的关联的统计指标
     */
    public String findStatsList() {
	String project = getRequest().getParameter("projectId"); // 项目id
	Long projectId = Long.parseLong(project);
	// Every indicator is returned. Those whose id appears among the project's links get isChecked
	// "1"; the rest keep their current isChecked. Ids are compared through toString, so they match
	// by value.
	List<AgSupStatsProjectForm> listStats = agSupStatsProjectService.findStatsList();
	List<AgSupStatsExtendProjectForm> listProjects = agSupStatsExtendProjectService.findStatsByProjectId(projectId);
	List<AgSupStatsProjectForm> resultList = new ArrayList<AgSupStatsProjectForm>();
	if (listStats != null && listStats.size() > 0) {
	    for (AgSupStatsProjectForm agSupStatsProjectForm : listStats) {
		Long statsId = agSupStatsProjectForm.getId();
		if (listProjects != null && listProjects.size() > 0) {
		    for (AgSupStatsExtendProjectForm agSupStatsExtendProjectForm : listProjects) {
			Long statsExtendId = agSupStatsExtendProjectForm.getStatsId();
			if (statsId.toString().equals(statsExtendId.toString())) { // 如果统计指标id相等，说明此统计指标与当前项目进行关联
			    agSupStatsProjectForm.setIsChecked("1");
			}
		    }
		}
		resultList.add(agSupStatsProjectForm);
	    }

	}
	extRenderGridJson(resultList);
	return null;
    }

    @Override
    public String delete() throws Exception {
	// For each checked id, dependent rows go before the indicator: project links, user links,
	// color schemes, sort intervals, then the sort. Intervals are deleted before the sort because
	// they are found through the sort's id.
	for (int i = 0; i < checkedIds.length; i++) {
	    Long statsId = checkedIds[i];
	    // 删除与项目的关联
	    agSupStatsExtendProjectService.deleteStatsByStatsId(statsId);
	    // 删除与用户的关联
	    agSupStatsExtendUserService.deleteStatsByStatsId(statsId);
	    // 删除对应的配色方案
	    agSupStatsBetweenColorService.deleteStatsByStatsId(statsId);
	    // 删除主题排序与排序区间表
	    AgSupStatsSortForm sortForm = agSupStatsSortService.getStatsSortByStatsId(statsId);
	    agSupStatsSortTermService.deleteStatsSortTermBySortId(sortForm.getId());
	    agSupStatsSortService.deleteStatsSortByStatsId(statsId);

	    // 删除统计指标表
	    agSupStatsProjectService.delete(new Long[] { statsId });
	}
	extRenderSuccess();
	return null;
    }

    @Override
    protected void prepareModel() throws Exception {
	// A null id or -1 yields a new empty form; any other id loads the stored indicator.
	if (id != null && id.longValue() != -1) {
	    form = agSupStatsProjectService.get(id);
	} else {
	    form = new AgSupStatsProjectForm();
	}
    }

    @Override
    public AgSupStatsProjectForm getModel() {
	return form;
    }

    public Long getId() {
	return id;
    }

    public void setId(Long id) {
	this.id = id;
    }

    public Long[] getCheckedIds() {
	return checkedIds;
    }

    public void setCheckedIds(Long[] checkedIds) {
	this.checkedIds = checkedIds;
    }

    public Page<AgSupStatsProjectForm> getPage() {
	return page;
    }

    public void setPage(Page<AgSupStatsProjectForm> page) {
	this.page = page;
    }
}
