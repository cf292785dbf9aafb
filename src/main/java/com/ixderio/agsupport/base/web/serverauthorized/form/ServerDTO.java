/*
 * Plain bean pairing a post's access id and name with a service's id, Chinese name and type (layer
 * or layer group, per its field comment). Its getters and setters store and return values
 * unchanged, and no field is checked or defaulted.
 */
package com.ixderio.agsupport.base.web.serverauthorized.form;

public class ServerDTO {
	   private Long  postId;    //    岗位访问id
	   private  Long  serId ;  //      服务id
	   private  String   chineseName ;  // 服务名称
	   private String    postName;   //部件名称
	   private  String   serType ;  //   服务类型   图层  图层组
	public Long getPostId() {
		return postId;
	}
	public void setPostId(Long postId) {
		this.postId = postId;
	}
	public Long getSerId() {
		return serId;
	}
	public void setSerId(Long serId) {
		this.serId = serId;
	}
	public String getChineseName() {
		return chineseName;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public String getPostName() {
		return postName;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public String getSerType() {
		return serType;
	}
	public void setSerType(String serType) {
		this.serType = serType;
	}
	   
	   
}
