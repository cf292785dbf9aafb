/*
 * Maps AgSupMapLayer entities, each pairing a map id with a layer id, to forms and back through
 * AgSupMapLayerDao. It also passes queries and bulk deletes straight to that DAO.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.dao.AgSupMapLayerDao;
import com.ixderio.agsupport.base.entity.AgSupMapLayer;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.web.form.AgSupMapLayerForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupMapLayerService implements IAgSupMapLayerService{
	
	@Autowired
	private AgSupMapLayerDao agSupMapLayerDao;

	
	@Transactional(readOnly=true)
	@Override
	public AgSupMapLayerForm get(Long id) {
		AgSupMapLayer entity = agSupMapLayerDao.get(id);
		// Returns null when no entity has this id; otherwise copies the id, layerId and mapId into
		// a new form.
		if (entity == null){
			return null;
		}else {
			AgSupMapLayerForm form = new AgSupMapLayerForm();
			form.setId(entity.getId());
			form.setLayerId(entity.getLayerId());
			form.setMapId(entity.getMapId());
			return form;
		}
	}

	@Override
	public void delete(Long... ids) {
		agSupMapLayerDao.delete(ids);
		
	}

	@Override
	public void save(AgSupMapLayerForm... forms) {
		if (forms != null && forms.length > 0){
			AgSupMapLayer entity = null;
			for (AgSupMapLayerForm form : forms){
				// A form with an id loads and updates the stored entity; a form without one
				// creates a new entity. Only layerId and mapId are copied in either case.
				if (form.getId() != null){
					entity = agSupMapLayerDao.get(form.getId());
				}else {
					entity = new AgSupMapLayer();
				}
				entity.setLayerId(form.getLayerId());
				entity.setMapId(form.getMapId());
				agSupMapLayerDao.save(entity);
			}
		}
		
	}
	public AgSupMapLayerDao getAgSupMapLayerDao() {
		return agSupMapLayerDao;
	}
	
	public void setAgSupMapLayerDao(AgSupMapLayerDao agSupMapLayerDao) {
		this.agSupMapLayerDao = agSupMapLayerDao;
	}

	@Override
	@Transactional(readOnly = true)
	public List<AgSupMapLayer> findByProperties(String sql, Object... values) {
		return agSupMapLayerDao.find(sql, values);
	}

	public Page<AgSupMapLayerForm> search(Page<AgSupMapLayerForm> page,
			List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public Page<AgSupMapLayerForm> search(Page<AgSupMapLayerForm> page,
			AgSupMapLayerForm form) {
		return null;
	}

	@Override
	public void deleteAllMapLayer() {
		// Removes every map-layer row through the DAO.
		agSupMapLayerDao.deleteAllMapLayer();
	}

}
