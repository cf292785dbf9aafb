/*
 * Sorts maps by their string score value, highest first, by passing the arguments to
 * Double.compare in reverse order; a missing or non-numeric score throws.
 */
package com.ixderio.agsupport.locate.util;

import java.util.Comparator;
import java.util.Map;

/**
 *  根据map中的score从大到小排序
 */
public class ScoreListComparator implements Comparator<Map>{
    @Override
    public int compare(Map o1, Map o2) {
        return Double.compare(Double.parseDouble((String)o2.get("score")), Double.parseDouble((String)o1.get("score")));
    }
}
