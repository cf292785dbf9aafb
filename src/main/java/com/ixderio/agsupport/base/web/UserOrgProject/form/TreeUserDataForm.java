/*
 * Extends AgSupUserOrgProjectForm with tree-node display fields: text, level, leaf, expanded,
 * checked, icon class and rightType. The copy constructor lifts an existing record into a node by
 * passing each inherited getter's value to the matching setter. The no-argument constructor leaves
 * everything at its default.
 */
package com.ixderio.agsupport.base.web.UserOrgProject.form;

/**
 * 专题授权结果树的节点：第一层为机构（带授权数），第二层为一条用户专题授权。
 */
public class TreeUserDataForm extends AgSupUserOrgProjectForm {

	/** 显示文字 */
	private String text;
	/** 节点层级 */
	private String level;
	/** 是否叶子节点 */
	private boolean leaf;
	/** 是否展开 */
	private boolean expanded;
	/** 是否选中 */
	private boolean checked;
	/** 图标样式 */
	private String iconCls;
	/** 权限类型（授权状态） */
	private Long rightType;

	/**
	 * Leaves every field at its default: references are null and the three booleans are false.
	 */
	public TreeUserDataForm() {
	}

	/**
	 * 复制 f 中的用户专题授权字段，树节点字段保持默认值。
	 */
	public TreeUserDataForm(AgSupUserOrgProjectForm f) {
		// Copies field by field through getter and setter pairs, so a field added to
		// AgSupUserOrgProjectForm is not carried over unless a line is added here. A null f throws
		// NullPointerException at this first call. None of this class's own tree fields are set by
		// this constructor.
		setId(f.getId());
		setUserId(f.getUserId());
		setOrgId(f.getOrgId());
		setProjectId(f.getProjectId());
		setUserName(f.getUserName());
		setJobId(f.getJobId());
		setJobName(f.getJobName());
		setValidDay(f.getValidDay());
		setSysId(f.getSysId());
		setSysName(f.getSysName());
		setImpowerTime(f.getImpowerTime());
		setState(f.getState());
		setImpowerType(f.getImpowerType());
		setImpowerJobId(f.getImpowerJobId());
		setImpowerJobName(f.getImpowerJobName());
		setImpowerUserId(f.getImpowerUserId());
		setImpowerUserName(f.getImpowerUserName());
		setDataState(f.getDataState());
		setOrgName(f.getOrgName());
		setDataType(f.getDataType());
		setAuthorizationObject(f.getAuthorizationObject());
		setPowerCode(f.getPowerCode());
		setImpowerData(f.getImpowerData());
		setImpowerOrg(f.getImpowerOrg());
		setDataStateName(f.getDataStateName());
		setPageSize(f.getPageSize());
		setLimitDay(f.getLimitDay());
		setDataExtent(f.getDataExtent());
		setSystemUserFlag(f.getSystemUserFlag());
		setPostId(f.getPostId());
	}

	/**
	 * The copy constructor does not set text, so it stays null until setText is called.
	 */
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

	/**
	 * With the is-prefix on a primitive boolean, bean tools read this property as leaf. It
	 * defaults to false.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public Long getRightType() {
		return rightType;
	}

	/**
	 * rightType is a Long that starts null. The copy constructor leaves it unset even when the
	 * source record has a state.
	 */
	public void setRightType(Long rightType) {
		this.rightType = rightType;
	}
}
