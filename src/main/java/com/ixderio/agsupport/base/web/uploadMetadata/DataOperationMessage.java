/*
 * Shared static map from session id to that session's progress-message map.
 */
package com.ixderio.agsupport.base.web.uploadMetadata;

import java.util.HashMap;
import java.util.Map;

public class DataOperationMessage {

	public static Map messageMap = new HashMap();
}
