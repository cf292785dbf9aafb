package com.ixderio.agsupport.base.service.ws;

import javax.jws.WebService;

/**
 * 目录服务
 */

@WebService(name = "DirTypeXmlService", targetNamespace = WsConstants.NS)
public interface IDirTypeXmlService {
	/**
	 * 利用webservice 返回发布服务对应类型的数据存储语句
	 * 
	 * @param name
	 *            目录分类表中的ID(Objectcode--objectlist)
	 * @return
	 */
	public String getXmlByName(String name);

}
