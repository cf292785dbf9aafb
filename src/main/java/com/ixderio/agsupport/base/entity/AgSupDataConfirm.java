/*
 * Maps a row of AG_SUP_DATACONFIRM to a JPA entity that records a data-confirmation request: who
 * applied and when, the content and signature image, the reviewer's opinion and outcome, the
 * fulfilment of the obligation, and the PDF paths and map-image ids for both the statement and the
 * feedback. Every value except the id is a String, including the dates, the states and the pass
 * flag, so their formats and allowed values are set by the callers and not by the type. Hibernate
 * draws the id from SEQ_AG_SUP_DATACONFIRM on each insert and keeps rows in a read-write cache.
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
 * 数据确认Pojo
 */
@Entity
@Table(name="AG_SUP_DATACONFIRM")
@Cache(usage= CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDataConfirm implements Serializable{
    /**
     * A new instance has a null id, and Hibernate sets it from the sequence when the instance is
     * persisted, one value per insert.
     */
    @Id
    @Column(name="ID")
    @SequenceGenerator(name="SEQ_AG_SUP_DATACONFIRM", sequenceName="SEQ_AG_SUP_DATACONFIRM", allocationSize=1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator="SEQ_AG_SUP_DATACONFIRM")
    private Long id;
    //申请部门
    private String confirmDepartment;
    //申请人
    private String confirmApplyer;
    //申请人代号
    private String confirmApplyerId;
    //申请时间
    private String confirmDate;
    //申请内容
    private String confirmData;
    //签名图
    private String confirmImgUrl;
    //核查意见
    private String confirmOpnion;
    //核查未通过原因
    private String confirmCause;
    //情况说明确认单状态
    private String confirmState;
    //核查人代号
    private String confirmReviewerId;
    //是否通过核查
    private String confirmCheck;
    //情况说明PDF路径
    private String confirmPdfUrl;
    //保存记录的地图图片的ID
    private String confirmRecordId;
    //履行义务时间
    private String confirmCheckDate;
    //履行义务的人
    private String confirmChecker;
    //反馈内容中记录的地图图片的ID
    private String rebackRecordId;
    //反馈PDF路径地址
    private String rebackPdfUrl;
    //地图状态(status_1=跳过情况说明进入填写反馈，status_2=跳过情况说明补充未拍摄的照片，status_3=正常流程)
    private String mapState;
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConfirmDepartment() { return confirmDepartment; }

    public void setConfirmDepartment(String confirmDepartment) { this.confirmDepartment = confirmDepartment; }

    public String getConfirmApplyer() {
        return confirmApplyer;
    }

    public void setConfirmApplyer(String confirmApplyer) {
        this.confirmApplyer = confirmApplyer;
    }

    public String getConfirmApplyerId() {
        return confirmApplyerId;
    }

    public void setConfirmApplyerId(String confirmApplyerId) {
        this.confirmApplyerId = confirmApplyerId;
    }

    /**
     * confirmDate and confirmCheckDate are text, so comparing or sorting them as dates only works
     * if every writer uses one sortable format, for example yyyy-MM-dd HH:mm:ss.
     */
    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public String getConfirmData() {
        return confirmData;
    }

    public void setConfirmData(String confirmData) {
        this.confirmData = confirmData;
    }

    public String getConfirmImgUrl() {
        return confirmImgUrl;
    }

    public void setConfirmImgUrl(String confirmImgUrl) {
        this.confirmImgUrl = confirmImgUrl;
    }

    public String getConfirmOpnion() {
        return confirmOpnion;
    }

    public void setConfirmOpnion(String confirmOpnion) {
        this.confirmOpnion = confirmOpnion;
    }

    public String getConfirmCause() {
        return confirmCause;
    }

    public void setConfirmCause(String confirmCause) { this.confirmCause = confirmCause; }

    /**
     * confirmState and confirmCheck hold status values as free strings. No enum or check here
     * limits them, so a misspelt value is stored as given.
     */
    public String getConfirmState() {
        return confirmState;
    }

    public void setConfirmState(String confirmState) {
        this.confirmState = confirmState;
    }

    public String getConfirmReviewerId() {
        return confirmReviewerId;
    }

    public void setConfirmReviewerId(String confirmReviewerId) { this.confirmReviewerId = confirmReviewerId; }

    public String getConfirmCheck() { return confirmCheck; }

    public void setConfirmCheck(String confirmCheck) { this.confirmCheck = confirmCheck; }

    /**
     * The statement PDF and the feedback PDF have separate path fields, so a record can carry one
     * without the other.
     */
    public String getConfirmPdfUrl() {
        return confirmPdfUrl;
    }

    public void setConfirmPdfUrl(String confirmPdfUrl) {
        this.confirmPdfUrl = confirmPdfUrl;
    }

    /**
     * confirmRecordId and rebackRecordId are Strings, whereas the entity ids in this package are
     * Long, so matching them against a numeric id needs a conversion.
     */
    public String getConfirmRecordId() {
        return confirmRecordId;
    }

    public void setConfirmRecordId(String confirmRecordId) {
        this.confirmRecordId = confirmRecordId;
    }

    public String getConfirmCheckDate() {
        return confirmCheckDate;
    }

    public void setConfirmCheckDate(String confirmCheckDate) {
        this.confirmCheckDate = confirmCheckDate;
    }

    public String getConfirmChecker() {
        return confirmChecker;
    }

    public void setConfirmChecker(String confirmChecker) {
        this.confirmChecker = confirmChecker;
    }

    public String getRebackRecordId() {
        return rebackRecordId;
    }

    public void setRebackRecordId(String rebackRecordId) {
        this.rebackRecordId = rebackRecordId;
    }

    public String getRebackPdfUrl() {
        return rebackPdfUrl;
    }

    public void setRebackPdfUrl(String rebackPdfUrl) {
        this.rebackPdfUrl = rebackPdfUrl;
    }

    /**
     * Only status_1, status_2 and status_3, the values listed on the field, have a stated meaning.
     * Null or any other text matches none of them.
     */
    public String getMapState() {
        return mapState;
    }

    public void setMapState(String mapState) {
        this.mapState = mapState;
    }
}
