/*
 * Turns role and function forms into tree-node forms for a privilege tree: roles become expandable
 * nodes, functions become leaves. Each method returns a fresh list, never null, skips null
 * elements, and stamps nodeType "ROLE" or "FUNC" with a matching icon class.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPrivForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色、功能转换为权限树节点
 */
public class OmUserPrivConvert {

	/**
	 * 角色转换为可展开的角色节点，节点ID为角色ID
	 * @param roles
	 * @param direct 是否直接拥有的角色
	 * @return
	 */
	public static List<OmUserPrivForm> convertRolesToUserPrivForms(List<AcRoleForm> roles, boolean direct) {
		List<OmUserPrivForm> result = new ArrayList<OmUserPrivForm>();
		if (roles != null) {
			for (AcRoleForm role : roles) {
				if (role == null) {
					continue;
				}
				OmUserPrivForm form = new OmUserPrivForm();
				form.setId(String.valueOf(role.getRoleId()));
				form.setText(role.getRoleName());
				form.setNodeType("ROLE");
				form.setRoleId(role.getRoleId());
				form.setRoleCode(role.getRoleCode());
				form.setDirect(direct);
				form.setLeaf(false);
				// direct selects icon-role for directly held roles and icon-role-extend for the
				// rest.
				form.setIconCls(direct ? "icon-role" : "icon-role-extend");
				result.add(form);
			}
		}
		return result;
	}

	/**
	 * 功能转换为叶子节点，节点ID为 “父节点ID_功能ID”（没有父节点ID时为 “FUNC_功能ID”）
	 * @param funcs
	 * @param parentId
	 * @return
	 */
	public static List<OmUserPrivForm> convertFunsToUserPrivForms(List<AcFunctionForm> funcs, String parentId) {
		List<OmUserPrivForm> result = new ArrayList<OmUserPrivForm>();
		if (funcs != null) {
			for (AcFunctionForm func : funcs) {
				if (func == null) {
					continue;
				}
				OmUserPrivForm form = new OmUserPrivForm();
				// Prefixing the parent ID keeps one function under two parents distinct, e.g.
				// parent "12" and function 7 give "12_7", while no parent gives "FUNC_7".
				form.setId((parentId != null ? parentId : "FUNC") + "_" + func.getFuncId());
				// e.g. module "Orders" and function "Create" give "Orders/Create"; a null or empty
				// module name leaves just "Create".
				form.setText(func.getModuleName() != null && func.getModuleName().length() > 0
						? func.getModuleName() + "/" + func.getFuncName() : func.getFuncName());
				form.setNodeType("FUNC");
				form.setFuncId(func.getFuncId());
				form.setFuncCode(func.getFuncCode());
				form.setLeaf(true);
				form.setIconCls("icon-func");
				result.add(form);
			}
		}
		return result;
	}
}
