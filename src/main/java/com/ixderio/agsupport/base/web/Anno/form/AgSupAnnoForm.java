/*
 * Holds the settings of one label as plain read-write properties: text, font style flags, angle,
 * offsets, alignment, text color and background. Apart from id, angle and the two offsets, which
 * are Long, every value is kept as a String, so flags and color components are neither checked nor
 * parsed here.
 */
package com.ixderio.agsupport.base.web.Anno.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 干扰标记表单
 */
public class AgSupAnnoForm extends BaseForm {

	private Long id;// 干扰标记表主键
	private String name;// 标记名称
	/**
	 * The field and its accessors use the spelling ype as it stands. The bean property is
	 * therefore "ype", and a map key TYPE does not reach it through ReflectBeans.mapToBean.
	 */
	private String ype;// 类型
	private String font;// 文字
	private String fontSize;// 文字大小
	private String bold;// 加粗
	private String italic;// 斜体
	private String underline;// 下划线
	private String strikethrough;// 删除线
	/**
	 * Angle is a Long, so a string such as "30.5" arriving through ReflectBeans.convert is
	 * truncated to 30.
	 */
	private Long angle;// 角度
	/**
	 * Because getXOffset begins with two capitals, Introspector keeps the property name "XOffset"
	 * rather than lowering its first letter. ReflectBeans.copy matches that exact name, while
	 * mapToBean also accepts keys such as X_OFFSET.
	 */
	private Long XOffset;// X方向的偏移值
	private Long YOffset;// Y方向的偏移值
	/**
	 * Likewise, the property name is "HAlignment", and H_ALIGNMENT reaches it through mapToBean.
	 */
	private String HAlignment;// 文字水平对齐方式
	private String red;// 颜色R值
	private String green;// 颜色G值
	private String blue;// 颜色B值
	private String background;// 是否背景
	private String backgroundSize;// 背景大小
	private String backgroundRed;// 背景颜色R值
	private String backgroundGreen;// 背景颜色G值
	private String backgroundBlue;// 背景颜色B值
	private String remark;// 备注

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

	public String getYpe() {
		return ype;
	}

	public void setYpe(String ype) {
		this.ype = ype;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public String getBold() {
		return bold;
	}

	public void setBold(String bold) {
		this.bold = bold;
	}

	public String getItalic() {
		return italic;
	}

	public void setItalic(String italic) {
		this.italic = italic;
	}

	public String getUnderline() {
		return underline;
	}

	public void setUnderline(String underline) {
		this.underline = underline;
	}

	public String getStrikethrough() {
		return strikethrough;
	}

	public void setStrikethrough(String strikethrough) {
		this.strikethrough = strikethrough;
	}

	public Long getAngle() {
		return angle;
	}

	public void setAngle(Long angle) {
		this.angle = angle;
	}

	public Long getXOffset() {
		return XOffset;
	}

	public void setXOffset(Long XOffset) {
		this.XOffset = XOffset;
	}

	public Long getYOffset() {
		return YOffset;
	}

	public void setYOffset(Long YOffset) {
		this.YOffset = YOffset;
	}

	public String getHAlignment() {
		return HAlignment;
	}

	public void setHAlignment(String HAlignment) {
		this.HAlignment = HAlignment;
	}

	public String getRed() {
		return red;
	}

	public void setRed(String red) {
		this.red = red;
	}

	public String getGreen() {
		return green;
	}

	public void setGreen(String green) {
		this.green = green;
	}

	public String getBlue() {
		return blue;
	}

	public void setBlue(String blue) {
		this.blue = blue;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getBackgroundSize() {
		return backgroundSize;
	}

	public void setBackgroundSize(String backgroundSize) {
		this.backgroundSize = backgroundSize;
	}

	public String getBackgroundRed() {
		return backgroundRed;
	}

	public void setBackgroundRed(String backgroundRed) {
		this.backgroundRed = backgroundRed;
	}

	public String getBackgroundGreen() {
		return backgroundGreen;
	}

	public void setBackgroundGreen(String backgroundGreen) {
		this.backgroundGreen = backgroundGreen;
	}

	public String getBackgroundBlue() {
		return backgroundBlue;
	}

	public void setBackgroundBlue(String backgroundBlue) {
		this.backgroundBlue = backgroundBlue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
