package com.ixderio.agsupport.search.sde.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeRow;

import org.junit.Test;

/**
 * Column values of a row to insert into an SDE layer, through the stand-in of the ArcSDE client
 */
public class SdeEditManagerTest {

	/** A null value of a numeric column is written as 0. */
	@Test
	public void nullNumberIsWrittenAsZero() throws Exception {
		SeConnection conn = new SeConnection("localhost", 5151, "sde", "SDE", "");
		SeInsert insert = new SeInsert(conn);
		insert.intoTable("POI", new String[] { "LEVEL", "CODE" });
		SeRow row = insert.getRowToSet();
		SdeEditManager manager = new SdeEditManager();
		assertTrue(manager.setOneCol(row, 0, 2, null) && manager.setOneCol(row, 1, 11, null));
		assertEquals(Integer.valueOf(0), row.getInteger(0));
		assertEquals(Long.valueOf(0), row.getLong(1));
		conn.close();
	}
}
