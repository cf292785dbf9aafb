/*
 * Maps between subsystem tree node ids of the form name#id and node objects, with "-1" kept as the
 * root id. getKey builds such an id from an entity name and id, and build parses it back. For a
 * name without '#', a key from getKey yields a node with the same name and id.
 */
package com.ixderio.agsupport.base.web.extmodel;

import com.ixderio.ads.fw.common.extmodel.base.BaseTreeNode;

/**
 * <pre>
 * 子系统树加载展示实体
 * </pre>
 */
public class SubSysTreeNode extends BaseTreeNode
{
	/**
	 * 分隔符
	 */
	public static final String SPLIT_CHAR="#";
	/**
	 * 节点图标：应用（子系统）
	 */
	public static final String CLS_APP="icon-app";
	
	/**
	 * 实体名称
	 */
	private String entityName;
	/**
	 * 实体ID
	 */
	private Long entityId;
	
	/**
	 * 根据节点ID构建节点，ID格式为entityName#entityId，"-1"为根节点
	 */
	public static SubSysTreeNode build(String nodeId)
	{
		SubSysTreeNode result=null;
		// A null or blank id skips every branch, and build returns null.
		if(nodeId!=null && nodeId.trim().length()>0){
			if(nodeId.equals("-1")){
				result=new SubSysTreeNode();
				result.setId("-1");
				result.setLeaf(false);
			}else{
				// '#' has no special meaning in split's regex. 'app#12' gives two parts, while
				// 'app#', 'a#b#1' or text without '#' give another count, and build returns null.
				String []strs=nodeId.split(SPLIT_CHAR);
				if(strs!=null && strs.length==2){
					String entityName=strs[0];
					// A non-numeric second part, such as 'app#x', makes Long.valueOf throw
					// NumberFormatException.
					Long entityId=Long.valueOf(strs[1]);
					result=new SubSysTreeNode();
					result.setId(nodeId);
					result.setEntityName(entityName);
					result.setEntityId(entityId);
				}
			}
		}
		return result;
	}
	/**
	 * 是否根节点："-1"为根节点
	 */
	public static boolean isRootNode(String nodeId) {
		return "-1".equals(nodeId);
	}
	/**
	 * 实体类名+#+实体ID生成树节点ID
	 */
	public static String getKey(String entityName, Long entityId){
		// Returns an empty string, not null, when the name is blank or the id is null.
		String result="";
		if(entityName!=null && entityName.trim().length()>0 &&  entityId!=null ){
			result=entityName+SPLIT_CHAR+entityId;
		}
		return result;
	}
	/**
	 * @return the entityName
	 */
	public String getEntityName() {
		return entityName;
	}
	/**
	 * @param entityName the entityName to set
	 */
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	/**
	 * @return the entityId
	 */
	public Long getEntityId() {
		return entityId;
	}
	/**
	 * @param entityId the entityId to set
	 */
	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}
	
}
