package com.ixderio.agsupport.base.utils.sdeobj;

/**
 * 从sde获取要素类集合
 * 
 */
public class GdbFeatureClasses {
}
