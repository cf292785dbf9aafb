/*
 * Deletes datasets only after clearing the layers that point at them. For each dataset id it finds
 * the layers whose datasetId matches and passes their ids to the layer service's reference
 * cleanup. The dataset rows are removed through the DAO only if every cleanup reported success. A
 * failed cleanup stops the loop and throws a RuntimeException, which under the class-level
 * transaction rolls back the work done so far.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IDeleteDatasetService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class DeleteDatasetServiceImpl implements IDeleteDatasetService{
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;
	@Autowired
    private IAgSupLayerService agSupLayerService;
	

	public void deleteDatasetReference(Long... ids){
		// Starts true so that an empty id array, or ids with no layers, go straight to the dataset
		// delete.
		boolean result = true;
		if(ids!=null && ids.length>0){
			for(Long id : ids){
				List<AgSupLayer> listLayer = agSupLayerService.findByProperties(
						"select a from AgSupLayer a where a.datasetId=? ", id);
				if(listLayer!=null && listLayer.size()>0){// 删除图层引用
					// Gathers the ids of every layer bound to this dataset, e.g. three layers give
					// a three-element array passed in one cleanup call.
					Long[] layerIds = new Long[listLayer.size()];
					for(int j=0; j<listLayer.size(); j++){
						layerIds[j] = listLayer.get(j).getId();
					}
					result = agSupLayerService.deleteLayerReference(layerIds);
					// The first failed cleanup ends the loop, so later datasets are not processed.
					if(!result){// 删除失败
						break;
					}
				}
			}
		}
		if(result){
			agSupDatasetDao.delete(ids);
		}else{//删除失败，抛出异常
			throw new RuntimeException("delete dataset error! ");
		}
	}
	
	/**
	 * Runs the given query with its positional values through the dataset DAO and returns the
	 * result unchanged.
	 */
	public List<AgSupDataset> findByProperties(String sql, Object... values) {
		return agSupDatasetDao.find(sql,values);
	}

	@Override
	public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page,
			AgSupDatasetForm form) {
		return null;
	}

	@Override
	public void delete(Long... ids) {
		
	}

	@Override
	public void save(AgSupDatasetForm... forms) {
		
	}

	@Override
	public AgSupDatasetForm get(Long id) {
		return null;
	}

	public Page<AgSupDatasetForm> search(Page<AgSupDatasetForm> page, List<PropertyFilter> filters) {
		return null;
	}
	
}
