/*
 * Reads and updates the place-type hierarchy of AgSupDiscode rows, plus the related locate
 * definitions, map parameters, data sources and layers, through HQL run by the inherited BaseDao.
 * Most lookups hand back find() results directly, and several return null instead of a list when
 * their key is null. searchDisData turns the children of one node into tree node forms. For each
 * child it reads the locate row, the data source, the datasets and layers through the passed-in
 * dataset service, and runs a child query to set leaf status. The update methods build HQL text by
 * concatenation and run it through batchExecute.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupDiscodeConvertor;
import com.ixderio.agsupport.base.convert.AgSupUserDataConvertor;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;
import com.ixderio.agsupport.base.web.Discode.form.TreeDiscodeDataForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 地点类型定义
 */
@Repository
public class AgSupDiscodeDao extends BaseDao<AgSupDiscode, Long> {
    /**
     * This is static, so its value carries over from one searchDisData call to the next and is
     * shared by every instance; searchDisData changes it.
     */
    private static int level = 2;

    public List<AgSupDiscode> getAllList(){
        String hql="from AgSupDiscode ps ";
        return this.find(hql);
    }

    public List<AgSupDiscode> getAllListByLocateId(Long locateId){
        // The id is concatenated into the HQL text, so a null locateId produces the text "= null"
        // rather than the "is null" test used by getAllDiscodeParentNullList.
        String hql="from AgSupDiscode ps where ps.discodeLocateId ="+locateId;
        return this.find(hql);
    }

    public List<AgSupDiscodeLocate> getAllLocateList(){
        String hql="from AgSupDiscodeLocate ps ";
        return this.find(hql);
    }
    /**
     * find runs whatever entity the HQL names, so this DAO typed on AgSupDiscode can return
     * AgSupMapParam rows.
     */
    public List<AgSupMapParam> queryListByDiscodeId(Long id){
        String hql = "from AgSupMapParam ps where ps.discodeId ="+id;
        return this.find(hql);
    }



    public List<AgSupDiscode> getAllDiscodeParentNullList(){
        String hql="from AgSupDiscode ps where ps.parentDiscodeId is null";
        return this.find(hql);
    }
    /**
     * With flag "no" it returns one node built only from the form. Otherwise it returns one node
     * per direct child of form's id, and an empty list when form is null.
     */
    public List<TreeDiscodeDataForm> searchDisData(AgSupDiscodeForm form,String flag,IAgSupDatasetService agSupDatasetService){
        List<TreeDiscodeDataForm> treeList = new ArrayList<TreeDiscodeDataForm>();
        if(form!=null){
            // The single node is labelled level "1" and marked non-leaf, so the tree can still
            // expand it.
            if("no".equals(flag)){
                TreeDiscodeDataForm tform = new TreeDiscodeDataForm();
                tform.setText(form.getDisname());
                tform.setDiscode(form.getDiscode());
                tform.setDisname(form.getDisname());
                if(form.getDiscodeLocateId() != null && !"".equals(form.getDiscodeLocateId())){
                    String hql = "from AgSupDiscodeLocate ps where ps.id=?";
                    List values = new ArrayList();
                    values.add(Long.valueOf(form.getDiscodeLocateId()));
                    List<AgSupDiscodeLocate> locateList = this.find(hql, values);
                    if(locateList!=null && locateList.size()>0){
                        for(AgSupDiscodeLocate locate:locateList){
                        }
                    }
                }
                tform.setParentDiscodeId(form.getParentDiscodeId());
                // The level label is fixed here and is not read from the form.
                tform.setLevel("1");
                tform.setId(form.getId());
                tform.setLeaf(false);
                tform.setExpanded(false);
                treeList.add(tform);
                return treeList;
            }
            // partSelectByParentDiscodeId returns null for a null key, and the loop below would
            // then fail on a null list. So a missing id becomes 0, and the caller's form is
            // changed as well: a null id searches children of parent 0.
            if(form.getId()==null){
                form.setId(0L);
            }
            AgSupDiscode agDisCode = this.find(form.getId());
            List<AgSupDiscode> asdList = this.partSelectByParentDiscodeId(form.getId());
            for(AgSupDiscode asd:asdList){
                AgSupDiscodeForm f = AgSupUserDataConvertor.convertToDisForm(asd);
                TreeDiscodeDataForm tform = new TreeDiscodeDataForm();
                /**
                 * 把开始与结束层级放到本表里面
                 */
                List<AgSupDiscodeLocate> locateDisCode = null;
                // This first locate lookup uses the entity's own locate id and fills only start
                // and end level. When several rows come back, the last one's values remain.
                if(asd.getDiscodeLocateId() != null && !"".equals(asd.getDiscodeLocateId())){
                    String hqlDisCode="from AgSupDiscodeLocate ps where ps.id=?";
                    List disCodeValues = new ArrayList();
                    disCodeValues.add(Long.valueOf(asd.getDiscodeLocateId()));
                    locateDisCode = this.find(hqlDisCode, disCodeValues);
                }
                if(locateDisCode!=null && locateDisCode.size()>0){
                    for(AgSupDiscodeLocate locateDis:locateDisCode ){
                        tform.setStartLevel(locateDis.getStartLevel());
                        tform.setEndLevel(locateDis.getEndLevel());
                    }
                }

                String text = f.getDisname();
                tform.setText(text);
                tform.setDiscode(f.getDiscode());
                tform.setDisname(f.getDisname());
                // A second lookup with the converted form's locate id fills the next levels, the
                // shape and mis fields, the params, the import columns and dsid. Each setter runs
                // per row, so the last row wins.
                if(f.getDiscodeLocateId() != null && !"".equals(f.getDiscodeLocateId())){
                    String hql = "from AgSupDiscodeLocate ps where ps.id=?";
                    List values = new ArrayList();
                    values.add(Long.valueOf(f.getDiscodeLocateId()));
                    List<AgSupDiscodeLocate> locateList = this.find(hql, values);
                    if(locateList!=null && locateList.size()>0){
                        for(AgSupDiscodeLocate locate:locateList){
                            tform.setNextEndLevel(locate.getEndLevel());//下级结束层级
                            tform.setNextStartLevel(locate.getStartLevel());//下级开始层级
                            tform.setMisField(locate.getMisField());//图形关联mis字段
                            tform.setShapeField(locate.getShapeField());//图形服务属性字段
                            tform.setParam1(locate.getParam1());//地图主题参数1
                            tform.setParam2(locate.getParam2());//地图主题参数2
                            tform.setImportColumn1(locate.getImportColumn1());
                            tform.setImportColumn2(locate.getImportColumn2());
                            tform.setDsid(locate.getDsid());
                            // The data source, dataset and layer lookups run only when dsid is
                            // non-empty. Otherwise dsName, shapeTableName and shapeTable stay
                            // unset.
                            if(locate.getDsid() != null && !"".equals(locate.getDsid())){
                            String queryDataSource = "from AgSupDatasource ds where ds.id=?";
                            List dsValues = new ArrayList();
                            // Long.parseLong throws NumberFormatException when dsid is not
                            // numeric. That ends the whole search.
                            dsValues.add(Long.parseLong(locate.getDsid()));
                            List<AgSupDatasource> dataSourceList = this.find(queryDataSource, dsValues);
                            if(dataSourceList!=null && dataSourceList.size()>0){
                                for(AgSupDatasource ds:dataSourceList){
                                    tform.setDsName(ds.getName());
                                }
                            }
                            // Datasets are found through the injected service, not this DAO, so
                            // searchDisData needs a non-null agSupDatasetService whenever a locate
                            // row carries a dsid.
                            String sqlStr1 = "select a from AgSupDataset a where  a.datasourceId=?";
                            List<AgSupDataset> agSupDatasetList = new ArrayList<AgSupDataset>();
                            agSupDatasetList = agSupDatasetService.findByProperties(sqlStr1,Long.parseLong(locate.getDsid()));
                            if(agSupDatasetList != null && agSupDatasetList.size()>0){
                                for(AgSupDataset asdSet:agSupDatasetList){
                                    //定位表名 name
                                    //代表定位图层的id
                                    String sql = "select a from AgSupLayer a where a.datasetId=? and a.featureType in('1','3','4') and a.layerTable=?";
                                    // A layer matches when its featureType is 1, 3 or 4 and its
                                    // layerTable equals the locate's shapeTable. Over all datasets
                                    // and layers, the last match sets the node's values.
                                    List<AgSupLayer> list = agSupDatasetService.findByAgSupLayerProperties(sql,asdSet.getId(),locate.getShapeTable());
                                    if(list!=null && list.size()>0){
                                        for(AgSupLayer layer:list ){
                                            tform.setShapeTableName(layer.getLayerName());
                                            // shapeTable is set to the layer id as text, for
                                            // example layer id 15 gives "15", and not the table
                                            // name used in the query.
                                            tform.setShapeTable(layer.getId() + "");
                                        }
                                    }
                                }
                            }
                            }

                        }
                    }
                }

                // Id and parent come from the converted form, while the level label below reads
                // the entity directly.
                tform.setId(f.getId());
                tform.setParentDiscodeId(f.getParentDiscodeId());
                // The label comes from the child's own discodeLevel.
                tform.setLevel(asd.getDiscodeLevel() + "");
                // A second query per child decides whether it is a leaf. A child with children
                // bumps the counter and a leaf resets it to 2. So for children A and B that have
                // children of their own, followed by leaf C, the counter ends at 2.
                List<AgSupDiscode> asdSubList = this.partSelectByParentDiscodeId(asd.getId());
                if(asdSubList !=null&& asdSubList.size()>0){
                    tform.setLeaf(false);
                    tform.setExpanded(false);
                    level=level+1;
                }else{
                    tform.setLeaf(true);
                    tform.setExpanded(false);
                    level=2;
                }

                // Each child adds exactly one node, so the result size equals the number of
                // children found.
                treeList.add(tform);

            }
        }
        return treeList;
    }
    public List<AgSupDiscode> getAllListByParent(Long id){
        // Same concatenation as getAllListByLocateId, so a null id gives the text "= null".
        String hql="from AgSupDiscode ps where ps.parentDiscodeId="+id;
        return this.find(hql);
    }
    public List<AgSupDiscode> getDisCodeByDisCodeAndName(String discode, String disName){
        String hql = "";
        List values = new ArrayList();
        // A null or empty discode switches to matching rows whose code is null. For example ("",
        // "A") finds rows named A that have no code.
        if(discode!=null && !"".equals(discode)){
            hql ="select ps from AgSupDiscode ps where  ps.disname=? and ps.discode = ?";
            values.add(disName);
            values.add(discode);
        }else{
            hql ="select ps from AgSupDiscode ps where  ps.disname = ? and ps.discode is null";
            values.add(disName);
        }
        return this.find(hql,values);
    }

    public List<AgSupDiscode> getDisCodeByName(String disName) {
        String hql = "";
        List values = new ArrayList();
        hql = "select ps from AgSupDiscode ps where  ps.disname = ? ";
        values.add(disName);
        return this.find(hql, values);
    }

    public List<AgSupDiscode> getListByNameAndParent(Long pDiscode, String disName,String disCode){
        String hql = "";
        List values = new ArrayList();
        // Matches children of pDiscode by name when the row has a name. When the row's name is
        // null, it matches on a non-null code equal to disCode instead.
        hql ="select ps from AgSupDiscode ps where  ( ps.parentDiscodeId = ? )  and (( ps.disname is not null and ps.disname=? ) or(( ps.disname is null and ps.discode is not null) and ps.discode=? ))" ;
        values.add(pDiscode);
        values.add(disName);
        values.add(disCode);
        return this.find(hql,values);
    }
    public List<AgSupMapParam> getAllAugSupList(){
        String hql="from AgSupMapParam amp";
        return this.find(hql);
    }
    public List<AgSupMapParam> getAugSupMapById(Long id){
        String hql="from AgSupMapParam ps where ps.id ="+id;
        return this.find(hql);
    }
    /**
     * 根据id查询子级
     */
    public List<AgSupDiscode> getAllChildDiscodeIds(Long parentDiscodeId){
        if(parentDiscodeId != null){
            return this.partSelectByParentDiscodeId(parentDiscodeId);
        }
        return null;
    }


    /**
     * 根据Id分级查找子级id
     */
    public List<AgSupDiscode> partSelectByParentDiscodeId(Long parentDiscodeId){
        if(parentDiscodeId != null){
            String hql = "select ps from AgSupDiscode ps where  ps.parentDiscodeId = ?";
            List values = new ArrayList();
            values.add(parentDiscodeId);
            return this.find(hql, values);
        }
        return null;
    }
    /**
     * 根据层级查询地点类型
     * @param discodeLevel
     * @return
     */
    public List<AgSupDiscode> queryByDiscodeLevel(Long discodeLevel){
        if(discodeLevel != null){
            String hql = "select ps from AgSupDiscode ps where  ps.discodeLevel = ?";
            List values = new ArrayList();
            values.add(discodeLevel);
            return this.find(hql, values);
        }
        return null;
    }
    /**
     * 根据父级ID和层级查询地点类型
     *
     * @return
     */
    public List<AgSupDiscode> queryByLevelAndParentId(Long parentId,Long level){
        if(parentId == null &&  level == null){
            return null;
        }
        String hql = "select ps from AgSupDiscode ps where  ps.parentDiscodeId=? and ps.discodeLevel = ?";
        List values = new ArrayList();
        values.add(parentId);
        values.add(level);
        return this.find(hql, values);
    }
    /**
     * 根据地点类型编码查询
     * @param parentId
     * @return
     */
    public List<AgSupDiscode> queryDisIdByExtent(String parentId){
        if(parentId != null){
            String hql = "select ps from AgSupDiscode ps where  ps.discode=?";
            List values = new ArrayList();
            values.add(parentId);
            return this.find(hql, values);
        }
        return null;
    }



    /**
     * 根据父级类型Id查询子节点
     *
     * @param parentDiscodeId
     * @return
     */
    public List<DiscodeTreeForm> getChildDiscodes(Long parentDiscodeId) {
        if (parentDiscodeId != null) {
            String hql = "select ps from AgSupDiscode ps where  ps.parentDiscodeId = ?";
            List values = new ArrayList();
            values.add(parentDiscodeId);

            List<AgSupDiscode> list = this.find(hql, values);
            List<DiscodeTreeForm> result = new ArrayList<DiscodeTreeForm>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    AgSupDiscode agSupDiscode = list.get(i);
                    DiscodeTreeForm discodeTreeForm = AgSupDiscodeConvertor.convertEntityToDiscodeTreeForm(agSupDiscode);
                    result.add(discodeTreeForm);
                }
            } else {
                return null;
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * 根据组织机构ID删除Discode
     *
     * @param orgId
     */
    public void deleteByOrgId(Long orgId) {
        if (orgId == null) {
            return;
        }

        List<AgSupDiscode> entities = findBy("orgId", orgId);
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }



    @SuppressWarnings("all")
    public List<AgSupDiscode> queryByDisName(String disName,Long maxlevel) {
        // The name is wrapped in % for a substring match, and the level test is strict. With
        // maxlevel 3, only rows below level 3 are returned.
        String hql = " from AgSupDiscode  ad where ad.disname like ? and ad.discodeLevel < ?";
        List<Object> values = new ArrayList<Object>();
        values.add("%" + disName + "%");
        values.add(maxlevel);
        return this.find(hql, values);
    }

    /**
     *  修改地点类型路径
     */
    public void updateAugSupMapById(Long Id,Long disCodeId){
        // Both ids are concatenated into an HQL update that changes AgSupMapParam rows, not
        // AgSupDiscode, and batchExecute runs it directly.
        String hql="update AgSupMapParam asm set asm.discodeId ="+disCodeId+" where asm.id ="+Id;
        this.batchExecute(hql);
    }

    /**
     *  修改地点类型维护
     */
    public void updateDisById(Long Id,String disName,String discode){
        // 转义单引号，避免拼接到HQL字符串字面量时被注入
        String safeDisName = disName == null ? null : disName.replace("'", "''");
        String safeDiscode = discode == null ? null : discode.replace("'", "''");
        // Concatenating a null String writes the text null inside the quotes, so a null name or
        // code is stored as the four letters null.
        String hql="update AgSupDiscode asm set asm.disname= '"+safeDisName+"' ,asm.discode = '"+safeDiscode+"' where asm.id ="+Id;
        this.batchExecute(hql);
    }
    /**
     *  修改层级定义表id
     */
    public void updateLocateId(Long Id,Long disCodeId){
        // Sets the locate definition link of one discode by concatenating both ids into the
        // update.
        String hql="update AgSupDiscode asm set asm.discodeLocateId ="+disCodeId+" where asm.id ="+Id;
        this.batchExecute(hql);
    }

    /**
     * The caller's HQL and parameters pass through unchanged, so the query decides what entity
     * comes back.
     */
    public List<AgSupDiscode> getByProperty(String hql,List<Object> values){
        return this.find(hql,values);
    }

}
