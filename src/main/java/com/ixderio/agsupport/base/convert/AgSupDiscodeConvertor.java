/*
 * Converts administrative-division records between entity, form, string-map and tree-node shapes,
 * and turns map-parameter records into leaf tree nodes. All methods are static, and the list
 * converters hand each element to a single-item converter. Only convertThisToDiscodeTreeNode, and
 * coventThisToTreeNode through it, uses anything beyond its arguments: it calls the given service
 * once for each record that has a discodeId to find the matching division.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.service.IAgSupDiscodeService;
import com.ixderio.agsupport.base.web.Discode.DiscodeTreeNode;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model对象、Entity对象和Form对象互相转换的类
 *
 */
public class AgSupDiscodeConvertor {
    /**
     * 将Entity转为Form
     * @param entity
     * @return
     */
    public static AgSupDiscodeForm convertVoToForm(AgSupDiscode entity){
        // A null entity gives null; all nine fields, including discodeLocateId, are copied as they
        // are.
        AgSupDiscodeForm form = null;
        if(entity!=null){
            form = new AgSupDiscodeForm();
            form.setId(entity.getId());
            form.setDiscode(entity.getDiscode());
            form.setDisname(entity.getDisname());
            form.setOrgId(entity.getOrgId());
            form.setExtent(entity.getExtent());
            form.setCenterPoint(entity.getCenterPoint());
            form.setParentDiscodeId(entity.getParentDiscodeId());
            form.setDiscodeLevel(entity.getDiscodeLevel());
            form.setDiscodeLocateId(entity.getDiscodeLocateId());
        }
        return form;
    }

    /**
     * 将Form转为Entity
     * @param form
     * @param entity
     */
    public static void convertFormToVo(AgSupDiscodeForm form, AgSupDiscode entity){
        if(entity!=null&&form!=null){
            // id, orgId, level and parent are always overwritten, even with null, while the four
            // text fields below are written only when non-blank.
            entity.setId(form.getId());
            entity.setOrgId(form.getOrgId());
            entity.setDiscodeLevel(form.getDiscodeLevel());
            entity.setParentDiscodeId(form.getParentDiscodeId());
            // A blank text value keeps the entity's current value; any other value is stored
            // trimmed, so " 110000 " becomes "110000".
            if(form.getCenterPoint()!=null&&form.getCenterPoint().trim().length()>0)
                entity.setCenterPoint(form.getCenterPoint().trim());
            if(form.getExtent()!=null&&form.getExtent().trim().length()>0)
                entity.setExtent(form.getExtent().trim());
            if(form.getDiscode()!=null&&form.getDiscode().trim().length()>0)
                entity.setDiscode(form.getDiscode().trim());
            if(form.getDisname()!=null&&form.getDisname().trim().length()>0)
                entity.setDisname(form.getDisname().trim());
            // discodeLocateId is always overwritten, even with null.
            entity.setDiscodeLocateId(form.getDiscodeLocateId());
        }
    }

    /**
     * 将Entity列表转为Form列表
     * @param agSupDiscodeList
     * @return
     */
    public static List<AgSupDiscodeForm> convertVoListToFormList(List<AgSupDiscode> agSupDiscodeList){
        // A null or empty input list gives null, not an empty list.
        List<AgSupDiscodeForm> agSupDiscodeFormList = null;
        if(agSupDiscodeList!=null&&agSupDiscodeList.size()>0){
            agSupDiscodeFormList = new ArrayList<AgSupDiscodeForm>();
            for(int i=0;i<agSupDiscodeList.size();i++){
                agSupDiscodeFormList.add(convertVoToForm(agSupDiscodeList.get(i)));
            }
        }
        return agSupDiscodeFormList;
    }

    /**
     * 将Entity列表转为Map列表
     * @param agSupDiscodeList
     * @return
     */
    public static List<Map> convertVoListToMapList(List<AgSupDiscode> agSupDiscodeList){
        // Null numeric fields become "", but discode, disname, extent and centerPoint are stored
        // as they are and may be null; null or empty input gives null.
        List<Map> mapList = null;
        if(agSupDiscodeList!=null&&agSupDiscodeList.size()>0){
            mapList = new ArrayList<Map>();
            for(int i=0;i<agSupDiscodeList.size();i++){
                AgSupDiscode entity = agSupDiscodeList.get(i);
                Map<String,String> map = new HashMap<String, String>();
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("discode", entity.getDiscode());
                map.put("disname", entity.getDisname());
                map.put("orgId", entity.getOrgId()==null?"":entity.getOrgId().toString());
                map.put("extent", entity.getExtent());
                map.put("discodeLevel", entity.getDiscodeLevel()==null?"":entity.getDiscodeLevel().toString());
                map.put("parentDiscodeId", entity.getParentDiscodeId()==null?"":entity.getParentDiscodeId().toString());
                map.put("centerPoint", entity.getCenterPoint());
                map.put("discodeLocateId", entity.getDiscodeLocateId()==null?"":entity.getDiscodeLocateId().toString());
                mapList.add(map);
            }
        }
        return mapList;
    }

    /**
     * 将Form列表转为Entity列表
     * @param agSupDiscodeFormList
     * @return
     */
    public static List<AgSupDiscode> convertFormListToVoList(List<AgSupDiscodeForm> agSupDiscodeFormList){
        // Each form is applied to a new entity, so blank text fields stay at that entity's
        // defaults.
        List<AgSupDiscode> agSupDiscodeList = null;
        if(agSupDiscodeFormList!=null&&agSupDiscodeFormList.size()>0){
            agSupDiscodeList = new ArrayList<AgSupDiscode>();
            for(int i=0;i<agSupDiscodeFormList.size();i++){
                AgSupDiscode agSupDiscode = new AgSupDiscode();
                convertFormToVo(agSupDiscodeFormList.get(i),agSupDiscode);
                agSupDiscodeList.add(agSupDiscode);
            }
        }
        return agSupDiscodeList;
    }

    /**
     * 将Entity转为Form
     * @param entity
     * @return
     */
    public static DiscodeTreeForm convertEntityToDiscodeTreeForm(AgSupDiscode entity){
        // Copies the same fields as convertVoToForm except discodeLocateId.
        DiscodeTreeForm discodeTreeForm = null;
        if(entity!=null){
            discodeTreeForm = new DiscodeTreeForm();
            discodeTreeForm.setId(entity.getId());
            discodeTreeForm.setDiscode(entity.getDiscode());
            discodeTreeForm.setDisname(entity.getDisname());
            discodeTreeForm.setOrgId(entity.getOrgId());
            discodeTreeForm.setExtent(entity.getExtent());
            discodeTreeForm.setCenterPoint(entity.getCenterPoint());
            discodeTreeForm.setParentDiscodeId(entity.getParentDiscodeId());
            discodeTreeForm.setDiscodeLevel(entity.getDiscodeLevel());
        }
        return discodeTreeForm;
    }

    /**
     * 将行政区划列表转为行政区划树列表
     * @param entityList
     * @return
     */
    public static List<DiscodeTreeNode> convertToTreeNode (List<AgSupDiscode> entityList){
        // Unlike the list converters, null or empty input gives an empty list; a null element adds
        // a null node.
        List<DiscodeTreeNode> result = new ArrayList<DiscodeTreeNode>();
        if(entityList!=null&&entityList.size()>0){
          for (AgSupDiscode agSupDiscode: entityList){
              result.add(convertToDiscodeTreeNode(agSupDiscode));
          }
        }else{
            return result ;
        }
        return result ;
    }

    /**
     * 将地图参数列表转为行政区划树列表
     * @param entityList 地图参数实体
     * @return
     */
    public static List<DiscodeTreeNode> coventThisToTreeNode (List<AgSupMapParam> entityList, IAgSupDiscodeService agSupDiscodeService){
        // The same service is passed to each element's conversion, so one lookup may happen per
        // record.
        List<DiscodeTreeNode> result = new ArrayList<DiscodeTreeNode>();
        if(entityList!=null&&entityList.size()>0){
            for (AgSupMapParam agSupMap: entityList){
                result.add(convertThisToDiscodeTreeNode(agSupMap,agSupDiscodeService));
            }
        }else{
            return result ;
        }
        return result ;
    }

    /**
     * 将行政区划转为TreeNode
     * @param entity
     * @return
     */
    public static DiscodeTreeNode convertToDiscodeTreeNode(AgSupDiscode entity){
        // A null id throws on toString. The parent comes from parentDiscodeId and the level from
        // discodeLevel, and every division node is a non-leaf with icon "icon-org".
        DiscodeTreeNode node =null;
        if(entity!=null){
            node = new DiscodeTreeNode();
            node.setId(entity.getId().toString());
            node.setText(entity.getDisname());
            node.setDiscode(entity.getDiscode());
            node.setOrgId(entity.getOrgId());
            node.setExtent(entity.getExtent());
            node.setCenterPoint(entity.getCenterPoint());
            node.setParentId(entity.getParentDiscodeId());
            node.setLevel(entity.getDiscodeLevel());
            node.setLeaf(false);
            node.setIconCls("icon-org");
        }
        return node;
    }

    /**
     * 将地图参数转为TreeNode
     * @param entity 地图参数实体
     * @return
     */
    public static DiscodeTreeNode convertThisToDiscodeTreeNode(AgSupMapParam entity, IAgSupDiscodeService agSupDiscodeService){
        DiscodeTreeNode node =null;
        if(entity!=null){
            node = new DiscodeTreeNode();
            node.setId(entity.getId().toString());
            node.setText(entity.getName());
            //根据DiscodeId 查找出对应的Discode
            if(   null!=entity.getDiscodeId() && !"".equals(entity.getDiscodeId()) ) {
                AgSupDiscode disCode = agSupDiscodeService.getListById(entity.getDiscodeId());
                // discode and discodeId are set together and only when the lookup finds a record;
                // otherwise the node carries neither.
                if (disCode != null){
                    node.setDiscode(disCode.getDiscode());
                    node.setDiscodeId(entity.getDiscodeId());
                }
            }
            // Map-parameter nodes are always leaves, unlike division nodes.
            node.setLeaf(true);
            node.setIconCls("icon-org");
        }
        return node;
    }
}
