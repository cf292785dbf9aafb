/*
 * Declares a keyword address lookup that returns its result as one string.
 */
package com.ixderio.agsupport.search.service;

public interface AddressService {
    //地址查询，如：行政级别，地址，道路，楼牌
    String findAddress(String keywords);
}
