/*
 * Exercises BaseDao through the AgSupAnno DAO inside the web application's Spring context, with
 * every save and query in its own transaction. Before each test, four rows are saved under a fresh
 * name prefix that is also their remark, and every query filters on that remark, so rows from
 * earlier runs or other tests never enter the counts. The helpers build a Page, add the remark
 * filter plus name/value filter pairs, and strip the prefix from result names, so assertions
 * compare just the letters a to d.
 */
package com.ixderio.ads.fw.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;
import org.springside.modules.utils.spring.SpringContextHolder;

import com.ixderio.ads.fw.test.WebAppTestSupport;
import com.ixderio.agsupport.base.dao.AgSupAnnoDao;
import com.ixderio.agsupport.base.entity.AgSupAnno;

/**
 * BaseDao in the running application's Spring context: paging, counting and ordering of HQL and of
 * property filters (as SpringSide's PropertyFilter names them), on rows of its own.
 */
public class BaseDaoTest extends WebAppTestSupport {

	private AgSupAnnoDao dao;
	/**
	 * Wraps each save and query in a transaction on the Hibernate transaction manager taken from
	 * the application context.
	 */
	private TransactionTemplate tx;
	/**
	 * A unique prefix for each test, taken from System.nanoTime. Row names are this prefix plus a
	 * letter, and every remark equals the prefix.
	 */
	private String n;

	@Before
	public void rows() throws Exception {
		baseUrl();
		dao = SpringContextHolder.getBean(AgSupAnnoDao.class);
		tx = new TransactionTemplate(SpringContextHolder.getBean(HibernateTransactionManager.class));
		n = "dao" + System.nanoTime();
		tx.execute(new TransactionCallback<Object>() {
			public Object doInTransaction(TransactionStatus status) {
				// name, font, fontSize
				String[][] rows = { { "a", "宋体", "10" }, { "b", "黑体", "12" }, { "c", "宋体", "12" }, { "d", "宋体", "14" } };
				for (String[] r : rows) {
					AgSupAnno a = new AgSupAnno();
					a.setName(n + r[0]);
					a.setFont(r[1]);
					a.setFontSize(r[2]);
					a.setRemark(n);
					// Only row b gets a bold value, and it equals row d's name, so an OR filter on
					// name or bold equal to that name matches both b and d.
					a.setBold("b".equals(r[0]) ? n + "d" : null);
					dao.save(a);
				}
				return null;
			}
		});
	}

	/**
	 * The remark filter always comes first. The remaining varargs are read as name/value pairs,
	 * and an odd trailing element is ignored because the loop stops once i+1 reaches the length.
	 */
	private Page<AgSupAnno> findPage(final Page<AgSupAnno> page, final String... filters) {
		return tx.execute(new TransactionCallback<Page<AgSupAnno>>() {
			public Page<AgSupAnno> doInTransaction(TransactionStatus status) {
				List<PropertyFilter> list = new ArrayList<PropertyFilter>();
				list.add(new PropertyFilter("EQS_remark", n));
				for (int i = 0; i + 1 < filters.length; i += 2) {
					list.add(new PropertyFilter(filters[i], filters[i + 1]));
				}
				return dao.findPage(page, list);
			}
		});
	}

	/**
	 * pageNo counts from 1. orderBy may list several properties separated by commas, and orderDir
	 * gives either one direction or one per property.
	 */
	private static Page<AgSupAnno> page(int no, int size, String orderBy, String orderDir) {
		Page<AgSupAnno> page = new Page<AgSupAnno>();
		page.setPageNo(no);
		page.setPageSize(size);
		page.setOrderBy(orderBy);
		page.setOrderDir(orderDir);
		return page;
	}

	private List<String> names(Page<AgSupAnno> page) {
		List<String> names = new ArrayList<String>();
		for (AgSupAnno a : page.getResult()) {
			// Strips the prefix, so the name prefix+"c" yields "c"; this works because the remark
			// filter keeps every result under the prefix.
			names.add(a.getName().substring(n.length()));
		}
		return names;
	}

	@Test
	public void propertyFiltersArePagedCountedAndOrdered() {
		// font desc (黑体 before 宋体 in code points), then name desc for the same font: b d | c a
		Page<AgSupAnno> p = findPage(page(2, 2, "font,name", "desc"));
		// The total counts all four matching rows, even though only one page is returned.
		assertEquals(4, p.getTotalCount());
		// Page 2 of size 2 starts at offset (2-1)*2 = 2, so it holds the third and fourth rows of
		// the sorted list.
		assertEquals(Arrays.asList("c", "a"), names(p));
		// each field its own direction
		assertEquals(Arrays.asList("d", "c", "a", "b"), names(findPage(page(1, 10, "font,name", "asc,desc"))));

		// 宋体 is set on a, c and d; b is the only 黑体 row.
		assertEquals(Arrays.asList("a", "c", "d"), names(findPage(page(1, 10, "name", "asc"), "EQS_font", "宋体")));
		// fontSize is a String property, hence the S type letter. The value 12 matches b and c,
		// and the NES filter on the next line returns the other two rows.
		assertEquals(Arrays.asList("b", "c"), names(findPage(page(1, 10, "name", "asc"), "EQS_fontSize", "12")));
		assertEquals(Arrays.asList("a", "d"), names(findPage(page(1, 10, "name", "asc"), "NES_fontSize", "12")));
		// Names are compared as strings; after the shared prefix only the letter decides, so c and
		// d are greater than b.
		assertEquals(Arrays.asList("c", "d"), names(findPage(page(1, 10, "name", "asc"), "GTS_name", n + "b")));
		// LE includes its bound, so c itself is returned.
		assertEquals(Arrays.asList("a", "b", "c"), names(findPage(page(1, 10, "name", "asc"), "LES_name", n + "c")));
		// IN takes a comma-separated list of values, here two full names.
		assertEquals(Arrays.asList("b", "d"), names(findPage(page(1, 10, "name", "asc"), "INS_name", n + "b," + n + "d")));
		// the parts of a name joined by _OR_ match any one of the properties
		assertEquals(Arrays.asList("b", "d"), names(findPage(page(1, 10, "name", "asc"), "EQS_name_OR_bold", n + "d")));
		// a page size below 1 gives every row; no count when counting is off
		Page<AgSupAnno> all = page(3, 0, "name", "asc");
		all.setCountTotal(false);
		Page<AgSupAnno> r = findPage(all);
		// With page size 0, page number 3 is ignored and all four rows come back instead of an
		// empty third page.
		assertEquals(4, r.getResult().size());
		assertEquals(-1, r.getTotalCount());
	}

	@Test
	public void hqlIsCountedWithoutItsOrderByAndWithDistinctOrGroupBy() {
		tx.execute(new TransactionCallback<Object>() {
			public Object doInTransaction(TransactionStatus status) {
				assertEquals(4, dao.countHqlResult("from AgSupAnno a where a.remark = ? order by a.name desc", n));
				// The distinct font sizes are 10, 12 and 14, so the count is 3 rather than 4.
				assertEquals(3, dao.countHqlResult("select distinct a.fontSize from AgSupAnno a where a.remark = ?", n));
				// Grouping by font gives one row for 宋体 and one for 黑体, so the count is the number
				// of groups, 2.
				assertEquals(2, dao.countHqlResult("select a.font, count(a.id) from AgSupAnno a where a.remark = ? group by a.font", n));
				// With a null orderBy, the HQL's own order applies: d, c, b, a.
				Page<AgSupAnno> p = dao.findPage(page(2, 3, null, null), "from AgSupAnno a where a.remark = ? order by a.name desc", n);
				assertEquals(4, p.getTotalCount());
				// Page 2 of size 3 starts at offset 3 and holds only the fourth row, which is a.
				assertEquals(1, p.getResult().size());
				assertEquals(n + "a", p.getResult().get(0).getName());
				return null;
			}
		});
	}

	@Test
	public void malformedFilterNamesAndValuesAreRefused() {
		// Each pair breaks one part of the filter syntax: a missing type letter, an unknown
		// operator, an unknown type letter, an empty property name, a non-number for a Long, and a
		// date in a pattern that is not accepted.
		for (String[] f : new String[][] { { "EQ_name", "x" }, { "XXS_name", "x" }, { "EQZ_name", "x" }, { "EQS_", "x" },
				{ "EQL_id", "abc" }, { "EQD_date", "17/12/2026" } }) {
			try {
				// The constructor alone must throw, before any query runs; reaching fail() means
				// the filter was accepted.
				new PropertyFilter(f[0], f[1]);
				fail(f[0] + "=" + f[1]);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
