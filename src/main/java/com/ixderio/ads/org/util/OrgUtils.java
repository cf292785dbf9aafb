/*
 * Stateless static helpers for the org module. Tree sequences are parsed only through
 * splitSeqToArray, and the ancestor, top-org and related-org helpers each build on its ID array.
 * The checked setters, deleteUsers, removeUsersHavePos, checkFuncUrlFormat and calcAppIdAndFuncId
 * change their arguments in place, while the others return new arrays, lists or strings. Only
 * calcAppIdAndFuncId reads stored data, through DAOs fetched from the Spring context.
 */
package com.ixderio.ads.org.util;

import com.ixderio.ads.fw.common.extmodel.base.HtmlElement;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.org.constant.OrgConstant;
import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.ac.web.form.AcServerForm;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.common.dao.AcFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcModlDao;
import com.ixderio.ads.org.sc.common.entity.AcApplication;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.AcMenu;
import com.ixderio.ads.org.sc.common.entity.AcModule;
import com.ixderio.ads.org.sc.common.entity.AcServer;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springside.modules.utils.spring.SpringContextHolder;

/**
 * 组织机构模块的工具方法：树状结构序列（形如 .1.5.9.，从顶层到本节点的ID路径）的解析、URL 的计算与比较、
 * 列表与数组的转换、首页与菜单的辅助处理、密码摘要。
 */
public class OrgUtils {

	/**
	 * 把树状结构序列拆分为ID字符串数组，如 ".1.5.9." 得到 ["1","5","9"]；序列为空时返回空数组
	 * @param seq
	 * @return
	 */
	public static String[] splitSeqToArray(String seq) {
		List<String> result = new ArrayList<String>();
		if (seq != null) {
			// The dot is escaped because split takes a regex; leading, trailing and doubled dots
			// give empty pieces, which the trim check drops, e.g. ". 1..5." gives ["1","5"]. A
			// null or empty sequence yields an empty array.
			for (String id : seq.split("\\.")) {
				if (id.trim().length() > 0) {
					result.add(id.trim());
				}
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * 序列中本节点以外的所有上级ID，如 ".1.5.9." 得到 [1,5]
	 * @param seq
	 * @return
	 */
	public static List<Long> getAllParentObjIds(String seq) {
		List<Long> result = new ArrayList<Long>();
		String[] ids = splitSeqToArray(seq);
		// Stops before the last ID, which is the node itself, so ".9." gives []. A non-numeric
		// piece makes Long.valueOf throw NumberFormatException.
		for (int i = 0; i < ids.length - 1; i++) {
			result.add(Long.valueOf(ids[i]));
		}
		return result;
	}

	/**
	 * 序列中的直接上级ID，如 ".1.5.9." 得到 5；没有上级时返回 null
	 * @param seq
	 * @return
	 */
	public static Long getDirectParentObjId(String seq) {
		String[] ids = splitSeqToArray(seq);
		// Needs at least two IDs: ".9." has no parent and gives null, while ".3.8." gives the
		// second-to-last ID, 3.
		return ids.length > 1 ? Long.valueOf(ids[ids.length - 2]) : null;
	}

	/**
	 * 序列中直接上级以外的所有上级ID，如 ".1.5.9." 得到 [1]
	 * @param seq
	 * @return
	 */
	public static List<Long> getIndirectParentObjIds(String seq) {
		List<Long> result = new ArrayList<Long>();
		String[] ids = splitSeqToArray(seq);
		// The bound length-2 drops both the node and its direct parent; for ".5.9." the bound is 0
		// and the result is empty, and for an empty sequence the negative bound skips the loop.
		for (int i = 0; i < ids.length - 2; i++) {
			result.add(Long.valueOf(ids[i]));
		}
		return result;
	}

	/**
	 * 组织序列中出现的所有组织ID（各组织自身及其所有上级）
	 * @param orgs
	 * @return
	 */
	public static Long[] getAllRelatedOrgIdsBySeq(List<OmOrgForm> orgs) {
		// LinkedHashSet removes repeats while keeping first-seen order: sequences ".1.5." and
		// ".1.7." give [1,5,7].
		Set<Long> result = new LinkedHashSet<Long>();
		if (orgs != null) {
			for (OmOrgForm org : orgs) {
				for (String id : splitSeqToArray(org.getOrgSeq())) {
					result.add(Long.valueOf(id));
				}
			}
		}
		return result.toArray(new Long[result.size()]);
	}

	/**
	 * 各组织所在的顶层组织ID（序列中的第一个ID），去掉重复
	 * @param orgs
	 * @return
	 */
	public static Long[] getTopOrgIds(List<OmOrgForm> orgs) {
		Set<Long> result = new LinkedHashSet<Long>();
		if (orgs != null) {
			for (OmOrgForm org : orgs) {
				String[] ids = splitSeqToArray(org.getOrgSeq());
				// An org whose sequence has no IDs still contributes its own ID when it has one;
				// an org with neither is skipped.
				if (ids.length > 0) {
					result.add(Long.valueOf(ids[0]));
				} else if (org.getOrgId() != null) {
					result.add(org.getOrgId());
				}
			}
		}
		return result.toArray(new Long[result.size()]);
	}

	/**
	 * 设置组织树节点的勾选属性
	 * @param orgs
	 * @param checked
	 */
	public static void setOrgCheckedProp(List<OmOrgForm> orgs, boolean checked) {
		if (orgs != null) {
			for (OmOrgForm org : orgs) {
				org.setChecked(String.valueOf(checked));
			}
		}
	}

	/**
	 * 组织在 authedOrgs 中（即用户可操作）时勾选，否则不勾选
	 * @param orgs
	 * @param authedOrgs
	 */
	public static void setTopOrgCheckedProp(List<OmOrgForm> orgs, List<OmOrgForm> authedOrgs) {
		if (orgs != null) {
			// IDs go into a HashSet, so each membership test compares Long values, not references;
			// a null authedOrgs leaves the set empty and every org unchecked.
			Set<Long> authedIds = new HashSet<Long>();
			if (authedOrgs != null) {
				for (OmOrgForm org : authedOrgs) {
					authedIds.add(org.getOrgId());
				}
			}
			for (OmOrgForm org : orgs) {
				org.setChecked(String.valueOf(authedIds.contains(org.getOrgId())));
			}
		}
	}

	/**
	 * 用户表单数组转换为用户ID数组
	 * @param forms
	 * @return
	 */
	public static Long[] convertUserFormsToIds(OmUserForm... forms) {
		if (forms == null) {
			return null;
		}
		Long[] result = new Long[forms.length];
		for (int i = 0; i < forms.length; i++) {
			// The result keeps the input length: a null form yields a null slot at the same index
			// rather than being skipped.
			result[i] = forms[i] != null ? forms[i].getUserId() : null;
		}
		return result;
	}

	/**
	 * 从 userIds 列表中去掉 toDelete 中的用户ID
	 * @param userIds
	 * @param toDelete
	 */
	public static void deleteUsers(List<Long> userIds, Long[] toDelete) {
		if (userIds != null && toDelete != null && toDelete.length > 0) {
			// removeAll drops every occurrence of each listed ID, compared by equals; the list is
			// modified in place and must support removal.
			userIds.removeAll(Arrays.asList(toDelete));
		}
	}

	/**
	 * 从用户列表中去掉已有岗位的用户
	 * @param users
	 * @param userIdsHavePos
	 */
	public static void removeUsersHavePos(List<OmUser> users, List<Long> userIdsHavePos) {
		if (users != null && userIdsHavePos != null && userIdsHavePos.size() > 0) {
			// Removing through the iterator is what allows deletion during the walk; calling
			// users.remove inside the loop would raise ConcurrentModificationException on a
			// fail-fast list such as ArrayList.
			Iterator<OmUser> it = users.iterator();
			while (it.hasNext()) {
				if (userIdsHavePos.contains(it.next().getUserId())) {
					it.remove();
				}
			}
		}
	}

	/**
	 * 返回用户列表中ID不在 userIds 中的用户
	 * @param users
	 * @param userIds
	 * @return
	 */
	public static List<OmUserForm> getUnbelongUsers(List<OmUserForm> users, List<Long> userIds) {
		List<OmUserForm> result = new ArrayList<OmUserForm>();
		if (users != null) {
			for (OmUserForm user : users) {
				// A null ID list keeps every user; the input list is not changed and a new list is
				// returned.
				if (userIds == null || !userIds.contains(user.getUserId())) {
					result.add(user);
				}
			}
		}
		return result;
	}

	/**
	 * 功能表单列表的功能ID
	 * @param funcs
	 * @return
	 */
	public static Long[] getFuncIds(List<AcFunctionForm> funcs) {
		List<Long> result = new ArrayList<Long>();
		if (funcs != null) {
			for (AcFunctionForm func : funcs) {
				// A function with no ID adds a null entry, so the array length always equals the
				// list size.
				result.add(func.getFuncId());
			}
		}
		return result.toArray(new Long[result.size()]);
	}

	/**
	 * 关联了该功能的菜单名称
	 * @param funcId
	 * @param menus
	 * @return
	 */
	public static List<String> getMenuNamesByFuncId(Long funcId, List<AcMenuForm> menus) {
		List<String> result = new ArrayList<String>();
		if (funcId != null && menus != null) {
			for (AcMenuForm menu : menus) {
				// equals compares Long values; == would compare boxed references and miss matches
				// for larger IDs.
				if (funcId.equals(menu.getFuncId())) {
					result.add(menu.getMenuName());
				}
			}
		}
		return result;
	}

	/**
	 * 菜单名称列表拼为 “(名称1、名称2)”，列表为空时返回空串
	 * @param menuNames
	 * @return
	 */
	public static String convertToMenuNamesStr(List<String> menuNames) {
		if (menuNames == null || menuNames.size() == 0) {
			return "";
		}
		// Names are joined with the ideographic comma inside parentheses, e.g. ["A","B"] gives
		// "(A、B)" and ["A"] gives "(A)".
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < menuNames.size(); i++) {
			if (i > 0) {
				sb.append("、");
			}
			sb.append(menuNames.get(i));
		}
		return sb.append(")").toString();
	}

	/**
	 * 菜单名称，停用的菜单后加 “(停用)”
	 * @param menu
	 * @return
	 */
	public static String getMenuNameWithActiveFlag(AcMenu menu) {
		if (menu == null) {
			return "";
		}
		// Only an exact "0" adds the suffix; null or any other value shows the plain name.
		return "0".equals(menu.getIsActive()) ? menu.getMenuName() + "(停用)" : menu.getMenuName();
	}

	/**
	 * 根据功能编号计算菜单的应用ID和功能ID：功能编号为功能ID；为空时菜单不关联功能
	 * @param funcNo
	 * @param entity
	 */
	public static void calcAppIdAndFuncId(String funcNo, AcMenu entity) {
		if (entity == null) {
			return;
		}
		// A blank number unlinks the menu by clearing both IDs.
		if (funcNo == null || funcNo.trim().length() == 0) {
			entity.setFuncId(null);
			entity.setAppId(null);
			return;
		}
		// The trimmed number must parse as a long, or NumberFormatException is thrown. When no
		// function has that ID the menu is left as it was, with neither ID changed.
		Long funcId = Long.valueOf(funcNo.trim());
		AcFunction func = SpringContextHolder.getBean(AcFuncDao.class).get(funcId);
		if (func != null) {
			entity.setFuncId(func.getFuncId());
			// The module is looked up only when the function names one; a missing module leaves
			// appId null while funcId is still set.
			AcModule module = func.getModuleId() != null ? SpringContextHolder.getBean(AcModlDao.class).get(func.getModuleId()) : null;
			entity.setAppId(module != null ? module.getAppId() : null);
		}
	}

	/**
	 * 应用服务器上应用的URL：协议://IP:端口/应用代码
	 * @param form
	 * @param appCode
	 * @return
	 */
	public static String calcAppUrl(AcServerForm form, String appCode) {
		String protocol = form.getProtocol() != null && form.getProtocol().trim().length() > 0 ? form.getProtocol().trim() : "http";
		StringBuilder sb = new StringBuilder(protocol).append("://").append(form.getIpAddress());
		if (form.getPort() != null && form.getPort().trim().length() > 0) {
			sb.append(":").append(form.getPort().trim());
		}
		return sb.append("/").append(appCode).toString();
	}

	/**
	 * 服务器的IP或端口是否有改变
	 * @param form
	 * @param entity
	 * @return
	 */
	public static boolean isIpOrPortChange(AcServerForm form, AcServer entity) {
		// Through equalsText, null and blank count as the same value and surrounding spaces are
		// ignored, so port null against "" is not a change.
		return !equalsText(form.getIpAddress(), entity.getIpAddress()) || !equalsText(form.getPort(), entity.getPort());
	}

	/**
	 * 应用的URL是否有改变
	 * @param form
	 * @param entity
	 * @return
	 */
	public static boolean isAppUrlChange(AcApplicationForm form, AcApplication entity) {
		return !equalsText(form.getAppUrl(), entity.getAppUrl());
	}

	/**
	 * 功能的URL是否有改变
	 * @param form
	 * @param entity
	 * @return
	 */
	public static boolean isFuncUrlDifference(AcFunctionForm form, AcFunction entity) {
		return !equalsText(form.getFuncUrl(), entity.getFuncUrl());
	}

	/**
	 * 规范功能URL：去掉首尾空白；本地URL（非 http://、javascript: 开头，且不含 ${ctx}）以 “/” 开头
	 * @param form
	 */
	public static void checkFuncUrlFormat(AcFunctionForm form) {
		if (form != null && form.getFuncUrl() != null) {
			String url = form.getFuncUrl().trim();
			// Absolute, script and already rooted URLs, and those starting with
			// OrgConstant.LOCAL_APP_FLAG, are kept; others get a leading slash, e.g.
			// "user/list.do" becomes "/user/list.do". An all-blank URL becomes "".
			if (url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")
					&& !url.startsWith("javascript:") && !url.startsWith(OrgConstant.LOCAL_APP_FLAG) && !url.startsWith("/")) {
				url = "/" + url;
			}
			form.setFuncUrl(url);
		}
	}

	/**
	 * 把菜单（及其下级菜单）转换为手风琴面板：每个菜单一个面板，面板内容为下级菜单的链接
	 * @param menus
	 * @return
	 */
	public static List<HtmlElement> convertToHtmlElementForAccordions(List<AcMenuForm> menus) {
		List<HtmlElement> result = new ArrayList<HtmlElement>();
		if (menus != null) {
			for (AcMenuForm menu : menus) {
				HtmlElement element = new HtmlElement();
				element.setId(String.valueOf(menu.getMenuId()));
				element.setTitle(menu.getMenuName());
				element.setText(menu.getMenuName());
				element.setIconCls(menu.getSmallImgPath());
				StringBuilder html = new StringBuilder();
				if (menu.getChildren() != null) {
					for (AcMenuForm child : menu.getChildren()) {
						// Only direct children are rendered, one div and link each; a child
						// without a URL links to "#".
						html.append("<div class=\"accordion-item\"><a href=\"")
								.append(child.getMenuUrl() == null ? "#" : child.getMenuUrl()).append("\">")
								.append(child.getMenuName()).append("</a></div>");
					}
				}
				element.setHtml(html.toString());
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * 默认首页：系统配置 SYS_CONFIG_HOMEPAGE 指定的首页；没有配置或配置的首页不在有效首页中时，取标为默认的首页，再没有时取第一个
	 * @param configs
	 * @param homepages
	 * @return
	 */
	public static AtHomepageConfigForm findDefaultHomepage(List<SysConfig> configs, List<AtHomepageConfigForm> homepages) {
		if (homepages == null || homepages.size() == 0) {
			return null;
		}
		String homepageCode = null;
		if (configs != null) {
			for (SysConfig config : configs) {
				// The loop does not stop at the first match, so with duplicate keys the last
				// config's value wins.
				if (OrgConstant.SYS_CONFIG_HOMEPAGE.equals(config.getKey())) {
					homepageCode = config.getValue();
				}
			}
		}
		for (AtHomepageConfigForm homepage : homepages) {
			// A configured code that matches no homepage falls through to the isDefault check.
			if (homepageCode != null && homepageCode.equals(homepage.getHomepageCode())) {
				return homepage;
			}
		}
		for (AtHomepageConfigForm homepage : homepages) {
			if ("1".equals(homepage.getIsDefault())) {
				return homepage;
			}
		}
		// Reached only when nothing matched and no homepage is flagged "1"; the list is known to
		// be non-empty here.
		return homepages.get(0);
	}

	/**
	 * 密码的保存形式：明文密码（UTF-8）的 MD5 摘要，32 位小写十六进制
	 * @param password
	 * @return
	 */
	public static String encodePassword(String password) {
		if (password == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			// Each byte gives two lowercase hex digits, high nibble first; masking with 0x0F
			// undoes sign extension, so byte -1 becomes "ff" and 10 becomes "0a", giving 32
			// characters for the 16-byte digest.
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5 and UTF-8, so these checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean equalsText(String a, String b) {
		// Null is treated as empty and both sides are trimmed, so " a " equals "a" and null equals
		// "   ".
		String x = a == null ? "" : a.trim();
		String y = b == null ? "" : b.trim();
		return x.equals(y);
	}
}
