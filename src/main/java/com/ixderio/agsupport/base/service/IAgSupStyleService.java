/*
 * Service contract over AgSupStyleForm with Long ids; save takes a form, findByProperties returns
 * AgSupStyle entities rather than forms, and findIpAndPortMsg returns a String.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupStyle;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.util.List;

public interface IAgSupStyleService extends ICrudService<AgSupStyleForm, Long> {

	public void save(AgSupStyleForm form);

	public List<AgSupStyle> findByProperties(String property, Object... values);


	String findIpAndPortMsg();
}
