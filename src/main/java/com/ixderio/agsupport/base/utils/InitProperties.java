/*
 * Loads sdeDataBase.properties from the classpath root once, at class initialisation, and copies
 * eleven settings into private static fields returned by static getters. The string constants
 * match the keys that are read. The private constructor leaves only static use. If the file is
 * missing or unreadable, the fields stay null and the port and pool-size getters fall back to
 * defaults.
 */
package com.ixderio.agsupport.base.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class InitProperties {
    /**
     * getInitProperties returns this object directly, so callers see and can change the same
     * instance.
     */
    private static final Properties INITIAL_PROPERTIES = new Properties();
    public static final String SDR_SERVER = "sdeserver";
    public static final String SDE_PORT = "sdeport";
    public static final String SDE_DATABASE = "sdedatabase";
    public static final String SDE_USER = "sdeuser";
    public static final String SDE_PASSWORD = "sdepassword";
    public static final String DS_POOL_SIZE = "poolsize";
    public static final String DS_TRANSACTION_AUTOCOMMIT = "transactionAutonCommit";
    public static final String DBMS_USER = "user";
    public static final String OS = "os";
    public static final String SHOWMIS = "showMis";
    public static final String serveice="serviceurl";

    private static String sdeServer;
    private static String sdeport;
    private static String sdedatabase;
    private static String sdeuser;
    private static String sdepassword;
    private static String poolsize;
    private static String transactionAutonCommit;
    private static String dbmsuser;
    private static String os;
    private static String showMis;
    private static String serviceurl;

    static {
        InputStream in = InitProperties.class.getResourceAsStream("/sdeDataBase.properties");
        // A missing file leaves every field null and raises no exception, so the failure shows
        // only on standard output.
        if (in == null) {
            System.out.println("没有发现connection.properties文件");
        } else {
            try {
                INITIAL_PROPERTIES.load(in);
                // Prints the server value to standard output once, when the class loads.
                System.out.println(INITIAL_PROPERTIES.getProperty("sdeserver"));
                sdeServer = INITIAL_PROPERTIES.getProperty("sdeserver");
                sdeport = INITIAL_PROPERTIES.getProperty("sdeport");
                sdedatabase = INITIAL_PROPERTIES.getProperty("sdedatabase");
                sdeuser = INITIAL_PROPERTIES.getProperty("sdeuser");
                sdepassword = INITIAL_PROPERTIES.getProperty("sdepassword");
                poolsize = INITIAL_PROPERTIES.getProperty("poolsize");
                transactionAutonCommit = INITIAL_PROPERTIES.getProperty("transactionAutonCommit");
                dbmsuser = INITIAL_PROPERTIES.getProperty("user");
                os = INITIAL_PROPERTIES.getProperty("os");
                showMis = INITIAL_PROPERTIES.getProperty("showMis");
                serviceurl =INITIAL_PROPERTIES.getProperty("serviceurl");
            } catch (IOException e) {
                // A read failure is printed and swallowed, so class loading still succeeds and
                // later getters return null or their defaults.
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private InitProperties() {
    }

    /**
     * Returns the shared Properties object itself, which is empty if the file was missing.
     */
    public static Properties getInitProperties() throws Exception {
        if (INITIAL_PROPERTIES == null) {
            throw new Exception(" 初始化系统信息失败");
        } else {
            return INITIAL_PROPERTIES;
        }
    }

    /**
     * A null or empty value gives 5. Any other text goes to Integer.parseInt, so a value like
     * "five" throws NumberFormatException on every call.
     */
    public static int getPoolsize() {
        if (null == poolsize || poolsize.length() == 0) {
            return 5;
        } else {
            return Integer.parseInt(poolsize);
        }
    }

    public static String getSdedatabase() {
        return sdedatabase;
    }

    public static String getSdepassword() {
        return sdepassword;
    }

    /**
     * Follows the getPoolsize rule with a default of 5151: an empty sdeport gives 5151, while
     * "5152" gives 5152.
     */
    public static int getSdeport() {
        if (null == sdeport || sdeport.length() == 0) {
            return 5151;
        } else {
            return Integer.parseInt(sdeport);
        }
    }

    public static String getSdeServer() {
        return sdeServer;
    }

    public static String getSdeuser() {
        return sdeuser;
    }

    public static String getTransactionAutonCommit() {
        return transactionAutonCommit;
    }

    public static String getDbmsUser() {
        return dbmsuser;
    }

    public static String getOs() {
        return os;
    }

    public static String getShowMis() {
        return showMis;
    }

    public static String getServiceurl() {
        return serviceurl;
    }
    /**
     * Running the class directly only triggers the static load and its printed server value.
     */
    public static void main(String[] args) throws Exception {
    	getInitProperties();
    }
}
