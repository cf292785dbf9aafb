/*
 * Queries a remote CSW catalogue service over HTTP and turns its XML replies into tree nodes,
 * metadata output and paged record forms. Each method picks its target with resolveUrl, posts a
 * request through HttpConnection, and passes the reply text to a parser. Exceptions inside the try
 * blocks are printed and swallowed, so callers get an empty or partial list, no further output, or
 * a page with an empty result instead of an exception.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.service.IAgSupDirService;
import com.ixderio.agsupport.base.web.dirservice.form.AgSupDirserviceRecordItemForm;
import com.ixderio.agsupport.base.web.dirservice.form.CategoryForm;
import com.ixderio.agsupport.base.web.dirservice.helper.CategoryListParser;
import com.ixderio.agsupport.base.web.dirservice.helper.HttpConnection;
import com.ixderio.agsupport.base.web.dirservice.helper.MetaDataParser;
import com.ixderio.agsupport.base.web.dirservice.helper.RecordParser;
import com.ixderio.agsupport.common.extmodel.ExtTreeNode;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupDirServiceImpl implements IAgSupDirService {

	/**
     * 默认目录服务地址, 传入非空url时本次请求使用传入的地址
     */
	private String url = "http://csw.example:8086/geonetwork/srv/cn/csw?";
	/**
     * 分类获取的固定参数
     */
	private final String DOMAIN_PARAMS = "request=GetDomain&service=CSW&version=2.0.2&PropertyName=distributor";

	/**
	 * A null or empty argument falls back to the default field. Any other string, including
	 * whitespace, is used as given.
	 */
	private String resolveUrl(String url) {
		return (url != null && !url.equals("")) ? url : this.url;
	}

	@Override
	public List<ExtTreeNode> listCategory(String pid, String url) {
		String serviceUrl = resolveUrl(url);
		List<ExtTreeNode> trees = new ArrayList<ExtTreeNode>();
		HttpConnection httpConn = new HttpConnection();
		// Sends the fixed GetDomain request, whose reply lists the distributor values that become
		// categories.
		String str = httpConn.post(serviceUrl, DOMAIN_PARAMS);
		CategoryListParser parser = new CategoryListParser();
		try {
			ByteArrayInputStream sis = new ByteArrayInputStream(str.getBytes("utf-8"));
			List<CategoryForm> categoryForms = parser.parser(sis);
			if(categoryForms != null && categoryForms.size()>0){
				for(CategoryForm form : categoryForms){
					ExtTreeNode node = new ExtTreeNode();
					// Node text joins the name and the count, so text "A" with count 3 becomes
					// "A(3)". The id is the bare category text, menuCode carries the count, and
					// every node is a leaf.
					node.setText(form.getText() + "(" + form.getCount() + ")");
					node.setId(form.getText());
					node.setMenuCode(form.getCount());
					node.setLeaf(true);
					trees.add(node);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trees;
	}
	
	@Override
	public void findMetaDataById(String url, String id, OutputStream out) {
		String serviceUrl = resolveUrl(url);
		HttpConnection httpConn = new HttpConnection();
		String str = httpConn.post(serviceUrl, "request=GetRecordById&service=CSW&version=2.0.2&resultType=results&" +
				"outputSchema=http%3A%2F%2Fdata.sbsm.gov.cn%2Fsmmd%2F2007&forHarvest=FALSE&constraintLanguage=CQL_TEXT&ID=" + id);
		try {
			StringBuffer buf = new StringBuffer(str);
			//删掉从file:到smmd1.04.xsd的schema路径
			buf.delete(str.indexOf("file:"), str.indexOf("smmd1.04.xsd") + 12);
			MetaDataParser.parser(buf.toString(), out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Page<AgSupDirserviceRecordItemForm> findRecItem(String url, Page<AgSupDirserviceRecordItemForm> page, long count,String domain, String filter,
			String... params) {
		List<AgSupDirserviceRecordItemForm> list = new ArrayList<AgSupDirserviceRecordItemForm>();
		HttpConnection httpConn = new HttpConnection();
		String serviceUrl = resolveUrl(url);
		String express = "";
		//表达式条件
		if(domain != null && !domain.equals("")){
			express = "any=" + domain;
		}
		
		if(filter != null && !filter.equals("")){
			//再次过滤自由查询
			if(!express.equals("")){
				express = express + " and " + filter;
			}
			else{
				express = "any=" + filter;
			}
		}
		
		//设置起始页
		int pageNo = 1;
		// Converts to the service's 1-based start position. For example, page 3 with pageSize 10
		// has offset 20, so the request starts at record 21.
		if(!page.isFirstPage()){
			pageNo = page.getOffset() + 1;
		}
		
		// After the null argument, the strings are read as alternating parameter names and values.
		String str = httpConn.post(serviceUrl, null, "request", "GetRecords", 
				"service", "CSW", 
				"version", "2.0.2",
				"resultType", "results", 
				"outputSchema", "http://data.sbsm.gov.cn/smmd/2007", 
				"forHarvest", "FALSE", 
				"constraintLanguage", "CQL_TEXT",
				"elementSetName", "full",
				"constraint", express,
				"startposition", pageNo + "",
				"maxrecords", page.getPageSize() + "",
				"constraint_language_version", "1.1.0");
		
		try {
			RecordParser parser = new RecordParser();
			ByteArrayInputStream sis = new ByteArrayInputStream(str.getBytes("utf-8"));
			
			List<AgSupDirserviceRecordItemForm> forms = parser.parser(sis);
			page.setResult(forms);
		} catch (Exception e) {
			e.printStackTrace();
			page.setResult(list);
		}
		//设置执行到总数据记录
		page.setTotalItems(count);
		return page;
	}

}
