package com.ixderio.ads.fw.common.extmodel.base;

/**
 * Ext树节点接口.
 * 
 * 输出为json时，空的子节点列表由ExtUtils.removeEmptyChildrenFromTreeNode去掉，以便前台按需加载。
 */
public interface ITreeNode {

	/** 节点Id */
	String getId();

	/** 节点显示文字 */
	String getText();

	/** 是否叶子节点 */
	boolean isLeaf();
}
