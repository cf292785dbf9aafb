/*
 * Reads geodatabase and Oracle metadata (field aliases, column lists, table and layer names) and a
 * few business-table values such as area names and codes. Each method builds a SQL string, runs it
 * through one of five typed SpringJdbcUtil templates and maps each row with an anonymous
 * RowMapper. Geodatabase system tables are qualified with the schema passed as sys_user, and the
 * code takes different tables when the version string is exactly "9.3". Oracle USER_ dictionary
 * views supply the column and table lists. Every query method catches any exception, logs one
 * fixed message and returns the list it holds, so a failed query looks like one with no rows.
 */
package com.ixderio.agsupport.base.service.readsde.impl;

import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;

import java.net.URLDecoder;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
/**
 * 
 * @ClassName QueryFieldNoteImpl
 * @Description 通过访建立关系的表取到字段别名
 */
public class QueryFieldNoteImpl implements IQueryFieldNote {

	/** 日志 **/
	private static final Logger log = LoggerFactory.getLogger(QueryFieldNoteImpl.class);
	/**
	 * Only the setters below assign these templates; an unset one throws NullPointerException
	 * inside a method's try, so that method returns an empty list (or false). jdbcUtil serves only
	 * the 9.3 branch of queryFieldNote.
	 */
	private SpringJdbcUtil<GdbFieldInfo> jdbcUtil;
	/**
	 * Backs queryColumnName, queryFieldGroup, queryMisTableList, queryAllLayerTables,
	 * queryShapeName and testSqlQuery.
	 */
	private SpringJdbcUtil<String> stringUtil;
	/**
	 * Reads the XML definition documents in the non-9.3 branch of queryFieldNote.
	 */
	private SpringJdbcUtil<Clob> clobUtil;
	private SpringJdbcUtil<AgSupLayerFiled> layerFieldUtil;
	/**
	 * layerFieldUtil backs queryFieldMsg; discodeUtil backs queryAreaDisCodeInfo and
	 * queryAreaInfo.
	 */
	private SpringJdbcUtil<AgSupDiscodeForm> discodeUtil;

	@Override
	public List<GdbFieldInfo> queryFieldNote(Object[] values, String sys_user, String sdeVersion, String layerTable) {
		List<GdbFieldInfo> list = new ArrayList<GdbFieldInfo>();
		try {
			// 当sde版本为9.3时
			if (sdeVersion != null && !"".equals(sdeVersion) && sdeVersion.equals("9.3")) {
				// Joins field info to object classes on CLASSID and binds layerTable to the class
				// NAME, so only that class's fields come back, sorted by field name; sys_user is
				// spliced in as the schema of both tables.
				list = this.getJdbcUtil().queryForListTemplate(new Object[] { layerTable }, new StringBuilder("select ").append(" e.FIELDNAME,")
						.append("e.ALIASNAME").append("  from ").append(sys_user).append(".GDB_FIELDINFO").append(" e,").append(sys_user).append(".GDB_OBJECTCLASSES")
						.append(" f ").append("where f.ID = e.CLASSID and f.NAME=?").append(" order by e.FIELDNAME").toString(), new RowMapper<GdbFieldInfo>() {
							@Override
							public GdbFieldInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
								GdbFieldInfo dataset = new GdbFieldInfo();
								dataset.setFieldName(rs.getString("FIELDNAME"));
								dataset.setAliasName(rs.getString("ALIASNAME"));
								return dataset;
							}
						});
			} else {
				// 其他sde版本：从图层定义的XML中解析字段别名
				List<Clob> xmlList = new ArrayList<Clob>();
				// gdb_items.definition holds the id of the XML document kept in sde_xml_doc1, and
				// the subquery picks the item by a case-insensitive name match.
				String sql = new StringBuilder("select xml_doc_val from ").append(sys_user).append(".sde_xml_doc1 ").append("where sde_xml_id= ").append("(select definition from ")
						.append(sys_user).append(".gdb_items ").append("where upper(name)=upper(?))").toString();
				// The bound name is sys_user + "." + layerTable, so "SDE" and "ROAD" bind
				// "SDE.ROAD", which also matches "sde.road".
				xmlList = this.getClobUtil().queryForListTemplate(new Object[] { sys_user + "." + layerTable }, sql, new RowMapper<Clob>() {
					@Override
					public Clob mapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getClob("xml_doc_val");
					}
				});
				// With no matching document the list stays empty; with several rows, only the
				// first is parsed.
				if (xmlList != null && xmlList.size() > 0) {
					Clob clob = xmlList.get(0);
					// JDBC Clob positions start at 1, so this reads the whole text; the long
					// length is cast to int.
					String clobStr = clob.getSubString(1, (int) clob.length());
					// 去除空格
					clobStr = clobStr.replaceAll(" ", "");
					// Piece 0 is the text before the first marker, so the loop starts at 1.
					// Example: "...typens:GPFieldInfoEx;ROAD_ID;编号;K;..." gives a piece whose
					// parts are ROAD_ID, 编号, K, so the field is ROAD_ID with alias 编号.
					String[] typens = clobStr.split("typens:GPFieldInfoEx;");
					if (typens != null && typens.length > 0) {
						for (int i = 1; i < typens.length; i++) {
							String[] res = typens[i].split(";");
							// A piece counts only with three or more parts; pieces with one or two
							// parts are dropped without notice.
							if (res != null && res.length > 2) {
								GdbFieldInfo dataset = new GdbFieldInfo();
								dataset.setFieldName(res[0]);
								dataset.setAliasName(res[1]);
								list.add(dataset);
							}
						}
						return list;
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends here, and the list built so far is returned; in the 9.3 branch
			// that is the empty list from above.
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<String> queryColumnName(Object[] values) {
		List<String> list = new ArrayList<>();
		try {
			list = this.getStringUtil().queryForListTemplate(values, "select  COLUMN_NAME  from USER_COL_COMMENTS where TABLE_NAME=?", new RowMapper<String>() {
				@Override
				public String mapRow(ResultSet rs, int rowNum) throws SQLException {
					return rs.getString("COLUMN_NAME");
				}
			});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<String> queryFieldGroup(Object[] values, String layerTable, String field) {
		List<String> list = new ArrayList<>();
		try {
			// URL编码转为中文
			String fieldName = checkIdentifier(new String(URLDecoder.decode(field, "UTF-8").getBytes("ISO-8859-1"), "UTF-8"));
			// Identifiers can't be bound as parameters, so both names pass checkIdentifier before
			// being spliced in; fieldName is the select, group and order column and also the key
			// the mapper reads.
			list = this.getStringUtil().queryForListTemplate(null, new StringBuilder("select ").append(fieldName).append(" from ").append(checkIdentifier(layerTable)).append(" group by ")
					.append(fieldName).append(" order by ").append(fieldName).append(" asc").toString(), new RowMapper<String>() {
						@Override
						public String mapRow(ResultSet rs, int rowNum) throws SQLException {
							return rs.getString(fieldName);
						}
					});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Accepts a non-empty name made of letters and digits of any script plus _, $, # and dot.
	 * "SDE.道路" passes, while "NAME ASC" (space), "" or null throws IllegalArgumentException, which
	 * the caller's catch turns into an empty list.
	 */
	private static String checkIdentifier(String name) {
		if (name == null || !name.matches("[\\p{L}\\p{N}_$#.]+")) {
			throw new IllegalArgumentException("无效的名称: " + name);
		}
		return name;
	}

	@Override
	public List<AgSupLayerFiled> queryFieldMsg(Object[] values) {
		List<AgSupLayerFiled> list = new ArrayList<>();
		try {
			list = this.getLayerFieldUtil().queryForListTemplate(values,
					"select  COLUMN_NAME,DATA_TYPE,DATA_LENGTH,NULLABLE from USER_TAB_COLUMNS where TABLE_NAME=?", new RowMapper<AgSupLayerFiled>() {
						@Override
						public AgSupLayerFiled mapRow(ResultSet rs, int rowNum) throws SQLException {
							AgSupLayerFiled dataset = new AgSupLayerFiled();
							dataset.setFieldName(rs.getString("COLUMN_NAME"));
							dataset.setFieldType(rs.getString("DATA_TYPE"));
							dataset.setFieldSize(rs.getString("DATA_LENGTH"));
							dataset.setNullable(rs.getString("NULLABLE"));
							return dataset;
						}
					});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<String> queryFieldValues(Object[] values) {
		SpringJdbcUtil jdbcUtil = (SpringJdbcUtil) values[2];
		List<String> list = new ArrayList<>();
		try {
			System.out.println(new StringBuilder("select ").append(values[0]).append("  from ").append(values[1]).append(" group by ").append(values[0]).toString());
			list = jdbcUtil.queryForMisListTemplate(values, new StringBuilder("select ").append(values[0]).append("  from ").append(values[1]).append(" group by ").append(values[0]).toString(),
					new RowMapper<String>() {
						@Override
						public String mapRow(ResultSet rs, int rowNum) throws SQLException {
							// Rows are read by the column name as given, so values[0] must name
							// the grouped column exactly as the result set labels it.
							return rs.getString(values[0].toString());
						}
					});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<String> queryMisTableList() {
		List<String> list = new ArrayList<>();
		try {
			list = this.getStringUtil().queryForListTemplate(null,
					"(select table_name as " + "table_name from user_tables) " + "union " + "(select view_name as table_name from user_views)", new RowMapper<String>() {
						@Override
						public String mapRow(ResultSet rs, int rowNum) throws SQLException {
							return rs.getString("table_name");
						}
					});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<String> queryAllLayerTables(String sys_user, String userName, String sdeVersion) {
		sys_user = sys_user.toUpperCase();
		userName = userName.toUpperCase();
		List<String> list = new ArrayList<>();
		try {
			// 当sde版本为9.3时
			if (sdeVersion != null && !"".equals(sdeVersion) && sdeVersion.equals("9.3")) {
				// For 9.3, classes come from GDB_OBJECTCLASSES, with OWNER bound to the
				// upper-cased userName.
				list = this.getStringUtil().queryForListTemplate(new Object[] { userName },
						new StringBuilder("select NAME from ").append(sys_user).append(".GDB_OBJECTCLASSES ").append("where OWNER=?").toString(),
						new RowMapper<String>() {
							@Override
							public String mapRow(ResultSet rs, int rowNum) throws SQLException {
								return rs.getString("NAME");
							}
						});
			} else {
				// Other versions join gdb_items to gdb_itemtypes on type = uuid and keep items
				// whose type name is 'Feature Class', ordered by objectid; this query filters on
				// item type only.
				StringBuilder sql = new StringBuilder("select a.name name from ");
				sql.append(sys_user);
				sql.append(".gdb_items a,");
				sql.append(sys_user);
				sql.append(".gdb_itemtypes b ");
				sql.append(" where a.type = b.uuid and b.name = 'Feature Class' order by a.objectid");
				list = this.getStringUtil().queryForListTemplate(null, sql.toString(), new RowMapper<String>() {
					@Override
					public String mapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getString("name");
					}
				});
			}
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<String> queryShapeName(String sys_user, String userName, String tableName) {
		sys_user = sys_user.toUpperCase();
		userName = userName.toUpperCase();
		List<String> list = new ArrayList<>();
		try {
			list = this.getStringUtil().queryForListTemplate(new Object[] { userName, tableName },
					new StringBuilder("select SPATIAL_COLUMN from ").append(sys_user).append(".LAYERS ").append("where OWNER=? and TABLE_NAME=?").toString(),
					new RowMapper<String>() {
						@Override
						public String mapRow(ResultSet rs, int rowNum) throws SQLException {
							return rs.getString("SPATIAL_COLUMN");
						}
					});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<AgSupDiscodeForm> queryAreaDisCodeInfo(String sys_user, String tableName, String columnName1, String columnName2, String filterColumnName, String filterParam, String flagColumn,
			String flagParam) {
		sys_user = sys_user.toUpperCase();
		List<AgSupDiscodeForm> list = new ArrayList<>();
		try {
			// 如果使用了区划过滤
			if (flagParam.equals("yes")) {
				// 如果区划名与区划代码列都存在
				if (flagColumn.equals("3")) {
					System.out.println("flag3");
					System.out.println(new StringBuilder("select ").append(columnName1).append(", ").append(columnName2).append(" from ").append(tableName).append(" where ")
							.append(filterColumnName).append(" = trim('").append(filterParam).append("')").toString());
					list = this.getDiscodeUtil().queryForListTemplate(new Object[] { filterParam },
							new StringBuilder("select ").append(columnName1).append(", ").append(columnName2).append(" from ").append(tableName).append(" where ").append(filterColumnName)
									.append(" = trim(?)").toString(),
							new RowMapper<AgSupDiscodeForm>() {
								@Override
								public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
									// The mapper reads columns by the names passed in: columnName1
									// fills disname and columnName2 fills discode.
									AgSupDiscodeForm dataset = new AgSupDiscodeForm();
									dataset.setDisname(rs.getString(columnName1));
									dataset.setDiscode(rs.getString(columnName2));
									return dataset;
								}
							});
				} else if (flagColumn.equals("1")) {
					System.out.println("flag1");
					System.out.println(new StringBuilder("select ").append(columnName2).append(" from ").append(tableName).append(" where ").append(filterColumnName).append(" = trim('")
							.append(filterParam).append("')").toString());
					list = this.getDiscodeUtil().queryForListTemplate(new Object[] { filterParam },
							new StringBuilder("select ").append(columnName2).append(" from ").append(tableName).append(" where ").append(filterColumnName).append(" = trim(?)")
									.toString(),
							new RowMapper<AgSupDiscodeForm>() {
								@Override
								public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
									AgSupDiscodeForm dataset = new AgSupDiscodeForm();
									dataset.setDiscode(rs.getString(columnName2));
									return dataset;
								}
							});
				} else if (flagColumn.equals("2")) {
					System.out.println("flag2");
					System.out.println(new StringBuilder("select ").append(columnName1).append(" from ").append(tableName).append(" where ").append(filterColumnName).append(" = trim('")
							.append(filterParam).append("')").toString());
					list = this.getDiscodeUtil().queryForListTemplate(new Object[] { filterParam },
							new StringBuilder("select ").append(columnName1).append(" from ").append(tableName).append(" where ").append(filterColumnName).append(" = trim(?)")
									.toString(),
							new RowMapper<AgSupDiscodeForm>() {
								@Override
								public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
									AgSupDiscodeForm dataset = new AgSupDiscodeForm();
									dataset.setDisname(rs.getString(columnName1));
									return dataset;
								}
							});
				}
			}
			// 如果未使用区划过滤
			else {
				// 如果区划名与区划代码列都存在
				if (flagColumn.equals("3")) {
					System.out.println("flag3else");
					System.out.println(new StringBuilder("select ").append(columnName1).append(", ").append(columnName2).append(" from ").append(tableName).toString());
					list = this.getDiscodeUtil().queryForListTemplate(null,
							new StringBuilder("select ").append(columnName1).append(", ").append(columnName2).append(" from ").append(tableName).toString(), new RowMapper<AgSupDiscodeForm>() {
								@Override
								public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
									AgSupDiscodeForm dataset = new AgSupDiscodeForm();
									dataset.setDisname(rs.getString(columnName1));
									dataset.setDiscode(rs.getString(columnName2));
									return dataset;
								}
							});
				} else if (flagColumn.equals("1")) {
					System.out.println("flag1else");
					System.out.println(new StringBuilder("select ").append(columnName2).append(" from ").append(tableName).toString());
					list = this.getDiscodeUtil().queryForListTemplate(null, new StringBuilder("select ").append(columnName2).append(" from ").append(tableName).toString(),
							new RowMapper<AgSupDiscodeForm>() {
								@Override
								public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
									AgSupDiscodeForm dataset = new AgSupDiscodeForm();
									dataset.setDiscode(rs.getString(columnName2));
									return dataset;
								}
							});
				} else if (flagColumn.equals("2")) {
					System.out.println("flag2else");
					System.out.println(new StringBuilder("select ").append(columnName1).append(" from ").append(tableName).toString());
					list = this.getDiscodeUtil().queryForListTemplate(null, new StringBuilder("select ").append(columnName1).append(" from ").append(tableName).toString(),
							new RowMapper<AgSupDiscodeForm>() {
								@Override
								public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
									AgSupDiscodeForm dataset = new AgSupDiscodeForm();
									dataset.setDisname(rs.getString(columnName1));
									return dataset;
								}
							});
				}
			}

		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<AgSupDiscodeForm> queryAreaInfo(String sys_user, String layerTable, String columnName, String shapeName, Long level, Long parentId) {
		sys_user = sys_user.toUpperCase();
		List<AgSupDiscodeForm> list = new ArrayList<>();
		try {
			list = this.getDiscodeUtil().queryForListTemplate(null, new StringBuilder("select ").append(columnName).append(" from ").append(layerTable).toString(),
					new RowMapper<AgSupDiscodeForm>() {
						@Override
						public AgSupDiscodeForm mapRow(ResultSet rs, int rowNum) throws SQLException {
							AgSupDiscodeForm dataset = new AgSupDiscodeForm();
							dataset.setDisname(rs.getString(columnName));
							dataset.setDiscodeLevel(level);
							dataset.setParentDiscodeId(parentId);
							return dataset;
						}
					});
		} catch (Exception e) {
			log.error("当前用户可能没有权限访问系统表，请确认后重试!");
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public SpringJdbcUtil<GdbFieldInfo> getJdbcUtil() {
		return jdbcUtil;
	}

	@Override
	public void setJdbcUtil(SpringJdbcUtil<GdbFieldInfo> jdbcUtil) {
		this.jdbcUtil = jdbcUtil;
	}

	@Override
	public SpringJdbcUtil<String> getStringUtil() {
		return stringUtil;
	}

	@Override
	public void setStringUtil(SpringJdbcUtil<String> stringUtil) {
		this.stringUtil = stringUtil;
	}

	@Override
	public SpringJdbcUtil<AgSupLayerFiled> getLayerFieldUtil() {
		return layerFieldUtil;
	}

	@Override
	public void setLayerFieldUtil(SpringJdbcUtil<AgSupLayerFiled> layerFieldUtil) {
		this.layerFieldUtil = layerFieldUtil;
	}

	@Override
	public SpringJdbcUtil<AgSupDiscodeForm> getDiscodeUtil() {
		return discodeUtil;
	}

	@Override
	public void setDiscodeUtil(SpringJdbcUtil<AgSupDiscodeForm> discodeUtil) {
		this.discodeUtil = discodeUtil;
	}

	@Override
	public SpringJdbcUtil<Clob> getClobUtil() {
		return clobUtil;
	}

	@Override
	public void setClobUtil(SpringJdbcUtil<Clob> clobUtil) {
		this.clobUtil = clobUtil;
	}

	@Override
	public boolean testSqlQuery(String sql) {
		sql = "select count(*) from (" + sql + ")";
		try {
			this.getStringUtil().queryForInt(sql);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
