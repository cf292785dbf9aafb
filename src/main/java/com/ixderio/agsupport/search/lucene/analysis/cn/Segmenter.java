/*
 * Holds a segmenter's lookup data: one sorted map of words and four sorted character or word sets.
 * The constructor creates all of them empty. The getters return the live collections rather than
 * copies, so callers such as SegmenterService fill and read them in place.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.Serializable;
import java.util.TreeMap;
import java.util.TreeSet;

public class Segmenter implements Serializable {
    private TreeMap zhwords;

    private TreeSet csurname;
    private TreeSet cforeign;
    private TreeSet cnumbers;
    private TreeSet cnotname;

    private String debugencoding = "UTF-8";
    private boolean debug;

    public Segmenter() {
        csurname = new TreeSet();
        cforeign = new TreeSet();
        cnumbers = new TreeSet();
        cnotname = new TreeSet();
        zhwords = new TreeMap();
    }

    public TreeSet getCsurname() {
        return csurname;
    }
    public TreeSet getCforeign() {
        return cforeign;
    }
    public TreeSet getCnumbers() {
        return cnumbers;
    }
    public TreeSet getCnotname() {
        return cnotname;
    }
    public TreeMap getZhwords() {
        return zhwords;
    }

}
