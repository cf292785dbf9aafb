/*
 * Declares a CRUD service over MapCorrectForm with Long keys and adds no methods of its own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.MapCorrect.form.MapCorrectForm;

public interface IMapCorrectService extends ICrudService<MapCorrectForm, Long> {
}
