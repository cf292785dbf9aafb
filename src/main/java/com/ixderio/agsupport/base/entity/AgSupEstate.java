/*
 * Holds one real estate record as a JPA entity in AG_SUP_ESTATE, cached read-write by Hibernate.
 * It has numbering fields, the propertyer with credential name and number, and the property's
 * source, category, location, use and structure. It also has three area figures, a question note
 * and an image file name. Every field apart from the id is a String, so values are persisted
 * exactly as given without parsing. The class only carries data between the persistence session
 * and callers and has no behaviour of its own.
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

@Entity
@Table(name = "AG_SUP_ESTATE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupEstate implements Serializable {

    /**
     * Ids come from SEQ_AG_SUP_ESTATE with allocationSize 1. Each new row costs one sequence call,
     * and no ids are pre-allocated in memory.
     */
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_ESTATE", sequenceName = "SEQ_AG_SUP_ESTATE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_ESTATE")
    private Long id;
    /**
     * The serial, warrant and file numbers are Strings, so leading zeros and separators survive.
     * Sorting on them is textual, which places "10" before "9".
     */
    private String serialNumber;///序号
    private String warrantsNumber;///权证编号
    private String fileNumber;///档案号
    private String propertyer;
    private String credentialsName;
    /**
     * The credential number is free text with no format check.
     */
    private String credentialsNumber;
    private String propertySource;
    private String propertyCategory;
    private String located;
    private String use;
    private String structue;
    /**
     * The areas are text, so any arithmetic needs explicit parsing by the caller. A blank or
     * non-numeric value is stored without error.
     */
    private String buildingArea;
    private String constructArea;
    private String sharingArea;
    /**
     * The question note is unbounded text at the Java level, so any length limit comes only from
     * the column.
     */
    private String questionInfo;
    /**
     * Only a file name is kept here; the entity stores no image bytes.
     */
    private String imageName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getWarrantsNumber() {
        return warrantsNumber;
    }

    public void setWarrantsNumber(String warrantsNumber) {
        this.warrantsNumber = warrantsNumber;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getPropertyer() {
        return propertyer;
    }

    public void setPropertyer(String propertyer) {
        this.propertyer = propertyer;
    }

    public String getCredentialsName() {
        return credentialsName;
    }

    public void setCredentialsName(String credentialsName) {
        this.credentialsName = credentialsName;
    }

    public String getCredentialsNumber() {
        return credentialsNumber;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        this.credentialsNumber = credentialsNumber;
    }

    public String getPropertySource() {
        return propertySource;
    }

    public void setPropertySource(String propertySource) {
        this.propertySource = propertySource;
    }

    public String getPropertyCategory() {
        return propertyCategory;
    }

    public void setPropertyCategory(String propertyCategory) {
        this.propertyCategory = propertyCategory;
    }

    public String getLocated() {
        return located;
    }

    public void setLocated(String located) {
        this.located = located;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getStructue() {
        return structue;
    }

    public void setStructue(String structue) {
        this.structue = structue;
    }

    public String getBuildingArea() {
        return buildingArea;
    }

    public void setBuildingArea(String buildingArea) {
        this.buildingArea = buildingArea;
    }

    public String getConstructArea() {
        return constructArea;
    }

    public void setConstructArea(String constructArea) {
        this.constructArea = constructArea;
    }

    public String getSharingArea() {
        return sharingArea;
    }

    public void setSharingArea(String sharingArea) {
        this.sharingArea = sharingArea;
    }

    public String getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(String questionInfo) {
        this.questionInfo = questionInfo;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
