/*
 * JPA entity for table AG_SUP_SERVICE_DIR_TYPE; each row links a service id to a directory-type id
 * and carries a resource type string. It stores bare ids with no JPA relationship mappings, so
 * joining to the service or the type is left to queries. Ids come from
 * SEQ_AG_SUP_SERVICE_DIR_TYPE, one per insert, and rows are cached read-write in the second-level
 * cache.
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
 * Entity -资源目录与服务类型
 */
@Entity
@Table( name="AG_SUP_SERVICE_DIR_TYPE")
@Cache (usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupServiceDirType implements Serializable {

    // Field-level @Id gives this class field access, so the accessors below are not called when
    // rows load.
    @Id
    @Column (name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_SERVICE_DIR_TYPE", sequenceName = "SEQ_AG_SUP_SERVICE_DIR_TYPE",allocationSize = 1)
    @GeneratedValue(strategy= GenerationType.SEQUENCE,generator = "SEQ_AG_SUP_SERVICE_DIR_TYPE")
    private Long id;

    /**
     * 服务Id
     */
    private Long serviceId;
    /**
     * 资源类型id
     */
    private Long dirTypeId;
    /**
     * 资源
     */
    private String resType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public Long getDirTypeId() {
        return dirTypeId;
    }

    public void setDirTypeId(Long dirTypeId) {
        this.dirTypeId = dirTypeId;
    }

    public String getResType() {
        return resType;
    }

    // Plain String; no values are checked here.
    public void setResType(String resType) {
        this.resType = resType;
    }
}
