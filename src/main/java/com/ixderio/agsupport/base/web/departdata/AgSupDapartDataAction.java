/*
 * Declares an empty class with no fields or methods.
 */
package com.ixderio.agsupport.base.web.departdata;

public class AgSupDapartDataAction{
}
