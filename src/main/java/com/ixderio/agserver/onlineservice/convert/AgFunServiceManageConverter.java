/*
 * Declares a converter class with no fields, methods or behaviour of its own.
 */
package com.ixderio.agserver.onlineservice.convert;

public class AgFunServiceManageConverter {
}
