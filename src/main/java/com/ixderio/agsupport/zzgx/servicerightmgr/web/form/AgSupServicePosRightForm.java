/*
 * Empty form class with no fields or methods.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.web.form;

public class AgSupServicePosRightForm {
}
