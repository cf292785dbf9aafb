/*
 * Combines a discode record with the fields a tree widget reads for each node (tid, text, cls,
 * expanded, leaf, checked, iconCls), plus locate settings, a right type and next-level bounds. The
 * copying constructor takes only the nine inherited record fields from an AgSupDiscodeForm. The
 * tree, locate and right fields are not copied, so they start null or false and must be set
 * afterwards. The no-argument constructor leaves everything unset so a framework can fill the
 * bean.
 */
package com.ixderio.agsupport.base.web.Discode.form;

public class TreeDiscodeDataForm extends AgSupDiscodeForm {

	// 节点信息
	private Long tid; // 当前节点ID
	private String text;
	private String cls; // 节点样式
	/**
	 * Primitive booleans default to false, so a new node is collapsed, not a leaf and unchecked
	 * until these are set.
	 */
	private boolean expanded;
	private boolean leaf;
	/**
	 * This level is a String, while the inherited discodeLevel is a Long; they are separate
	 * fields, and nothing keeps them in step.
	 */
	private String level; // 区域层级
	private boolean checked;

	// 权限类型
	private Long rightType;

	private String iconCls;

	/**
	 * These locate fields reuse AgSupDiscodeLocateForm's names but are separate copies, and this
	 * class never fills them from such a form.
	 */
	private Long startLevel;
	private Long endLevel;
	private String dsid;
	private String shapeTable;
	/**
	 * shapeTableName and dsName have no counterpart on AgSupDiscodeLocateForm and exist only here.
	 */
	private String shapeTableName;
	private String shapeField;
	private String misField;
	private String dsName;

	private String param1;
	private String param2;
	private String importColumn1;
	private String importColumn2; 
	/**
	 * nextStartLevel and nextEndLevel are plain values, with no relation to startLevel or endLevel
	 * enforced.
	 */
	private Long nextStartLevel;
	private Long nextEndLevel; 
	/**
	 * Declaring the copying constructor removes Java's implicit default constructor, so this one
	 * is needed for code that creates the bean by reflection.
	 */
	public TreeDiscodeDataForm() {

	}

	/**
	 * Copies field by field through the super setters, taking f's values at construction time, so
	 * later changes to f are not seen; a null f throws NullPointerException at the first getter.
	 */
	public TreeDiscodeDataForm(AgSupDiscodeForm f) {
		super.setCenterPoint(f.getCenterPoint());
		super.setDiscode(f.getDiscode());
		super.setDiscodeLevel(f.getDiscodeLevel());
		super.setDiscodeLocateId(f.getDiscodeLocateId());
		super.setDisname(f.getDisname());
		super.setExtent(f.getExtent());
		super.setId(f.getId());
		super.setOrgId(f.getOrgId());
		super.setParentDiscodeId(f.getParentDiscodeId());
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCls() {
		return cls;
	}

	public void setCls(String cls) {
		this.cls = cls;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public Long getRightType() {
		return rightType;
	}

	public void setRightType(Long rightType) {
		this.rightType = rightType;
	}

	public String getIconCls() {
		return iconCls;
	}

	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}

	public Long getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(Long startLevel) {
		this.startLevel = startLevel;
	}

	public Long getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(Long endLevel) {
		this.endLevel = endLevel;
	}

	public String getDsid() {
		return dsid;
	}

	public void setDsid(String dsid) {
		this.dsid = dsid;
	}

	public String getShapeTable() {
		return shapeTable;
	}

	public void setShapeTable(String shapeTable) {
		this.shapeTable = shapeTable;
	}

	public String getShapeField() {
		return shapeField;
	}

	public void setShapeField(String shapeField) {
		this.shapeField = shapeField;
	}

	public String getMisField() {
		return misField;
	}

	public void setMisField(String misField) {
		this.misField = misField;
	}

	public String getDsName() {
		return dsName;
	}

	public void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public String getShapeTableName() {
		return shapeTableName;
	}

	public void setShapeTableName(String shapeTableName) {
		this.shapeTableName = shapeTableName;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getImportColumn1() {
		return importColumn1;
	}

	public void setImportColumn1(String importColumn1) {
		this.importColumn1 = importColumn1;
	}

	public String getImportColumn2() {
		return importColumn2;
	}

	public void setImportColumn2(String importColumn2) {
		this.importColumn2 = importColumn2;
	}

	public Long getNextStartLevel() {
		return nextStartLevel;
	}

	public void setNextStartLevel(Long nextStartLevel) {
		this.nextStartLevel = nextStartLevel;
	}

	public Long getNextEndLevel() {
		return nextEndLevel;
	}

	public void setNextEndLevel(Long nextEndLevel) {
		this.nextEndLevel = nextEndLevel;
	} 

}
