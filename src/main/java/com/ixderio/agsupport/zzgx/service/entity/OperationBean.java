/*
 * Maps one invokable operation of a registered service to the OPERATION_BEAN table, with the JPA
 * annotations on the getters, so persistence reads and writes through the property accessors. Its
 * parameters are a one-to-many list owned by the operation field of ParameterInfo, and it links
 * back to its ServiceBean through the service_id column; both associations cascade every JPA
 * operation. Entries are cached by Hibernate with a read-write strategy.
 */
package com.ixderio.agsupport.zzgx.service.entity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "OPERATION_BEAN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class OperationBean{
	private Long id;
	/**
	 * The five endpoint fields start as empty strings, so a new instance returns "" rather than
	 * null for them until a setter stores null; description and operationComment start as null.
	 */
	private String operationType="";
	private String targetURL="";
	private String targetObjectURI="";
	private String targetMethodName="";
	private String soapActionURI="";
	private String description;
	private String operationComment;
	private List<ParameterInfo> parameters=new ArrayList<ParameterInfo>();
	private ServiceBean serviceBean;
	
	/**
	 * Ids come from the SEQ_OPE sequence one value per fetch, since allocationSize is 1.
	 */
	@Id
	@SequenceGenerator(name = "SEQ_OPE", sequenceName = "SEQ_OPE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_OPE")
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Column lengths bound what the schema holds, for example up to 20 characters for
	 * operationType and 150 for targetObjectURI.
	 */
	@Column(length = 20)
	public String getOperationType() {
		return operationType;
	}
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
	@Column(length = 100)
	public String getTargetURL() {
		return targetURL;
	}
	public void setTargetURL(String value) {
		targetURL = value;
	}
	@Column(length = 150)
	public String getTargetObjectURI() {
		return targetObjectURI;
	}
	public void setTargetObjectURI(String value) {
		targetObjectURI = value;
	}
	@Column(length = 50)
	public String getTargetMethodName() {
		return targetMethodName;
	}
	public void setTargetMethodName(String value) {
		targetMethodName = value;
	}
	@Column(length = 100)
	public String getSoapActionURI() {
		return soapActionURI;
	}
	public void setSoapActionURI(String value) {
		soapActionURI = value;
	}
	@Column(length = 200)
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	@Column(length = 200)
	public String getOperationComment() {
		return operationComment;
	}
	public void setOperationComment(String operationComment) {
		this.operationComment = operationComment;
	}
	
	/**
	 * mappedBy makes ParameterInfo's operation field the owning side, so a parameter needs its
	 * operation set for the link to be stored; cascade ALL saves and removes parameters along with
	 * the operation.
	 */
	@OneToMany(mappedBy = "operation", cascade = { CascadeType.ALL })
	public List<ParameterInfo> getParameters() {
		return parameters;
	}

	public void setParameters(List<ParameterInfo> parameters) {
		this.parameters = parameters;
	}
	@ManyToOne(cascade = { CascadeType.ALL})
	@JoinColumn(name="service_id")
	public ServiceBean getServiceBean() {
		return serviceBean;
	}
	public void setServiceBean(ServiceBean serviceBean) {
		this.serviceBean = serviceBean;
	}
	
	/**
	 * Returns the target method name, which is null if setTargetMethodName was given null.
	 */
	@Override
	public String toString() {
		return this.getTargetMethodName();
	}
	
}
