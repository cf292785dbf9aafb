/*
 * Manages records that grant a data item (a layer) to a job position and its user, and works out
 * who owns a layer. Paging, lookup, save and delete go straight to AgSupDataUseRightDao, and
 * AgSupDataUseRightConvertor turns entities into forms. validData and valiData_2 walk a
 * three-level tree of LayerDataForm nodes and call getUniqueByDataId once per layer. The owner
 * lookups first check the use-right record and otherwise fall back to the layer's owning
 * organization, read through SQL on WebsConstantsUtil.jdbcUtil. User details come from a SOAP user
 * service through a proxy that getUserDTOByPosId builds on each call.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupDataUseRightConvertor;
import com.ixderio.agsupport.base.dao.AgSupDataUseRightDao;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.entity.AgSupDataUseRight;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.service.IAgSupDataUseRightService;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.datauseright.form.AgSupDataUseRightForm;
import com.ixderio.agsupport.base.web.datauseright.form.LayerDataForm;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IUserWebService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupDataUseRightServiceImpl implements IAgSupDataUseRightService {

    @Autowired
    private AgSupDataUseRightDao agSupDataUseRightDao;

    @Autowired
    private AgSupDiscodeDao agSupDiscodeDao;

    @Autowired
    private AgSupLayerDirTypeDao agSupLayerDirTypeDao;

    @Autowired
    private AgSupLayerDao agSupLayerDao;

    /**
     * Builds the HQL from the non-null filters in form, with one positional ? per value so that
     * values stays in the same order as the clauses, then maps the entity page back onto the
     * caller's form page.
     */
    public Page<AgSupDataUseRightForm> search(Page<AgSupDataUseRightForm> page, AgSupDataUseRightForm form){
        Page<AgSupDataUseRight> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("  from AgSupDataUseRight  where 1=1 ");
        List<Object> values = new ArrayList<Object>();

        if(form!=null){
            if(form.getDataId()!=null ){
                hql.append(" and dataId = ? ");
                values.add(form.getDataId());
            }

            if(form.getJobId()!=null ){
                hql.append(" and jobId = ? ");
                values.add(form.getJobId());
            }
            // dataName is matched as a substring, so road becomes %road%; a name equal to the
            // literal 授权数据 adds no filter.
            if(form.getDataName()!=null && !"授权数据".equals(form.getDataName())){
                hql.append(" and dataName like ? ");
                values.add("%"+form.getDataName()+"%");
            }
            // Only 50 and 100 are accepted page sizes, and any other value, such as 30 or 0, falls
            // back to 20. With a null form the size set by newPageInstance is kept.
            if(form.getPageSize()==50||form.getPageSize()==100){
                pg.setPageSize(form.getPageSize());
            }else{
                pg.setPageSize(20);//默认一页显示20条
            }
        }
        pg = agSupDataUseRightDao.findPage(pg, hql.toString(), values);
        List<AgSupDataUseRightForm> list = AgSupDataUseRightConvertor.convertToFormList(pg.getResult());
        // Copies the paging data and the converted list into page, so the object returned is the
        // same one that was passed in.
        PageUtils.copy(pg, list, page);
        return page;
    }

    public void delete(Long... ids){
        agSupDataUseRightDao.delete(ids);
    }

    public AgSupDataUseRightForm get(Long id){
        AgSupDataUseRight entity = agSupDataUseRightDao.get(id);
        return com.ixderio.agsupport.base.convert.AgSupDataUseRightConvertor.convertVoToForm(entity);
    }

    public void save(AgSupDataUseRightForm... forms) {
        if(forms!=null && forms.length>0){
            for(AgSupDataUseRightForm form : forms){
                AgSupDataUseRight entity = AgSupDataUseRightConvertor.convertFormToVo(form);
                agSupDataUseRightDao.save(entity);
            }
        }
    }

    /**
     * Returns null, not an empty list, when the DAO finds no records; otherwise it returns one
     * form per entity, in DAO order.
     */
    public List<AgSupDataUseRightForm> getByDataId(Long dataId) {
        List<AgSupDataUseRight> entitys = agSupDataUseRightDao.getByDataId(dataId);
        List<AgSupDataUseRightForm> forms = null;
        if(entitys!=null&& entitys.size()>0){
            forms = new ArrayList<AgSupDataUseRightForm>();
            for(AgSupDataUseRight entity : entitys){
                AgSupDataUseRightForm form = AgSupDataUseRightConvertor.convertVoToForm(entity);
                forms.add(form);
            }
            return forms;
        }
        return forms;
    }

    /**
     * A missing record, or one without an id, yields null, which both tree walkers read as "not
     * granted".
     */
    public AgSupDataUseRightForm getUniqueByDataId(Long dataId){
        String hql = " from AgSupDataUseRight  t where t.dataId = ?";
        List<Long> values = new ArrayList<Long>();
        values.add(dataId);
        AgSupDataUseRight entity = (AgSupDataUseRight) agSupDataUseRightDao.findUnique(hql,values);
        AgSupDataUseRightForm form = null;
        if(entity!=null&&entity.getId()!=null){
            form = AgSupDataUseRightConvertor.convertVoToForm(entity);
        }
        return form;
    }

    public boolean IsImPowerByDataId(Long dataId){
        return false;
    }

    public int IsImpowerByPosId(Long posId){
        return agSupDataUseRightDao.isPowerByPosId(posId);
    }

    public List<DataResourceForm> getuseralldirtype(Long postId) {
        return agSupDataUseRightDao.listPowerByPosId(postId);
    }

    /**
     * Uses only the first district code the extent query returns; when none match, the result is
     * null.
     */
    public Long getAreaId(String hkarea) {

        Long discodeId = null;
        List<AgSupDiscode> disCode = agSupDiscodeDao.queryDisIdByExtent(hkarea);
        if(disCode!=null&&disCode.size()>0){
            AgSupDiscode disObj=disCode.get(0);
            discodeId=disObj.getId();
        }
        return discodeId;
    }

    public Long getExtentId(String extent) {
        return null;
    }

    /**
     * A new JAX-WS client proxy is built on every call, at WebsConstantsUtil.WEBSERVICE_URL
     * followed by UserWebService?wsdl, so each granted layer in validData costs one proxy build
     * and one remote call.
     */
    public UserDTO getUserDTOByPosId(Long posId) {

        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IUserWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "UserWebService?wsdl");
        IUserWebService service = (IUserWebService) factory.create();
        return service.getUserByPosId(posId);
    }

    /**
     * Flattens the layers under each root's children into one list of new LayerDataForm nodes,
     * each checked true when a use-right record exists. A child that has its own children
     * contributes those grandchildren. A child with no children has its layers looked up through
     * AgSupLayerDirType by the child's id. The input tree is also changed: grandchildren get
     * orgUser set, and granted layers found through the directory table are added under that
     * directory. Roots without children add nothing.
     */
    @Override
    public List<LayerDataForm> valiData_2(List<LayerDataForm> layerDataForm) {
        List<LayerDataForm> layerDates = new ArrayList<LayerDataForm>();
        if(layerDataForm!=null&&layerDataForm.size()>0){
            for(LayerDataForm form:layerDataForm){
                List<LayerDataForm> formChild = form.getChildren();
                if(formChild!=null&&formChild.size()>0){
                    for(LayerDataForm form2:formChild){
                        List<LayerDataForm> formChild2 = form2.getChildren();
                        if(formChild2!=null&&formChild2.size()>0){
                            for(LayerDataForm form3:formChild2){
                                Long layerId = form3.getId();
                                AgSupDataUseRightForm useRightForm = this.getUniqueByDataId(layerId);
                                LayerDataForm layerform = new LayerDataForm();
                                layerform.setId(layerId);
                                layerform.setName(form3.getName());


                                if(useRightForm!=null){
                                    // orgUser is formatted as jobName[userName]; for example, job
                                    // Clerk and user user1 give Clerk[user1].
                                    String orgUserName = useRightForm.getJobName()+"["+useRightForm.getUserName()+"]";
                                    form3.setOrgUser(orgUserName);

                                     layerform.setChecked(true);  //表示有授权的为true  isChecked 为已授权

                                }else{
                                    layerform.setChecked(false);
                                }
                                layerDates.add(layerform);
                            }
                        }else{
                            //目录下没有子节点
                            Long dirId = form2.getId();
                            //根据dirId 去查所用关联的图层
                            List<AgSupLayerDirType> dirEntitys  = agSupLayerDirTypeDao.getByDirTypeId(dirId);
                            List<LayerDataForm> layerDateForms = new ArrayList<LayerDataForm>();
                            if(dirEntitys!=null&&dirEntitys.size()>0){
                                for(AgSupLayerDirType dirEntity:dirEntitys){
                                    Long layerId = dirEntity.getLayerId();
                                    AgSupDataUseRightForm useRightForm = this.getUniqueByDataId(layerId);
                                    LayerDataForm layerform = new LayerDataForm();
                                    layerform.setId(layerId);
                                    if(useRightForm!=null){
                                        String orgUserName = useRightForm.getJobName()+"["+useRightForm.getUserName()+"]";

                                        // A granted layer takes its name from the use-right
                                        // record's dataName. The same node object is both added
                                        // under form2 and put in the result list.
                                        layerform.setName(useRightForm.getDataName());
                                        layerform.setOrgUser(orgUserName);
                                        layerform.setChecked(true);

                                        form2.addChildren(layerform);
                                    }else{
                                        //表示不是已授权的图层 则给这个图层名称 为其名称
                                        AgSupLayer layer = agSupLayerDao.get(layerId);

                                        // An ungranted layer's name is read from AgSupLayer by the
                                        // layer id, so this step needs the layer row to exist.
                                        layerform.setChecked(false);
                                        layerform.setName(layer.getLayerName());
                                    }
                                   layerDates.add(layerform);
                                }
                            }
                        }
                    }
                }
            }
            return layerDates;
        }
        return layerDates;
    }

    /**
     * Returns a two-element list: index 0 holds every layer id visited, and index 1 holds only the
     * ids with no use-right record. For example, a childless directory linked to layers 5
     * (granted) and 6 (not granted) gives [5, 6] and [6], and a new node for layer 5 is added
     * under that directory. Granted layers get orgUser from the remote user service as
     * posName[userName], or null when the service returns no user.
     */
    public List<Vector> validData(List<LayerDataForm> layerDataForm){
        List<Vector> layerIds = new ArrayList<Vector>();
        Vector<Long> allIds = new Vector<Long>();    //第一个 表示所有图层id 第二个表示 没有授权的图层
        Vector<Long> filIds = new Vector<Long>();
        layerIds.add(allIds);
        layerIds.add(filIds);
        if(layerDataForm!=null&&layerDataForm.size()>0){
            for(LayerDataForm form:layerDataForm){
                List<LayerDataForm> formChild = form.getChildren();
                // The tree is read to the same depth as in valiData_2: roots, their children, and
                // then either the grandchildren or, for a childless child, the layers linked to
                // it.
                if(formChild!=null&&formChild.size()>0){
                    for(LayerDataForm form2:formChild){
                        List<LayerDataForm> formChild2 = form2.getChildren();
                        if(formChild2!=null&&formChild2.size()>0){
                            for(LayerDataForm form3:formChild2) {
                                Long layerId = form3.getId();
                                AgSupDataUseRightForm useRightForm = this.getUniqueByDataId(layerId);
                                allIds.add(layerId);
                                if(useRightForm!=null){
                                    Long posId = useRightForm.getJobId();
                                    UserDTO userDto = this.getUserDTOByPosId(posId);
                                    String orgUserName = userDto != null ? userDto.getPosName() + "[" + userDto.getUserName() + "]" : null;
                                    form3.setOrgUser(orgUserName);
                                    // continue skips the filIds add below, which is how granted
                                    // layers stay out of index 1.
                                    continue;
                                }
                                //不管是否存在授权的信息 都将该图层的id存在allIds 当然包括未授权的数据
                                filIds.add(layerId); //没有授权的图层id
                            }
                        }else{
                            //目录下没有子节点
                            Long dirId = form2.getId();
                            //根据dirId 去查所用关联的图层
                            List<AgSupLayerDirType> dirEntitys  = agSupLayerDirTypeDao.getByDirTypeId(dirId);
                            List<LayerDataForm> layerDateForms = new ArrayList<LayerDataForm>();
                            if(dirEntitys!=null&&dirEntitys.size()>0){
                                for(AgSupLayerDirType dirEntity:dirEntitys){
                                    Long layerId = dirEntity.getLayerId();
                                    AgSupDataUseRightForm useRightForm = this.getUniqueByDataId(layerId);
                                    allIds.add(layerId);
                                    if(useRightForm!=null){
                                        Long posId = useRightForm.getJobId();
                                        UserDTO userDto = this.getUserDTOByPosId(posId);
                                        String orgUserName = userDto != null ? userDto.getPosName() + "[" + userDto.getUserName() + "]" : null;
                                        // Unlike the grandchild branch, this branch takes the
                                        // granted layer's name from AgSupLayer rather than from
                                        // the use-right record.
                                        AgSupLayer layer = agSupLayerDao.get(layerId);
                                        LayerDataForm form3 = new LayerDataForm();
                                        form3.setId(layerId);
                                        form3.setName(layer.getLayerName());
                                        form3.setOrgUser(orgUserName);
                                        form2.addChildren(form3);
                                        continue;
                                    }
                                    filIds.add(layerId); //没有授权的图层id
                                }
                            }
                        }
                    }
                }
            }
            return layerIds;
        }
        return layerIds;
    }

    /**
     * Uses the login name of the user in the position that holds the use-right record. With no
     * record, it falls back to the first login name among the positions of type '1' in the layer
     * owner's organization. If the service returns a null user, the result stays null.
     */
    public String getLoginNameByDataId(Long dataId){
        AgSupDataUseRight entity = agSupDataUseRightDao.getUniqueByDataId(dataId);
        String loginName =null;
        if(entity!=null){
            Long jobId = entity.getJobId();
            UserDTO userdto = this.getUserDTOByPosId(jobId);
            if(userdto!=null){
                loginName = userdto.getLoginName();
            }
        }else{
            AgSupLayer layer = agSupLayerDao.get(dataId);
            Long orgId = layer.getOwner();
            loginName = this.getLogNameByOrgId(orgId);
        }
        return loginName;
    }

    /**
     * Returns the first login_name found, an empty string when no row matches, and null after
     * printing the stack trace on any exception; getOrgOwner, by contrast, rethrows.
     */
    public String getLogNameByOrgId(Long orgId){
        try{
            List<Long> values = new ArrayList<Long>();
            // The org id is bound as a parameter, and the join links position to user through
            // ag_opus_user_position.
            String sql = "select t3.user_id,t3.login_name loginName from ag_opus_position t1,ag_opus_user_position t2,ag_opus_user t3 where t1.org_id=? and t1.pos_type='1' and t1.id=t2.pos_id and t2.user_id = t3.user_id ";
            values.add(orgId);
            // The row mapper reads only the loginName alias, so user_id in the select list goes
            // unread.
            List<String> loginNames = WebsConstantsUtil.jdbcUtil.queryForListTemplate(values.toArray(), sql, new RowMapper<String>() {
                @Override
                public String mapRow(ResultSet rs, int i) throws SQLException {
                    return rs.getString("loginName");
                }
            });
            String loginName = "";
            if(loginNames!=null && loginNames.size()>0){
                loginName = loginNames.get(0);
            }
            return loginName;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Takes the first user in a pos_type '1' position of the org. posId and posName are stored as
     * jobId and jobName, the same keys getOwner uses. Returns null when there is no row and throws
     * on any exception.
     */
    public Map<String,String> getOrgOwner(Long orgId){
        try{
            List<Long> values = new ArrayList<Long>();
            String sql = "select t3.user_id userId , t3.user_name userName ,t2.pos_id posId,t1.pos_name posName from " +
                    "ag_opus_position t1,ag_opus_user_position t2,ag_opus_user t3  where t1.org_id="+
                    " ? and t1.pos_type='1' and t1.id=t2.pos_id and t2.user_id = t3.user_id ";
            values.add(orgId);
            // Each row becomes its own map, and every column is read as a string, so numeric ids
            // arrive as text.
            List<Map<String,String>> owners = WebsConstantsUtil.jdbcUtil.queryForListTemplate(values.toArray(), sql, new RowMapper<Map<String,String>>() {
                @Override
                public Map<String,String> mapRow(ResultSet rs, int i) throws SQLException {
                    Map<String,String> owner = new HashMap<String, String>();
                    owner.put("userId",rs.getString("userId"));
                    owner.put("userName",rs.getString("userName"));
                    owner.put("jobId",rs.getString("posId"));
                    owner.put("jobName",rs.getString("posName"));
                    return owner;
                }
            });
            if(owners!=null&&owners.size()>0){
                return owners.get(0);
            }else{
                return null;
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the same four-key map as getOrgOwner from the use-right record when one exists.
     * Otherwise it returns the owner of the layer's organization, which can be null when that org
     * has no matching position.
     */
    public Map<String,String> getOwner(Long layerId){
        Map<String,String> owner = new HashMap<String, String>();
        AgSupDataUseRight entity = agSupDataUseRightDao.getUniqueByDataId(layerId);
        if(entity!=null){
            Long userId = entity.getUserId();
            String userName = entity.getUserName();
            Long jobId = entity.getJobId();
            String jobName = entity.getJobName();
            // Ids are turned into text by concatenation, so a null userId or jobId is stored as
            // the string null rather than as a null value.
            owner.put("userId",userId+"");
            owner.put("userName",userName);
            owner.put("jobId",jobId+"");
            owner.put("jobName",jobName);
        }else{
            AgSupLayer layer = agSupLayerDao.get(layerId);
            Long orgId = layer.getOwner();
            owner = this.getOrgOwner(orgId);
        }
        return owner;
    }
}
