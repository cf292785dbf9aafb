/*
 * JPA entity for table AG_SUP_TEMP_SERVICE, holding services read from a UDDI registry: the UDDI
 * key, name, access URL, parent entity name, classification flag and an optional metadata link.
 * The annotations sit on the getters, so Hibernate uses property access. Instances are kept in the
 * second-level cache under the read-write strategy.
 */
package com.ixderio.agsupport.zzgx.tempservice.entity;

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
 * 临时服务：从UDDI注册中心采集到、尚待归类的服务（见FetchServiceUtil）。
 * isClassify：0 未归类，1 已归类（已同步到服务或关联元数据）。
 */
@Entity
@Table(name = "AG_SUP_TEMP_SERVICE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupTempService implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the row is persisted and receives a sequence value.
	 */
	private Long id;
	/** UDDI绑定键 */
	private String serviceKey;
	/** 服务名称 */
	private String serviceName;
	/** 服务访问地址 */
	private String proxyUrl;
	/** 所属业务实体（大类） */
	private String parentNode;
	/** 是否已归类：0 否，1 是 */
	private String isClassify;
	/** 关联的元数据ID */
	private Long metadataId;

	/**
	 * Ids come from SEQ_AG_SUP_TEMP_SERVICE with allocationSize 1, so each insert takes one value
	 * from the database sequence and the sequence must exist in the schema.
	 */
	@Id
	@SequenceGenerator(name = "SEQ_AG_SUP_TEMP_SERVICE", sequenceName = "SEQ_AG_SUP_TEMP_SERVICE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_TEMP_SERVICE")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Column(name = "SERVICE_KEY", length = 200)
	public String getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	@Column(name = "SERVICE_NAME", length = 200)
	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Length 500 bounds the access URL column, which is longer than the other text columns here at
	 * 200.
	 */
	@Column(name = "PROXY_URL", length = 500)
	public String getProxyUrl() {
		return proxyUrl;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	@Column(name = "PARENT_NODE", length = 200)
	public String getParentNode() {
		return parentNode;
	}

	public void setParentNode(String parentNode) {
		this.parentNode = parentNode;
	}

	/**
	 * Length 2 is enough for the one-character flags "0" and "1"; a value longer than two
	 * characters does not fit.
	 */
	@Column(name = "IS_CLASSIFY", length = 2)
	public String getIsClassify() {
		return isClassify;
	}

	public void setIsClassify(String isClassify) {
		this.isClassify = isClassify;
	}

	/**
	 * No length is given because the column holds a number. The Long wrapper lets an unlinked row
	 * store NULL.
	 */
	@Column(name = "METADATA_ID")
	public Long getMetadataId() {
		return metadataId;
	}

	public void setMetadataId(Long metadataId) {
		this.metadataId = metadataId;
	}

}
