/*
 * Maps AG_SUP_LAYER_URL, with one row per link attached to a layer, such as a video or document.
 * Each row stores a display name, the address, a type code, a sort number and extra parameters.
 * Rows refer to their layer through a plain Long ID, so callers select them by that ID and order
 * them by sortNo.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 图层视频配置表
 */
@Entity
@Table(name="AG_SUP_LAYER_URL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupLayerUrl implements Serializable{
	/**
	 * Filled from SEQ_AG_SUP_LAYER_URL, one sequence value per insert.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_LAYER_URL", sequenceName = "SEQ_AG_SUP_LAYER_URL", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_LAYER_URL")
	private Long id;//图层视频管理ID
	private Long projectLayerId;//项目图层ID
	private String urlName;//视频链接名称
	private String url;//链接
	/**
	 * Unlike the String flags in the other entities, this type code is a Long, so checks compare
	 * numbers such as 1L and 2L.
	 */
	private Long urlType;//链接类型：1视频；2文档
	/**
	 * Links are ordered by this number within a layer; rows with equal numbers have no defined
	 * order between them.
	 */
	private Long sortNo;//排序号
	/**
	 * Extra parameters are stored apart from url, so code that builds the final address must join
	 * the two itself.
	 */
	private String urlParam;//链接参数（附加参数）
	
	public String getUrlParam() {
		return urlParam;
	}
	public void setUrlParam(String urlParam) {
		this.urlParam = urlParam;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getProjectLayerId() {
		return projectLayerId;
	}
	public void setProjectLayerId(Long projectLayerId) {
		this.projectLayerId = projectLayerId;
	}
	public String getUrlName() {
		return urlName;
	}
	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Long getUrlType() {
		return urlType;
	}
	public void setUrlType(Long urlType) {
		this.urlType = urlType;
	}
	public Long getSortNo() {
		return sortNo;
	}
	public void setSortNo(Long sortNo) {
		this.sortNo = sortNo;
	}
	
}
