/*
 * Manages project-to-layer links and gathers what a project's layer tree needs: the field list of
 * a layer, and the directory types and datasets of layers not yet added to a project. Link lookups
 * are HQL with positional values. The directory lookups are native hierarchical SQL that climb
 * from each matching layer's directory up to the root. Every map-building method returns an empty
 * map rather than null.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 *  目录树图层接口
 */
@Repository
public class AgSupProjectLayerDao extends BaseDao<AgSupProjectLayer, Long> {

    public List<GdbFieldInfo> getFieldItems(Long layerId){
    	// Fields are found by joining the layer to the field-info entries whose classId equals the
    	// layer's gdbObjclsId; each row holds fieldName then aliasName.
    	String hql = "select e.fieldName,e.aliasName from AgSupLayer a,GdbFieldInfoEntity e where a.gdbObjclsId=e.classId and a.id=?";
    	List<Long> values = new ArrayList<Long>();
    	values.add(layerId);
    	List<Object[]> list = find(hql, values);
    	
    	List<GdbFieldInfo> gfiList = new ArrayList<GdbFieldInfo>();
    	Iterator<Object[]> i = list.iterator();
    	while(i.hasNext()){
    		Object[] obj = i.next();
    		GdbFieldInfo gfi = new GdbFieldInfo();
    		gfi.setFieldName((String)obj[0]);
    		gfi.setAliasName((String)obj[1]);
    		gfiList.add(gfi);
    	}
    	return gfiList;
    }
    
    public List<AgSupProjectLayer> findByProjectId(Long projectId) {
    	String hql = "select obj from AgSupProjectLayer obj where projectId=?";
		List<Long> values = new ArrayList<Long>();
		values.add(projectId);
		return find(hql, values);
    }
    
    public List<AgSupProjectLayer> findByLayerId(Long layerId) {
    	String hql = "select obj from AgSupProjectLayer obj where layerId=?";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		return find(hql, values);
    }
    
    /**
     * Parameters arrive as projectId, layerId but are bound as layerId, projectId to match the
     * placeholder order in the query.
     */
    public List<AgSupProjectLayer> findByLayerIdAndProjectId(Long projectId,Long layerId) {
    	String hql = "select obj from AgSupProjectLayer obj where layerId=? and projectId=?";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(projectId);
		return find(hql, values);
    }
    
    public List<AgSupProjectLayer> checkLayerToProject(Long projectId,Long layerId) {
    	// Finds links of this layer to any project other than projectId; an empty result means no
    	// other project holds the layer.
    	String hql = "select obj from AgSupProjectLayer obj where layerId=? and projectId!=?";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		values.add(projectId);
    	return find(hql, values);
    }
    
    /**
     * 根据projectId和layerId查询AgSupProjectLayer 对照
     * @param projectId
     * @param layerId
     * @return
     */
    public List<AgSupProjectLayer> getRaletionByProjectIdAndLayerId(Long projectId,Long layerId){
    	List<AgSupProjectLayer> list = null;
    	// Either id being null gives null rather than an empty list.
    	if(projectId!=null && layerId!=null) {
    		String hql = "from AgSupProjectLayer where projectId = ? and layerId = ?";
    		List<Object> values = new ArrayList<Object>();
    		values.add(projectId);
    		values.add(layerId);
    		list=find(hql,values);
    		return list;
    	}
    	return null;
    }
    
    /**
     * 根据projectId和layerId查询AgSupProjectLayer 对照主键id
     * @param projectId
     * @param layerId
     * @return
     */
    public List<Long> getIDsByProjectIdAndLayerId(Long projectId,Long layerId){
    	// Returns only the link ids, or null when either argument is null.
    	if(projectId!=null && layerId!=null){
    		String hql = "select ps.id from AgSupProjectLayer ps where projectId = ? and layerId = ?";
    		List<Object> values = new ArrayList<Object>();
    		values.add(projectId);
    		values.add(layerId);
    		return find(hql, values);
    	}
    	return null;
    }

    public List<AgSupProjectLayer> findByBasicStyleId(Long basicStyleId){
        String hql = "select obj from AgSupProjectLayer obj where basicStyleId=?";
        List<Long> values = new ArrayList<Long>();
        values.add(basicStyleId);
        return find(hql, values);
    }

    public List<AgSupProjectLayer> findByTaggingStyleId(Long taggingStyleId){
        String hql = "select obj from AgSupProjectLayer obj where taggingStyleId=?";
        List<Long> values = new ArrayList<Long>();
        values.add(taggingStyleId);
        return find(hql, values);
    }
    
    public void deleteAllProjectLayer(){
    	List<AgSupProjectLayer> entities = getAll();
		if(entities != null && entities.size() > 0){
			delete(entities);
		}
    }
    
    /**
     * Collects the directory types of layers of the given owners, and optionally types, that are
     * not already in the project, plus every ancestor of those directories.
     */
    public Map<Long,AgSupDirType> getAllParentDirTypeByProjectId(Long projectId,String layerType, String owner){
    	Map<Long,AgSupDirType> dirMap = new HashMap<Long,AgSupDirType>();
    	// start with picks the directories linked to qualifying layers; connect by prior
    	// a.depend_id = a.id then steps from each row to the row whose id is its depend_id, adding
    	// parents up to the root. Example: dir 12 depends on 5, which depends on 1, so the map
    	// ends with 12, 5 and 1.
    	StringBuilder sb = new StringBuilder();
    	sb.append("select distinct a.id,a.item_name,a.item_type "
    			+ "from ag_sup_dir_type a "
    			+ "start with a.id in (select distinct b.dir_type_id from ag_sup_layer_dir_type b ,ag_sup_layer c where c.id = b.layer_id and c.owner in ("+owner+")");
    	// owner and layerType are spliced into the text verbatim and must be valid IN-list
    	// content; an empty layerType drops the type filter.
    	if(layerType!=null && !"".equals(layerType)){
    		sb.append(" and c.layer_type in ("+layerType+") ");
    	}
    	// The second closing parenthesis ends the start with subquery; the project's own layers
    	// are excluded through the single ? bound to projectId.
    	sb.append(" and b.layer_id not in (select layer_id from ag_sup_project_layer where project_id = ?)) "
    			+ "connect by prior a.depend_id = a.id ");
    	List<Object[]> objList = createSQLQuery(sb.toString(),projectId).list();
    	if(objList!=null && objList.size()>0){
    		for(Object[] objects:objList){
    			AgSupDirType entity = new AgSupDirType();
    			entity.setId(Long.valueOf(objects[0].toString()));
    			entity.setItemName(objects[1].toString());
        		entity.setItemType(Long.valueOf(objects[2].toString()));
        		// Ids are read through toString because native SQL numbers come back as driver
        		// types; the first row seen for an id is kept.
        		if(dirMap.get(Long.valueOf(objects[0].toString()))==null){
        			dirMap.put(Long.valueOf(objects[0].toString()), entity);
        		}
    		}
    		return dirMap;
    	}
    	return dirMap;
    }
    
    public Map<Long,AgSupDirType> getAllParentDirTypeByLayerType(String layerType, String owners){
    	Map<Long,AgSupDirType> dirMap = new HashMap<Long,AgSupDirType>();
    	StringBuilder sb = new StringBuilder();
    	sb.append("select distinct a.id,a.item_name,a.item_type "
    			+ "from ag_sup_dir_type a "
    			+ "start with a.id in (select distinct b.dir_type_id from ag_sup_layer_dir_type b ,ag_sup_layer c where c.id = b.layer_id and c.owner in ("+owners+")");
    	if(layerType!=null && !"".equals(layerType)){
    		// The closing parenthesis of the start with subquery is appended in both branches,
    		// after the optional type filter.
    		sb.append(" and c.layer_type in ("+layerType+")) ");
    	}else{
    		sb.append(" ) ");
    	}
    	sb.append("connect by prior a.depend_id = a.id ");
    	// There is no ? here, so the query takes no values and no project's layers are excluded.
    	List<Object[]> objList = createSQLQuery(sb.toString()).list();
    	if(objList!=null && objList.size()>0){
    		for(Object[] objects:objList){
    			AgSupDirType entity = new AgSupDirType();
    			entity.setId(Long.valueOf(objects[0].toString()));
    			entity.setItemName(objects[1].toString());
        		entity.setItemType(Long.valueOf(objects[2].toString()));
        		if(dirMap.get(Long.valueOf(objects[0].toString()))==null){
        			dirMap.put(Long.valueOf(objects[0].toString()), entity);
        		}
    		}
    		return dirMap;
    	}
    	return dirMap;
    }
    
    public Map<Long,AgSupDataset> getAllDatasetByProjectId(Long projectId,String layerType){
    	Map<Long,AgSupDataset> dirMap = new HashMap<Long,AgSupDataset>();
    	StringBuilder sb = new StringBuilder();
    	// HQL that selects each dataset holding at least one qualifying layer; layerType is
    	// spliced in verbatim when it is not empty.
    	sb.append("select distinct a from AgSupDataset a, AgSupLayer b where b.datasetId = a.id ");
    	if(layerType!=null && !"".equals(layerType)){
    		sb.append("and b.layerType in ("+layerType+") ");
    	}
    	// Excludes layers already linked to projectId, so only datasets that still have layers to
    	// add remain.
    	sb.append("and b.id not in (select layerId from AgSupProjectLayer where projectId = ?) ");
    	List<AgSupDataset> datasetList = find(sb.toString(),projectId);
		if(datasetList!=null && datasetList.size()>0){
			for(AgSupDataset dataset:datasetList){
    			// Keyed by dataset id; distinct in the query already removes repeats.
    			dirMap.put(dataset.getId(), dataset);
    		}
    		return dirMap;
    	}
    	return dirMap;
    }
    
    public Map<Long,AgSupDataset> getAllDatasetByLayerType(String layerType){
    	Map<Long,AgSupDataset> dirMap = new HashMap<Long,AgSupDataset>();
    	StringBuilder sb = new StringBuilder();
    	sb.append("select distinct a from AgSupDataset a, AgSupLayer b where b.datasetId = a.id ");
    	if(layerType!=null && !"".equals(layerType)){
    		sb.append("and b.layerType in ("+layerType+") ");
    	}
    	// Same as getAllDatasetByProjectId, without the project exclusion.
    	List<AgSupDataset> datasetList = find(sb.toString());
		if(datasetList!=null && datasetList.size()>0){
			for(AgSupDataset dataset:datasetList){
    			dirMap.put(dataset.getId(), dataset);
    		}
    		return dirMap;
    	}
    	return dirMap;
    }
    
}
