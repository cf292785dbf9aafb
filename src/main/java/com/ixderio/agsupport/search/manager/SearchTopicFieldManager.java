/*
 * Turns one configured search-topic field into a string value, and maps configuration strings to
 * Lucene store and index settings. Both value methods branch the same three ways on the field's
 * class type. The default type reads the value named by the field's English name. The no-Spring
 * type loads the named class by reflection, builds it through its public no-arg constructor and
 * casts it to FieldValueService. The Spring type gets the service from SearchConfigPlus by class
 * name. getFieldValue reads from a JDBC ResultSet, getRestFieldValue from a JSON attributes
 * object, and the class keeps no state between calls.
 */
package com.ixderio.agsupport.search.manager;

import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.tools.SearchConfigParameter;
import com.ixderio.agsupport.search.tools.SearchConfigPlus;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.apache.lucene.document.Field;
import org.springframework.stereotype.Component;

@Component
public class SearchTopicFieldManager {
	
	/**
	 * The class type must be non-null because equals is called on it; a type that matches none of
	 * the three constants gives an empty string.
	 */
	public String getFieldValue(AgServerSearchTopicFieldForm searchTopicField,AgServerSearchTopicForm searchTopic,ResultSet srs){
		String type = searchTopicField.getClassType();
		
		if(type.equals(SearchConfigParameter.classTypeDefault)){
			Object o = null;
			try {
				o = srs.getObject(searchTopicField.getFieldEnName());
			} catch (SQLException e) {
				// The SQLException is printed and not rethrown, so o stays null and the method
				// returns an empty string for that column.
				e.printStackTrace();
			}
			// A SQL NULL becomes an empty string; any other value uses its toString, so an Integer
			// 5 gives "5".
			return o == null ? "" : o.toString();
		}
		
		if(type.equals(SearchConfigParameter.classTypeNoSpring)){
			String className = searchTopicField.getClassName();
			Class clzz = null;
			try {
				// The class name must be fully qualified; if it cannot be found, the method
				// returns an empty string.
				clzz = Class.forName(className);
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
				return "";
			}
			// instantiate the configured class through its no-arg constructor
			Class[] partypes=new Class[0];
			Object retobj = null;
			try {
				Constructor ct  = clzz.getConstructor(partypes);
				Object []arglist=new Object[0];
				retobj=ct.newInstance(arglist); 
				
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			// Every reflective failure caught above leaves retobj null, so each of them ends in an
			// empty string.
			if(retobj == null)return "";
			
			// A class that does not implement FieldValueService fails this cast with a
			// ClassCastException, which is not caught here.
			FieldValueService fieldValueService = (FieldValueService) retobj;
			return fieldValueService.findFieldValue(srs, searchTopic);
			
		}
		
		if(type.equals(SearchConfigParameter.classTypeSpring)){
			
			// In the Spring case the service is looked up by the configured class name through
			// SearchConfigPlus, not built here.
			FieldValueService fieldValueService = SearchConfigPlus.getFieldValueService(searchTopicField.getClassName());
			return fieldValueService.findFieldValue(srs, searchTopic);
			
		}
		return "";
	}
	
	/**
	 * Uses the same class-type dispatch as getFieldValue, but reads from the JSON attributes and
	 * calls findRestFieldValue.
	 */
	public String getRestFieldValue(AgServerSearchTopicFieldForm searchTopicField,AgServerSearchTopicForm searchTopic,JSONObject attributes){
		String type = searchTopicField.getClassType();
		
		if(type.equals(SearchConfigParameter.classTypeDefault)){
			Object o = attributes.get(searchTopicField.getFieldEnName());
			// json-lib stores a JSON null as a JSONNull object, so both a missing key and an
			// explicit null give an empty string.
			return o == null || o instanceof JSONNull ? "" : o.toString();
		}
		
		if(type.equals(SearchConfigParameter.classTypeNoSpring)){
			String className = searchTopicField.getClassName();
			Class clzz = null;
			try {
				clzz = Class.forName(className);
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
				return "";
			}
			// instantiate the configured class through its no-arg constructor
			Class[] partypes=new Class[0];
			Object retobj = null;
			try {
				Constructor ct  = clzz.getConstructor(partypes);
				Object []arglist=new Object[0];
				retobj=ct.newInstance(arglist); 
				
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			if(retobj == null)return "";
			
			FieldValueService fieldValueService = (FieldValueService) retobj;
			return fieldValueService.findRestFieldValue(attributes, searchTopic);
			
		}
		
		if(type.equals(SearchConfigParameter.classTypeSpring)){
			
			FieldValueService fieldValueService = SearchConfigPlus.getFieldValueService(searchTopicField.getClassName());
			return fieldValueService.findRestFieldValue(attributes, searchTopic);
			
		}
		return "";
	}
	
	/**
	 * The fieldStoreCompress constant gives COMPRESS and fieldStoreNo gives NO; any other string,
	 * including an unknown one, gives YES, and a null type throws.
	 */
	public Field.Store getFieldStore(String type){
		if(type.equals(SearchConfigParameter.fieldStoreCompress)){
			return Field.Store.COMPRESS;
		}else if(type.equals(SearchConfigParameter.fieldStoreNo)){
			return Field.Store.NO;
		}else{
			return Field.Store.YES;
		}
	}
	
	/**
	 * Any string other than the two tokenizing constants gives NO, so the field is left unindexed.
	 */
	public Field.Index getFieldIndex(String type){
		if(type.equals(SearchConfigParameter.fieldIndexUnTokenized)){
			return Field.Index.UN_TOKENIZED;
		}else if(type.equals(SearchConfigParameter.fieldIndexTokenized)){
			return Field.Index.TOKENIZED;
		}else{
			return Field.Index.NO;
		}
	}
}
