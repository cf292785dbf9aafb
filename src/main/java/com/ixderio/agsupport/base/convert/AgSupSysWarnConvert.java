/*
 * Turns a list of AgSupSysWarn entities into AgSupSysWarnForm objects, copying same-named
 * properties through ObjectMapper, one form per entity in input order.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupSysWarn;
import com.ixderio.agsupport.base.web.form.AgSupSysWarnForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springside.modules.mapper.ObjectMapper;

@Component
public class AgSupSysWarnConvert {


    @SuppressWarnings("rawtypes")
    public List<AgSupSysWarnForm> convertToFormList(List<AgSupSysWarn> list){
    	List agSupSysWarnList = new ArrayList<AgSupSysWarnForm>();
    	// Requires a non-null list; an empty list yields an empty result.
    	for(AgSupSysWarn assw:list){
    		AgSupSysWarnForm form = ObjectMapper.map(assw, AgSupSysWarnForm.class);
    		if(assw.getWarnType()!=null){
    			String s = (assw.getWarnType().equals(AgSupSysWarnForm.LOGIN_MAX_TIMES_EXCPTION))?"系统访问异常异常":"数据操作异常";

    		}
    		agSupSysWarnList.add(form);
    	}

        return agSupSysWarnList;
    }

}
