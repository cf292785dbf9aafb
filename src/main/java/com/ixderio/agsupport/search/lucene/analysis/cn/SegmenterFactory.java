/*
 * Keeps one Segmenter per factory, built lazily by SegmenterService.initializeSegmenter on the
 * first getSegmenter call and reused afterwards. setSegmenter swaps in another instance, and
 * removeSegmenter clears it so the next getSegmenter builds a fresh one.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SegmenterFactory {
    private Segmenter mySegmenter;

    @Autowired
    private SegmenterService segmenterService;

    public void setSegmenterService(SegmenterService segmenterService) {
        this.segmenterService = segmenterService;
    }

    public Segmenter getSegmenter() {

        if (mySegmenter == null)     {
            mySegmenter=segmenterService.initializeSegmenter();
        }

        return mySegmenter;
    }

    public void setSegmenter(Segmenter segmenter) {
        mySegmenter = segmenter;
    }

    public void removeSegmenter() {
        mySegmenter = null;
    }

    public SegmenterService getSegmenterService() {
        return segmenterService;
    }
}
