/*
 * Builds the Chinese word tokenizer that a search topic's analyzer setting names, and checks
 * whether a topic has a field with a given name. getChineseWordTokenizer takes one of three paths.
 * One id returns a tokenizer straight from SearchConfigPlus. The default-segmenter id wires the
 * default segmenter service through the segmenter factory into cWordTokenizer. Any other id is
 * used as a vocabulary type for the database segmenter. clearSegment builds the tokenizer the same
 * way, then sets the factory's segmenter to null.
 */
package com.ixderio.agsupport.search.manager;

import com.ixderio.agsupport.search.lucene.analysis.cn.CWordTokenizer;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordTokenizer;
import com.ixderio.agsupport.search.lucene.analysis.cn.DbSegmenterService;
import com.ixderio.agsupport.search.lucene.analysis.cn.DefaultSegmenterService;
import com.ixderio.agsupport.search.lucene.analysis.cn.SegmenterFactory;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicFieldService;
import com.ixderio.agsupport.search.tools.SearchConfigPlus;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.util.Iterator;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchTopicManager {

	@Autowired
	private IAgServerSearchTopicFieldService agServerSearchTopicFieldService;

	/**
	 * beanId must be non-null because equals is called on it; the last two branches set up beans
	 * taken from SearchConfigPlus and return the cWordTokenizer bean.
	 */
	public ChineseWordTokenizer getChineseWordTokenizer(String beanId) {
		if (beanId.equals("indexChineseWordTokenizer")) {
			return SearchConfigPlus.getChineseWordTokenizer(beanId);
		}
		else if (beanId.equals("defaultSegmenterService")) {
			CWordTokenizer cWordTokenizer = (CWordTokenizer) SearchConfigPlus.getBean("cWordTokenizer");
			DefaultSegmenterService defaultSegmenterService = (DefaultSegmenterService) SearchConfigPlus.getBean("defaultSegmenterService");
			SegmenterFactory segmenterFactory = (SegmenterFactory) SearchConfigPlus.getBean("segmenterFactory");
			segmenterFactory.setSegmenterService(defaultSegmenterService);
			cWordTokenizer.setSegmenterFactory(segmenterFactory);
			return cWordTokenizer;
		} else {
			// any other id is taken as a vocabulary type for the database segmenter
			CWordTokenizer cWordTokenizer = (CWordTokenizer) SearchConfigPlus.getBean("cWordTokenizer");
			DbSegmenterService dbSegmenterService = (DbSegmenterService) SearchConfigPlus.getBean("dbSegmenterService");
			// The vocabulary type is set before the service is handed to the factory, so the
			// factory gets a service already set to this id.
			dbSegmenterService.setVocabularyType(beanId);
			SegmenterFactory segmenterFactory = (SegmenterFactory) SearchConfigPlus.getBean("segmenterFactory");
			segmenterFactory.setSegmenterService(dbSegmenterService);
			cWordTokenizer.setSegmenterFactory(segmenterFactory);
			return cWordTokenizer;
		}
	}

	public void clearSegment(AgServerSearchTopicForm searchTopic) {
		ChineseWordTokenizer chineseWordTokenizer = getChineseWordTokenizer(searchTopic.getChineseAnalyzer());
		if (chineseWordTokenizer instanceof CWordTokenizer) {
			CWordTokenizer cWordTokenizer = (CWordTokenizer) chineseWordTokenizer;
			// Only a CWordTokenizer exposes a segmenter factory; any other tokenizer type is left
			// unchanged.
			cWordTokenizer.getSegmenterFactory().setSegmenter(null);
		}
	}

	/**
	 * The check ignores case by upper-casing both names, so "MapCode" matches "mapcode"; an empty
	 * field set gives false, and a null str throws.
	 */
	public boolean hasTheField(AgServerSearchTopicForm searchTopic, String str) {
		Set<AgServerSearchTopicFieldForm> list = searchTopic.getSet();

		for (AgServerSearchTopicFieldForm stf : list) {
			if (stf.getFieldEnName().toUpperCase().equals(str.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
}
