/*
 * Represents one node of the layer tree, with its label, child flag, three icon names, selection
 * fields and a list of userdata pairs. The styled constructor derives the icons and a colored
 * label prefix from a Style according to its type code.
 */
package com.ixderio.agcom.spatial.bean;

import com.ixderio.agcom.system.bean.Style;

import java.util.ArrayList;
import java.util.List;

public class AgLayerTreeItem {
	
	private String id;
	private String text;
	private String child;
	private String im0;
	private String im1;
	private String im2;
	private String select;
	private String checked;
	private List<AgLayerTreeUserData> userdata;
	
	public AgLayerTreeItem() {
		
	}
	
	/**
	 * Type "1" uses the symbol path with every "style_new/" removed for all three icons, so
	 * style_new/a.png becomes a.png. Types "3" and "4" use Line-2.gif and put a colored block
	 * before the text, taken from the outline and the fill color respectively. Any other type
	 * leaves the icons null. smb.getType() must not be null when smb is given, and a null text
	 * becomes the characters null after the prefix.
	 */
	public AgLayerTreeItem(String id, String text, String child, Style smb) {
		this.id = id;
		this.text = text;
		this.child = child;
		
		if(smb != null){
			if(smb.getType().equals("1")){
				this.im0 = smb.getSymbol().replace("style_new/", "");
				this.im1 = smb.getSymbol().replace("style_new/", "");
				this.im2 = smb.getSymbol().replace("style_new/", "");
			}else if(smb.getType().equals("3")){
				String fillColor = smb.getOutlineColor();
				this.im0 = "Line-2.gif";
				this.im1 = "Line-2.gif";
				this.im2 = "Line-2.gif";
				this.text = "<font color='" + fillColor + "'>▆</font>" + this.text;
				
			}else if(smb.getType().equals("4")){
				String fillColor = smb.getFillColor();
				this.im0 = "Line-2.gif";
				this.im1 = "Line-2.gif";
				this.im2 = "Line-2.gif";
				this.text = "<font color='" + fillColor + "'>▆</font>" + this.text;
			}
		}
		// userdata is created in both argument constructors so callers can add to getUserdata() at
		// once; the no-argument constructor leaves it null.
		this.userdata = new ArrayList<AgLayerTreeUserData>();
	}
	
	/**
	 * Uses one icon name for all three icon slots and adds no text prefix.
	 */
	public AgLayerTreeItem(String id, String text, String child, String im0) {
		this.id = id;
		this.text = text;
		this.child = child;
		this.im0 = im0;
		this.im1 = im0;
		this.im2 = im0;
		this.userdata = new ArrayList<AgLayerTreeUserData>();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getIm0() {
		return im0;
	}

	public void setIm0(String im0) {
		this.im0 = im0;
	}

	public String getIm1() {
		return im1;
	}

	public void setIm1(String im1) {
		this.im1 = im1;
	}

	public String getIm2() {
		return im2;
	}

	public void setIm2(String im2) {
		this.im2 = im2;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public List<AgLayerTreeUserData> getUserdata() {
		return userdata;
	}

	public void setUserdata(List<AgLayerTreeUserData> userdata) {
		this.userdata = userdata;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}
}
