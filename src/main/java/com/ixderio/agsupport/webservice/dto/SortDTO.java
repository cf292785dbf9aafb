/*
 * Describes one sort entry for XML exchange as the JAXB type Sort: its id, name, number and a list
 * of top-level OrgDTO entries, all mapped through the annotated getter/setter pairs.
 */
package com.ixderio.agsupport.webservice.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Sort", namespace = "http://agcom.ixderio.com")
public class SortDTO {
    private Long id;
    private String name;
    private Long no;
    /**
     * Each list item is marshalled as a repeated topOrgs element, so a null or empty list produces
     * none.
     */
    private List<OrgDTO> topOrgs;

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    @XmlElement(namespace = "http://agcom.ixderio.com")
    public List<OrgDTO> getTopOrgs() {
        return topOrgs;
    }

    public void setTopOrgs(List<OrgDTO> topOrgs) {
        this.topOrgs = topOrgs;
    }

    @Override
    public String toString() {
        // Prints the name, a tab, then the list's own format, e.g. A\t[] for an empty list or
        // A\tnull when the list is unset.
        return name + "\t" + topOrgs;
    }
}
