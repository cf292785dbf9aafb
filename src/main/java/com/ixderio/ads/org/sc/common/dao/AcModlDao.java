/*
 * Persists modules as a tree shaped like the menus: a dot-delimited moduleSeq, a moduleLevel, and
 * a subCount and isLeaf kept on each parent. Adding a module updates the parent's counters, takes
 * level and appId from the parent, saves once to get an ID, builds the path from that ID and saves
 * again. Each query helper builds HQL that selects either whole entities or a single property, so
 * one query serves both the entity-list and the ID-array variants. Subtree queries match "%.id.%"
 * on moduleSeq, while direct-child queries use parentModuleId.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.ac.convert.AcModuleConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcModuleForm;
import com.ixderio.ads.org.sc.common.entity.AcModule;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * Title:模块管理
 * </pre>
 */
@Repository
public class AcModlDao extends BaseDao<AcModule, Long>{
	
	/**
	 * 根据ID获取模块记录
	 * @param modlId 模块ID
	 * @return 
	 */
	public AcModuleForm getModl(Long modlId){
		AcModuleForm form = null;
		if(modlId!=null){
			AcModule entity = this.get(modlId);
			if(entity!=null){
				form = AcModuleConverter.convertToForm(entity);
				if(entity.getParentModuleId()!=null){
					// Only the parent's name is filled in for display; a top module leaves it
					// unset.
					form.setParentModuleName(this.get(entity.getParentModuleId()).getModuleName());
				}
			}
		}
		
		return form;
	}
	
	/**
	 * 添加模块（级联新增，修改父模块的subCount和isLeaf属性，需转到处添加路径下再插入值）
	 * @param form AcModuleForm实体对象
	 */
	public void addModlCascade(AcModuleForm form){
		if(form!=null){
			AcModule parentModule = null;
			if(form.getParentModuleId()!=null){
				parentModule = this.get(form.getParentModuleId());
				//更新父模块的subCount和isLeaf
				this.updateModlAfterAddChildModl(parentModule);
					
			}
			// The child is one level below its parent, so parent level 2 gives 3; a top module
			// gets level 1.
			form.setModuleLevel(parentModule!=null?parentModule.getModuleLevel()+1:1);
			// A child always takes its parent's appId and ignores the form's value; only a top
			// module keeps the appId from the form.
			form.setAppId(parentModule!=null?parentModule.getAppId():form.getAppId());
			// The first save gives the form a module ID, which the path needs. The second save
			// stores that path.
			this.saveModl(form);
			form.setModuleSeq(this.calcModlSeq(parentModule, form.getModuleId()));
			
			this.saveModl(form);
		}
	}

	/**
	 * 计算模块的树状结构路径
	 * @param parentModl AcModule实体对象
	 * @param modlId 模块ID
	 * @return 树状结构路径
	 */
	public String calcModlSeq(AcModule parentModl, Long modlId){
		// Parent seq ".5." and module 9 give ".5.9.", and no parent gives ".9.". A parent with a
		// blank seq, or a null module ID, gives "".
		String result = "";
		if(modlId!=null){
			if(parentModl!=null){
				if(StringUtils.isNotBlank(parentModl.getModuleSeq())) result += parentModl.getModuleSeq()+modlId+".";
			}else 
				result+="."+modlId+".";
		}
		return result;
	}
	
	/**
	 * 计算模块的树状结构路径
	 * @param parentModlId 父模块ID
	 * @param modlId 模块ID
	 * @return
	 */
	public String calcModlSeq(Long parentModlId, Long modlId){
		// Unlike the entity overload, a null parent ID gives "" here rather than a root path.
		if(parentModlId!=null){
			AcModule parentModl = this.get(parentModlId);
			return this.calcModlSeq(parentModl, modlId);
		}else
			return "";
	}
	
	/**
	 * 保存记录
	 * @param form AcModuleForm实体对象
	 */
	public void saveModl(AcModuleForm form){		
		if(form!=null){
			AcModule entity = null;
			if(form!=null && form.getModuleId()!=null){
				entity = this.get(form.getModuleId());
			}else{
				entity = new AcModule();
			}
			AcModuleConverter.convertToEntity(form, entity);
			super.save(entity);
			form.setModuleId(entity.getModuleId());
		}
	}
	
	/**
	 * 根据应用ID获取应用下的顶级模块IDS或所有模块IDS
	 * @param appId 应用ID
	 * @param direct 是否只取顶级模块，true 只取顶级模块；false 取所有模块
	 * @return 模块ID数组
	 */
	public Long[] getModlWithChildModlIdsByAppId(Long appId,boolean direct){
		if(appId!=null){
			List<Long> ids = this.partSelectModlEntities(appId, direct, "moduleId");
			return CollectionUtils.toLongArray(ids);
		}
		return null;
	}
	
	/**
	 * 根据应用ID获取应用下的顶级模块或所有模块实体
	 * @param appId 应用ID
	 * @param direct 是否只取顶级模块，true 只取顶级模块；false 取所有模块
	 * @return 模块实体列表
	 */
	public List<AcModule> getModlWithChildModlEntitiesByAppId(Long appId,boolean direct){
		if(appId!=null){
			return this.partSelectModlEntities(appId, direct, null);
		}
		return null;
	}
	
	/**
	 * partSelect提取模块的公共方法
	 * @param appId 应用ID
	 * @param direct 是否只取顶级模块，true 只取顶级模块；false 取所有模块
	 * @param entityProperty 获取AcModule对象的属性，为空时取整个对象
	 * @return 模块属性或实体列表
	 */
	private List partSelectModlEntities(Long appId,boolean direct,String entityProperty){
		// Property "moduleId" with direct true builds "select ps.moduleId from AcModule ps where
		// ps.appId=? and ps.moduleLevel=1 order by ps.moduleLevel". A blank property selects whole
		// entities. The list is raw, so callers decide its element type.
		String hql = "select "+(entityProperty!=null && entityProperty.trim().length()>0?"ps."+entityProperty:"ps")+" from AcModule ps where ps.appId=? "+(direct?"and ps.moduleLevel=1":"")+" order by ps.moduleLevel";
		return this.find(hql, appId);
	}
	
	/**
	 * 根据模块ID获取不包括自己在内的所有下级模块的实体
	 * @param modlId 模块ID
	 * @return 模块实体列表
	 */
	public List<AcModule> getAllChildModlEntities(Long modlId){
		if(modlId!=null){
			return this.partSelectAllChildModls(modlId,null);
		}
		return null;
	}
	
	/**
	 * 根据模块ID获取不包括自己在内的所有下级模块ID
	 * @param modlId 模块ID
	 * @return 模块ID数组
	 */
	public Long[] getAllChildModlIds(Long modlId){
		if(modlId!=null){
			List<Long> ids = this.partSelectAllChildModls(modlId, "moduleId");
			return CollectionUtils.toLongArray(ids);
		}
		return null;
	}
	
	/**
	 * partSelect提取获取不包括自己在内的所有下级模块的方法
	 * @param modlId 模块ID
	 * @param entityProperty 获取AcModule对象的属性，为空时取整个对象
	 * @return 模块属性或实体列表
	 */
	private List partSelectAllChildModls(Long modlId,String entityProperty){
		// The dotted pattern matches every descendant at any depth, and the second parameter
		// removes the module itself.
		String hql = "select "+(entityProperty!=null && entityProperty.trim().length()>0?"ps."+entityProperty:"ps")+" from AcModule ps where ps.moduleSeq like ? and ps.moduleId != ?";
		return this.find(hql, "%."+modlId+".%",modlId);
	}

	/**
	 * 根据模块ID取得下一级子模块
	 * @param modlId
	 * @return
	 */
	public List<AcModule> getChildModlEntities(Long modlId){
		if(modlId!=null){
			return this.partSelectChildModls(modlId,null);
		}
		return null;
	}
	
	/**
	 * 根据模块ID获取下一级子模块IDs
	 * @param modlId 模块ID
	 * @return 模块ID数组
	 */
	public Long[] getChildModlIds(Long modlId){
		if(modlId!=null){
			List<Long> ids = this.partSelectChildModls(modlId, "moduleId");
			return CollectionUtils.toLongArray(ids);
		}
		return null;
	}
	
	/**
	 * partSelect提取获取下一级子模块的方法
	 * @param modlId 模块ID
	 * @param entityProperty 获取AcModule对象的属性，为空时取整个对象
	 * @return 模块属性或实体列表
	 */
	private List partSelectChildModls(Long modlId,String entityProperty){
		// Only rows whose parentModuleId equals the ID are matched, so grandchildren are left out.
		String hql = "select "+(entityProperty!=null && entityProperty.trim().length()>0?"ps."+entityProperty:"ps")+" from AcModule ps where ps.parentModuleId = ?";
		return this.find(hql, modlId);
	}
	
	/**
	 * 删除一个子模块后需要修改父模块的subCount和isLeaf值
	 * @param modlId 模块ID
	 */
	public void updateModlAfterRemoveChildModl(Long modlId){
		if(modlId!=null){
			AcModule module = this.get(modlId);
			this.updateModlAfterRemoveChildModl(module);
		}
	}
	
	/**
	 * 删除一个子模块后需要修改父模块的subCount和isLeaf值
	 * @param modl AcModule实体对象
	 */
	public void updateModlAfterRemoveChildModl(AcModule modl){
		if(modl!=null){
			// subCount must be set, since a null would fail when unboxed. Going from 1 to 0 marks
			// the module as a leaf with ONE.
			int subCount = modl.getSubCount()-1;
			modl.setSubCount(subCount);
			if(subCount==0)
				modl.setIsLeaf(SwitchStr.ONE.getValue());
			else
				modl.setIsLeaf(SwitchStr.ZERO.getValue());
			
			this.save(modl);
		}		
	}
	
	/**
	 * 添加一个子模块后需要修改父模块的subCount和isLeaf值
	 * @param modlId 模块ID
	 */
	public void updateModlAfterAddChildModl(Long modlId){
		if(modlId!=null){
			AcModule module = this.get(modlId);
			this.updateModlAfterAddChildModl(module);
		}
	}
	
	/**
	 * 添加一个子模块后需要修改父模块的subCount和isLeaf值
	 * @param modl AcModule实体对象
	 */
	public void updateModlAfterAddChildModl(AcModule modl){
		if(modl!=null){
			// A null subCount counts as 0, so the first child sets it to 1; a parent with any
			// child is marked ZERO.
			int subCount = modl.getSubCount()==null?1:modl.getSubCount()+1;
			modl.setSubCount(subCount);
			modl.setIsLeaf(SwitchStr.ZERO.getValue());
			
			this.save(modl);
		}		
	}	
	
	/**
	 * 根据模块ID取得直接父模块ID
	 * @param modlId
	 * @return
	 */
	public Long getDirectParentModlId(Long modlId){
		if(modlId!=null){
			AcModule entity = this.get(modlId);
			if(entity!=null) 
				return entity.getParentModuleId();
		}
		return null;
	}
	
	/**
	 * 根据模块ID取得直接父模块
	 * @param modlId
	 * @return
	 */
	public AcModuleForm getDirectParentModl(Long modlId){
		if(modlId!=null){
			Long parentModuleId = this.getDirectParentModlId(modlId);
			// A top module has a null parent ID, and getModl returns null for null, so this gives
			// null.
			return this.getModl(parentModuleId);
		}
		return null;
	}
}
