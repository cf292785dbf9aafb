/*
 * Converts user-to-district links between entity and form, and turns a nested list of district
 * tree forms into check-tree nodes. convertDiscodesToTree calls itself on each form's child list,
 * so the node hierarchy mirrors the form hierarchy depth-first, with each form's id as the node id
 * and its district name as the text.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupUserExtendDiscode;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;
import com.ixderio.agsupport.base.web.form.AgSupUserExtendDiscodeForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类功能说明 转化器
 */
public class AgSupUserExtendDiscodeConvertor {

	/**
	 * Returns a new form carrying id, user id and district id, or null for a null entity.
	 */
	public static AgSupUserExtendDiscodeForm convertVoToForm(
			AgSupUserExtendDiscode entity) {
		if (entity != null) {
			AgSupUserExtendDiscodeForm form = new AgSupUserExtendDiscodeForm();
			form.setId(entity.getId());
			form.setUserId(entity.getUserId());
			form.setDisid(entity.getDisid());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Overwrites the three fields of the caller's entity in place, and does nothing if either side
	 * is null.
	 */
	public static void convertFormToVo(AgSupUserExtendDiscodeForm form,
			AgSupUserExtendDiscode entity) {
		if (entity != null && form != null) {
		    entity.setId(form.getId());
		    entity.setUserId(form.getUserId());
		    entity.setDisid(form.getDisid());
		} 
	}


	/**
	 * Returns null for a null or empty list and skips null entries. getId and getDiscodeLevel are
	 * dereferenced directly, so each non-null form is expected to have both set.
	 */
	public static List<ExtCheckTreeNode> convertDiscodesToTree(
			List<DiscodeTreeForm> list) {
		List<ExtCheckTreeNode> result = null;
		if (list != null && list.size() > 0) {
			result = new ArrayList<ExtCheckTreeNode>();
			// 递归实现数的深度遍历
			for (DiscodeTreeForm form : list) {
				if (form != null) {
					ExtCheckTreeNode node = new ExtCheckTreeNode();
					node.setId(form.getId().toString());
					node.setText(form.getDisname());
					node.setChecked(form.isChecked());
					node.setLevel(form.getDiscodeLevel().toString());
					node.setIconCls("icon-org");
					// Leaf status depends only on whether the child list is null. An empty child
					// list gives a non-leaf node with an empty children list, because the
					// recursive call returns null for it and nothing is added.
					if (form.getChildDiscode() == null) {
						node.setLeaf(true);
					} else {
						node.setLeaf(false);
						List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
						if (form.getChildDiscode() != null) {
							// 添加子行政区：
							List<DiscodeTreeForm> discodeList = form
									.getChildDiscode();
							List<ExtCheckTreeNode> discodesList = convertDiscodesToTree(discodeList);
							// The recursive call returns null for an empty child list, so this
							// check is what keeps the loop from running over null.
							if(discodesList!=null){
								for (ExtCheckTreeNode childnode : discodesList) {
									chlidResult.add(childnode);
								}
							}
						}
						
						node.setChildren(chlidResult);
					}
					result.add(node);
				}
			}
			return result;
		} else {
			return result;
		}

	}

}
