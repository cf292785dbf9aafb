/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixderio.agsupport.search.manager;

public class DataSourceManager {

}
