/*
 * Declares a CRUD service over WeblogForm with Long keys, adding no methods.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.weblog.form.WeblogForm;

public interface IWeblogService extends ICrudService<WeblogForm, Long> {
}
