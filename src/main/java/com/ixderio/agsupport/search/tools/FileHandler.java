/*
 * Contract for turning a stream of a given file type into text.
 */
package com.ixderio.agsupport.search.tools;

import java.io.InputStream;

public interface FileHandler {

	public String getFileContent(InputStream is, String fileType);

}
