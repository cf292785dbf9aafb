/*
 * Creates, checks, reads and writes one shapefile through GeoTools, encoding text attributes as
 * GBK. A constructor fixes the file, a feature type name cut from the path, and an optional
 * coordinate reference system given directly or as WKT. createFeatureType builds the schema from a
 * ShapeFileField list for both the template and the write path. Rows travel as maps of field name
 * to string: readShapeFile returns them with upper-cased keys, and writeShapeFile reads them by
 * the names in the field list. Progress goes to a MessageContext every countDisplay records, and
 * close() nulls the fields every method relies on, so it must be the last call.
 */
package com.ixderio.agsupport.data.impl;

import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.data.ShapeFileOperation;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.FeatureSource;
import org.geotools.data.FeatureStore;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.shapefile.ShpFiles;
import org.geotools.data.shapefile.dbf.DbaseFileHeader;
import org.geotools.data.shapefile.dbf.DbaseFileReader;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureCollections;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.wkt.Parser;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 *  跟ShapeFile进行交互操作，包含：<br/>
 * 创建模版文件，读取文件中的字段名，读取整个文件的数据，创建、导入数据。
 * 
 *
 */
public class ShapeFileOperationImpl implements ShapeFileOperation{

	/**
	 * Progress interval for reading and writing: with 200 a message is added after records 200,
	 * 400 and so on.
	 */
	private int countDisplay = 200;
	
	/**
	 * Path text before the first dot, used as the feature type name; for "out/roads.shp" it is
	 * "out/roads".
	 */
	private String shapeName = null;
	
	private File shapeFile = null;
	
	/**
	 * Stays null unless a constructor sets it; createFeatureType passes it on as it is.
	 */
	private CoordinateReferenceSystem crs = null;
	
	/**
	 * One buffer for the life of the object, so messages from successive calls pile up in it.
	 */
	private MessageContext message  = null;
	
	/**
	 * 构造函数
	 * @param shapeFile Shape文件的File对象
	 * */
	public ShapeFileOperationImpl(File shapeFile){
		this.shapeFile = shapeFile;
		String path = shapeFile.getPath();
		shapeName = StringUtils.split(path, ".")[0];
		message  = new MessageContext();
	}
	
	/**
	 * 构造函数
	 * @param path Shape文件的路径path
	 * */
	public ShapeFileOperationImpl(String path) {
		shapeFile = new File(path);
		shapeName = StringUtils.split(path, ".")[0];
		message  = new MessageContext();
	}
	
	/**
	 * 构造函数
	 * @param shapeFile Shape文件的File对象
	 * @param crs Shape文件的坐标系
	 * */
	public ShapeFileOperationImpl(File shapeFile,CoordinateReferenceSystem crs){
		this(shapeFile);
		this.crs = crs;
	}
	
	/**
	 * 构造函数
	 * @param path Shape文件的路径path
	 * @param crs Shape文件的坐标系
	 * */
	public ShapeFileOperationImpl(String path,CoordinateReferenceSystem crs) {
		this(path);
		this.crs = crs;
	}
	
	/**
	 * 构造函数
	 * @param shapeFile Shape文件的File对象
	 * @param wkt Shape文件的坐标系WKT格式
	 * */
	public ShapeFileOperationImpl(File shapeFile,String wkt){
		this(shapeFile);
		// generateCoor yields null on a WKT parse error, so a bad WKT leaves the schema without a
		// coordinate system instead of failing.
		this.crs = generateCoor(wkt);
	}
	
	/**
	 * 构造函数
	 * @param path Shape文件的路径path
	 * @param wkt Shape文件的坐标系WKT格式
	 * */
	public ShapeFileOperationImpl(String path,String wkt) {
		this(path);
		this.crs = generateCoor(wkt);
	}
	
	/**
	 * 生成坐标系
	 * @param wkt 坐标系WKT格式
	 * @return 坐标系实例
	 * */
	private CoordinateReferenceSystem generateCoor(String wkt){
		Parser p = new Parser();
		CoordinateReferenceSystem crs = null;
		try {
			crs = p.parseCoordinateReferenceSystem(wkt);
		} catch (Exception e) {
			return null;
		}
		return crs;
	}
	
	/**
	 * 获得操作对话框对象
	 * @return 消息队列对象
	 * */
	public MessageContext getMessageContext(){
		return message;
	}
	
	/**
	 * 修改消息提示间隔量，默认：200
	 * @param c 间隔量
	 * */
	public void setCountDisplay(int c){
		countDisplay = c;
	}
	
	/**
	 * 验证Shape文件字段
	 * @param fields 字段列表
	 * */
	public boolean validateHeader(List<ShapeFileField> fields){
		message.append("正在验证字段信息...\n");
		DbaseFileReader r = null;
		try {
			// The reader opens the .dbf beside the given file as GBK.
			r = new DbaseFileReader(new ShpFiles(shapeFile.toURI().toURL()), true,
			            Charset.forName("GBK"));
			DbaseFileHeader header = r.getHeader();
			int numFields = header.getNumFields();
			// Equal sizes also keep the inner loop's index j, which runs to numFields, inside the
			// list.
			if(fields.size() != numFields){
				return false;
			}
			for (int i = 0; i < numFields; i++) {
				String fieldName = header.getFieldName(i);
				String fieldType = String.valueOf(header.getFieldType(i));
	            System.out.println(fieldName + ": " + fieldType + "[" + header.getFieldLength(i) + "]");
	            message.append("Shape文件字段: " + fieldName+", 类型: "+fieldType+"\n");
	            boolean found = false;
	            for(int j=0;j<numFields;j++){
	            	String name = fields.get(j).getName();
	            	Class type = fields.get(j).getType();
	            	// String maps to C, the integer and floating types to N, dates to D and Boolean
	            	// to L; any other class is expected as C.
	            	String t = "C";
	            	if(type == String.class){
	            		t = "C";
	            	}else if(type == Integer.class || type == Long.class || type == Short.class){
	            		t = "N";
	            	}else if(type == Double.class || type == Float.class){
	            		t = "N";
	            	}else if(type != null && java.util.Date.class.isAssignableFrom(type)){
	            		t = "D";
	            	}else if(type == Boolean.class){
	            		t = "L";
	            	}
	            	if(StringUtils.equalsIgnoreCase(fieldName, name)){
	            		// The header type is one character, so this check compares it with the
	            		// expected letter.
	            		if(StringUtils.endsWithIgnoreCase(fieldType, t)){
	            			found = true;
	            			message.append("匹配\n");
	            			break;
	            		}
	            	}
	            }
	            // The first header field without a match ends validation with false.
	            if(!found){
	            	message.append("不匹配\n");
	            	return false;
	            }
	        }
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			if(r!=null){
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Logged on every path, including a failure, so this line alone does not mean the
			// check passed.
			message.append("验证字段信息完成\n");
		}
		return true;
	}
	
	/**
	 * 生成Shape文件模版
	 * @param fields 字段列表
	 * @return true-生成成功;false-生成失败;
	 * */
	public boolean generateShapeFileTemplate(List<ShapeFileField> fields){
		message.append("正在生成Shape模版文件\n");
		ShapefileDataStore newDataStore = null;
		FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = null; 
		FeatureStore<SimpleFeatureType, SimpleFeature> featureStore = null; 
		SimpleFeatureType TYPE = createFeatureType(shapeName,fields);
		try {
			ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();
			Map<String, Serializable> params = new HashMap<String, Serializable>();
			
			params.put("url", shapeFile.toURI().toURL());
			params.put("create spatial index", Boolean.TRUE);
			newDataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);
			// Text attributes of the new file are written as GBK.
			newDataStore.setStringCharset(Charset.forName("GBK"));//set en to gbk
			newDataStore.createSchema(TYPE);
			
			// A new shapefile store holds a single type, so the first name is the one just
			// created.
			String typeName = newDataStore.getTypeNames()[0];
			
			featureSource = newDataStore.getFeatureSource(typeName);
	          
			featureStore = (FeatureStore<SimpleFeatureType, SimpleFeature>) featureSource;
	        Transaction transaction = featureStore.getTransaction();
	        try {
	          transaction.commit();
	          message.append("生成Shape模版文件完成\n");
	        } catch (Exception problem) {
	          problem.printStackTrace();
	          transaction.rollback();
	          message.append("生成Shape模版文件失败,终止生成\n");
	          return false;
	        } finally {
	          transaction.close();
	        }
		} catch (Exception e) {
			e.printStackTrace();
			message.append("生成Shape模版文件失败,终止生成\n");
			return false;
		}finally{
			if(newDataStore != null){
				newDataStore.dispose();
			}
			newDataStore = null;
			featureSource = null; 
			featureStore = null; 
		}
		return true;
	}
	
	/**
	 * 读取Shape文件
	 * @return Shape文件中所有的数据(key-字段值)
	 * */
	public List<Map<String, String>> readShapeFile(){
		message.append("开始读取Shape文件\n");
		ShapefileDataStore shpDataStore = null;
		FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = null; 
		FeatureCollection<SimpleFeatureType, SimpleFeature> result = null; 
		List<Map<String,String>> list = null;
		try {
			list = new ArrayList<Map<String,String>>();
			shpDataStore = new ShapefileDataStore(shapeFile.toURI().toURL());
			shpDataStore.setStringCharset(Charset.forName("GBK"));
			// A shapefile store exposes one type, taken here as the first name.
			String typeName = shpDataStore.getTypeNames()[0];
			featureSource = shpDataStore.getFeatureSource(typeName);
			result = featureSource.getFeatures();
			message.append("打开Shape文件完成\n");
			int count = 0;
			FeatureIterator<SimpleFeature> itertor = result.features();
			try {
			while (itertor.hasNext()) {
				count++;
				SimpleFeature feature = itertor.next();
				Map<String,String>row = new HashMap<String,String>();
				Collection<Property> properties = feature.getProperties();
				for(Property p:properties){
					if(p.getName() != null){
						String key = String.valueOf(p.getName()).toUpperCase();
						String value = String.valueOf(p.getValue());
						row.put(key, p.getValue()==null?"":value);
					}
				}
				list.add(row);
				if(count % countDisplay == 0){
					message.append("已读取 "+count+" 条记录" + "\n");
				}
			}
			} finally {
				// The iterator is closed before dispose runs in the outer finally, even when a row
				// fails.
				itertor.close();
			}
			message.append("读取Shape文件完成\n");
		} catch (Exception e) {
			e.printStackTrace();
			message.append("读取Shape文件出现错误,读取终止\n");
			return null;
		}finally{
			if(shpDataStore != null){
				shpDataStore.dispose();
			}
			shpDataStore = null;
			featureSource = null; 
			result = null; 
		}
		return list;
	}
	
	/**
	 * 写Shape文件
	 * @param fields Shape文件所有的字段集合
	 * @param features 所有的数据(key-字段值)
	 * @return true-写成功;false-写失败
	 * */
	@SuppressWarnings("unchecked")
	public boolean writeShapeFile(List<ShapeFileField> fields,List<Map<String,String>> features){
		message.append("正在导出Shape文件\n");
		ShapefileDataStore newDataStore = null;
		FeatureCollection<SimpleFeatureType, SimpleFeature> collection = null; 
		ShapefileDataStoreFactory dataStoreFactory = null; 
		FeatureSource<SimpleFeatureType, SimpleFeature> featureSource = null; 
		FeatureStore<SimpleFeatureType, SimpleFeature> featureStore = null; 
		SimpleFeatureType TYPE = createFeatureType(shapeName,fields);
		try {
			dataStoreFactory = new ShapefileDataStoreFactory();
			Map<String, Serializable> params = new HashMap<String, Serializable>();
			
			params.put("url", shapeFile.toURI().toURL());
			params.put("create spatial index", Boolean.TRUE);
			newDataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);
			newDataStore.setStringCharset(Charset.forName("GBK"));//写到磁盘上的编码格式为gbk
			newDataStore.createSchema(TYPE);

			String typeName = newDataStore.getTypeNames()[0];
			featureSource = newDataStore.getFeatureSource(typeName);
	        featureStore = (FeatureStore<SimpleFeatureType, SimpleFeature>) featureSource;
	        
	        message.append("创建Shape文件完成\n");
	        
	        // The whole collection is built in memory before the transaction starts, so its
	        // progress messages come before the store is written.
	        collection = createFeatureCollection(TYPE,fields,features);
	        
	        Transaction transaction = featureStore.getTransaction();
	        try {
	          featureStore.addFeatures(collection);
	          transaction.commit();
	          message.append("导出Shape文件完成\n");
	        } catch (Exception problem) {
	          problem.printStackTrace();
	          transaction.rollback();
	          message.append("导出Shape文件出现错误,导出终止\n");
	          return false;
	        } finally {
	          transaction.close();
	        }
		} catch (Exception e) {
			e.printStackTrace();
			message.append("导出Shape文件出现错误,导出终止\n");
			return false;
		}finally{
			if(newDataStore != null){
				newDataStore.dispose();
			}
			newDataStore = null;
			collection = null; 
			dataStoreFactory = null; 
			featureSource = null; 
			featureStore = null; 
		}
		return true;
	}
	
	/**
	 * 释放内存
	 * */
	public void close(){
		shapeName = null;
		crs = null;
		shapeFile = null;
		message  = null;
	}
	
	/**
	 * 创建Shape文件中的feature type(字段类型)
	 * @param name Shape文件的名称
	 * @param fields Shape的字段列表
	 * @return Shape文件的字段类型
	 * */
	@SuppressWarnings("static-access")
	private SimpleFeatureType createFeatureType(String name,List<ShapeFileField> fields) {
	    
		SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
	    builder.setName(name);
	    builder.setCRS(crs); // <- Coordinate reference system
	    
	    for(int i = 0 ;i<fields.size();i++){
	    	ShapeFileField field = fields.get(i);
	    	if(field.getSize() > 2){
	    		builder.length(field.getLength()).add(field.getName(), field.getType());
	    	}else{
	    		builder.add(field.getName(), field.getType());
	    	}
	    }
	    
	    // Attributes keep the list's order, which createFeatureCollection relies on when adding
	    // values by position.
	    return builder.buildFeatureType();
	}
	
	/**
	 * 创建Shape文件中的数据集
	 * @param featureType Shape文件的字段类型
	 * @param fields Shape的字段列表
	 * @param featureList 数据列表
	 * @return 数据集合类型
	 * */
	private FeatureCollection<SimpleFeatureType, SimpleFeature> createFeatureCollection(SimpleFeatureType featureType,List<ShapeFileField> fields,List<Map<String,String>> featureList) throws UnsupportedEncodingException{
		
		FeatureCollection<SimpleFeatureType, SimpleFeature> collection = FeatureCollections.newCollection();   
        SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(featureType);   
  
        int count = 0;
        for(Map<String,String> f:featureList){
        	count++;
        	for(int i = 0;i<fields.size();i++){
        		//非空判断
        		String fieldName = fields.get(i).getName();
        		String fieldValue = f.get(fieldName);
        		// A key missing from the map adds null, which keeps later values in their
        		// positions.
        		if(f.get(fieldName)!=null){
        			featureBuilder.add(fieldValue);
        		}else{
        			featureBuilder.add(null);	//遇到空的，默认填充为null
        		}
        	}
        	// Passing null leaves the feature id to the builder.
        	SimpleFeature feature = featureBuilder.buildFeature(null); 
        	collection.add(feature);
        	if(count % countDisplay == 0){
				message.append("已导出 "+count+" 条记录" + "\n");
			}
        }
		return collection;
		
	}
}
