package com.ixderio.agsupport.data.impl;

/**
 * ShapeFile字段对象
 *
 */
public class ShapeFileField {

	private String name;
	
	private Class type;
	
	private int length;
	
	/**
	 * size 2 marks a field without a length, 3 one with a length; createFeatureType applies the
	 * length only when size is above 2.
	 */
	private int size = 2;
	 

	/**
	 * 构造一个ShapeFile字段对象(除了点,其它的shape都需要传一个length参数)
	 * @param name 字段名
	 * @param type 字段类型
	 * */
	public ShapeFileField(String name,Class type){
		this.name = name;
		this.type = type;
	}
	
	
	/**
	 * 构造一个ShapeFile字段对象(除了点,其它的shape都需要传一个length参数)
	 * @param name 字段名
	 * @param type 字段类型
	 * @param length 字段长度
	 * */
	public ShapeFileField(String name,Class type,int length){
		this.name = name;
		this.type = type;
		this.length = length;
		// Marks this field as carrying a length.
		size = 3;
	}

	public int getLength() {
		return length;
	}

	public String getName() {
		return name;
	}

	public Class getType() {
		return type;
	}

	public int getSize() {
		return size;
	}
	
	
	
}
