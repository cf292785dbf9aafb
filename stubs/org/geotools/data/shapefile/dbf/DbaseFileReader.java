/* Stand-in for GeoTools / GeoAPI (org.geotools, org.opengis; not served): own code written from the callers in agsupport/data and agsupport/search, not the GeoTools source. */
package org.geotools.data.shapefile.dbf;

import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.shapefile.ShpFiles;

/**
 * Stand-in for GeoTools (not served): reads the .dbf of a shapefile through javadbf (served). Text is
 * decoded with the given charset; useMemoryMappedBuffer has no effect here.
 */
public class DbaseFileReader {

	private final DBFReader reader;
	private final DbaseFileHeader header;

	public DbaseFileReader(ShpFiles shpFiles, boolean useMemoryMappedBuffer, Charset charset) throws IOException {
		try {
			reader = new DBFReader(new BufferedInputStream(new FileInputStream(shpFiles.get("dbf"))), charset);
		} catch (RuntimeException e) {
			throw new IOException("Cannot read " + shpFiles.get("dbf") + ": " + e.getMessage(), e);
		}
		List<DBFField> fields = new ArrayList<DBFField>();
		for (int i = 0; i < reader.getFieldCount(); i++) {
			fields.add(reader.getField(i));
		}
		header = new DbaseFileHeader(fields, reader.getRecordCount());
	}

	public DbaseFileHeader getHeader() {
		return header;
	}

	/** The next record's values in field order, or null after the last. */
	public Object[] readEntry() throws IOException {
		try {
			return reader.nextRecord();
		} catch (RuntimeException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	public void close() throws IOException {
		reader.close();
	}
}
