/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data.shapefile.dbf;

import com.linuxense.javadbf.DBFField;

import java.util.List;

/**
 * Stand-in for GeoTools (not served): the field list of a dBase file, read with javadbf.
 */
public class DbaseFileHeader {

	private final List<DBFField> fields;
	private final int numRecords;

	public DbaseFileHeader(List<DBFField> fields, int numRecords) {
		this.fields = fields;
		this.numRecords = numRecords;
	}

	public int getNumFields() {
		return fields.size();
	}

	public String getFieldName(int i) {
		return fields.get(i).getName();
	}

	/** The dBase type letter: C, N, F, D, L, M ... */
	public char getFieldType(int i) {
		return (char) fields.get(i).getType().getCode();
	}

	public int getFieldLength(int i) {
		return fields.get(i).getLength();
	}

	public int getFieldDecimalCount(int i) {
		return fields.get(i).getDecimalCount();
	}

	public int getNumRecords() {
		return numRecords;
	}
}
