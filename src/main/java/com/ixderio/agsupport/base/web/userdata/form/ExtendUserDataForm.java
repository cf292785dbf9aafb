/*
 * Adds nothing to AgSupUserDataForm; it only gives it another type.
 */
package com.ixderio.agsupport.base.web.userdata.form;

public class ExtendUserDataForm extends AgSupUserDataForm{

}
