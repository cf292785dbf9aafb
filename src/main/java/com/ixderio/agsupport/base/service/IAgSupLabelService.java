/*
 * Inherits only ICrudService over AgSupLabelForm, keyed by String rather than the Long used by its
 * sibling services.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.label.form.AgSupLabelForm;

public interface IAgSupLabelService extends ICrudService<AgSupLabelForm, String>{

}
