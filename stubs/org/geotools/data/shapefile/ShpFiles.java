/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data.shapefile;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Stand-in for GeoTools (not served): the set of files of one shapefile (.shp, .shx, .dbf, .prj), found
 * beside the given file by changing its extension (lower case, or upper case when only that exists).
 */
public class ShpFiles {

	private final String base;

	public ShpFiles(URL url) {
		this(toFile(url));
	}

	public ShpFiles(File file) {
		String path = file.getPath();
		int dot = path.lastIndexOf('.');
		int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
		base = dot > sep ? path.substring(0, dot) : path;
	}

	private static File toFile(URL url) {
		try {
			return new File(url.toURI());
		} catch (URISyntaxException e) {
			return new File(url.getPath());
		} catch (IllegalArgumentException e) {
			return new File(url.getPath());
		}
	}

	/** The file with the given extension (without dot, e.g. "dbf"). */
	public File get(String ext) {
		File lower = new File(base + "." + ext.toLowerCase());
		if (!lower.exists()) {
			File upper = new File(base + "." + ext.toUpperCase());
			if (upper.exists()) {
				return upper;
			}
		}
		return lower;
	}

	/** The file name without folder and extension. */
	public String getTypeName() {
		return new File(base).getName();
	}
}
