/*
 * Links one dataset to one directory type as a JPA entity in AG_SUP_DATASET_DIR_TYPE. Both sides
 * are stored as plain ids with no JPA relationship, so loading a link never pulls in the dataset
 * or directory rows.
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
@Table(name = "AG_SUP_DATASET_DIR_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDatasetDirType implements Serializable {

    /**
     * Row ids come from SEQ_AG_SUP_DATASET_DIR_TYPE, one sequence call per insert.
     */
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_DATASET_DIR_TYPE", sequenceName = "SEQ_AG_SUP_DATASET_DIR_TYPE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DATASET_DIR_TYPE")
    private Long id;
    /**
     * This mapping declares no unique constraint on the dataset and directory pair. The same pair
     * can therefore be stored twice unless the database schema rejects it.
     */
    private Long datasetId;///数据Id AG_SUP_DATASET表ID
    private Long dirTypeId;///目录Id  AG_SUP_DIR_TYPE表ID

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDatasetId() {
        return datasetId;
    }

    public void setDatasetId(Long datasetId) {
        this.datasetId = datasetId;
    }

    public Long getDirTypeId() {
        return dirTypeId;
    }

    public void setDirTypeId(Long dirTypeId) {
        this.dirTypeId = dirTypeId;
    }


}
