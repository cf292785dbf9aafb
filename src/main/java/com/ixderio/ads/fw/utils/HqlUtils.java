package com.ixderio.ads.fw.utils;

import org.springside.modules.orm.Page;

/**
 * HQL拼接工具类.
 */
@SuppressWarnings("rawtypes")
public class HqlUtils {

	private HqlUtils() {
	}

	/**
	 * 按分页对象的排序字段及方向建立“ order by ...”子句，未设置排序字段时返回空串。
	 * @param page 分页对象
	 * @return order by子句
	 */
	public static String buildOrderBy(Page page) {
		return buildOrderBy(page, null);
	}

	/**
	 * 按分页对象的排序字段及方向建立“ order by alias.field dir, ...”子句，未设置排序字段时返回空串。
	 * @param page 分页对象
	 * @param alias 实体别名，可为空
	 * @return order by子句
	 */
	public static String buildOrderBy(Page page, String alias) {
		if (page == null || !page.isOrderBySetted()) {
			return "";
		}
		String[] fields = page.getOrderBy().split(",");
		String[] dirs = page.getOrderDir() == null ? new String[0] : page.getOrderDir().split(",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.length; i++) {
			String field = fields[i].trim();
			if (!field.matches("[\\w.]+")) {
				throw new IllegalArgumentException("排序字段" + field + "不合法");
			}
			sb.append(sb.length() == 0 ? " order by " : ", ");
			if (alias != null && alias.trim().length() > 0) {
				sb.append(alias.trim()).append('.');
			}
			sb.append(field);
			String dir = i < dirs.length ? dirs[i] : (dirs.length > 0 ? dirs[dirs.length - 1] : null);
			if (dir != null) {
				sb.append(' ').append(dir);
			}
		}
		return sb.append(' ').toString();
	}

	/**
	 * 建立“ (alias.property = v1 or alias.property = v2 ...) ”条件，字符串值加单引号。
	 * @param alias 实体别名
	 * @param property 属性名
	 * @param values 取值
	 * @return 条件，无取值时为“ (1=0) ”
	 */
	public static String buildOrCondition(String alias, String property, Object[] values) {
		return buildCondition(alias, property, values, " = ", " or ", " (1=0) ");
	}

	/**
	 * 建立“ (alias.property &lt;&gt; v1 and alias.property &lt;&gt; v2 ...) ”条件（排除这些取值），字符串值加单引号。
	 * @param alias 实体别名
	 * @param property 属性名
	 * @param values 要排除的取值
	 * @return 条件，无取值时为“ (1=1) ”
	 */
	public static String buildAndCondition(String alias, String property, Object[] values) {
		return buildCondition(alias, property, values, " <> ", " and ", " (1=1) ");
	}

	private static String buildCondition(String alias, String property, Object[] values, String op, String joiner, String empty) {
		if (values == null || values.length == 0) {
			return empty;
		}
		String name = (alias != null && alias.trim().length() > 0) ? alias.trim() + "." + property : property;
		StringBuilder sb = new StringBuilder(" (");
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				sb.append(joiner);
			}
			sb.append(name).append(op).append(toLiteral(values[i]));
		}
		return sb.append(") ").toString();
	}

	private static String toLiteral(Object value) {
		if (value == null) {
			return "null";
		}
		if (value instanceof Number) {
			return value.toString();
		}
		return "'" + value.toString().replace("'", "''") + "'";
	}
}
