/*
 * Seeds the field configuration of a project layer by reading the columns of its source table and
 * saving one field record per column with default display flags. The SDE path reads field aliases
 * and column metadata through the injected IQueryFieldNote, which must first receive the JDBC
 * helper through its setters. It then merges the aliases into the display name fieldNameCn. The
 * PostGIS path gets ready-made forms from QueryPostgisUtil. Both paths number fields from 1 in the
 * order the column query returns them, and save each one through the layer-field service.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IInitDefaultLayerFieldService;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class InitDefaultLayerFieldServiceImpl implements IInitDefaultLayerFieldService{
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;
	@Autowired
	private IQueryFieldNote queryFieldNote;	// 获取字段描述信息接口
	
	@Override
	public void saveDefaultLayerField(SpringJdbcUtil jdbcUtil,String sysUser,Long gdbObjclsId,String layerTable,Long projectLayerId, String sdeVersion) {
		// Every saved field record is tagged with this fixed owner.
		String owner = "GIS";
		// Keeps only the second dot-separated segment, e.g. "sde.ROADS" becomes "ROADS", then
		// upper-cases it for the metadata lookups.
		if(layerTable.indexOf(".")!=-1){
			layerTable = layerTable.split("\\.")[1];
		}
		layerTable = layerTable.trim().toUpperCase();
		// The query helper keeps its JDBC helpers as state, so these setters must run before
		// queryFieldNote is called.
		queryFieldNote.setJdbcUtil(jdbcUtil);
		queryFieldNote.setClobUtil(jdbcUtil);
		List<GdbFieldInfo> list = queryFieldNote.queryFieldNote(new Object[]{gdbObjclsId}, sysUser,sdeVersion, layerTable);
		// Maps column name to alias; when a field name repeats, the last alias seen wins.
		Map<String, String> map = new HashMap<String, String>();
		for(Iterator<GdbFieldInfo> iter=list.iterator(); iter.hasNext();){
			GdbFieldInfo gfi = iter.next();
			map.put(gfi.getFieldName(), gfi.getAliasName());
		}
		// queryFieldMsg reads the helper set here, so this setter must come before it.
		queryFieldNote.setLayerFieldUtil(jdbcUtil);
		List<AgSupLayerFiled> layerfieldList = queryFieldNote.queryFieldMsg(new Object[]{layerTable});
		int index=1;
		for(Iterator iter=layerfieldList.iterator(); iter.hasNext();){
			AgSupLayerFiled slf = (AgSupLayerFiled)iter.next();
			String fieldName = slf.getFieldName();
			String nullAble = slf.getNullable();
			AgSupLayerFiledForm agSupLayerFiledForm = new AgSupLayerFiledForm();
			agSupLayerFiledForm.setFieldType(slf.getFieldType());
			agSupLayerFiledForm.setFieldSize(slf.getFieldSize());
			agSupLayerFiledForm.setFieldName(fieldName);
			// Falls back to the raw column name when there is no alias entry or the alias is
			// empty, so fieldNameCn is always set.
			if(map.containsKey(fieldName)){
				String aliasName = map.get(fieldName);
				if(aliasName!=null && !"".equals(aliasName)){
					agSupLayerFiledForm.setFieldNameCn(aliasName);
				}else{
					agSupLayerFiledForm.setFieldNameCn(fieldName);
				}
			}else{
				agSupLayerFiledForm.setFieldNameCn(fieldName);
			}
			// A source value of "N" is stored as "1"; any other value, including null, is stored
			// as "0".
			if("N".equals(nullAble)){
				agSupLayerFiledForm.setNullable("1");
			}else{
				agSupLayerFiledForm.setNullable("0");
			}
			agSupLayerFiledForm.setProjectLayerId(projectLayerId);
			// A column named SHAPE, in any letter case, is hidden from results.
			if("SHAPE".equals(fieldName.toUpperCase())){
				agSupLayerFiledForm.setViewInResult("0");
			}else{
				agSupLayerFiledForm.setViewInResult("1");
			}
			// Fuzzy search is offered only for text-typed columns that are not SHAPE or OBJECTID.
			// For example, a NUMBER column gets "0", while a VARCHAR2 column named ROAD_NAME gets
			// "1" because its type contains "CHAR".
			if("SHAPE".equals(fieldName.toUpperCase()) || "OBJECTID".equals(fieldName.toUpperCase())
			 || (slf.getFieldType().toUpperCase().indexOf("CHAR")==-1 && slf.getFieldType().toUpperCase().indexOf("STRING")==-1)){
				agSupLayerFiledForm.setViewInBlurquery("0");
			}else{
				agSupLayerFiledForm.setViewInBlurquery("1");
			}
			// The sequence follows the column order of queryFieldMsg and starts at 1.
			agSupLayerFiledForm.setSequence(new Long(index));
			agSupLayerFiledForm.setViewInTitle("0");
			agSupLayerFiledForm.setEditable("0");
			agSupLayerFiledForm.setIsGroupField("0");
			agSupLayerFiledForm.setUploadField("0");
			agSupLayerFiledForm.setPictureField("0");
			agSupLayerFiledForm.setOwner(owner);
			agSupLayerFiledService.save(agSupLayerFiledForm);
			index++;
		}
	}
	@Override
	public void initPostgisLayerField(SpringJdbcUtil jdbcUtil,String layerTable,Long projectLayerId) {
		String owner = "GIS";
		QueryPostgisUtil layerFieldUtil = new QueryPostgisUtil();
		layerFieldUtil.setLayerFieldUtil(jdbcUtil);
		// These forms already carry the column name and type, so only the project link, the flags
		// and the sequence are filled in here.
		List<AgSupLayerFiledForm> layerfieldList = layerFieldUtil.queryFieldMsg(layerTable);
		// A null or empty result saves nothing.
		if(layerfieldList!=null && layerfieldList.size()>0){
			int index = 1;
			for(AgSupLayerFiledForm agSupLayerFiledForm : layerfieldList){
				agSupLayerFiledForm.setProjectLayerId(projectLayerId);
				String fieldName = agSupLayerFiledForm.getFieldName();
				// Any column whose name contains "geom" (case-sensitive, e.g. the_geom) counts as
				// geometry. It is hidden from results and, like every non-text column, excluded
				// from fuzzy search.
				if(fieldName.indexOf("geom")!=-1){
					agSupLayerFiledForm.setViewInResult("0");
				}else{
					agSupLayerFiledForm.setViewInResult("1");
				}
				if(fieldName.indexOf("geom")!=-1 || (agSupLayerFiledForm.getFieldType().toUpperCase().indexOf("CHAR")==-1 && agSupLayerFiledForm.getFieldType().toUpperCase().indexOf("STRING")==-1)){
					agSupLayerFiledForm.setViewInBlurquery("0");
				}else{
					agSupLayerFiledForm.setViewInBlurquery("1");
				}
				agSupLayerFiledForm.setSequence(new Long(index));
				agSupLayerFiledForm.setViewInTitle("0");
				agSupLayerFiledForm.setEditable("0");
				agSupLayerFiledForm.setIsGroupField("0");
				agSupLayerFiledForm.setUploadField("0");
				agSupLayerFiledForm.setPictureField("0");
				agSupLayerFiledForm.setOwner(owner);
				agSupLayerFiledService.save(agSupLayerFiledForm);
				index++;
			}
		}
	}
	@Override
	public Page<AgSupLayerFiledForm> search(Page<AgSupLayerFiledForm> page,
			AgSupLayerFiledForm form) {
		return null;
	}
	@Override
	public void delete(Long... ids) {
		
	}
	@Override
	public void save(AgSupLayerFiledForm... forms) {
		
	}
	@Override
	public AgSupLayerFiledForm get(Long id) {
		return null;
	}
	public Page<AgSupLayerFiledForm> search(Page<AgSupLayerFiledForm> page,
			List<PropertyFilter> filters) {
		return null;
	}
}
