/*
 * Bean holding an item id and a layer service id as a pair; its accessors only store and return
 * them.
 */
package com.ixderio.agsupport.base.web.serverauthorized.form;

public class ServerForm {
	   private  Long  itemId;   //  与 dataId 共同设定某个用户是否完全控制某个图层服务
	   private  Long  dataId;   //  图层服务id
	public Long getItemId() {
		return itemId;
	}
	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}
	public Long getDataId() {
		return dataId;
	}
	public void setDataId(Long dataId) {
		this.dataId = dataId;
	}

}
