/*
 * Builds a Segmenter from bundled resources: number, foreign and non-name sets through
 * initializeTreeSet, then lexicon words through loadTreeMap, which marks each word "1" and each
 * unseen prefix "2". Read errors, including a missing resource, are logged and the partly filled
 * Segmenter is returned.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 缺省的分词器
 */
@Component
public class DefaultSegmenterService extends AbstractSegmenterService {
	
	Logger logger = Logger.getLogger(DefaultSegmenterService.class);
	
	public Segmenter initializeSegmenter() {
    	//read in segmenters
    	Segmenter segmenter = new Segmenter();

		// load CN numbers, foreign chars etc with static data: 
		initializeTreeSet(segmenter);

		//read in known utf-8 Chinese words:
		String newword = null;

		try {
			InputStream k = this.getClass().getResourceAsStream("/com/ixderio/search/lucene/analysis/data/bothlexu8.txt");
			BufferedReader in = new BufferedReader (new InputStreamReader(k, "UTF-8"));

			while ((newword = in.readLine()) != null) {
				// Skips comment lines and words of six or more chars, so a five-char word loads
				// while a six-char one does not.
				if (newword.indexOf("#") == -1 && newword.length() < 6 ) {
					loadTreeMap(segmenter.getZhwords(), newword);
				}
			}
			in.close();
		}
	        catch (Exception e) {
				logger.warn ("Exception: " + e);
				e.printStackTrace();
	        }

		return segmenter;
    }

}
