/*
 * Reads and writes layer style records, converting between stored AgSupLayerStyle entities and
 * AgSupLayerStyleForm objects around AgSupLayerStyleDao. Single and batch saves share one path
 * that loads or creates an entity, copies the form onto it and writes the generated id back into
 * the form. Searches fill a working page from the DAO and copy the converted forms into the
 * caller's page. copyLayerStyles reuses the save path to clone one project layer's styles onto
 * another.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerStyleConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerStyleDao;
import com.ixderio.agsupport.base.entity.AgSupLayerStyle;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.web.form.AgSupLayerStyleForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupLayerStyleServiceImpl implements IAgSupLayerStyleService {

	@Autowired
	private AgSupLayerStyleDao agSupLayerStyleDao;

	@Override
	@Transactional(readOnly = true)
	public AgSupLayerStyleForm get(Long id) {
		AgSupLayerStyle entity = agSupLayerStyleDao.get(id);
		return AgSupLayerStyleConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerStyleDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerStyleForm... forms) {
		if (forms != null) {
			for (AgSupLayerStyleForm form : forms) {
				// Calls the single-form overload directly, so all forms share the caller's
				// transaction, and null elements are skipped there.
				this.save(form);
			}
		}
	}

	public void save(AgSupLayerStyleForm form) {
		if (form != null) {
			AgSupLayerStyle entity = null;
			if (form != null && form.getId() != null) {
				entity = agSupLayerStyleDao.get(form.getId());
			} else {
				entity = new AgSupLayerStyle();
			}
			AgSupLayerStyleConvertor.convertFormToVo(form, entity);
			agSupLayerStyleDao.save(entity);
			// Writing the id back means a form saved without an id leaves this method carrying the
			// id of the row just created.
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerStyleForm> search(Page<AgSupLayerStyleForm> page,
			AgSupLayerStyleForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// No condition is appended, so this pages over every layer style, ordered by whatever
		// HqlUtils builds from the page's sort settings under the alias ps.
		StringBuffer hql = new StringBuffer("from AgSupLayerStyle ps where 1=1");
		List values = new ArrayList();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerStyleDao.findPage(pg, hql.toString(), values);
		// 转换成AgSupLayerStyleForm,然后构造成springside Page
		List<AgSupLayerStyleForm> list = AgSupLayerStyleConvertor
				.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupLayerStyleForm> search(Page<AgSupLayerStyleForm> page,
			List<PropertyFilter> filters) {
		Page<AgSupLayerStyle> pg = PageUtils.newPageInstance(page);
		pg = agSupLayerStyleDao.findPage(pg, filters);
		List<AgSupLayerStyleForm> list = AgSupLayerStyleConvertor
				.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerStyle> findByProperties(String sql,
			Object... values) {
		return agSupLayerStyleDao.find(sql, values);
	}

	@Override
	public void copyLayerStyles(Long newProjectLayerId,Long oldProjectLayerId) {
		List<AgSupLayerStyle> agSupLayerStyles = agSupLayerStyleDao.findByProjectLayerId(oldProjectLayerId);
		if(agSupLayerStyles.size()>0){
			for(int i=0;i<agSupLayerStyles.size();i++){
				AgSupLayerStyle agSupLayerStyle = agSupLayerStyles.get(i);
				AgSupLayerStyleForm agSupLayerStyleForm = AgSupLayerStyleConvertor.convertVoToForm(agSupLayerStyle);
				// Clearing the id makes save insert a copy rather than update the original. For
				// example, three styles on layer 5 copied to layer 9 give three new rows on layer
				// 9, and layer 5 keeps its own.
				agSupLayerStyleForm.setId(null);
				agSupLayerStyleForm.setProjectLayerId(newProjectLayerId);
				save(agSupLayerStyleForm);
			}
		}
	}

	@Override
	public void deleteLayerStyles(Long projectLayerId) {
		agSupLayerStyleDao.deleteByLayerId(projectLayerId);
	}

	@Override
	public List<AgSupLayerStyle> findByStyleId(Long styleId) {
		return agSupLayerStyleDao.findByStyleId(styleId);
	}
	
	 /**
     * 删除全部图层图例
     */
	@Override
    public void deleteAllLayerStyle(){
    	agSupLayerStyleDao.deleteAllLayerStyle();
    }

}
