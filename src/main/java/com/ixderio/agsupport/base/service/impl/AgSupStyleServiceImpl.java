/*
 * Turns AgSupStyleForm objects into AgSupStyle entities and back, with AgSupStyleConvertor doing
 * the field mapping, and stores them through AgSupStyleDao. Every public method runs in the Spring
 * transaction set by the class annotation, and the read methods narrow it to read-only. The
 * form-based search and findIpAndPortMsg read the current Struts2 servlet request, so they need an
 * action request bound to the calling thread.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupStyleConvertor;
import com.ixderio.agsupport.base.dao.AgSupStyleDao;
import com.ixderio.agsupport.base.entity.AgSupStyle;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupStyleService;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupStyleServiceImpl implements IAgSupStyleService
{
	@Autowired 
	private AgSupStyleDao agSupStyleDao;
	@Autowired
	private AsmSubSysService asmSubSysService;
	@Override
	@Transactional(readOnly=true)
	public AgSupStyleForm get(Long id) {
		AgSupStyle entity = agSupStyleDao.get(id);
		return AgSupStyleConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupStyleDao.delete(ids);
	}

	/**
	 * A null array does nothing; each element goes through the single-form save, which also
	 * ignores null elements.
	 */
	@Override
	public void save(AgSupStyleForm... forms) {
		if(forms!=null){
			for(AgSupStyleForm form:forms){
				this.save(form);
			}
		}
	}

	@Override
	public void save(AgSupStyleForm form) {
		if(form!=null){
			AgSupStyle entity = null;
			if(form!=null&&form.getId()!=null){
				entity = agSupStyleDao.get(form.getId());
			}else{
				entity = new AgSupStyle();
			}
			AgSupStyleConvertor.convertFormToVo(form, entity);
			agSupStyleDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly=true)
	public Page<AgSupStyleForm> search(Page<AgSupStyleForm> page,AgSupStyleForm form) {
		// The type condition always comes from the request parameter styleType, not from the form.
		String styleType= ServletActionContext.getRequest().getParameter("styleType");
		Page<AgSupStyle> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from AgSupStyle ps where  ps.type=?");
		List<Object> values = new ArrayList<Object>();
		values.add(styleType);
		// The name is trimmed and wrapped in wildcards for a substring match, so " road " binds as
		// "%road%". Entries in values must stay in the same order as the ? placeholders they fill.
		if(form!=null&&StringUtils.isNotBlank(form.getName())){
			hql.append(" and ps.name like ?");
			values.add("%"+form.getName().trim()+"%");
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg =agSupStyleDao.findPage(pg,hql.toString(),values);
		List<AgSupStyleForm> list= AgSupStyleConvertor.convertVoListToFormList(pg.getResult());
		List<AgSupStyleForm> Newlist=new ArrayList<AgSupStyleForm>();
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				AgSupStyleForm agSupStyleForm=list.get(i);
				if("1".equals(agSupStyleForm.getType())){
					String fileName=agSupStyleForm.getSymbol_type();
					agSupStyleForm.setSymbol_type(fileName);
				}
				Newlist.add(agSupStyleForm);
				
			}
		}
		// Gives pg's paging data, the rebuilt list and the caller's page to PageUtils.copy, then
		// returns that same caller-supplied page object.
		PageUtils.copy(pg, Newlist, page); 
		return page;
	}
	@Transactional(readOnly=true)
	public Page<AgSupStyleForm> search(Page<AgSupStyleForm> page,List<PropertyFilter> filters) {
		Page<AgSupStyle> pg = PageUtils.newPageInstance(page);
		pg =agSupStyleDao.findPage(pg,filters);
		List<AgSupStyleForm> list= AgSupStyleConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	public List<AgSupStyle> findByProperties(String sql, Object...values) {
		return this.agSupStyleDao.find(sql, values);
	}
	/**
	 * 得到部署主机IP和端口
	 */
	public String findIpAndPortMsg() {
		// Joins scheme, "://", server name, ":", port and context path in that order, with nothing
		// after the context path. For a root deployment the servlet context path is empty, so the
		// result ends at the port.
		String scheme=ServletActionContext.getRequest().getScheme()+"://";
		String name= ServletActionContext.getRequest().getServerName()+":";
		int port= ServletActionContext.getRequest().getServerPort();
		String rootPath= ServletActionContext.getRequest().getContextPath();
		
		String infoPath=scheme+name+port+rootPath;
		
		return infoPath;
	}

}
