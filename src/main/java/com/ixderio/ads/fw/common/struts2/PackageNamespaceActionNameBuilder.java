/*
 * Struts2 convention action-name builder that applies the parent's SEO-style naming only to class
 * names ending in the configured action suffix, and returns other names unchanged.
 */
package com.ixderio.ads.fw.common.struts2;

import org.apache.struts2.convention.SEOActionNameBuilder;

import com.opensymphony.xwork2.inject.Inject;

/**
 * Action名称生成器.
 * 
 * Action类名按约定转为小写、以分隔符连接的名称（AgSupAnnoAction -> ag-sup-anno），
 * 包名部分原样作为命名空间（web.Anno -> /Anno）。
 */
public class PackageNamespaceActionNameBuilder extends SEOActionNameBuilder {

	/**
	 * Defaults to "Action" and is kept in step with the parent's suffix, so build can test names
	 * against it.
	 */
	private String actionSuffix = "Action";

	@Inject
	public PackageNamespaceActionNameBuilder(@Inject(value = "struts.convention.action.name.lowercase") String lowercase,
			@Inject(value = "struts.convention.action.name.separator") String separator) {
		super(lowercase, separator);
	}

	@Inject(value = "struts.convention.action.suffix", required = false)
	public void setActionSuffix(String actionSuffix) {
		super.setActionSuffix(actionSuffix);
		// The injection is optional, so a null setting leaves the default suffix in place here.
		if (actionSuffix != null) {
			this.actionSuffix = actionSuffix;
		}
	}

	public String build(String name) {
		// Example: with the suffix Action, AgSupAnnoAction is passed to the parent builder, while
		// a name without the suffix is returned as given.
		return name.endsWith(actionSuffix) ? super.build(name) : name;
	}
}
