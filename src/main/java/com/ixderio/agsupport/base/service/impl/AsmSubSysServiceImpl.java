/*
 * Reads, pages, deletes and saves sub-system records through AsmSubSysDao, turning entities into
 * forms with ObjectMapper or AsmSubSysConvert. Saving stamps an MD5 string, computed by the
 * converter, onto the form before the DAO writes it. Lookup by that MD5 loads every record and
 * scans the list in memory. getAllApps builds an HQL query with positional parameters and copies
 * the paged results back into the caller's page. querySubSysURL maps a short code to a stored name
 * and returns the first URL found for it.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AsmSubSysConvert;
import com.ixderio.agsupport.base.dao.AsmSubSysDao;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.mapper.ObjectMapper;
import org.springside.modules.orm.Page;

/**
 * 子系统应用服务类
 * 实现子系统应用相关业务逻辑的方法
 */
@Service
@Transactional
public class AsmSubSysServiceImpl implements AsmSubSysService {

	@Autowired
	private AsmSubSysDao asmSubSysDao;
	@Autowired
	private AsmSubSysConvert asmSubSysConvert;
	/**
	 * 根据子系统应用id删除该子系统应用，子系统应用可以批量删除
	 * @param ids
	 */
	@Override
	public void delete(Long... ids) {
		// A null array skips the DAO call; an empty array is still handed over.
		if (ids != null) {
			asmSubSysDao.delete(ids);
		}	
	}

	/**
	 * 根据子系统id获取到子系统，并映射为表单对象
	 * @param id
	 */
	@Override
	public AsmSubSysForm get(Long id) {
		AsmSubSys ass = asmSubSysDao.get(id);
		AsmSubSysForm form=ObjectMapper.map(ass,AsmSubSysForm.class);

		return form;
	}

	@Override
	public void save(AsmSubSysForm... forms) {
	}

	/**
	 * 获得所有子系统
	 * @return AsmSubSysForm List
	 */
	@Override
	public List<AsmSubSysForm> getAllSubSys() {
		List<AsmSubSys> list = asmSubSysDao.getAll();
		return asmSubSysConvert.convertToFormList(list);

	}

	/**
	 * 保存子系统，保存前为其生成MD5串
	 * @param form
	 */
	@Override
	public void saveAsmSubSysForm(AsmSubSysForm form) {
		
		// The MD5 is set before the save so that the stored record carries it;
		// findAsmSubSysFormByMd5 matches on this value.
		String subSysMd5 = asmSubSysConvert.findSubSysMd5(form);
		form.setSubSysMd5(subSysMd5);
		asmSubSysDao.saveAsmSubSysForm(form);
		
	}

	/**
	 * 删除子系统
	 * @param subSysIds
	 */
	@Override
	public void deleteSubSys(Long[] subSysIds) {
		if (subSysIds!=null){
			// Each id gets its own DAO delete call, whereas delete(Long...) passes the whole array
			// at once.
			for(Long id:subSysIds){
				asmSubSysDao.delete(id);
			}
		}
	}

	/**
	 * 获取所有应用分页结构
	 * @param page
	 * @param form Form的条件封装
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AsmSubSysForm> getAllApps(Page<AsmSubSysForm> page, AsmSubSysForm form) {

		// The query runs on an entity page built from the caller's page. The converted results are
		// copied back into the caller's page, and that page is what gets returned.
		Page<AsmSubSys> pg = PageUtils.newPageInstance(page);
		//获得查询语句
		StringBuffer hql = new StringBuffer("from AsmSubSys ass where 1=1 ");
		// The "where 1=1" base lets every optional filter be appended with "and". The values are
		// bound in order to the "?" placeholders.
		List<Object> values = new ArrayList<Object>();
		// The filter applies only when the name is non-blank after trimming, but the untrimmed
		// name is what gets bound. Wrapping it in % gives a contains match, so "log" matches any
		// name holding "log".
		if (form != null && form.getSubSysName() != null
				&& form.getSubSysName().trim().length() > 0) {
			hql.append(" and ass.subSysName like ?");
			values.add("%" + form.getSubSysName() + "%");
		}
		// Sort clauses come from the caller's page and use the "ass" alias of the query.
		hql.append(HqlUtils.buildOrderBy(page, "ass"));
		//调用Dao数据查询方法
		pg = asmSubSysDao.findPage(pg, hql.toString(), values);
		List<AsmSubSysForm> list = asmSubSysConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 根据子系统的MD5串，来获取系统
	 * @param md5
	 * @return AsmSubSysForm
	 */
	@Override
	public AsmSubSysForm findAsmSubSysFormByMd5(String md5) {
		// The first form whose MD5 equals the argument is returned, or null when none matches. The
		// argument must be non-null because equals is called on it.
		List<AsmSubSysForm> list = getAllSubSys();
		for(AsmSubSysForm assf:list){
			if (md5.equals(assf.getSubSysMd5())) {
				return assf;
			}
		}
		return null;
	}

	/**
	 * 获取子系统列表
	 * @param serverName
	 * @return AsmSubSys List
	 */
	@Override
	public List<AsmSubSys> getServerUrlByName(String serverName) {
		return asmSubSysDao.getServerUrlByName(serverName);
	}

	/**
	 * 获取服务配置表
	 * @param key
	 * @return SysConfig List
	 */
	@Override
	public List<SysConfig> getSysConfigByKey(String key) {
		return asmSubSysDao.getSysConfigByKey(key);
	}

	@Override
	public Page<AsmSubSysForm> search(Page<AsmSubSysForm> page,
			AsmSubSysForm form) {
		return null;
	}

	/**
	 * 查询对应子系统的URL地址
	 * @param subSys
	 * @return String subSys URL
	 */
	@Override
	public String querySubSysURL(String subSys) {
		// Any code other than the three listed keeps the empty name, so the query then looks for
		// an empty subSysName.
		String name = "";
		if("agcom".equals(subSys)){
			name = "AGCOM-应用展示系统";
		}
		else if("agsupport".equals(subSys)){
			name = "AGCOM-运维子系统";
		}
		else if("agserver".equals(subSys)){
			name = "AGCOM-服务子系统";
		}
		// 根据名称获取URL地址列表
		List<AsmSubSys> asmList = asmSubSysDao.find("from AsmSubSys a where a.subSysName = ?",name);
		// 返回URL地址
		if(asmList!=null&&asmList.size()>0){
			// When several rows share the name, only the first row's URL is used. No rows gives
			// null.
			return asmList.get(0).getSubSysUrl();
		}
		return null;
	}

}
