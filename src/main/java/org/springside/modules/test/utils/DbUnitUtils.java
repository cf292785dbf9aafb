/*
 * Loads, appends or removes rows in an H2 database from flat XML data sets found through Spring
 * resource paths. Each public method picks a DbUnit operation and hands it to execute, which opens
 * one connection, applies the operation to each file in turn, and closes the connection at the
 * end. A file that fails with an I/O error is logged and skipped, so the later files still run.
 */
package org.springside.modules.test.utils;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSetBuilder;
import org.dbunit.ext.h2.H2Connection;
import org.dbunit.operation.DatabaseOperation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.ResourceLoader;
import org.springside.modules.utils.PropertyUtils;

public class DbUnitUtils
{
  private static Logger logger = LoggerFactory.getLogger(PropertyUtils.class);

  private static ResourceLoader resourceLoader = new DefaultResourceLoader();

  public static void loadData(DataSource h2DataSource, String... xmlFilePaths)
    throws Exception
  {
    // CLEAN_INSERT deletes all rows from each table in the data set before inserting, so
    // afterwards those tables hold exactly the file's rows.
    execute(DatabaseOperation.CLEAN_INSERT, h2DataSource, xmlFilePaths);
  }

  public static void appendData(DataSource h2DataSource, String... xmlFilePaths)
    throws Exception
  {
    // INSERT adds rows without clearing anything first, so a row whose key already exists makes
    // the operation throw.
    execute(DatabaseOperation.INSERT, h2DataSource, xmlFilePaths);
  }

  public static void removeData(DataSource h2DataSource, String... xmlFilePaths)
    throws Exception
  {
    // DELETE_ALL empties every table named in the data set; the row values in the file are not
    // used.
    execute(DatabaseOperation.DELETE_ALL, h2DataSource, xmlFilePaths);
  }

  private static void execute(DatabaseOperation operation, DataSource h2DataSource, String... xmlFilePaths)
    throws DatabaseUnitException, SQLException
  {
    // The connection is shared by all files and is closed in the finally block even when an
    // operation throws.
    IDatabaseConnection connection = new H2Connection(h2DataSource.getConnection(), "");
    try
    {
    for (String xmlPath : xmlFilePaths)
      try
      {
        InputStream input = resourceLoader.getResource(xmlPath).getInputStream();
        try
        {
        // Column sensing takes columns from every row, not just the first, so a later row may name
        // columns the first row omits.
        IDataSet dataSet = new FlatXmlDataSetBuilder().setColumnSensing(true).build(input);
        operation.execute(connection, dataSet);
        }
        finally
        {
          input.close();
        }
      }
      catch (IOException e)
      {
        // Only I/O failures are caught here; a DbUnit or SQL error ends the loop, and files
        // applied before it stay applied.
        logger.warn(xmlPath + " file not found", e);
      }
    }
    finally
    {
      connection.close();
    }
  }
}
