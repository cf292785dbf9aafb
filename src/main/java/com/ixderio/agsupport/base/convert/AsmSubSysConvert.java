/*
 * Spring component that maps subsystem entities to forms, forms to tree nodes, and reduces a
 * form's key fields to an MD5 digest. Its methods do not depend on each other, apart from the list
 * tree method calling the single-form one.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.web.extmodel.SubSysTreeNode;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;
import com.ixderio.agsupport.common.utils.Md5Utils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springside.modules.mapper.ObjectMapper;

@Component
public class AsmSubSysConvert {
    /**
     * Copies properties by name with springside's ObjectMapper, one new form per entity in order;
     * the list must be non-null.
     */
    public List<AsmSubSysForm> convertToFormList(List<AsmSubSys> list) {
        List<AsmSubSysForm> asmSubSysFormList = new ArrayList<AsmSubSysForm>();
        for(AsmSubSys ass:list){
            AsmSubSysForm form = ObjectMapper.map(ass,AsmSubSysForm.class);
            asmSubSysFormList.add(form);
        }
        return asmSubSysFormList;
    }

    /**
     * Unlike the other convertors, returns an empty list rather than null for null or empty input;
     * a null form gives a null entry.
     */
    public List<SubSysTreeNode> convertSubSysToTreeNode(List<AsmSubSysForm> list){
        List<SubSysTreeNode> result = new ArrayList<SubSysTreeNode>();
        if(list!=null&&list.size()>0){
            for (AsmSubSysForm assf:list){
                result.add(convertSubSysToTreeNode(assf));
            }
            return result;
        }
        return result;
    }

    private static SubSysTreeNode convertSubSysToTreeNode(AsmSubSysForm form){
        if(form!=null){
            SubSysTreeNode node = new SubSysTreeNode();
            // The id is built by SubSysTreeNode.getKey from the simple class name and the
            // subsystem id.
            node.setId(SubSysTreeNode.getKey(AsmSubSys.class.getSimpleName(), form.getSubSysId()));
            node.setText(form.getSubSysName());
            node.setIconCls("icon-app");
            // Marked expandable even though no children are set here.
            node.setLeaf(false);
            return node;
        }
        return null;
    }

    public String findSubSysMd5(AsmSubSysForm form){
        StringBuffer sb = new StringBuffer();
        // The four fields are joined with no separator, and a null field adds the text "null"
        // (StringBuffer behavior), so the digest changes whenever any of these values changes.
        sb.append(form.getSubSysId()).append(form.getSubSysName()).append(form.getSubSysUrl()).append(form.getDeveloper());
        Md5Utils m5 = new Md5Utils();
        return m5.getMD5ofStr(sb.toString());
    }
}
