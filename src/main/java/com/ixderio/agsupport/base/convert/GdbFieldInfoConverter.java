/*
 * Builds combo-box options from geodatabase field descriptions, using each field's alias as the
 * visible label and its field name as the submitted value.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;

import java.util.ArrayList;
import java.util.List;

public class GdbFieldInfoConverter {

	public static List<BasicCombo> convertToBasicCombo(List<GdbFieldInfo> list, boolean allowBlank) {
		List<BasicCombo> comboList = new ArrayList<BasicCombo>();
		// The blank option is added first, so it sits at index 0 and is the only item when the
		// input list is null or empty.
		if (allowBlank) {
			comboList.add(BasicCombo.getBlankItem());
		}
		if (list != null && list.size() > 0) {
			for (GdbFieldInfo form : list) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(form.getAliasName());
				combo.setValue(form.getFieldName());
				comboList.add(combo);
			}
			return comboList;
		} else {
			return comboList;
		}
	}

}
