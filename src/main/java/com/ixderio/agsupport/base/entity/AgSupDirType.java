/*
 * Defines a directory node as a JPA entity in AG_SUP_DIR_TYPE, cached read-write by Hibernate.
 * Each node has a type, name, icon file name, optional icon image, owning organization, display
 * order, dependId and release flag. The icon bytes sit in a LOB column marked for lazy loading, so
 * rows can be read without the image data when lazy loading is in effect.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "AG_SUP_DIR_TYPE")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupDirType implements Serializable {

    /**
     * Ids come from SEQ_AG_SUP_DIR_TYPE, one per insert. AgSupDatasetDirType.dirTypeId refers to
     * them.
     */
    @Id
    @Column(name = "ID")
    @SequenceGenerator(name = "SEQ_AG_SUP_DIR_TYPE", sequenceName = "SEQ_AG_SUP_DIR_TYPE", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_DIR_TYPE")
    private Long id;
    private Long itemType;
    private String itemName;
    private String iconFilename;
    /**
     * In Hibernate, lazy fetching of a basic attribute only takes effect when bytecode enhancement
     * is enabled. Without it, the icon bytes load together with the rest of the row.
     */
    @Column(name = "ITEM_ICON")
    @Lob
    @Basic(fetch = FetchType.LAZY)
    private byte[] itemIcon;
    private Long orgId;
    private Long dirOrder;
    private Long dependId;
    /**
     * This is an Integer rather than a Long like the other numeric fields. Null means unset.
     */
    private Integer ifRelease;

    public Long getItemType() {
        return itemType;
    }

    public void setItemType(Long itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its bytes changes the entity's
     * state.
     */
    public byte[] getItemIcon() {
        return itemIcon;
    }

    /**
     * Keeps the caller's array reference as it is. Later changes the caller makes to that array
     * show up in the entity.
     */
    public void setItemIcon(byte[] itemIcon) {
        this.itemIcon = itemIcon;
    }

    public Long getDependId() {
        return dependId;
    }

    public void setDependId(Long dependId) {
        this.dependId = dependId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getIconFilename() {
        return iconFilename;
    }

    public void setIconFilename(String iconFilename) {
        this.iconFilename = iconFilename;
    }

    public Integer getIfRelease() {
        return ifRelease;
    }

    public void setIfRelease(Integer ifRelease) {
        this.ifRelease = ifRelease;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getDirOrder() {
        return dirOrder;
    }

    public void setDirOrder(Long dirOrder) {
        this.dirOrder = dirOrder;
    }

}
