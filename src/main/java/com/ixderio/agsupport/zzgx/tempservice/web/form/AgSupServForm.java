/*
 * Form bean carrying a service's names, method, publisher and contact details, WSDL location,
 * description, type and dataset fields between the web layer and the services. It holds only
 * private fields with matching getters and setters and no logic, so values pass through exactly as
 * set or bound.
 */
package com.ixderio.agsupport.zzgx.tempservice.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

import java.util.Date;

/**
 * Holds no validation or defaults: every field starts null until a setter or request binding fills
 * it, and each accessor only reads or writes its own field.
 */
public class AgSupServForm extends BaseForm {

	private String serviceName;

	private String serviceNameCN;

	/**
	 * method and methodName are stored as given, with no check that they agree with each other.
	 */
	private String method;

	private String methodName;

	public String getMethod() {
		return method;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/*
	 * 发布单位
	 */
	private Long publishOrg;

	public Long getPublishOrg() {
		return publishOrg;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public String getPublishPerson() {
		return publishPerson;
	}

	public String getPublishTel() {
		return publishTel;
	}

	public Long getLinkOrg() {
		return linkOrg;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public String getLinkEmail() {
		return linkEmail;
	}

	/**
	 * publishDate is the only Date field; its getter returns the same Date object that was set, so
	 * changes made through either reference are shared.
	 */
	private Date publishDate;

	private String publishPerson;

	private String publishTel;

	/*
	 * 联系人单位
	 */
	private Long linkOrg;

	private String linkMan;

	private String linkPhone;

	private String linkEmail;

	public String getServiceName() {
		return serviceName;
	}

	public String getServiceNameCN() {
		return serviceNameCN;
	}

	public String getWsdllocation() {
		return wsdllocation;
	}

	public String getServiceDeclare() {
		return serviceDeclare;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getCoverRange() {
		return coverRange;
	}

	/**
	 * JavaBeans introspection keeps the name YSJCJRQ as written because its first two letters are
	 * uppercase, so binders and reflection see property YSJCJRQ; SJTYCS and SJGCJZ follow the same
	 * rule.
	 */
	public String getYSJCJRQ() {
		return YSJCJRQ;
	}

	public String getDataProductOrgName() {
		return dataProductOrgName;
	}

	public String getEarthBenchmark() {
		return earthBenchmark;
	}

	public String getSJTYCS() {
		return SJTYCS;
	}

	public String getSJGCJZ() {
		return SJGCJZ;
	}

	public Long getDatasetId() {
		return datasetId;
	}

	public String getNsXml() {
		return nsXml;
	}

	
	public void setPublishOrg(Long publishOrg) {
		this.publishOrg = publishOrg;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}

	public void setPublishPerson(String publishPerson) {
		this.publishPerson = publishPerson;
	}

	public void setPublishTel(String publishTel) {
		this.publishTel = publishTel;
	}

	public void setLinkOrg(Long linkOrg) {
		this.linkOrg = linkOrg;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public void setLinkEmail(String linkEmail) {
		this.linkEmail = linkEmail;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceNameCN(String serviceNameCN) {
		this.serviceNameCN = serviceNameCN;
	}

	public void setWsdllocation(String wsdllocation) {
		this.wsdllocation = wsdllocation;
	}

	public void setServiceDeclare(String serviceDeclare) {
		this.serviceDeclare = serviceDeclare;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setCoverRange(String coverRange) {
		this.coverRange = coverRange;
	}

	/**
	 * The parameter is lowercase and the field uppercase, so the assignment needs no this
	 * qualifier; renaming the parameter to match the field would turn it into a self-assignment.
	 */
	public void setYSJCJRQ(String ysjcjrq) {
		YSJCJRQ = ysjcjrq;
	}

	public void setDataProductOrgName(String dataProductOrgName) {
		this.dataProductOrgName = dataProductOrgName;
	}

	public void setEarthBenchmark(String earthBenchmark) {
		this.earthBenchmark = earthBenchmark;
	}

	/**
	 * Same case pattern as setYSJCJRQ: the lowercase parameter is what keeps the plain assignment
	 * pointing at the field.
	 */
	public void setSJTYCS(String sjtycs) {
		SJTYCS = sjtycs;
	}

	public void setSJGCJZ(String sjgcjz) {
		SJGCJZ = sjgcjz;
	}

	/**
	 * datasetId is a boxed Long, so null means not set rather than zero.
	 */
	public void setDatasetId(Long datasetId) {
		this.datasetId = datasetId;
	}

	public void setNsXml(String nsXml) {
		this.nsXml = nsXml;
	}

	/**
	 * Fields are declared after their accessors; declaration order has no effect on Java behavior,
	 * so the class can be reordered freely.
	 */
	private String wsdllocation;

	private String serviceDeclare;

	private String serviceType;

	private String coverRange;

	private String YSJCJRQ;

	private String dataProductOrgName;

	private String earthBenchmark;

	private String SJTYCS;

	private String SJGCJZ;

	private Long datasetId;

	private String nsXml;

}
