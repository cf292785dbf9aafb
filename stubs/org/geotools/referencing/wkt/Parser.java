/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.referencing.wkt;

import java.text.ParseException;

import org.geotools.referencing.crs.WktCRS;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools (not served): reads a coordinate reference system from WKT. It checks the
 * keyword (PROJCS, GEOGCS, GEOCCS, COMPD_CS, VERT_CS, LOCAL_CS) and that the brackets balance, and
 * keeps the text as given.
 */
public class Parser {

	private static final String[] KEYWORDS = {"PROJCS", "GEOGCS", "GEOCCS", "COMPD_CS", "VERT_CS", "LOCAL_CS"};

	public CoordinateReferenceSystem parseCoordinateReferenceSystem(String wkt) throws ParseException {
		if (wkt == null) {
			throw new ParseException("WKT is null", 0);
		}
		String text = wkt.trim();
		boolean known = false;
		for (String k : KEYWORDS) {
			if (text.toUpperCase().startsWith(k)) {
				known = true;
				break;
			}
		}
		if (!known) {
			throw new ParseException("Not a coordinate reference system: " + text, 0);
		}
		int depth = 0;
		boolean opened = false;
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			} else if (!quoted && (c == '[' || c == '(')) {
				depth++;
				opened = true;
			} else if (!quoted && (c == ']' || c == ')')) {
				depth--;
				if (depth < 0) {
					throw new ParseException("Unbalanced bracket", i);
				}
				if (depth == 0 && i != text.length() - 1) {
					throw new ParseException("Text after the end of the WKT", i + 1);
				}
			}
		}
		if (!opened || depth != 0 || quoted) {
			throw new ParseException("Unbalanced brackets or quotes", text.length());
		}
		return new WktCRS(text);
	}
}
