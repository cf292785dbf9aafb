/*
 * Service layer for administrative-division (行政区) records. It reads and writes them through
 * AgSupDiscodeDao and converts entities to forms with AgSupDiscodeConvertor. It clears
 * user-to-division links through AgSupUserExtendDiscodeDao. Most methods pass straight to one DAO
 * call. The real logic is in four places: the save that copies a form onto a new or loaded entity,
 * the HQL search builder, the recursive cascade delete, and the per-user tree that starts from
 * level-1 divisions and marks each node the user is linked to. Public methods run in the
 * class-level Spring transaction, with get and both searches marked read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupDiscodeConvertor;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupUserExtendDiscodeDao;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.entity.AgSupUserExtendDiscode;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDiscodeService;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;
import com.ixderio.agsupport.base.web.Discode.form.TreeDiscodeDataForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 行政区 服务类接口
 *
 */ 
@Service
@Transactional
public class AgSupDiscodeServiceImpl implements IAgSupDiscodeService{
    /**
     * Holds division entities, and is also queried here for map parameters, locate records and
     * tree forms.
     */
    @Autowired
    private AgSupDiscodeDao agSupDiscodeDao;

    /**
     * User-to-division link rows: the cascade deletes clear them before removing a division, and
     * the tree builder reads them to set checked flags.
     */
    @Autowired
    private AgSupUserExtendDiscodeDao agSupUserExtendDiscodeDao;
    

	@Override
	@Transactional(readOnly = true)
    public AgSupDiscodeForm get(Long id) {
		AgSupDiscode entity =  agSupDiscodeDao.get(id);
        return AgSupDiscodeConvertor.convertVoToForm(entity);
    }
    @Override
    public List<AgSupMapParam> getAugSupMapListByDiscodeId(Long id) {

        return agSupDiscodeDao.queryListByDiscodeId(id);
    }

    @Override
    public AgSupDiscode getListById(Long id) {
        return agSupDiscodeDao.get(id);
    }

    @Override
    public List<AgSupDiscode> getListByParentId(Long Id) {
        return agSupDiscodeDao.getAllListByParent(Id);
    }


    @Override
    public void delete(Long ... ids) {
        agSupDiscodeDao.delete(ids);
    }

    /**
     * Saves each form in turn through the single-form save below; a null array does nothing.
     */
    @Override
    public void save(AgSupDiscodeForm ... forms) {
		if(forms != null){
	    	for(AgSupDiscodeForm form : forms){
				save(form);
	    	}
		}
	}
	
	/**
	 * Inserts when the form has no id; otherwise it loads the stored entity and copies the form
	 * onto it, so an update goes to the existing row.
	 */
	public void save(AgSupDiscodeForm form) {
		if(form != null){
	    	AgSupDiscode entity = null;
	    	
			if(form != null && form.getId()!=null){
				entity = agSupDiscodeDao.get( form.getId());
			}else{
				entity = new AgSupDiscode();
			}
			AgSupDiscodeConvertor.convertFormToVo(form,entity);
			agSupDiscodeDao.save(entity);
			
			// Read after the DAO save, so the id left on the entity, including a newly generated
			// one, is written back into the caller's form.
			form.setId(entity.getId());			
		}
	}

	@Override
	@Transactional(readOnly = true)
    public Page<AgSupDiscodeForm> search(Page<AgSupDiscodeForm> page, AgSupDiscodeForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// Starting with "where 1=1" lets each optional filter be appended as " and ...". A blank
		// or whitespace-only name or code adds no filter. Otherwise the value matches as an
		// untrimmed substring, e.g. disname " Lake" binds "% Lake%". The placeholders are
		// positional, so values must be added in the same order as their clauses.
		StringBuffer hql = new StringBuffer("from AgSupDiscode ps where 1=1");
		List values = new ArrayList();
		if(form != null){
			if(form.getDisname() != null && form.getDisname().trim().length() > 0){
				hql.append(" and ps.disname like ?");
				values.add("%" + form.getDisname() + "%");				
			}
			if(form.getDiscode() != null && form.getDiscode().trim().length() > 0){
				hql.append(" and ps.discode like ?");
				values.add("%" + form.getDiscode() + "%");				
			}
		}		
		// The sort clause is built from the caller's page and must come after every where
		// condition.
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		pg = agSupDiscodeDao.findPage(pg, hql.toString(), values);
		List<AgSupDiscodeForm> list = AgSupDiscodeConvertor.convertVoListToFormList(pg.getResult());	
		// The DAO fills its own page object; the converted form list is copied from it into the
		// caller's page, which is what gets returned.
		PageUtils.copy(pg, list, page);	
		return page;
	}
	
	/**
	 * Same paging flow as the search above, but the where conditions come from PropertyFilter
	 * objects handled by the DAO.
	 */
	@Transactional(readOnly = true)
    public Page<AgSupDiscodeForm> search(Page<AgSupDiscodeForm> page, List<PropertyFilter> filters) {
		Page<AgSupDiscode> pg = PageUtils.newPageInstance(page);
		pg = agSupDiscodeDao.findPage(pg, filters);
		List<AgSupDiscodeForm> list = AgSupDiscodeConvertor.convertVoListToFormList(pg.getResult());	
		PageUtils.copy(pg, list, page);	
		return page;
	}


    @Override
    public List<AgSupDiscode> getAllList() {
        return agSupDiscodeDao.getAllList();
    }

    @Override
    public List<AgSupDiscode> getAllListByLocateId(Long locateId) {
        return agSupDiscodeDao.getAllListByLocateId(locateId);
    }


    @Override
    public List<AgSupDiscodeLocate> getAllLocateList() {
        return agSupDiscodeDao.getAllLocateList();
    }

    @Override
    public List<AgSupMapParam> getAllAugSupMapList() {
        return agSupDiscodeDao.getAllAugSupList();
    }

    @Override
    public List<AgSupMapParam> getAugSupMapById(Long id) {
        return agSupDiscodeDao.getAugSupMapById(id);
    }

    @Override
    public void deleteDiscodeCascade(Long discodeId) {
        if(discodeId != null){
            //删除所有下级行政区及其关联
            deleteAllChildOrgs(discodeId);
            //删除该行政区的用户关联及该行政区
            agSupUserExtendDiscodeDao.deleteByDisid(discodeId);
            agSupDiscodeDao.delete(discodeId);
        }
    }
    
    /**
     * Recurses into each child before deleting it, so the deepest rows go first. For a chain A→B→C
     * called on A, C's links and row are removed, then B's. The parent passed in is left for the
     * caller to delete. The DAO method returns child entities, not bare ids.
     */
    public void deleteAllChildOrgs(Long parentDiscodeId){
        if(parentDiscodeId != null){
            List<AgSupDiscode> childDiscodes =  agSupDiscodeDao.getAllChildDiscodeIds(parentDiscodeId);
            if(childDiscodes != null){
                for(AgSupDiscode childDiscode : childDiscodes){
                    //删除下级行政区
                    deleteAllChildOrgs(childDiscode.getId());
                    //删除用户与该行政区的关联
                    agSupUserExtendDiscodeDao.deleteByDisid(childDiscode.getId());
                    //删除行政区
                    agSupDiscodeDao.delete(childDiscode);
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when no level-1 division exists. Each top-level
     * division gets its whole subtree loaded, with every node the user is linked to marked
     * checked.
     */
    @Override
    public List<DiscodeTreeForm> getDiscodeTreeByUserId(Long userId){
        List<DiscodeTreeForm> result = null;
        List<DiscodeTreeForm> topDiscodes = getAllDiscodes();
        if(topDiscodes != null && topDiscodes.size()>0){
	        result = new ArrayList<DiscodeTreeForm>();
	        for(DiscodeTreeForm discode : topDiscodes){
                DiscodeTreeForm discodeTreeForm = buildDiscodeTreeByUserId(discode,userId);
                AgSupUserExtendDiscode agSupUserExtendDiscode = agSupUserExtendDiscodeDao.getEntityByUserIdAndDisid(userId,discode.getId());
                if(agSupUserExtendDiscode != null){
                    discodeTreeForm.setChecked(true);
                }
	        	result.add(discodeTreeForm);
	        }
	        return result;
        }
        return result;
    }
    /**
     * Mutates and returns the same node: it attaches the DAO's child forms, sets checked if a user
     * link exists, then recurses into each child. So every node costs a child query plus a link
     * lookup.
     */
    private DiscodeTreeForm buildDiscodeTreeByUserId(DiscodeTreeForm curDiscode,Long userId){
        List<DiscodeTreeForm> childDiscodes = agSupDiscodeDao.getChildDiscodes(curDiscode.getId());
        curDiscode.setChildDiscode(childDiscodes);
        AgSupUserExtendDiscode agSupUserExtendDiscode = agSupUserExtendDiscodeDao.getEntityByUserIdAndDisid(userId,curDiscode.getId());
        if(agSupUserExtendDiscode != null){
            curDiscode.setChecked(true);
        }
        if(childDiscodes != null && childDiscodes.size()>0){
            for(DiscodeTreeForm childDiscode : childDiscodes){
                buildDiscodeTreeByUserId(childDiscode,userId);
            }
            return curDiscode;
        }else{
            return curDiscode;
        }
    }

    /**
     * Top-level divisions are those with discodeLevel 1; the empty argument array binds nothing
     * because the query has no parameters.
     */
    public List<DiscodeTreeForm> getAllDiscodes(){
        String hql="select ps from AgSupDiscode ps where ps.discodeLevel=1";
        List<AgSupDiscode> tmpList = agSupDiscodeDao.find(hql,new Object[]{});
        return convertToDisocdeForm(tmpList);
    }

    /**
     * Returns null for a null or empty list, which getDiscodeTreeByUserId tests before building
     * anything.
     */
    public static List<DiscodeTreeForm> convertToDisocdeForm(List<AgSupDiscode> list){
        if(list != null && list.size()>0){
	        List<DiscodeTreeForm> result = new ArrayList<DiscodeTreeForm>();
	        for(AgSupDiscode entity : list){
	        	DiscodeTreeForm discodeTreeForm = AgSupDiscodeConvertor.convertEntityToDiscodeTreeForm(entity);
	        	result.add(discodeTreeForm);
	        }
	        return result;
        }else{
        	return null;
        }
    }

    @Override
    public List<AgSupDiscode> queryByDiscodeLevel(Long discodeLevel) {
        return agSupDiscodeDao.queryByDiscodeLevel(discodeLevel);
    }

    @Override
    public List<AgSupDiscode> queryByLevelAndParentId(Long parentId, Long level) {
        return agSupDiscodeDao.queryByLevelAndParentId(parentId,level);
    }

    @Override
    public void deleteByOrgId(Long orgId) {
        agSupDiscodeDao.deleteByOrgId(orgId);
    }

    @Override
    public List<AgSupDiscode> getListByDisCodeNameAndCode( String discode,String disName) {
        return agSupDiscodeDao.getDisCodeByDisCodeAndName(discode,disName);
    }

    @Override
    public List<AgSupDiscode> getListByNameAndParent(Long pDiscode, String disName, String disCode) {
        return agSupDiscodeDao.getListByNameAndParent(pDiscode,disName,disCode);
    }

    @Override
    public void updateAugSupMapById(Long Id, Long disCodeId) {
        agSupDiscodeDao.updateAugSupMapById(Id,disCodeId);
    }

    @Override
    public void updateLocateIdByDisCodeId(Long disCodeId, Long locateId) {
        agSupDiscodeDao.updateLocateId(disCodeId,locateId);
    }

    @Override
    public void updateDiscodeById(Long id, String disName, String discode) {
        agSupDiscodeDao.updateDisById(id,disName,discode);
    }

    @Override
    public List<AgSupDiscode> getParentNullList() {
        return agSupDiscodeDao.getAllDiscodeParentNullList();
    }

    /**
     * The dataset service and flag are passed through unchanged for the DAO query to use.
     */
    @Override
    public List<TreeDiscodeDataForm> searchDisData(AgSupDiscodeForm form, String flag,
        IAgSupDatasetService agSupDatasetService) {
        return agSupDiscodeDao.searchDisData(form, flag, agSupDatasetService);
    }

    @Override
    public List<AgSupDiscode> getListByDisCodeName(String disName) {
        return agSupDiscodeDao.getDisCodeByName(disName);
    }
}
