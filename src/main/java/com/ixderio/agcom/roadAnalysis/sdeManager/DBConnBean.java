/*
 * Holds the settings for one SDE connection pool: server, port, database, user, password, pool
 * size and a transaction auto-commit value. Port defaults to "5151", database to "sde" and pool
 * size to 2, while server, user and password have no default and stay null until set.
 */
package com.ixderio.agcom.roadAnalysis.sdeManager;

public class DBConnBean {
    private String sdeServer; // sde所在服务器地址
    private String sdeport = "5151"; // sde所在服务端口号
    private String sdedatabase = "sde";// sde所在数据库，sqlserver，oracle用sde

    private String sdeuser; // sde用户名
    private String sdepassword; // sde密码

    /**
     * SdeConnection uses this both as the number of connections opened up front and as the cap on
     * idle connections kept when they are returned.
     */
    private int poolsize = 2; // 初始化连接池个数
    /**
     * SdeConnection passes this to each pooled connection only when it is greater than zero, so
     * the default 0 leaves the connection's own setting unchanged.
     */
    private int transactionAutonCommit  = 0;


    

    public String getSdeServer() {
        return sdeServer;
    }

    public void setSdeServer(String sdeServer) {
        this.sdeServer = sdeServer;
    }

    public String getSdeport() {
        return sdeport;
    }

    public void setSdeport(String sdeport) {
        this.sdeport = sdeport;
    }

    public String getSdedatabase() {
        return sdedatabase;
    }

    public void setSdedatabase(String sdedatabase) {
        this.sdedatabase = sdedatabase;
    }

    public String getSdeuser() {
        return sdeuser;
    }

    public void setSdeuser(String sdeuser) {
        this.sdeuser = sdeuser;
    }

    public String getSdepassword() {
        return sdepassword;
    }

    public void setSdepassword(String sdepassword) {
        this.sdepassword = sdepassword;
    }

    public int getPoolsize() {
        return poolsize;
    }

    public void setPoolsize(int poolsize) {
        this.poolsize = poolsize;
    }

    public int getTransactionAutonCommit() {
        return transactionAutonCommit;
    }

    public void setTransactionAutonCommit(int transactionAutonCommit) {
        this.transactionAutonCommit = transactionAutonCommit;
    }
}
