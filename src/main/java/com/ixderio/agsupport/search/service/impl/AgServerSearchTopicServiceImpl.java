/*
 * Manages search topics together with the field records that belong to them. Topic rows go through
 * the topic DAO, while field rows are handled only through the field service, keyed by topic id.
 * get and getAll attach each topic's fields as a set, and getAll also attaches the topic's layer.
 * delete removes a topic's fields before the topic itself. save stores the topic, then adds any of
 * four built-in fields that the topic does not yet have.
 */
package com.ixderio.agsupport.search.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupDatasourceDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.search.convert.AgServerSearchTopicConvertor;
import com.ixderio.agsupport.search.dao.AgServerSearchTopicDao;
import com.ixderio.agsupport.search.entity.AgServerSearchTopic;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicFieldService;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgServerSearchTopicServiceImpl implements IAgServerSearchTopicService {

	@Autowired
	private AgServerSearchTopicDao agServerSearchTopicDao;
	
	@Autowired
	private IAgServerSearchTopicFieldService agServerSearchTopicFieldService;
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;
	
	@Autowired
	private AgSupDatasourceDao agSupDatasourceDao;

	@Override
	@Transactional(readOnly=true)
	public AgServerSearchTopicForm get(Long searchTopicId){
		AgServerSearchTopic vo=agServerSearchTopicDao.get(searchTopicId);
		AgServerSearchTopicForm form=AgServerSearchTopicConvertor.convertVoToForm(vo);
		
		//获取专题下的字段集合
		List<AgServerSearchTopicFieldForm> fieldList=agServerSearchTopicFieldService.findSearchTopicFieldById(form.getSearchTopicId());
		Set<AgServerSearchTopicFieldForm> fieldSet=new HashSet<AgServerSearchTopicFieldForm>();
		for(AgServerSearchTopicFieldForm field:fieldList){
			fieldSet.add(field);
		}
		form.setSet(fieldSet);
		
		return form;
	}

	@Override
	public void delete(Long... ids) {
		// There is no null guard here, unlike save, so ids must be a non-null array. For each
		// topic, its field rows are deleted one by one before the topic row, so no field is left
		// referring to a removed topic.
		for(Long id : ids){
			List<AgServerSearchTopicFieldForm> fieldList=agServerSearchTopicFieldService.findSearchTopicFieldById(id);
			for(AgServerSearchTopicFieldForm form:fieldList){
				agServerSearchTopicFieldService.delete(form.getSearchTopicFieldId());
			}
			agServerSearchTopicDao.delete(id);
		}
	}

	@Override
	public void save(AgServerSearchTopicForm... forms) {
		if(forms==null){
			return;
		}
		for(AgServerSearchTopicForm form : forms){
			save(form);
		}
	}
	
	public void save(AgServerSearchTopicForm form){
		if(form==null){
			return;
		}
		AgServerSearchTopic vo=null;
		// The layer is loaded first because its id feeds the topic code below. The form's layer id
		// must resolve to a layer, since agSupLayer is dereferenced without a check.
		AgSupLayer agSupLayer=agSupLayerDao.get(form.getLayerId());
		if(form!=null && form.getSearchTopicId()!=null){
			vo= agServerSearchTopicDao.get(form.getSearchTopicId());
		}else{
			vo=new AgServerSearchTopic();
		}
		AgServerSearchTopicConvertor.convertFormToVo(form,vo);
		// After the form values are copied, the table user and topic code are always overwritten,
		// so whatever the form held for them is discarded. The topic code is the fixed prefix
		// followed by the layer id; layer 42 gives the prefix plus "42".
		vo.setTableUser("agcom_flex");
		vo.setTopicCode("www.city-planning.example_"+agSupLayer.getId());
		agServerSearchTopicDao.save(vo);
		// The save must come first so the topic has an id. That id is then used both to read the
		// current fields and to bind any default fields.
		form.setSearchTopicId(vo.getSearchTopicId());
		//获取专题下的字段集合
				List<AgServerSearchTopicFieldForm> fieldList=agServerSearchTopicFieldService.findSearchTopicFieldById(form.getSearchTopicId());
				Set<AgServerSearchTopicFieldForm> fieldSet=new HashSet<AgServerSearchTopicFieldForm>();
				for(AgServerSearchTopicFieldForm field:fieldList){
					fieldSet.add(field);
				}
				form.setSet(fieldSet);
				saveSomeDafultField(form);
	}
	
	@Override
	@Transactional(readOnly=true)
	public Page<AgServerSearchTopicForm> search(Page<AgServerSearchTopicForm> page,AgServerSearchTopicForm form){
		Page<AgServerSearchTopic> pg=PageUtils.newPageInstance(page);
		StringBuffer hql=new StringBuffer("from AgServerSearchTopic ps where 1=1");
		List<Object> values=new ArrayList<Object>();
		// A null form adds no conditions, so the search covers every topic.
		if(null!=form){
			//topicName处理
			if(StringUtils.isNotBlank(form.getTopicName())){
				// Each condition adds one ? placeholder, and its value is appended to values in
				// the same order. For example, a topic name of "  road " is trimmed and bound as
				// "%road%". When both names are set, topicName binds first and tableName second.
				hql.append(" and").append(" ps.topicName like ?");
				values.add("%" + form.getTopicName().trim() + "%" );
			}
			//tableName处理
			if(StringUtils.isNotBlank(form.getTableName())){
				hql.append(" and").append(" ps.tableName like ?");
				values.add("%" + form.getTableName().trim() + "%" );
			}

		}
		// The ordering goes last, after every where condition, because HQL requires order by to
		// follow them.
		hql.append(HqlUtils.buildOrderBy(page,"ps"));

		// Unlike the field service, this search keeps the page object the DAO returns.
		pg=agServerSearchTopicDao.findPage(pg,hql.toString(),values);

		//类型转换
		List<AgServerSearchTopicForm> list=AgServerSearchTopicConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly=true)
	public Page<AgServerSearchTopicForm> search(Page<AgServerSearchTopicForm> page, List<PropertyFilter> filters) {
		Page<AgServerSearchTopic> pg=PageUtils.newPageInstance(page);
		// Same flow with PropertyFilter criteria passed to the DAO instead of hand-built HQL.
		agServerSearchTopicDao.findPage(pg,filters);
		
		List<AgServerSearchTopicForm> list=AgServerSearchTopicConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgServerSearchTopicForm> getAll(){
		
		List<AgServerSearchTopicForm> list=new ArrayList<AgServerSearchTopicForm>();
		
		StringBuffer hql=new StringBuffer("from AgServerSearchTopic ps where 1=1");
		List<Object> values=new ArrayList<Object>();
		
		// Every topic is loaded with an empty parameter array. Each topic then costs one field
		// lookup and one layer lookup below.
		List<AgServerSearchTopic> agServerSearchTopicList=agServerSearchTopicDao.find(hql.toString(),values.toArray());
		
		
		list=AgServerSearchTopicConvertor.convertVoListToFormList(agServerSearchTopicList);
		for(AgServerSearchTopicForm form:list){
			//获取专题下的字段集合
			List<AgServerSearchTopicFieldForm> fieldList=agServerSearchTopicFieldService.findSearchTopicFieldById(form.getSearchTopicId());
			Set<AgServerSearchTopicFieldForm> fieldSet=new HashSet<AgServerSearchTopicFieldForm>();
			for(AgServerSearchTopicFieldForm field:fieldList){
				fieldSet.add(field);
			}
			form.setSet(fieldSet);
			//获取专题所属图层
			AgSupLayerForm layerForm=AgSupLayerConvertor.convertVoToForm(agSupLayerDao.get(form.getLayerId()));
			form.setLayerForm(layerForm);
		}
		
		return list;
	}

	/**
	 * Collects the English names of the existing fields into a map used as a set; the value "1" is
	 * only a marker. For each of indexField, XXDZ, mc and layerName that is missing, it builds a
	 * default field bound to this topic and saves it through the field service. For example, a
	 * topic that already has mc and XXDZ gets only indexField and layerName. It needs st.getSet()
	 * to be non-null and the topic id to be set, and save ensures both.
	 */
	public void saveSomeDafultField(AgServerSearchTopicForm st){
		Set<AgServerSearchTopicFieldForm> fields=st.getSet();
		Map<String,String> fieldNames=new HashMap<String,String>();
		for(AgServerSearchTopicFieldForm topicField:fields){
			fieldNames.put(topicField.getFieldEnName(),"1");
		}
		
		if(!fieldNames.containsKey("indexField")){
			// indexField is the only default with isSearchField "1" and isView "0"; the other
			// three use the reverse. The four defaults carry order numbers 6, 3, 1 and 4.
			AgServerSearchTopicFieldForm indexField=new AgServerSearchTopicFieldForm();
			indexField.setClassName("com.ixderio.agsupport.search.topic.indexfield.CommonField");
			indexField.setClassType("2");
			indexField.setFieldChName("搜索内容");
			indexField.setFieldEnName("indexField");
			indexField.setIndexType("1");
			indexField.setIsSearchField("1");
			indexField.setIsView("0");
			indexField.setOrderNumber("6");
			indexField.setSearchTopicId(st.getSearchTopicId());
			indexField.setStoreType("1");
			agServerSearchTopicFieldService.save(indexField);
		}
		
		if(!fieldNames.containsKey("XXDZ")){
			AgServerSearchTopicFieldForm XXDZ=new AgServerSearchTopicFieldForm();
			XXDZ.setClassName("com.ixderio.agsupport.search.topic.xxdz.GetXxdzName");
			XXDZ.setClassType("2");
			XXDZ.setFieldChName("详细地址");
			XXDZ.setFieldEnName("XXDZ");
			XXDZ.setIndexType("2");
			XXDZ.setIsSearchField("0");
			XXDZ.setIsView("1");
			XXDZ.setOrderNumber("3");
			XXDZ.setSearchTopicId(st.getSearchTopicId());
			XXDZ.setStoreType("1");
			agServerSearchTopicFieldService.save(XXDZ);
		}
		
		if(!fieldNames.containsKey("mc")){
			AgServerSearchTopicFieldForm mc=new AgServerSearchTopicFieldForm();
			mc.setClassName("com.ixderio.agsupport.search.topic.mc.GetMcName");
			mc.setClassType("2");
			mc.setFieldChName("名称");
			mc.setFieldEnName("mc");
			mc.setIndexType("2");
			mc.setIsSearchField("0");
			mc.setIsView("1");
			mc.setOrderNumber("1");
			mc.setSearchTopicId(st.getSearchTopicId());
			mc.setStoreType("1");
			agServerSearchTopicFieldService.save(mc);
		}
		
		if(!fieldNames.containsKey("layerName")){
			AgServerSearchTopicFieldForm layerName=new AgServerSearchTopicFieldForm();
			layerName.setClassName("com.ixderio.agsupport.search.topic.layername.GetLayerName");
			layerName.setClassType("2");
			layerName.setFieldChName("类别");
			layerName.setFieldEnName("layerName");
			layerName.setIndexType("0");
			layerName.setIsSearchField("0");
			layerName.setIsView("1");
			layerName.setOrderNumber("4");
			layerName.setSearchTopicId(st.getSearchTopicId());
			layerName.setStoreType("1");
			agServerSearchTopicFieldService.save(layerName);
		}
		
	}
}
