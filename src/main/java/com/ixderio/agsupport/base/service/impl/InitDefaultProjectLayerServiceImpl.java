/*
 * Creates the default project-layer entry for a layer. The entry is placed in the fixed default
 * project from VectorLayerConstant, and its basic style is chosen by feature type. Every other
 * display setting gets a fixed default value. The project-layer service saves the form, and the
 * method returns the id read back from the form after that save.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IInitDefaultProjectLayerService;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class InitDefaultProjectLayerServiceImpl implements IInitDefaultProjectLayerService{
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	
	@Override
	public Long saveDefaultProejctLayer(Long layerId,
										String layerTable,
										String layerName, 
										String featureType
					) {
		Long defaultProjectId = VectorLayerConstant.projectId;
		Long defaultPointStyleId = VectorLayerConstant.defaultPointStyleId;
		Long defaultLineStyleId = VectorLayerConstant.defaultLineStyleId;
		Long defaultPolygonStyleId = VectorLayerConstant.defaultPolygonStyleId;
		Long defaultTaggingStyleId = VectorLayerConstant.defaultTaggingStyleId;
		// A null or empty layer name falls back to the table name, which then becomes the alias.
		if(layerName==null || "".equals(layerName)){
			layerName = layerTable;
		}
		AgSupProjectLayerForm agSupProjectLayerForm = new AgSupProjectLayerForm();
		agSupProjectLayerForm.setProjectId(defaultProjectId);// 默认专题
		// Per the inline comments, feature type "1" is point, "3" is line and "4" is polygon. Any
		// other code leaves the basic style unset, while the tagging style is still applied.
		if("1".equals(featureType)){// 点图层
			agSupProjectLayerForm.setBasicStyleId(defaultPointStyleId);
		}
		if("3".equals(featureType)){// 线图层
			agSupProjectLayerForm.setBasicStyleId(defaultLineStyleId);
		}
		if("4".equals(featureType)){// 面图层
			agSupProjectLayerForm.setBasicStyleId(defaultPolygonStyleId);
		}
		agSupProjectLayerForm.setTaggingStyleId(defaultTaggingStyleId);
		agSupProjectLayerForm.setAlias(layerName);// 用图层名称做别名
		// All four scale bounds are fixed at 0 for a new default entry.
		agSupProjectLayerForm.setMinScale(0L);
		agSupProjectLayerForm.setMaxScale(0L);
		agSupProjectLayerForm.setMinLabelScale(0L);
		agSupProjectLayerForm.setMaxLabelScale(0L);
		// Every default entry gets sequence 1 and the same fixed flags: selectable, labelled and
		// not visible by default.
		agSupProjectLayerForm.setSequence(1L);
		agSupProjectLayerForm.setActiveInBs("1");
		agSupProjectLayerForm.setOperation("0");
		agSupProjectLayerForm.setSelecteable("1");
		agSupProjectLayerForm.setDefaultVisible("0");
		agSupProjectLayerForm.setAnnoFeatureShow("0");
		agSupProjectLayerForm.setShowLabel("1");
		agSupProjectLayerForm.setLayerId(layerId);
		agSupProjectLayerForm.setThemeField("0");
		agSupProjectLayerService.save(agSupProjectLayerForm);
		// The id is read from the form after the save, so callers receive whatever the service's
		// save left in it.
		return agSupProjectLayerForm.getId();
	}

	@Override
	public Page<AgSupProjectLayerForm> search(Page<AgSupProjectLayerForm> page,
			AgSupProjectLayerForm form) {
		return null;
	}
	@Override
	public void delete(Long... ids) {
		
	}
	@Override
	public void save(AgSupProjectLayerForm... forms) {
		
	}
	@Override
	public AgSupProjectLayerForm get(Long id) {
		return null;
	}

	public Page<AgSupProjectLayerForm> search(Page<AgSupProjectLayerForm> page,
			List<PropertyFilter> filters) {
		return null;
	}
}
