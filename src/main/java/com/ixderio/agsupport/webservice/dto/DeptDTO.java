/*
 * Holds one department's id, name, external-system department id and list of positions for XML
 * binding as type Dept in the agcom namespace; each field is exposed through a public
 * getter/setter pair, and each getter's @XmlElement places its element in that namespace.
 */
package com.ixderio.agsupport.webservice.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 部门DTO
 * 
 */
@XmlType(name = "Dept", namespace = "http://agcom.ixderio.com")
public class DeptDTO {
  
  /**
   * 部门ID
   */
  private Long       deptId;
  
  /**
   * 部门名称
   */
  private String     deptName;
  
  
  /**
   * 用户挂接的第三方系统部门Id
   */
  private String     uasDeptId;
  
  /**
   * setPosList keeps the caller's list reference itself, so later changes to that list show in
   * this object.
   */
  private List<PositionDTO> posList;
  
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public List<PositionDTO> getPosList() {
    return posList;
  }

  public void setPosList(List<PositionDTO> posList) {
    this.posList = posList;
  }

  @XmlElement(namespace="http://agcom.ixderio.com")
  public String getDeptName() {
    return deptName;
  }

  public void setDeptName(String deptName) {
    this.deptName = deptName;
  }
  
  /**
   * Shows only the positions and never the id or name; a null or empty list gives an empty string.
   */
  public String toString(){
    if(posList != null && posList.size() > 0){
      return posList.toString();
    }
    return "";
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getDeptId() {
    return deptId;
  }

  public void setDeptId(Long deptId) {
    this.deptId = deptId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getUasDeptId() {
    return uasDeptId;
  }

  public void setUasDeptId(String uasDeptId) {
    this.uasDeptId = uasDeptId;
  }
  
}
