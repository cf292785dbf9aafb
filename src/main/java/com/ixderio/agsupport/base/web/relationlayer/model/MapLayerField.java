/*
 * Describes one layer field: its name, Java type name, length and scale. Equality and hashing look
 * only at the name and ignore case.
 */
package com.ixderio.agsupport.base.web.relationlayer.model;

/**
 * 图层字段(名称、类型、长度、小数位)
 * 同一图层中字段按名称区分，MapLayer的字段集合以名称去重
 */
public class MapLayerField {

	/**字段名 */
	private String name;
	/**字段类型(java类型名,如String、Long、BigDecimal、Date) */
	private String fieldType;
	/**字段长度 */
	private int size;
	/**小数位数 */
	private int scale;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	/**
	 * Upper-cases the name before hashing, so "gid" and "GID" hash alike, matching equals; a null
	 * name hashes to 0. Changing name while the field sits in a hash set strands it.
	 */
	@Override
	public int hashCode() {
		return name == null ? 0 : name.toUpperCase().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MapLayerField)) {
			return false;
		}
		// Type, size and scale are ignored: fields named "AREA" and "area" with different scales
		// are equal, and two null names are equal.
		String other = ((MapLayerField) obj).name;
		return name == null ? other == null : name.equalsIgnoreCase(other);
	}
}
