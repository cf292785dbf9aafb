/*
 * Contract for reading an input stream and returning the document's content as a string.
 */
package com.ixderio.agsupport.search.tools;

import java.io.InputStream;

public interface DocumentHandler {
	String getDocument(InputStream input);
}
