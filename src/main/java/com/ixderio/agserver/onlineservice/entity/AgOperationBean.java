/*
 * Maps one operation of a WSDL service to the AG_SERVER_OPERATION_BEAN table: its target endpoint,
 * SOAP action and method name, the parameters it owns and the service it belongs to. The mapping
 * annotations sit on the getters, so the persistence provider reads and writes state through these
 * getter and setter pairs rather than the fields, and an annotation added to a field would be
 * ignored. Parameters are saved and removed together with the operation, while the link to the
 * service lives in this table's service_id column.
 */
package com.ixderio.agserver.onlineservice.entity;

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

/**
 * 类AgOperationBean.java的实现描述：WSDL服务方法对象、方法参数
 */
@Entity
@Table(name = "AG_SERVER_OPERATION_BEAN")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgOperationBean {
    /**
     * Filled from the sequence on first persist; stays null for an instance that has not been
     * saved.
     */
    private Long id;

    /**
     * The string properties start as empty strings, so a new operation stores "" rather than null
     * unless a setter is given null.
     */
    private String operationType = "";

    private String targetURL = "";

    private String targetObjectURI = "";

    private String targetMethodName = "";

    private String soapActionURI = "";

    private String description;

    private String operationComment;

    private List<AgParameterInfo> parameters = new ArrayList<AgParameterInfo>();

    private AgServiceBean serviceBean;

    /**
     * @return the id
     */
    @Id
    @SequenceGenerator(name = "SEQ_AG_SERVER_OPERATION_BEAN", sequenceName = "SEQ_AG_SERVER_OPERATION_BEAN", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SERVER_OPERATION_BEAN")
    public Long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the operationType
     */
    @Column(length = 20)
    public String getOperationType() {
        return operationType;
    }

    /**
     * @param operationType
     *            the operationType to set
     */
    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * @return the targetURL
     */
    @Column(length = 100)
    public String getTargetURL() {
        return targetURL;
    }

    /**
     * @param value
     *            the targetURL to set
     */
    public void setTargetURL(String value) {
        targetURL = value;
    }

    /**
     * The lengths only size the columns in the mapping; none of these setters checks how long a
     * value is.
     */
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

    /**
     * @return the description
     */
    @Column(length = 200)
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the operationComment
     */
    @Column(length = 200)
    public String getOperationComment() {
        return operationComment;
    }

    /**
     * @param operationComment
     *            the operationComment to set
     */
    public void setOperationComment(String operationComment) {
        this.operationComment = operationComment;
    }

    /**
     * The parameter side owns the link through its operation property, so a parameter added to
     * this list gets its foreign key only if that property also points back here. Cascade ALL
     * persists, merges and removes each listed parameter along with the operation.
     */
    @OneToMany(mappedBy = "operation", cascade = CascadeType.ALL)
    public List<AgParameterInfo> getParameters() {
        return parameters;
    }

    /**
     * Replaces the list reference itself; the provider also calls this when loading, so the list
     * held afterwards may be its own collection type.
     */
    public void setParameters(List<AgParameterInfo> parameters) {
        this.parameters = parameters;
    }

    /**
     * Persist, merge and refresh on this operation also apply to the referenced service bean;
     * remove does not.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH })
    @JoinColumn(name = "service_id")
    public AgServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(AgServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }

    @Override
    public String toString() {
        // Shows only the method name, which is null if setTargetMethodName was given null.
        return getTargetMethodName();
    }
}
