/*
 * Builds the node list for one level of a layer tree, either from the distinct group values of a
 * layer or from a set of queried features. Each constructor fills item with AgLayerTreeItem nodes
 * whose ids are layerTreeId plus "_" plus the loop index. It also attaches userdata key/value
 * pairs (projectLayerId, a where string and others) that travel with each node. Group-value nodes
 * are marked with child "1" and feature nodes with child "0".
 */
package com.ixderio.agcom.spatial.bean;

import com.ixderio.agcom.system.bean.Style;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgLayerTree {
	
	private String id;
	private List<AgLayerTreeItem> item;
	
	public AgLayerTree() {
		
	}

	// 普通分组符号化图层
	public AgLayerTree(List<String> gvalues, String plId, String layerTreeId, String layerFiled, String annField, Map<String, Style> smbLayerStyles) {
		this.id = layerTreeId;
		this.item = new ArrayList<AgLayerTreeItem>();
		
		// Ids use the index into gvalues, so skipping a null value leaves a gap: with layerTreeId
		// t, the values [A, null, B] give ids t_0 and t_2.
		for (int i=0, il=gvalues.size(); i<il; i++) {
			if(gvalues.get(i) != null){
				
				// smbLayerStyles is read without a null check here, so this constructor needs a
				// non-null map; a value with no entry just gives a null style and an item without
				// icons.
				Style style = smbLayerStyles.get(gvalues.get(i));
				AgLayerTreeItem agLayerTreeItem = new AgLayerTreeItem(layerTreeId + "_" + i, gvalues.get(i), "1", style);
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("type", "getLayerInfo"));
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("annField", annField));
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("projectLayerId", plId));
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("styleValue", gvalues.get(i)));
				// The where entry joins field and quoted value with "|": layerFiled QXDM and value
				// 01 give QXDM|'01'.
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("where", layerFiled + "|'" + gvalues.get(i) + "'"));
				this.item.add(agLayerTreeItem);
			}
		}
		
	}
	
	// 二侧分组符号化图层
	public AgLayerTree(List<String> gvalues1, String plId, String layerTreeId, String layerField1, String layerFiled2, String annField, Map<String, Style> smbLayerStyles, String where) {
		this.id = layerTreeId;
		this.item = new ArrayList<AgLayerTreeItem>();
		
		for (int i=0, il=gvalues1.size(); i<il; i++) {
			if(gvalues1.get(i) != null){
				
				// A null style map switches the node into plain grouping mode: type becomes
				// getLayerGroup2Info, no styleValue is added, and the where holds only this
				// level's condition.
				Style style = smbLayerStyles != null ? smbLayerStyles.get(gvalues1.get(i)) : null;
				AgLayerTreeItem agLayerTreeItem = new AgLayerTreeItem(layerTreeId + "_" + i, gvalues1.get(i), "1", style);
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("type", smbLayerStyles != null ? "getLayerInfo": "getLayerGroup2Info"));
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("annField", annField));
				agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("projectLayerId", plId));
				if(layerFiled2 != null){ agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("groupField", layerFiled2)); }
				if(smbLayerStyles != null){
					// With styles, the passed-in where comes first: where A|'x', layerField1 B and
					// value y give A|'x' and B|'y'. A null where would appear as the text null.
					agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("where", where + " and " + layerField1 + "|'" + gvalues1.get(i) + "'"));
					agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("styleValue", gvalues1.get(i)));
				}
				else {
					agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("where", layerField1 + "|'" + gvalues1.get(i) + "'"));
				}
				this.item.add(agLayerTreeItem);
			}
		}
	}
	
	public AgLayerTree(AgFeatureSet agFeatureSet, String plId, String layerTreeId, String annField, Style style) {
		this.id = layerTreeId;
		this.item = new ArrayList<AgLayerTreeItem>();

		for (int i=0, il=agFeatureSet.getFeatures().size(); i<il; i++) {
			AgFeature agFeature = agFeatureSet.getFeatures().get(i);
			Map attributes = agFeature.getValues();
			// The label is the feature's annField attribute as text, or null when that attribute
			// is absent.
			AgLayerTreeItem agLayerTreeItem = new AgLayerTreeItem(layerTreeId + "_" + i, attributes.get(annField) != null ? attributes.get(annField).toString() : null, "0", style);
			agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("projectLayerId", plId));
			agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("objectid", agFeature.getObjectid()));
			// Unlike the group constructors, the object id is not quoted, so field OBJECTID and id
			// 17 give OBJECTID|17.
			agLayerTreeItem.getUserdata().add(new AgLayerTreeUserData("where", agFeatureSet.getObjectidFieldName() + "|" + agFeature.getObjectid()));
			this.item.add(agLayerTreeItem);
			
			// 加载25条数据以后不再加载
			if(i >= 24 && i < il - 1){
				AgLayerTreeItem agLayerTreeItem2 = new AgLayerTreeItem(layerTreeId + "_end_" + i, "更多数据...", "0", style);
				agLayerTreeItem2.getUserdata().add(new AgLayerTreeUserData("objectid", "end"));
				this.item.add(agLayerTreeItem2);
				break;
			}
		}
		
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<AgLayerTreeItem> getItem() {
		return item;
	}

	public void setItem(List<AgLayerTreeItem> item) {
		this.item = item;
	}
	
	
}
