/*
 * Stand-in for SpringSide 3's org.springside.modules.utils.spring.SpringContextHolder, written from
 * this program's callers (not the SpringSide source): keeps the ApplicationContext in a static field
 * so that code outside Spring (filters, interceptors) can look beans up. It must be declared as a
 * bean (src/main/resources/spring/foundation.xml).
 */
package org.springside.modules.utils.spring;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 以静态变量保存Spring ApplicationContext，可在任何代码中取得Bean。
 */
public class SpringContextHolder implements ApplicationContextAware, DisposableBean {

	private static ApplicationContext applicationContext;

	/** 本实例所在的ApplicationContext。 */
	private ApplicationContext ownContext;

	/** 由Spring注入ApplicationContext；已有ApplicationContext时（如再建的第二个容器）保留先前的。 */
	public void setApplicationContext(ApplicationContext context) {
		ownContext = context;
		synchronized (SpringContextHolder.class) {
			if (SpringContextHolder.applicationContext == null) {
				SpringContextHolder.applicationContext = context;
			}
		}
	}

	/** 容器关闭时清除ApplicationContext（只清除本实例所在的）。 */
	public void destroy() {
		synchronized (SpringContextHolder.class) {
			if (applicationContext == ownContext) {
				applicationContext = null;
			}
		}
	}

	/** 取得ApplicationContext。 */
	public static ApplicationContext getApplicationContext() {
		checkApplicationContext();
		return applicationContext;
	}

	/** 按名称取得Bean。 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(String name) {
		checkApplicationContext();
		return (T) applicationContext.getBean(name);
	}

	/** 按类型取得Bean。 */
	public static <T> T getBean(Class<T> requiredType) {
		checkApplicationContext();
		return applicationContext.getBean(requiredType);
	}

	private static void checkApplicationContext() {
		if (applicationContext == null) {
			throw new IllegalStateException("applicationContext未注入，请在Spring配置中定义SpringContextHolder");
		}
	}
}
