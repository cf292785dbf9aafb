/*
 * Carries the fields of one thematic category entry as a plain bean with getters and setters only.
 * Besides its scalar fields, it can hold a list of forms of its own type, so one form can carry
 * nested child entries. It can also hold a list of AgSupLayer entities.
 */
package com.ixderio.agsupport.base.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.agsupport.base.entity.AgSupLayer;

import java.util.List;

/**
 * <pre>
 * 专题分类Form
 * </pre>
 */
public class AgSupDirTypeForm extends BaseForm{
	private Long itemType;
	/**
	 * The icon bytes are kept by reference: getItemIcon returns the same array that was set, so
	 * changes a caller makes to it show up in this form.
	 */
	private byte[] itemIcon;
	private Long dependId;
	private Long id;
	private String itemName;
	private String iconFilename;
	/**
	 * dependName and orgName are stored apart from dependId and orgId; setting an id does not fill
	 * in or check its name.
	 */
	private String dependName;
	private Integer ifRelease;
	private Long orgId;
	private Long dirOrder;
	private String orgName;
	/**
	 * Both lists stay null until their setters are called; no empty list is created by default.
	 */
	private List<AgSupDirTypeForm> dirTypeList;
	private List<AgSupLayer> layers;
	
	public Long getItemType() {
		return itemType;
	}
	public void setItemType(Long itemType) {
		this.itemType = itemType;
	}
	public byte[] getItemIcon() {
		return itemIcon;
	}
	public void setItemIcon(byte[] itemIcon) {
		this.itemIcon = itemIcon;
	}
	
	public Long getDependId() {
		return dependId;
	}
	public void setDependId(Long dependId) {
		this.dependId = dependId;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getDependName() {
		return dependName;
	}
	public void setDependName(String dependName) {
		this.dependName = dependName;
	}
	public String getIconFilename() {
		return iconFilename;
	}
	public void setIconFilename(String iconFilename) {
		this.iconFilename = iconFilename;
	}
	public Integer getIfRelease() {
		return ifRelease;
	}
	public void setIfRelease(Integer ifRelease) {
		this.ifRelease = ifRelease;
	}
	public Long getOrgId() {
		return orgId;
	}
	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}
	public Long getDirOrder() {
		return dirOrder;
	}
	public void setDirOrder(Long dirOrder) {
		this.dirOrder = dirOrder;
	}
	public List<AgSupDirTypeForm> getDirTypeList() {
		return dirTypeList;
	}
	public void setDirTypeList(List<AgSupDirTypeForm> dirTypeList) {
		this.dirTypeList = dirTypeList;
	}
	public List<AgSupLayer> getLayers() {
		return layers;
	}
	public void setLayers(List<AgSupLayer> layers) {
		this.layers = layers;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
