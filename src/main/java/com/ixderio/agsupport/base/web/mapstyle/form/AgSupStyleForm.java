/*
 * Carries one map style's attributes between request binding, the style service and JSON
 * rendering, and inherits its attachment fields from AttachmentMgmtForm. Apart from the Long id,
 * every value, including sizes, colours and alpha, is held as a String with no conversion or
 * validation.
 */
package com.ixderio.agsupport.base.web.mapstyle.form;

import com.ixderio.ads.fw.common.form.AttachmentMgmtForm;

public class AgSupStyleForm extends AttachmentMgmtForm {
    /**
     * Null marks a new style; save runs its duplicate-name check only in that case.
     */
    private Long id;
    private String name;
    /**
     * "1" marks a point style, whose symbol_type input() renders as a URL.
     */
    private String type;
    /**
     * Stored as a bare image file name; input() prefixes it with the upload folder, and
     * saveStyleMsg strips any path back off before saving.
     */
    private String symbol_type;
    private String outline_color;
    private String outline_size;
    private String fill_alpha;
    private String outline_style;
    private String fill_color;
    private String remark;
	private String line_arrow;
    
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSymbol_type() {
		return symbol_type;
	}
	public void setSymbol_type(String symbol_type) {
		this.symbol_type = symbol_type;
	}
	public String getOutline_color() {
		return outline_color;
	}
	public void setOutline_color(String outline_color) {
		this.outline_color = outline_color;
	}
	public String getOutline_size() {
		return outline_size;
	}
	public void setOutline_size(String outline_size) {
		this.outline_size = outline_size;
	}
	public String getFill_alpha() {
		return fill_alpha;
	}
	public void setFill_alpha(String fill_alpha) {
		this.fill_alpha = fill_alpha;
	}
	public String getOutline_style() {
		return outline_style;
	}
	public void setOutline_style(String outline_style) {
		this.outline_style = outline_style;
	}
	public String getFill_color() {
		return fill_color;
	}
	public void setFill_color(String fill_color) {
		this.fill_color = fill_color;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getLine_arrow() {
		return line_arrow;
	}
	public void setLine_arrow(String line_arrow) {
		this.line_arrow = line_arrow;
	}
	
}
