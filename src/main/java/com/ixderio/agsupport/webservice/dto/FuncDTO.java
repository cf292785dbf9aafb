/*
 * Describes one function entry (name, owning module id, URL, type, shortcut and grouping flags) as
 * XML type Func in the agcom namespace. Values move only through getter/setter pairs whose getters
 * carry @XmlElement for that namespace, and toString joins name and URL for display.
 */
package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 功能DTO
 * 
 */
@XmlType(name = "Func", namespace = "http://agcom.ixderio.com")
public class FuncDTO {
  
  private Long   id;
  
  private String funcName;
  
  private Long   moduleId;
  
  private String funcUrl;
  
  private String funcType;
  
  /**
   * shortCut is stored as free text; no key format is enforced.
   */
  private String shortCut;
  
  /**
   * isGroup and isBeginGroup are plain Strings, not booleans, so whatever text a caller sets is
   * kept and serialized unchecked.
   */
  private String isGroup;
  
  private String groupName;
  
  /**
   * Held as a String, not a number; no parsing or range check happens here.
   */
  private String groupSortNo;
  
  private String isBeginGroup;

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getFuncName() {
    return funcName;
  }

  public void setFuncName(String funcName) {
    this.funcName = funcName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getModuleId() {
    return moduleId;
  }

  public void setModuleId(Long moduleId) {
    this.moduleId = moduleId;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getFuncUrl() {
    return funcUrl;
  }

  public void setFuncUrl(String funcUrl) {
    this.funcUrl = funcUrl;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getShortCut() {
    return shortCut;
  }

  public void setShortCut(String shortCut) {
    this.shortCut = shortCut;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getIsGroup() {
    return isGroup;
  }

  public void setIsGroup(String isGroup) {
    this.isGroup = isGroup;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getGroupSortNo() {
    return groupSortNo;
  }

  public void setGroupSortNo(String groupSortNo) {
    this.groupSortNo = groupSortNo;
  }
  
  /**
   * String.valueOf turns a null funcName into "null" and StringBuilder.append does the same for a
   * null funcUrl, so name "Map" with no URL gives "Map:null"; the method never throws on nulls.
   */
  public String toString(){
    return new StringBuilder(String.valueOf(this.funcName)).append(":").append(this.funcUrl).toString();
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getFuncType() {
    return funcType;
  }

  public void setFuncType(String funcType) {
    this.funcType = funcType;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public String getIsBeginGroup() {
    return isBeginGroup;
  }

  public void setIsBeginGroup(String isBeginGroup) {
    this.isBeginGroup = isBeginGroup;
  }
  
}
