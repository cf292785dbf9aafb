/*
 * Web action that drives the search index from Ext requests. It can index chosen topics, rebuild
 * every topic and then merge, or merge alone. Each handler passes the web application's real root
 * path to the index service, writes a success or failure response itself, and returns null.
 */
package com.ixderio.agsupport.search.web.search;

import com.ixderio.ads.fw.common.struts2.Ext3BaseAction;
import com.ixderio.agsupport.search.service.IndexService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class IndexAction extends Ext3BaseAction{

	@Autowired
	private IndexService indexService;
	private Long[] ids;
	
	public String index(){
		HttpServletRequest request=getRequest();  
		String path = request.getRealPath("/"); 	
		try{
			// Topics are indexed one by one. The first exception stops the loop, keeps the topics
			// already indexed, and renders failure. A missing ids parameter also ends here,
			// because iterating a null array throws inside the try.
			for(Long id:ids){
				indexService.indexSearchTopicByTopicId(id,path);
			}
		}catch(Exception e){
			e.printStackTrace();
			extRenderFailture();
			return null;
		}
		extRenderSuccess();
		return null;
	}
	
	public String rebuild(){
		HttpServletRequest request=getRequest();  
		String path = request.getRealPath("/");  
		// flag makes sure a failure response is not followed by a success response. Merging runs
		// only after indexing all topics succeeds.
		int flag=0;
		try{
			indexService.indexAllSearchTopic(path);
			indexService.mergingAllIndex(path);
		}catch(Exception e){
			e.printStackTrace();
			extRenderFailture();
			flag=1;
		}
		if(flag==0){
			extRenderSuccess();
		}
		return null;
	}
	
	public String merging(){
		HttpServletRequest request=getRequest();  
		String path = request.getRealPath("/");
		try{
			indexService.mergingAllIndex(path);
		}catch(Exception e){
			e.printStackTrace();
			extRenderFailture();
			return null;
		}
		extRenderSuccess();
		return null;
	}

	public void setIndexService(IndexService indexService) {
		this.indexService = indexService;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}
}
