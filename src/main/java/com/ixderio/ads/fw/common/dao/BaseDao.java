/*
 * Generic Hibernate data access for one entity type. The entity class comes from the subclass's
 * generic argument or from the constructor, and every operation runs on the session factory's
 * current session. Single-entity calls (save, get, delete) go straight to the Session. The HQL,
 * SQL and Criteria helpers build a query, bind positional (array or List) or named (Map)
 * parameters, and then list rows, take a unique result or execute an update. Paged queries first
 * turn the request into a Page, optionally run a count query derived from the same HQL or
 * criteria, then apply offset, size and, for criteria, ordering before filling the page's result.
 */
package com.ixderio.ads.fw.common.dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PageRequest;
import org.springside.modules.orm.PropertyFilter;

/**
 * 统一的Hibernate泛型Dao基类。
 * 
 * 封装按主键取得、保存、删除，按HQL/SQL/Criteria/属性过滤条件查询，以及分页查询（含总数统计）。
 * HQL参数可以是按顺序的可变参数（?占位）、List（?占位）或Map（命名参数）。
 * 
 * @param <T> 实体类型
 * @param <PK> 主键类型
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class BaseDao<T, PK extends Serializable> {

	// getClass() is the runtime class, so log output is named after the concrete subclass rather
	// than this base class.
	protected Logger logger = LoggerFactory.getLogger(getClass());

	// Filled by Spring autowiring, the two-argument constructor or the setter; it must be set
	// before any method that opens a session or reads metadata.
	@Autowired
	protected SessionFactory sessionFactory;

	// Object.class when no concrete generic argument was found, in which case every get and
	// criteria call targets Object.
	protected Class<T> entityClass;

	/**
	 * 由子类声明的泛型参数取得实体类型，如 class UserDao extends BaseDao&lt;User, Long&gt;。
	 */
	public BaseDao() {
		// getClass() here is the subclass being constructed, so the lookup sees its declaration; a
		// raw new BaseDao() finds no argument and gets Object.class.
		this.entityClass = (Class<T>) findEntityClass(getClass());
	}

	public BaseDao(SessionFactory sessionFactory, Class<T> entityClass) {
		this.sessionFactory = sessionFactory;
		this.entityClass = entityClass;
	}

	// Walks up from clazz and returns the first generic superclass whose first type argument is a
	// concrete Class. A type variable in that position is skipped and the search goes one level
	// higher. If nothing matches before Object, the result is Object.class.
	private static Class<?> findEntityClass(Class<?> clazz) {
		Class<?> c = clazz;
		while (c != null && c != Object.class) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				Type[] args = ((ParameterizedType) type).getActualTypeArguments();
				if (args.length > 0 && args[0] instanceof Class) {
					return (Class<?>) args[0];
				}
			}
			c = c.getSuperclass();
		}
		return Object.class;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	/** 当前事务的Session。 */
	public Session getSession() {
		// Uses the session bound to the current context, so each DAO call shares the caller's
		// session instead of opening its own.
		return sessionFactory.getCurrentSession();
	}

	// -------------------------------------------------------------- 保存、删除、取得

	/** 新增或修改实体。 */
	public void save(T entity) {
		// saveOrUpdate chooses between insert and update from the entity's identifier and state,
		// so one method serves both.
		getSession().saveOrUpdate(entity);
	}

	/** 删除实体。 */
	public void delete(T entity) {
		// A null entity is ignored rather than passed to Hibernate.
		if (entity != null) {
			getSession().delete(entity);
		}
	}

	/** 按主键删除实体，不存在的主键忽略。 */
	public void delete(PK... ids) {
		// A null array (for example delete((Long[]) null)) returns at once and null elements are
		// skipped. Each id is loaded first, which costs one select per id, and ids with no row are
		// silently ignored.
		if (ids == null)
			return;
		for (PK id : ids) {
			if (id != null) {
				T entity = get(id);
				if (entity != null) {
					getSession().delete(entity);
				}
			}
		}
	}

	/** 删除实体集合中的全部实体。 */
	public void delete(Collection<T> entities) {
		if (entities != null) {
			for (T entity : entities) {
				delete(entity);
			}
		}
	}

	/** 按主键取得实体，不存在时返回null。字符串主键按实体的数值型主键取得。 */
	public T get(PK id) {
		if (id == null)
			return null;
		Serializable key = id;
		// Applies only when a String id meets a Long identifier mapping, for example "42" becomes
		// 42L. A non-numeric string throws NumberFormatException.
		if (key instanceof String && Long.class.equals(sessionFactory.getClassMetadata(entityClass).getIdentifierType().getReturnedClass())) {
			key = Long.valueOf((String) key);
		}
		return (T) getSession().get(entityClass, key);
	}

	/** 按Long型主键取得实体，不存在时返回null（同get）。 */
	public T find(Long id) {
		// The cast is unchecked under erasure, so the Long reaches get unchanged whatever PK is.
		return get((PK) id);
	}

	/** 按主键组取得实体列表。 */
	public List<T> get(Collection<PK> ids) {
		// An empty collection returns a new empty list and never builds an in-clause with no
		// values.
		if (ids == null || ids.isEmpty())
			return new ArrayList<T>();
		// One query with an in-restriction on the identifier property. Ids with no row are simply
		// absent, and no ordering is applied.
		return find(Restrictions.in(getIdName(), ids));
	}

	/** 按主键组取得实体列表。 */
	public List<T> get(PK[] ids) {
		if (ids == null || ids.length == 0)
			return new ArrayList<T>();
		return get(Arrays.asList(ids));
	}

	/** 取得全部实体。 */
	public List<T> getAll() {
		// With no criterions, createCriteria adds no restriction, so every row of the entity is
		// returned.
		return find();
	}

	/** 分页取得全部实体。 */
	public Page<T> getAll(PageRequest page) {
		// Resolves to the Criterion varargs overload with no criteria, so ordering comes only from
		// the page's orderBy.
		return findPage(page);
	}

	/** 按属性值查询实体列表。 */
	public List<T> findBy(String propertyName, Object value) {
		return find(propertyEq(propertyName, value));
	}

	/** 按属性值查询唯一实体。 */
	public T findUniqueBy(String propertyName, Object value) {
		// uniqueResult returns null when nothing matches and throws when more than one row
		// matches.
		return (T) createCriteria(propertyEq(propertyName, value)).uniqueResult();
	}

	private static Criterion propertyEq(String propertyName, Object value) {
		// A null value becomes IS NULL because an SQL equality against null never matches.
		return value == null ? Restrictions.isNull(propertyName) : Restrictions.eq(propertyName, value);
	}

	// -------------------------------------------------------------- HQL

	/** 按HQL查询，参数按顺序对应?占位符。 */
	public List find(String hql, Object... values) {
		return createQuery(hql, values).list();
	}

	/** 按HQL查询，参数按顺序对应?占位符。 */
	public List find(String hql, List values) {
		return createQuery(hql, values).list();
	}

	/** 按HQL查询，命名参数。 */
	public List find(String hql, Map<String, ?> values) {
		return createQuery(hql, values).list();
	}

	/** 按HQL查询唯一对象。 */
	public <X> X findUnique(String hql, Object... values) {
		return (X) createQuery(hql, values).uniqueResult();
	}

	/** 按HQL查询唯一对象。 */
	public <X> X findUnique(String hql, List values) {
		return (X) createQuery(hql, values).uniqueResult();
	}

	/** 按HQL查询唯一对象，命名参数。 */
	public <X> X findUnique(String hql, Map<String, ?> values) {
		return (X) createQuery(hql, values).uniqueResult();
	}

	/** 执行HQL的批量修改或删除，返回影响的记录数。 */
	public int batchExecute(String hql, Object... values) {
		return createQuery(hql, values).executeUpdate();
	}

	/** 执行HQL的批量修改或删除，返回影响的记录数。 */
	public int batchExecute(String hql, List values) {
		return createQuery(hql, values).executeUpdate();
	}

	/** 执行HQL的批量修改或删除，命名参数，返回影响的记录数。 */
	public int batchExecute(String hql, Map<String, ?> values) {
		return createQuery(hql, values).executeUpdate();
	}

	/** 建立HQL查询，参数按顺序对应?占位符。 */
	public Query createQuery(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		setParameters(query, values);
		return query;
	}

	/** 建立HQL查询，参数按顺序对应?占位符。 */
	public Query createQuery(String hql, List values) {
		// A null list passes a null array, so no parameter is bound.
		return createQuery(hql, values == null ? null : values.toArray());
	}

	/** 建立HQL查询，命名参数。 */
	public Query createQuery(String hql, Map<String, ?> values) {
		Query query = getSession().createQuery(hql);
		setParameters(query, values);
		return query;
	}

	// -------------------------------------------------------------- SQL

	/** 建立SQL查询，参数按顺序对应?占位符。 */
	public SQLQuery createSQLQuery(String sql, Object... values) {
		SQLQuery query = getSession().createSQLQuery(sql);
		setParameters(query, values);
		return query;
	}

	/** 建立SQL查询，参数按顺序对应?占位符。 */
	public SQLQuery createSQLQuery(String sql, List values) {
		return createSQLQuery(sql, values == null ? null : values.toArray());
	}

	/** 建立SQL查询，命名参数。 */
	public SQLQuery createSQLQuery(String sql, Map<String, ?> values) {
		SQLQuery query = getSession().createSQLQuery(sql);
		setParameters(query, values);
		return query;
	}

	// Index i binds the (i+1)th ? placeholder: values[0] goes to the first one. Collections are
	// rejected because a positional parameter cannot expand into a list; the Map overloads bind
	// them with setParameterList.
	private static void setParameters(Query query, Object[] values) {
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				Object value = values[i];
				if (value instanceof Collection) {
					throw new IllegalArgumentException("位置参数不能是集合，请使用命名参数");
				}
				query.setParameter(i, value);
			}
		}
	}

	private static void setParameters(Query query, Map<String, ?> values) {
		if (values != null) {
			for (Map.Entry<String, ?> e : values.entrySet()) {
				Object value = e.getValue();
				if (value instanceof Collection) {
					// Collections and object arrays are bound as parameter lists, so a clause such
					// as in (:ids) expands to one value per element.
					query.setParameterList(e.getKey(), (Collection) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(e.getKey(), (Object[]) value);
				} else {
					query.setParameter(e.getKey(), value);
				}
			}
		}
	}

	// -------------------------------------------------------------- Criteria

	/** 按Criterion查询实体列表。 */
	public List<T> find(Criterion... criterions) {
		return createCriteria(criterions).list();
	}

	/** 按Criterion查询唯一实体。 */
	public T findUnique(Criterion... criterions) {
		return (T) createCriteria(criterions).uniqueResult();
	}

	/** 建立实体的Criteria。 */
	public Criteria createCriteria(Criterion... criterions) {
		// A new Criteria is built on every call, and all criterions added to it are combined with
		// AND.
		Criteria criteria = getSession().createCriteria(entityClass);
		if (criterions != null) {
			for (Criterion c : criterions) {
				criteria.add(c);
			}
		}
		return criteria;
	}

	// -------------------------------------------------------------- 属性过滤条件

	/** 按属性过滤条件查询实体列表。 */
	public List<T> find(List<PropertyFilter> filters) {
		return find(buildCriterionByPropertyFilter(filters));
	}

	/** 按属性过滤条件分页查询实体。 */
	public Page<T> findPage(PageRequest page, List<PropertyFilter> filters) {
		return findPage(page, buildCriterionByPropertyFilter(filters));
	}

	/** 把属性过滤条件转为Criterion。 */
	protected Criterion[] buildCriterionByPropertyFilter(List<PropertyFilter> filters) {
		// Each filter yields one criterion. A filter over several properties becomes an OR of the
		// same value and match type on each property, for example name LIKE x OR title LIKE x. The
		// resulting criteria are later ANDed together by createCriteria.
		List<Criterion> list = new ArrayList<Criterion>();
		if (filters != null) {
			for (PropertyFilter filter : filters) {
				if (!filter.hasMultiProperties()) {
					list.add(buildCriterion(filter.getPropertyName(), filter.getMatchValue(), filter.getMatchType()));
				} else {
					Disjunction or = Restrictions.disjunction();
					for (String name : filter.getPropertyNames()) {
						or.add(buildCriterion(name, filter.getMatchValue(), filter.getMatchType()));
					}
					list.add(or);
				}
			}
		}
		return list.toArray(new Criterion[list.size()]);
	}

	/** 按比较方式建立一个属性的Criterion。 */
	protected Criterion buildCriterion(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		// Switching on a null matchType throws NullPointerException before any case is reached.
		switch (matchType) {
		case EQ:
			return propertyEq(propertyName, value);
		case NE:
			// NE with a null value means IS NOT NULL, mirroring propertyEq.
			return value == null ? Restrictions.isNotNull(propertyName) : Restrictions.ne(propertyName, value);
		case LIKE:
			// MatchMode.ANYWHERE wraps the text with % on both sides. A null value is turned into
			// the text "null" by String.valueOf.
			return Restrictions.like(propertyName, String.valueOf(value), MatchMode.ANYWHERE);
		case LT:
			return Restrictions.lt(propertyName, value);
		case GT:
			return Restrictions.gt(propertyName, value);
		case LE:
			return Restrictions.le(propertyName, value);
		case GE:
			return Restrictions.ge(propertyName, value);
		case IN:
			// The value must be a Collection here; any other type fails the cast with
			// ClassCastException.
			return Restrictions.in(propertyName, (Collection) value);
		default:
			throw new IllegalArgumentException("不支持的比较方式" + matchType);
		}
	}

	// -------------------------------------------------------------- 分页

	/**
	 * 按HQL分页查询。传入的是Page时把结果、总数写入该Page并返回之，否则返回新的Page。
	 * 排序由HQL自身决定（可用HqlUtils.buildOrderBy拼接）。
	 */
	public Page<T> findPage(PageRequest page, String hql, Object... values) {
		// When the caller passed a Page, toPage returns that same object, so the caller's instance
		// receives the total and the rows.
		Page<T> result = toPage(page);
		if (result.isCountTotal()) {
			// The count runs before the page query, with the same HQL and parameters.
			result.setTotalCount(countHqlResult(hql, values));
		}
		Query q = createQuery(hql, values);
		setPageParameterToQuery(q, result);
		result.setResult(q.list());
		return result;
	}

	/** 按HQL分页查询，参数按顺序对应?占位符。 */
	public Page<T> findPage(PageRequest page, String hql, List values) {
		// A null list becomes an empty array here, so the varargs overload binds nothing.
		return findPage(page, hql, values == null ? new Object[0] : values.toArray());
	}

	/** 按HQL分页查询，命名参数。 */
	public Page<T> findPage(PageRequest page, String hql, Map<String, ?> values) {
		Page<T> result = toPage(page);
		if (result.isCountTotal()) {
			result.setTotalCount(countHqlResult(hql, values));
		}
		Query q = createQuery(hql, values);
		setPageParameterToQuery(q, result);
		result.setResult(q.list());
		return result;
	}

	/** 按Criterion分页查询，排序按分页参数的orderBy/orderDir。 */
	public Page<T> findPage(PageRequest page, Criterion... criterions) {
		Page<T> result = toPage(page);
		if (result.isCountTotal()) {
			// The count uses its own Criteria, so the rowCount projection does not leak into the
			// page query, and no ordering is applied to it.
			Criteria count = createCriteria(criterions);
			count.setProjection(Projections.rowCount());
			Number n = (Number) count.uniqueResult();
			result.setTotalCount(n == null ? 0 : n.longValue());
		}
		Criteria c = createCriteria(criterions);
		setPageParameterToCriteria(c, result);
		result.setResult(c.list());
		return result;
	}

	// A null request gets a default Page, an existing Page is reused as is, and a plain
	// PageRequest is wrapped in a new Page.
	private Page<T> toPage(PageRequest page) {
		if (page == null)
			return new Page<T>();
		if (page instanceof Page)
			return (Page<T>) page;
		return new Page<T>(page);
	}

	/** 为Query设置首条记录位置及最大记录数，页大小小于1时不分页。 */
	protected Query setPageParameterToQuery(Query q, PageRequest page) {
		// A page size of 0 or less leaves the query unbounded and returns every row.
		if (page != null && page.getPageSize() > 0) {
			q.setFirstResult(page.getOffset());
			q.setMaxResults(page.getPageSize());
		}
		return q;
	}

	/** 为Criteria设置分页及排序参数。 */
	protected Criteria setPageParameterToCriteria(Criteria c, PageRequest page) {
		if (page == null)
			return c;
		if (page.getPageSize() > 0) {
			c.setFirstResult(page.getOffset());
			c.setMaxResults(page.getPageSize());
		}
		if (page.isOrderBySetted()) {
			// Fields and directions are paired by position. With orderBy "name,createTime" and
			// orderDir "desc", both fields sort descending because the last direction is reused.
			// With a null orderDir, every field sorts ascending. Empty entries such as the middle
			// one in "name,,age" are skipped, but they still use up their position in the
			// direction list.
			String[] fields = page.getOrderBy().split(",");
			String[] dirs = page.getOrderDir() == null ? new String[0] : page.getOrderDir().split(",");
			for (int i = 0; i < fields.length; i++) {
				String field = fields[i].trim();
				if (field.length() == 0)
					continue;
				String dir = i < dirs.length ? dirs[i] : (dirs.length > 0 ? dirs[dirs.length - 1] : PageRequest.ASC);
				// Any direction other than DESC (compared without case) sorts ascending.
				c.addOrder(PageRequest.DESC.equalsIgnoreCase(dir) ? Order.desc(field) : Order.asc(field));
			}
		}
		return c;
	}

	// -------------------------------------------------------------- 计数

	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern GROUP_BY = Pattern.compile("\\bgroup\\s+by\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern SELECT_DISTINCT = Pattern.compile("^\\s*select\\s+distinct\\s+(.+)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** 统计HQL的结果总数，参数按顺序对应?占位符。 */
	public long countHqlResult(String hql, Object... values) {
		// When no count HQL can be derived, the whole query minus its ORDER BY is listed and its
		// size is returned, which loads every row into memory.
		String countHql = buildCountHql(hql);
		if (countHql == null) {
			return createQuery(removeOrderBy(hql), values).list().size();
		}
		Number n = (Number) createQuery(countHql, values).uniqueResult();
		// A null count is treated as 0.
		return n == null ? 0 : n.longValue();
	}

	/** 统计HQL的结果总数，命名参数。 */
	public long countHqlResult(String hql, Map<String, ?> values) {
		String countHql = buildCountHql(hql);
		if (countHql == null) {
			return createQuery(removeOrderBy(hql), values).list().size();
		}
		Number n = (Number) createQuery(countHql, values).uniqueResult();
		return n == null ? 0 : n.longValue();
	}

	/** 统计SQL的结果总数。 */
	public long countSqlResult(String sql, Object... values) {
		// The ORDER BY is stripped first and the query is wrapped as a derived table, so count(*)
		// counts its rows whatever the select list contains.
		String countSql = "select count(*) from (" + removeOrderBy(sql) + ") count_tmp_";
		Number n = (Number) createSQLQuery(countSql, values).uniqueResult();
		return n == null ? 0 : n.longValue();
	}

	/**
	 * 由查询HQL得到计数HQL；含group by时无法直接计数，返回null。
	 */
	private static String buildCountHql(String hql) {
		// Example: "select distinct u.dept from User u where u.age > ? order by u.name" loses its
		// ORDER BY, splits at the top-level FROM, and becomes "select count(distinct u.dept) from
		// User u where u.age > ?". A bare "from User u" becomes "select count(*) from User u". A
		// GROUP BY anywhere in the query, even inside a subquery, or a DISTINCT over several
		// columns returns null, which sends the caller to its list-size fallback.
		String body = removeOrderBy(hql);
		if (GROUP_BY.matcher(body).find()) {
			return null;
		}
		int from = findTopLevel(FROM, body);
		if (from < 0) {
			return null;
		}
		String select = body.substring(0, from).trim();
		String fromHql = body.substring(from);
		Matcher m = SELECT_DISTINCT.matcher(select);
		if (m.matches()) {
			String target = m.group(1).trim();
			if (target.contains(",")) {
				return null;
			}
			return "select count(distinct " + target + ") " + fromHql;
		}
		return "select count(*) " + fromHql;
	}

	/** 去掉最外层的order by子句。 */
	private static String removeOrderBy(String ql) {
		// The last top-level match is kept, so an ORDER BY inside a subquery or a quoted string
		// stays, and everything from the kept match to the end is dropped.
		int idx = -1;
		Matcher m = ORDER_BY.matcher(ql);
		while (m.find()) {
			if (depthAt(ql, m.start()) == 0) {
				idx = m.start();
			}
		}
		return idx >= 0 ? ql.substring(0, idx) : ql;
	}

	private static int findTopLevel(Pattern p, String ql) {
		Matcher m = p.matcher(ql);
		while (m.find()) {
			if (depthAt(ql, m.start()) == 0) {
				return m.start();
			}
		}
		return -1;
	}

	/** 指定位置所在的括号层数（忽略引号内的括号）。 */
	private static int depthAt(String ql, int pos) {
		// Counts parentheses before pos, ignoring those inside single-quoted literals. A doubled
		// quote toggles the flag twice, so the state stays correct. It returns -1 when pos lies
		// inside a literal, which fails the callers' depth == 0 test.
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < pos; i++) {
			char ch = ql.charAt(i);
			if (ch == '\'') {
				quoted = !quoted;
			} else if (!quoted) {
				if (ch == '(')
					depth++;
				else if (ch == ')')
					depth--;
			}
		}
		return quoted ? -1 : depth;
	}

	// -------------------------------------------------------------- 其他

	/** 把当前Session的修改写入数据库。 */
	public void flush() {
		// Sends pending inserts, updates and deletes as SQL now rather than waiting for the
		// session to flush on its own.
		getSession().flush();
	}

	/** 实体的主键属性名。 */
	protected String getIdName() {
		// entityClass must be a mapped entity. getIdName is used by get(Collection) to build its
		// in-restriction.
		ClassMetadata meta = sessionFactory.getClassMetadata(entityClass);
		return meta.getIdentifierPropertyName();
	}
}
