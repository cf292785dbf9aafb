/*
 * Stores LayerImport records through BaseDao and adds a method that clears them all by loading
 * every row and deleting the list, skipping delete when there are none.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.LayerImport;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 数据导入历史记录
 */
@Repository
public class LayerImportDao extends BaseDao<LayerImport,Long> {

    public void deleteAllLayerImport() {
        List<LayerImport> layerImportList = this.getAll();
        if (layerImportList != null && layerImportList.size()>0){
            this.delete(layerImportList);
        }
    }
}
