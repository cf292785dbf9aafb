/*
 * Describes one dataset as a JPA entity in AG_SUP_DATASET, cached by Hibernate with read-write
 * concurrency. It records names, coordinate, scale and year as text, a data source id and, for GDB
 * sources, the id of the related AG_SUP_GDB_SHAPEFILE row. It also records who added the dataset
 * and whether it was added by hand. Links to directory types are not kept here; they live in
 * AgSupDatasetDirType rows keyed by this entity's id.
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
@Table(name = "AG_SUP_DATASET")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDataset implements Serializable {

    /**
     * Ids come from SEQ_AG_SUP_DATASET, one value per insert because allocationSize is 1.
     * AgSupDatasetDirType.datasetId refers to this id.
     */
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_DATASET", sequenceName = "SEQ_AG_SUP_DATASET", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DATASET")
    private Long id;
    private String datasetName;
    private String datasetNameCn;///中文名
    private String suffix;
    /**
     * Coordinate, scale and year are free text, so they are stored verbatim with no parsing or
     * validation.
     */
    private String coordinate;
    private Long sequence;
    private String scale;
    private String year;
    private Long datasourceId;///数据来源  SDE GDB 2张表
    /**
     * By its label this is only meaningful for GDB sources. Nothing here requires it, so it may
     * stay null for other sources.
     */
    private Long gdbDatasetId;///GDB特有字段 对应AG_SUP_GDB_SHAPEFILE ID
    private Long owner;///添加人ID
    /**
     * The flag is a String, so callers compare it against "0" or "1" as text. Null or any other
     * value is accepted without complaint.
     */
    private String manualAddFlag;///是否为手动添加 0否1是

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDatasetName() {
        return datasetName;
    }

    public void setDatasetName(String datasetName) {
        this.datasetName = datasetName;
    }

    public String getDatasetNameCn() {
        return datasetNameCn;
    }

    public void setDatasetNameCn(String datasetNameCn) {
        this.datasetNameCn = datasetNameCn;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
    public Long getDatasourceId() {
        return datasourceId;
    }
    public void setDatasourceId(Long datasourceId) {
        this.datasourceId = datasourceId;
    }
    public Long getGdbDatasetId() {
        return gdbDatasetId;
    }
    public void setGdbDatasetId(Long gdbDatasetId) {
        this.gdbDatasetId = gdbDatasetId;
    }
    public Long getOwner() {
        return owner;
    }
    public void setOwner(Long owner) {
        this.owner = owner;
    }
    public String getManualAddFlag() {
        return manualAddFlag;
    }
    public void setManualAddFlag(String manualAddFlag) {
        this.manualAddFlag = manualAddFlag;
    }
}
