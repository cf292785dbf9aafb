package com.ixderio.agcom.system.service;

/**
 *@Description:右键搜索
*/
public interface IAgComSearchAddressService {
}
