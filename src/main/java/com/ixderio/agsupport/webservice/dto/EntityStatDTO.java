/*
 * Carries update counts for one entity, bound as XML type EntityStat in the agcom namespace; each
 * count is a nullable Long set and read through its own getter/setter pair, and nothing here
 * computes the counts or checks them against each other.
 */
package com.ixderio.agsupport.webservice.dto;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 实体统计DTO
 * 
 */
@XmlType(name = "EntityStat", namespace = "http://agcom.ixderio.com")
public class EntityStatDTO {
  
  /**
   * Paired with the counts through getEntityId and setEntityId near the end of the class.
   */
  private Long entityId;
  /**
   * 今日更新数量
   */
  private Long todayCount;
  
  /**
   * 月更新数量
   */
  private Long monthCount;
  
  /**
   * 最近6个月更新数量
   */
  private Long sixMonthCount;
  
  /**
   * 6个月前更新数量
   */
  private Long beforeSixMonthCount;
  
  /**
   * 实体总数
   */
  private Long totalCount;

  /**
   * Every getter here returns a boxed Long, so an unset count reaches callers as null rather than
   * 0.
   */
  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getTodayCount() {
    return todayCount;
  }

  public void setTodayCount(Long todayCount) {
    this.todayCount = todayCount;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getMonthCount() {
    return monthCount;
  }

  public void setMonthCount(Long monthCount) {
    this.monthCount = monthCount;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getSixMonthCount() {
    return sixMonthCount;
  }

  public void setSixMonthCount(Long sixMonthCount) {
    this.sixMonthCount = sixMonthCount;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getBeforeSixMonthCount() {
    return beforeSixMonthCount;
  }

  public void setBeforeSixMonthCount(Long beforeSixMonthCount) {
    this.beforeSixMonthCount = beforeSixMonthCount;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getTotalCount() {
    return totalCount;
  }

  /**
   * totalCount is stored as given; it is not derived from the today, month or six-month fields.
   */
  public void setTotalCount(Long totalCount) {
    this.totalCount = totalCount;
  }

  @XmlElement(namespace = "http://agcom.ixderio.com")
  public Long getEntityId() {
    return entityId;
  }

  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }
  
}
