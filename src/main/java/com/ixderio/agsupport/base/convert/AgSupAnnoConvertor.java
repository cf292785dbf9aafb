/*
 * Converts AgSupAnno records between the entity, AgSupAnnoForm and string maps, either one at a
 * time or as lists. Entity to form copies every field as it is. Form to entity writes into an
 * existing entity and skips blank strings, so a partial form leaves those entity fields unchanged.
 * Each list method returns null, not an empty list, for null or empty input, and callers must
 * handle that.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupAnno;
import com.ixderio.agsupport.base.web.Anno.form.AgSupAnnoForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 干扰标记表转换器
 */
public class AgSupAnnoConvertor {

	/**
	 * Returns null for a null entity. Otherwise it returns a new form with every field copied
	 * straight across, with no trimming or checks.
	 */
	public static AgSupAnnoForm convertVoToForm(AgSupAnno entity){
		if(entity==null){
			return null;
		}
		AgSupAnnoForm form=new AgSupAnnoForm();
		form.setId(entity.getId());// 干扰标记表主键
		form.setName(entity.getName());// 标记名称
		form.setYpe(entity.getYpe());// 类型
		form.setFont(entity.getFont());// 文字
		form.setFontSize(entity.getFontSize());// 文字大小
		form.setBold(entity.getBold());// 加粗
		form.setItalic(entity.getItalic());// 斜体
		form.setUnderline(entity.getUnderline());//下划线
		form.setStrikethrough(entity.getStrikethrough());//删除线
		form.setAngle(entity.getAngle());// 角度
		form.setXOffset(entity.getXOffset());// X方向的偏移值
		form.setYOffset(entity.getYOffset());// Y方向的偏移值
		form.setHAlignment(entity.getHAlignment());// 文字水平对齐方式
		form.setRed(entity.getRed());// 颜色R值
		form.setGreen(entity.getGreen());// 颜色G值
		form.setBlue(entity.getBlue());// 颜色B值
		form.setBackground(entity.getBackground());// 是否背景
		form.setBackgroundSize(entity.getBackgroundSize());// 背景大小
		form.setBackgroundRed(entity.getBackgroundRed());// 背景颜色R值
		form.setBackgroundGreen(entity.getBackgroundGreen());// 背景颜色G值
		form.setBackgroundBlue(entity.getBackgroundBlue());// 背景颜色B值
		form.setRemark(entity.getRemark());// 备注
		return form;
	}
	
	/**
	 * Changes the given entity in place and does nothing if either argument is null.
	 */
	public static void convertFormToVo(AgSupAnnoForm form,AgSupAnno entity){
		if(entity==null || form==null){
			return;
		}  
		// The id is always copied, even when null, so a form without an id clears the entity's id.
		entity.setId(form.getId());// 干扰标记表主键
		// Each string field is copied, trimmed, only when it is non-blank. For example, " A " is
		// stored as "A", while null, "" or "  " leave the entity value as it was, so a form can't
		// clear these fields.
		if(form.getName()!=null&&form.getName().trim().length()>0){
			entity.setName(form.getName().trim()); // 标记名称
		}
		if(form.getYpe()!=null&&form.getYpe().trim().length()>0){
			entity.setYpe(form.getYpe().trim()); // 类型
		}
		if(form.getFont()!=null&&form.getFont().trim().length()>0){
			entity.setFont(form.getFont().trim()); // 文字
		}
		if(form.getFontSize()!=null&&form.getFontSize().trim().length()>0){
			entity.setFontSize(form.getFontSize().trim()); // 文字大小
		}
		if(form.getBold()!=null&&form.getBold().trim().length()>0){
			entity.setBold(form.getBold().trim()); // 加粗
		}
		if(form.getItalic()!=null&&form.getItalic().trim().length()>0){
			entity.setItalic(form.getItalic().trim()); // 斜体
		}
		if(form.getUnderline()!=null&&form.getUnderline().trim().length()>0){
			entity.setUnderline(form.getUnderline().trim()); // 下划线
		}
		if(form.getStrikethrough()!=null&&form.getStrikethrough().trim().length()>0){
			entity.setStrikethrough(form.getStrikethrough().trim()); // 删除线
		}
		// Angle and the offsets are copied with no check, so a null in the form overwrites the
		// entity's value.
		entity.setAngle(form.getAngle());// 角度
		entity.setXOffset(form.getXOffset());// X方向的偏移值
		entity.setYOffset(form.getYOffset());// Y方向的偏移值
		if(form.getHAlignment()!=null&&form.getHAlignment().trim().length()>0){
			entity.setHAlignment(form.getHAlignment().trim()); // 文字水平对齐方式
		}
		if(form.getRed()!=null&&form.getRed().trim().length()>0){
			entity.setRed(form.getRed().trim()); // 颜色R值
		}
		if(form.getGreen()!=null&&form.getGreen().trim().length()>0){
			entity.setGreen(form.getGreen().trim()); // 颜色G值
		}
		if(form.getBlue()!=null&&form.getBlue().trim().length()>0){
			entity.setBlue(form.getBlue().trim()); // 颜色B值
		}
		if(form.getBackground()!=null&&form.getBackground().trim().length()>0){
			entity.setBackground(form.getBackground().trim()); // 是否背景
		}
		if(form.getBackgroundSize()!=null&&form.getBackgroundSize().trim().length()>0){
			entity.setBackgroundSize(form.getBackgroundSize().trim()); // 背景大小
		}
		if(form.getBackgroundRed()!=null&&form.getBackgroundRed().trim().length()>0){
			entity.setBackgroundRed(form.getBackgroundRed().trim()); // 背景颜色R值
		}
		if(form.getBackgroundGreen()!=null&&form.getBackgroundGreen().trim().length()>0){
			entity.setBackgroundGreen(form.getBackgroundGreen().trim()); // 背景颜色G值
		}
		if(form.getBackgroundBlue()!=null&&form.getBackgroundBlue().trim().length()>0){
			entity.setBackgroundBlue(form.getBackgroundBlue().trim()); // 背景颜色B值
		}
		if(form.getRemark()!=null&&form.getRemark().trim().length()>0){
			entity.setRemark(form.getRemark().trim()); // 备注
		}
	}
	
	/**
	 * A null element in the list gives a null form in the result, because convertVoToForm returns
	 * null for it.
	 */
	public static List<AgSupAnnoForm> convertVoListToFormList(List<AgSupAnno> agSupAnnoList){
		if(agSupAnnoList!=null&&agSupAnnoList.size()>0){
			List<AgSupAnnoForm> agSupAnnoFormList=new ArrayList<AgSupAnnoForm>();
			for(int i=0;i<agSupAnnoList.size();i++){
				agSupAnnoFormList.add(convertVoToForm(agSupAnnoList.get(i)));
			}
			return agSupAnnoFormList;
		}else{
			return null;
		}
	}
	
	/**
	 * Builds one map of strings per entity, keyed by field name. The id, angle, xOffset and
	 * yOffset are turned into strings, with null becoming "", while string fields go in as they
	 * are and may be null. A null element throws NullPointerException at getId.
	 */
	public static List<Map> convertVoListToMapList(List<AgSupAnno> agSupAnnoList){
        if(agSupAnnoList!=null&&agSupAnnoList.size()>0){
        	List<Map> mapList=new ArrayList<Map>();
        	AgSupAnno entity;
        	Map<String,String> map;
        	for(int i=0;i<agSupAnnoList.size();i++){
        		entity=agSupAnnoList.get(i);
        		map = new HashMap<String, String>();
        		
        		map.put("id", entity.getId()==null?"":entity.getId().toString());
        		map.put("name", entity.getName());
        		map.put("ype", entity.getYpe());
        		map.put("font", entity.getFont());
        		map.put("fontSize", entity.getFontSize());
        		map.put("bold", entity.getBold());
        		map.put("italic", entity.getItalic());
        		map.put("underline", entity.getUnderline());
        		map.put("strikethrough", entity.getStrikethrough());
        		map.put("angle", entity.getAngle()==null?"":entity.getAngle().toString());
        		map.put("xOffset", entity.getXOffset()==null?"":entity.getXOffset().toString());
        		map.put("yOffset", entity.getYOffset()==null?"":entity.getYOffset().toString());
        		map.put("hAlignment", entity.getHAlignment());
        		map.put("red", entity.getRed());
        		map.put("green", entity.getGreen());
        		map.put("blue", entity.getBlue());
        		map.put("background", entity.getBackground());
        		map.put("backgroundSize", entity.getBackgroundSize());
        		map.put("backgroundRed", entity.getBackgroundRed());
        		map.put("backgroundGreen", entity.getBackgroundGreen());
        		map.put("backgroundBlue", entity.getBackgroundBlue());
        		map.put("remark", entity.getRemark());
        		
        		mapList.add(map);
        	}
        	return mapList;
        }else{
        	return null;
        }
	}
	
	/**
	 * Each form is written into a fresh entity through convertFormToVo, so blank form strings
	 * leave that entity's defaults. A null form gives an entity with nothing set, because
	 * convertFormToVo returns early.
	 */
	public static List<AgSupAnno> convertFormListToVoList(List<AgSupAnnoForm> agSupAnnoFormList){
		if(agSupAnnoFormList!=null&&agSupAnnoFormList.size()>0){
			List<AgSupAnno> agSupAnnoList=new ArrayList<AgSupAnno>();
			AgSupAnno agSupAnno;
			for(int i=0;i<agSupAnnoFormList.size();i++){
				agSupAnno=new AgSupAnno();
				convertFormToVo(agSupAnnoFormList.get(i),agSupAnno);
				agSupAnnoList.add(agSupAnno);
			}
			return agSupAnnoList;
		}else{
			return null;
		}
	}
	
	
}
