/*
 * Service contract over AgSupUserParameterForm with Long ids that declares no members of its own.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupUserParameterForm;

public interface IAgSupUserParameterService extends ICrudService<AgSupUserParameterForm, Long> {
}
