/*
 * Builds the directory tree as one XML string for a web-service client. generateXml wraps whatever
 * generateDirAndLayerNode produces in a root node. That method walks each directory, queries its
 * children by dependId and recurses. createDirNode then turns each directory into a node,
 * attaching layer nodes under level-2 directories. All markup comes from GenerateNodeUtil, and
 * names are escaped here before they are placed in attributes.
 */
package com.ixderio.agsupport.base.service.ws.utils;

import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;

import java.util.List;

public class DirTypeXmlUtil {
	
	/**
	 * An empty or null list still yields a root node, which then closes itself.
	 */
	public static String  generateXml(List<AgSupDirType> listDirType,IAgSupDirTypeService dirTypeService,IAgSupLayerService layerService){
		
		StringBuilder xmlStr = new StringBuilder("");
		StringBuilder dirAndLayerStr = new StringBuilder("");
		if(listDirType != null && listDirType.size() > 0)
			dirAndLayerStr.append(generateDirAndLayerNode(listDirType,dirTypeService,null,layerService));
		
		xmlStr.append(GenerateNodeUtil.rootNode("-1", "目录条目", dirAndLayerStr.toString()));
		
		return xmlStr.toString();
	}
	
	/**
	 * Works depth-first, so a directory's subtree is built before its own node is appended and
	 * children nest inside their parents. One query runs per directory visited, and a directory
	 * with no dependId is given parent id 0.
	 */
	private static String generateDirAndLayerNode(List<AgSupDirType> firstLevelDirTypeList ,IAgSupDirTypeService dirTypeService,String layerNodesStr,IAgSupLayerService layerService){
		
		StringBuilder dirAndAayerStr = new StringBuilder(""); 
		if(firstLevelDirTypeList != null && firstLevelDirTypeList.size() > 0){
			for(AgSupDirType levelDir : firstLevelDirTypeList){
				
				String sqlDir  = "select a from AgSupDirType a where a.dependId=? ";
				List<AgSupDirType> subDirList = dirTypeService.findByPerporties(sqlDir , levelDir.getId());
				dirAndAayerStr.append(createDirNode(levelDir.getId().toString(), escape(levelDir.getItemName()), levelDir.getItemType().toString(), 
						((levelDir.getDependId() == null)?"0":levelDir.getDependId().toString()), 
						generateDirAndLayerNode(subDirList,dirTypeService,null,layerService),layerService));
			}
		}
		return dirAndAayerStr.toString();
	}

	private static String createDirNode(String id,String text,String level,String perantId,String subNodesStr,IAgSupLayerService layerService){
		
		// 第二级目录下挂接图层节点
		if(level.equals("2")){
			
			StringBuilder strLayerNodes = new StringBuilder("");
			
			// For level 2 the subNodesStr built from child directories is not used, and the node's
			// children are its layers instead. For example, directory 5 gets one layer node per
			// AgSupLayerDirType row with dirTypeId 5.
			String sqlLayer = "select a from AgSupLayer a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=?";
			List<AgSupLayer> listLayer = layerService.findByProperties(sqlLayer, Long.valueOf(id));
			if(listLayer != null && listLayer.size() > 0){
				for(AgSupLayer layer : listLayer){
					strLayerNodes.append(GenerateNodeUtil.LayerNode(layer.getId().toString(), escape(layer.getLayerTable()), id));
				}
			}
			
			return GenerateNodeUtil.dirTypeNode(id, text, level, perantId, strLayerNodes.toString());
		}else
			return GenerateNodeUtil.dirTypeNode(id, text, level, perantId, subNodesStr);
		
	}

	// Names go into quoted attributes, so the XML special characters are written as references.
	private static String escape(String s) {
		if (s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
