/*
 * Maps rows of AG_SUP_ANNO to a Hibernate entity holding a name, a ype value, font and style
 * attributes, an angle and offsets, red, green and blue values, and background settings. The
 * annotations sit on the fields, so Hibernate reads and writes the fields directly and bypasses
 * the getters and setters; logic added to an accessor will not run when rows are loaded. The
 * entity is kept in Hibernate's second-level cache with a read-write strategy, which suits rows
 * that are updated as well as read.
 */
package com.ixderio.agsupport.base.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * AG_SUP_ANNO 表对应的实体
 */
@Entity
@Table(name = "AG_SUP_ANNO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class AgSupAnno implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from SEQ_AG_SUP_ANNO on persist. With allocationSize 1, each insert costs one
	 * sequence call, and the value is null before that.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "SEQ_AG_SUP_ANNO", sequenceName = "SEQ_AG_SUP_ANNO", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AG_SUP_ANNO")
	private Long id;
	@Column(name = "NAME")
	private String name;
	/**
	 * The column is YPE and the property is ype; HQL queries must use the property name.
	 */
	@Column(name = "YPE")
	private String ype;
	@Column(name = "FONT")
	private String font;
	@Column(name = "FONT_SIZE")
	private String fontSize;
	/**
	 * Bold, italic, underline and strikethrough are held as strings rather than booleans, so
	 * whatever flag encoding the table uses passes through unchanged.
	 */
	@Column(name = "BOLD")
	private String bold;
	@Column(name = "ITALIC")
	private String italic;
	@Column(name = "UNDERLINE")
	private String underline;
	@Column(name = "STRIKETHROUGH")
	private String strikethrough;
	/**
	 * Angle and the two offsets are Long wrappers, so a NULL column loads as null, and unboxing
	 * one to long without a check throws NullPointerException.
	 */
	@Column(name = "ANGLE")
	private Long angle;
	@Column(name = "XOFFSET")
	private Long XOffset;
	@Column(name = "YOFFSET")
	private Long YOffset;
	@Column(name = "HALIGNMENT")
	private String HAlignment;
	/**
	 * Red, green and blue, and their three background counterparts, are strings; this class does
	 * no range check or numeric conversion on them.
	 */
	@Column(name = "RED")
	private String red;
	@Column(name = "GREEN")
	private String green;
	@Column(name = "BLUE")
	private String blue;
	@Column(name = "BACKGROUND")
	private String background;
	@Column(name = "BACKGROUND_SIZE")
	private String backgroundSize;
	@Column(name = "BACKGROUND_RED")
	private String backgroundRed;
	@Column(name = "BACKGROUND_GREEN")
	private String backgroundGreen;
	@Column(name = "BACKGROUND_BLUE")
	private String backgroundBlue;
	@Column(name = "REMARK")
	private String remark;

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

	/**
	 * Introspector derives the property name XOffset from getXOffset and setXOffset, and likewise
	 * YOffset and HAlignment from the accessors below.
	 */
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
