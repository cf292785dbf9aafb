/*
 * Stand-in for SpringSide 3's org.springside.modules.test.spring.SpringTxTestCase, written from this
 * program's callers (not the SpringSide source): a JUnit 4 base class that runs each test in a
 * Spring-managed transaction that is rolled back afterwards. Subclasses name their context with
 * @ContextConfiguration.
 */
package org.springside.modules.test.spring;

import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;

/**
 * 带事务（测试后回滚）的Spring JUnit 4测试基类，jdbcTemplate由注入的数据源建立。
 */
public abstract class SpringTxTestCase extends AbstractTransactionalJUnit4SpringContextTests {

}
