/*
 * Maps a row of AG_SUP_APP_VISUAL to a JPA entity that gives a shared-panel entry its display
 * name, the key used for its visibility, and the ids of the related file, project and info-form
 * rows. Hibernate assigns the id from SEQ_AG_SUP_APP_VISUAL, one value per insert, and keeps
 * instances in a read-write second-level cache.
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
@Table(name = "AG_SUP_APP_VISUAL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupAppVisual implements Serializable {

    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_APP_VISUAL", sequenceName = "SEQ_AG_SUP_APP_VISUAL", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_APP_VISUAL")
    private Long id;
    /**
     * 共享面板显示名称
     */
    private String name;
    /**
     * 可见状态所需key值
     */
    private String code;
    /**
     * 共享面板按钮id(存AG_SUP_AD_FILE表id)
     */
    private Long tempId;
    /**
     * 当前可见状态所在项目id
     */
    private Long projectId;
    /**
     * 信息填报表id
     */
    private Long infoId;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * tempId, projectId and infoId are plain Long values, not mapped associations, so JPA neither
     * loads the rows they refer to nor stops one of them from pointing at a row that no longer
     * exists.
     */
    public Long getTempId() {
        return this.tempId;
    }

    public void setTempId(Long tempId) {
        this.tempId = tempId;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getInfoId() {
        return this.infoId;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }
}
