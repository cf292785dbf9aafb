package com.ixderio.agsupport.search.lucene.analysis.cn;

import org.apache.log4j.Logger;

/***
 * 只加载静态数据、不加载词汇文件的分词服务
 */
public class DbSegmenterService extends AbstractSegmenterService  {
	Logger logger = Logger.getLogger(DbSegmenterService.class);
	
	private String vocabularyType;
	
	/**
	 * Only the number, foreign and not-name sets are loaded. No dictionary file is read, so
	 * zhwords gets nothing here.
	 */
	public Segmenter initializeSegmenter() {
    	//read in segmenters
    	Segmenter segmenter = new Segmenter();

		// load CN numbers, foreign chars etc with static data: 
		initializeTreeSet(segmenter);

		return segmenter;
    }

	public void setVocabularyType(String vocabularyType) {
		this.vocabularyType = vocabularyType;
	}
	
}
