/*
 * Tree node that reuses the fields of a grant record and adds display state: text, level, leaf,
 * expanded, checked and an icon class. A caller either starts from an empty node or copies one
 * record in through the second constructor, then sets the display fields.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.agsupport.base.utils.ReflectBeans;

/**
 * 功能扩展用户授权树的节点：在授权记录（AgSupFuncExtendUserForm）之上加树节点的显示属性。
 */
public class TreeFuncExtendUserForm extends AgSupFuncExtendUserForm {

	public TreeFuncExtendUserForm() {
	}

	/**
	 * 以一条授权记录构造叶子节点，复制记录的全部属性
	 * @param form 授权记录
	 */
	public TreeFuncExtendUserForm(AgSupFuncExtendUserForm form) {
		ReflectBeans.copy(form, this);
	}

	private String text;
	/**
	 * level is a String rather than a number, so callers compare or sort it as text.
	 */
	private String level;
	/**
	 * leaf, expanded and checked are boxed Booleans and stay null unless set.
	 */
	private Boolean leaf;
	private Boolean expanded;
	private Boolean checked;
	private String iconCls;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Boolean getLeaf() {
		return leaf;
	}

	public void setLeaf(Boolean leaf) {
		this.leaf = leaf;
	}

	public Boolean getExpanded() {
		return expanded;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

}
