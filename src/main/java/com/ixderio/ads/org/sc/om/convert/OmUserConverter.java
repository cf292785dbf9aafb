/*
 * Copies user data field by field between the OmUser entity and OmUserForm, and builds form lists
 * for display. The enriched list method first runs the plain list conversion, then sets display
 * labels for position and sex from dictionary lists the caller has loaded, falling back to the raw
 * code when no item matches. Every field, the stored password included, travels in both directions
 * unchanged. All methods are static and keep no state.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户 实体与表单的转换
 */
public class OmUserConverter {

	/**
	 * OmUser 转换为 OmUserForm，entity 为 null 时返回 null
	 */
	public static OmUserForm convertToForm(OmUser entity) {
		if (entity != null) {
			OmUserForm form = new OmUserForm();
			form.setUserId(entity.getUserId());
			form.setLoginName(entity.getLoginName());
			// The stored password value is copied into the form as is, together with every other
			// column.
			form.setPassword(entity.getPassword());
			form.setUserCode(entity.getUserCode());
			form.setUserName(entity.getUserName());
			form.setSex(entity.getSex());
			form.setPosition(entity.getPosition());
			form.setTitle(entity.getTitle());
			form.setOfficeTel(entity.getOfficeTel());
			form.setMobile(entity.getMobile());
			form.setRtx(entity.getRtx());
			form.setEmail(entity.getEmail());
			form.setQq(entity.getQq());
			form.setSeatNo(entity.getSeatNo());
			form.setMsn(entity.getMsn());
			form.setCertMode(entity.getCertMode());
			form.setCssStyle(entity.getCssStyle());
			form.setDirectorUserId(entity.getDirectorUserId());
			form.setStartDate(entity.getStartDate());
			form.setEndDate(entity.getEndDate());
			form.setIsActive(entity.getIsActive());
			form.setSortNo(entity.getSortNo());
			form.setCreator(entity.getCreator());
			form.setCreateTime(entity.getCreateTime());
			form.setUpdator(entity.getUpdator());
			form.setUpdateTime(entity.getUpdateTime());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmUserForm 的属性复制到 OmUser
	 */
	public static void convertToEntity(OmUserForm form, OmUser entity) {
		// Does nothing when either argument is null; otherwise every field is overwritten, so a
		// null in the form, including the password, replaces the entity's value.
		if (form != null && entity != null) {
			entity.setUserId(form.getUserId());
			entity.setLoginName(form.getLoginName());
			entity.setPassword(form.getPassword());
			entity.setUserCode(form.getUserCode());
			entity.setUserName(form.getUserName());
			entity.setSex(form.getSex());
			entity.setPosition(form.getPosition());
			entity.setTitle(form.getTitle());
			entity.setOfficeTel(form.getOfficeTel());
			entity.setMobile(form.getMobile());
			entity.setRtx(form.getRtx());
			entity.setEmail(form.getEmail());
			entity.setQq(form.getQq());
			entity.setSeatNo(form.getSeatNo());
			entity.setMsn(form.getMsn());
			entity.setCertMode(form.getCertMode());
			entity.setCssStyle(form.getCssStyle());
			entity.setDirectorUserId(form.getDirectorUserId());
			entity.setStartDate(form.getStartDate());
			entity.setEndDate(form.getEndDate());
			entity.setIsActive(form.getIsActive());
			entity.setSortNo(form.getSortNo());
			entity.setCreator(form.getCreator());
			entity.setCreateTime(form.getCreateTime());
			entity.setUpdator(form.getUpdator());
			entity.setUpdateTime(form.getUpdateTime());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * OmUser 列表转换为 OmUserForm 列表，list 为 null 时返回 null
	 */
	public static List<OmUserForm> convertToFormList(List<OmUser> list) {
		if (list != null) {
			List<OmUserForm> result = new ArrayList<OmUserForm>();
			for (OmUser entity : list) {
				// Null entities become null forms, keeping the result the same size and order as
				// the input.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}

	/**
	 * OmUser 列表转换为 OmUserForm 列表，并按数据字典填写职务、性别的显示值
	 */
	public static List<OmUserForm> convertToFormList(List<OmUser> list, List<SysCodeForm> positions, List<SysCodeForm> sexes) {
		// A null list returns null, and null forms in the result are skipped when labels are
		// added.
		List<OmUserForm> result = convertToFormList(list);
		if (result != null) {
			for (OmUserForm form : result) {
				if (form != null) {
					// For example, sex "1" with a dictionary item whose itemCode is "1" gets that
					// item's name as sexLabel, while a code with no matching item is shown
					// unchanged.
					form.setPositionLabel(getItemName(positions, form.getPosition()));
					form.setSexLabel(getItemName(sexes, form.getSex()));
				}
			}
		}
		return result;
	}

	/**
	 * 在数据字典项目中按代码取名称，找不到时返回代码本身
	 */
	private static String getItemName(List<SysCodeForm> items, String code) {
		// Returns the name of the first item whose itemCode equals code, skipping null items; a
		// null dictionary returns the code, and a null code returns null.
		if (items != null && code != null) {
			for (SysCodeForm item : items) {
				if (item != null && code.equals(item.getItemCode())) {
					return item.getItemName();
				}
			}
		}
		return code;
	}
}
