/*
 * Declares building a Segmenter and splitting text with it, using a given split flag.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

public interface SegmenterService {
    Segmenter initializeSegmenter();
    String segmentText(Segmenter segmenter,String text, String splitFlag);
}
