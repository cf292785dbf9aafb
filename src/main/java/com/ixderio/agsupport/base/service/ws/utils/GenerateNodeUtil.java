/*
 * Writes the single-quoted XML node elements that make up the directory tree: a root node carrying
 * the XML declaration, directory nodes that may hold children, and leaf layer nodes. Each method
 * appends attributes in a fixed order and inserts ids, text and parent ids as given, so callers
 * escape text first. Type and level for root and layer nodes come from the constants, while
 * directory levels are passed in.
 */
package com.ixderio.agsupport.base.service.ws.utils;

public class GenerateNodeUtil {
	
	private static final String ROOT_NODE = "root_type";//根节点
	
	private static final String DIRTYPE_NODE = "dirtype_type";//目录节点
	
	private static final String LAYER_NODE = "layer_type";//图层节点
	
	private static final String ROOT_LEVEL = "-1";//根节点等级
	
	private static final String LAYER_LEVEL = "3";//图层等级
	
	/**
	 * Only this node starts with the XML declaration, so its output must be the outermost string.
	 * Children are wrapped only when subNodesStr has non-blank content; null or whitespace gives a
	 * self-closing element.
	 */
	public static String rootNode(String id,String text,String subNodesStr){
		
		StringBuilder strNode = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
		strNode.append("<node id='");
		strNode.append(id);
		strNode.append("' ");
		strNode.append("text='");
		strNode.append(text);
		strNode.append("' ");
		strNode.append("level='");
		strNode.append(GenerateNodeUtil.ROOT_LEVEL);
		strNode.append("' ");
		strNode.append("treeNoType='");
		strNode.append(GenerateNodeUtil.ROOT_NODE);
		strNode.append("' ");
		strNode.append("leaf='false' ");
		strNode.append("curid='");
		strNode.append(id);
		strNode.append("' ");
		
		if(subNodesStr != null && subNodesStr.trim().length() > 0){
			strNode.append("> ");
			strNode.append(subNodesStr);
			strNode.append(" </node>");
		}else
			strNode.append("/> ");
		
		return strNode.toString();
	}
	
	/**
	 * For example, id 5, text A, level 2, parent 1 and empty children give <node id='5' text='A'
	 * level='2' treeNoType='dirtype_type' perantId='1' leaf='false' curid='5' /> .
	 */
	public static String dirTypeNode(String id,String text,String level,String perantId,String subNodesStr){
		
		StringBuilder strNode = new StringBuilder("<node id='");
		strNode.append(id);
		strNode.append("' ");
		strNode.append("text='");
		strNode.append(text);
		strNode.append("' ");
		strNode.append("level='");
		strNode.append(level);
		strNode.append("' ");
		strNode.append("treeNoType='");
		strNode.append(GenerateNodeUtil.DIRTYPE_NODE);
		strNode.append("' ");
		strNode.append("perantId='");
		strNode.append(perantId);
		strNode.append("' ");
		
		strNode.append("leaf='false' ");
		strNode.append("curid='");
		strNode.append(id);
		strNode.append("' ");
		
		if(subNodesStr != null && subNodesStr.trim().length() > 0){
			strNode.append("> ");
			strNode.append(subNodesStr);
			strNode.append(" </node>");
		}else
			strNode.append("/> ");
		
		return strNode.toString();
	}
	
	/**
	 * The id attribute gets a layer_ prefix, which keeps it apart from directory ids, while curid
	 * holds the bare layer id; layer 7 gives id='layer_7' curid='7'.
	 */
	public static String LayerNode(String id,String text,String perantId){
		
		StringBuilder strNode = new StringBuilder("<node id='");
		strNode.append("layer_");
		strNode.append(id);
		strNode.append("' ");
		strNode.append("text='图层:");
		strNode.append(text);
		strNode.append("' ");
		strNode.append("level='");
		strNode.append(GenerateNodeUtil.LAYER_LEVEL);
		strNode.append("' ");
		strNode.append("treeNoType='");
		strNode.append(GenerateNodeUtil.LAYER_NODE);
		strNode.append("' ");
		strNode.append("perantId='");
		strNode.append(perantId);
		strNode.append("' ");
		
		strNode.append("leaf='true' ");
		strNode.append("curid='");
		strNode.append(id);
		strNode.append("' ");
		strNode.append("/>");
		
		return strNode.toString();
	}
}
