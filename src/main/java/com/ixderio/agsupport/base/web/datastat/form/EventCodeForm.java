/*
 * Holds one node of the log statistics tree: an application node with its total count at the first
 * level, or an event node at the second with its count and the user, IP and time of its latest
 * operation. Nodes nest through the children list, so a whole tree can be built in memory and
 * returned at once. The leaf and expanded flags default to false.
 */
package com.ixderio.agsupport.base.web.datastat.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import java.util.List;

/**
 * 日志统计树的节点：第一层为应用（合计次数），第二层为应用下的事件（次数及最近一次操作）。
 */
public class EventCodeForm extends BaseForm {

	/** ID */
	private Long id;
	/** 显示文字 */
	private String text;
	/** 事件编码 */
	private String eventCode;
	/** 事件名称 */
	private String eventName;
	/** 应用事件编码 */
	private String appEventCode;
	/** 次数 */
	private Long count;
	/** 操作人 */
	private String operationUserName;
	/** 操作IP */
	private String operationIp;
	/** 操作时间 */
	private String operationTime;
	/** 节点层级 */
	private String level;
	/** 是否叶子节点 */
	private boolean leaf;
	/** 是否展开 */
	private boolean expanded;
	/** 下级节点 */
	private List<EventCodeForm> children;

	/**
	 * Boxed and null until set; the ID is kept separate from the event and application codes,
	 * which are strings.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The label is set separately from eventName, so an application node can have a label even
	 * though it has no event name.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getAppEventCode() {
		return appEventCode;
	}

	public void setAppEventCode(String appEventCode) {
		this.appEventCode = appEventCode;
	}

	/**
	 * Boxed, so a count that was never set is null, not 0; a caller that adds counts up must
	 * handle that.
	 */
	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public String getOperationUserName() {
		return operationUserName;
	}

	public void setOperationUserName(String operationUserName) {
		this.operationUserName = operationUserName;
	}

	public String getOperationIp() {
		return operationIp;
	}

	public void setOperationIp(String operationIp) {
		this.operationIp = operationIp;
	}

	/**
	 * Text, as in AgOpusLogForm, so times compare as strings.
	 */
	public String getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * An event node is not a leaf unless set, so setLeaf(true) is needed for it to show without an
	 * expand control.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Null until set, and unlike LayerDataForm this class has no add method that creates the list,
	 * so the caller must supply one.
	 */
	public List<EventCodeForm> getChildren() {
		return children;
	}

	public void setChildren(List<EventCodeForm> children) {
		this.children = children;
	}
}
