/*
 * Standalone PostgreSQL test routines. main builds a TestDB and calls init, which connects to the
 * local "test" database, empties hz_poi and inserts ten rows pairing each name and address with a
 * location picked through a random permutation. The other methods query py_poi, create hz_poi or
 * run insert and update statements, each opening its own connection from getConn and closing it in
 * finally; execute instead reuses the caller's connection.
 */
package com.ixderio.agsupport.base.web.relationlayer.util.createLayer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.postgresql.geometric.PGpoint;
import org.postgresql.util.PGobject;

public class TestDB {
	/**
	 * Built in the constructor only to supply the type name of PostgreSQL's point type, which
	 * query compares column values against.
	 */
	PGpoint pgpoint ;
	/**
	 * name, address and location are parallel arrays of ten entries; init indexes name and address
	 * by row and location by the permuted index, so all three must keep this length.
	 */
	String[] name = {"青禾西大街三十八巷","青禾大街","青禾北大街九巷",
			"青禾大街二巷","青禾西大街","青禾东大街","青禾西大街二十九巷","松岚大街",
			"青禾东一街","青禾西大街三十一巷"};
	String[] address = {"青禾西大街三十八巷1号","青禾大街1号","青禾北大街九巷13号","青禾大街二巷7号",
			 "青禾西大街143号",  "青禾东大街105号",  "青禾西大街二十九巷6号",  "松岚大街16号",
			 "青禾东一街33号",  "青禾西大街三十一巷4号"};
	/**
	 * Each entry is "x y", spliced as-is into the WKT text "POINT(x y)".
	 */
	String[] location = {"42753.099 22637.061","42857.344 22591.370","42913.237 22574.514",
			"42887.508 22666.782","42850.246 22803.853","43508.542 22779.011",
			 "42907.470 22844.220","42619.576 22830.025","43275.654 22771.914",
			 "42924.770 22791.876"};
	
	public TestDB(){
		pgpoint = new PGpoint(1, 2);
		 System.out.println("x:"+pgpoint.x+",y:"+pgpoint.y);
		 System.out.println(pgpoint.getType());
	}

	public Connection getConn(String database,String user,String password )throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException{
			// Loading the class registers the PostgreSQL driver with DriverManager; the URL always
			// targets localhost port 5432.
			Class.forName("org.postgresql.Driver").newInstance();
			 String url = "jdbc:postgresql://localhost:5432/"+database;
			 Connection con = DriverManager.getConnection(url,user, password);//获取连接
			 return con;
	}
	
	public Connection getConn()throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException{
		Class.forName("org.postgresql.Driver").newInstance();
		 String url = "jdbc:postgresql://localhost:5432/postgres";
		 Connection con = DriverManager.getConnection(url,"postgres", "<password>");//获取连接
		 return con;
	}

	
	
	public void query (){
		 Connection con = null;
		 Statement st = null;
		 ResultSet rs = null;
		 try {
			 con = this.getConn();
			st = con.createStatement(); 
			 String sql = " select * from py_poi " ;
			 rs = st.executeQuery(sql) ;
			 // Columns are read by position, so py_poi needs at least four columns, the fourth
			 // holding the point value.
			 while (rs.next()) { 
				 System.out.println(rs.getInt(1)); 
				 System.out.println(rs.getString(2)); 
				 System.out.println(rs.getString(3)); 
				 System.out.println(rs.getString(4));
				  // Only values whose type matches PGpoint's are cast to PGpoint. A NULL in column
				  // 4 is skipped.
				  PGobject geom = (PGobject)rs.getObject(4); 
				  if (geom != null && geom.getType().equals(pgpoint.getType())) { 
					  PGpoint point = (PGpoint)rs.getObject(4); 
					  System.out.println("x:" +point.x + ",y:" + point.y );         
				  } 
			 }
				 // These closes run before closeQuietly closes again in finally; JDBC treats
				 // closing an already closed object as a no-op.
				 rs.close(); 
				 st.close(); 
				 con.close();
			 } catch(Exception ee){ 
					 System.out.print(ee.getMessage()); 
			 } finally {
				 closeQuietly(rs, st, con);
			 }
		
	}
	
	/**
	 * Closes in reverse order of opening, each null-checked and each failure ignored so one
	 * failing close does not skip the rest.
	 */
	private void closeQuietly(ResultSet rs, Statement st, Connection con){
		if (rs != null) { try { rs.close(); } catch (SQLException e) {} }
		if (st != null) { try { st.close(); } catch (SQLException e) {} }
		if (con != null) { try { con.close(); } catch (SQLException e) {} }
	}
	
	/**
	 * Unlike the other methods, connection and SQL failures propagate to the caller, while finally
	 * still closes the statement and connection.
	 */
	public void createTable() throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException{
		Connection con = this.getConn();
         Statement st = null;
         try {
         st = con.createStatement();  
        // One string holds two statements; the table gets a serial key and a geometry column
        // limited to two-dimensional POINT values with SRID -1, or NULL.
        String sql = "CREATE TABLE hz_poi( gid serial NOT NULL,  name character varying(50),  address character varying(100),  the_geom geometry,  CONSTRAINT hz_poi_pkey PRIMARY KEY (gid),  CONSTRAINT enforce_dims_the_geom CHECK (st_ndims(the_geom) = 2),  CONSTRAINT enforce_geotype_the_geom CHECK (geometrytype(the_geom) = 'POINT'::text OR the_geom IS NULL), CONSTRAINT enforce_srid_the_geom CHECK (st_srid(the_geom) = (-1)) ) WITH (  OIDS=FALSE ); ALTER TABLE hz_poi OWNER TO postgres;";  
        st.execute(sql);  
         System.out.println("create table sucsessfully!");  
         st.close();  
         con.close();  
         } finally {
             closeQuietly(null, st, con);
         }
         
	}
	
	public void insert(){
		 Connection con = null;
		 Statement st = null;
		 try {  
			 con = this.getConn();
			 st = con.createStatement();  
			 String sql = " insert into py_poi1(name,addresss,location) values('name','address','12.3,45.6') " ;
			 st.execute(sql) ;
			 st.close(); 
			 con.close();
			 System.out.println(" insert successfully ! ");
			 }catch(Exception ee){ 
				 System.out.println(ee.getMessage());        
			 } finally {
				 closeQuietly(null, st, con);
			 }
	}
	
	public void update(String x,String y,int id){
		 Connection con = null;
		 PreparedStatement st = null;
		 try{  
			 con = this.getConn();
			 // Builds the value as "x,y": x "12.3" and y "45.6" give "12.3,45.6".
			 String location = x+","+y ;
			 st = con.prepareStatement(" update py_poi set location = ? where id=?");
			 // 以未指定类型传入，由数据库按列类型解析
			 st.setObject(1, location, Types.OTHER);
			 st.setInt(2, id);
			 st.execute() ; 
			st.close();  
			con.close();
			System.out.println(" update successfully ! ");
			 }catch(Exception ee){  
				 System.out.println(ee.getMessage());  
			 } finally {
				 closeQuietly(null, st, con);
			 }
	}
	
	/**
	 * Runs the statement text as given; errors are printed and swallowed, so callers cannot tell
	 * failure from success.
	 */
	public void update(String sql){
		Connection con = null;
		Statement st = null;
		try{  
			 con = this.getConn();
			 st = con.createStatement();  
			st.execute(sql) ; 
			st.close();  
			con.close();
			System.out.println(" update successfully ! ");
		}catch(Exception ee){  
			 System.out.println(ee.getMessage());  
		 } finally {
			 closeQuietly(null, st, con);
		 }
	}
	
	public void insert(String sql){
		Connection con = null;
		Statement st = null;
		try{  
			 con = this.getConn();
			 st = con.createStatement();
			st.execute(sql); 
			st.close();
			con.close();
		}catch(Exception ee){  
			 System.out.println(ee.getMessage()); 
		 } finally {
			 closeQuietly(null, st, con);
		 }
	}
	
	/**
	 * Leaves the connection open so init can run many statements on one connection; only the
	 * statement is closed, and a failure is printed so the next statement still runs.
	 */
	public void execute(Connection con, String sql){
		Statement st = null;
		try{  
			 st = con.createStatement();
			st.execute(sql); 
		}catch(Exception ee){  
			 System.out.println(ee.getMessage()); 
		 } finally{
			 if (st != null) {
					try {
						st.close();
					} catch (SQLException e) {
						
					}
				}
				st = null;
		 }
	}
	
	/**
	 * Unlike execute, this closes the connection it is given, so the caller cannot use it
	 * afterwards.
	 */
	public void insert(Connection con,String sql){
		Statement st = null;
		try{  
			 st = con.createStatement();
			st.execute(sql); 
			st.close();
			con.close();
		}catch(Exception ee){  
			 System.out.println(ee.getMessage()); 
		 } finally {
			 closeQuietly(null, st, con);
		 }
	}
	
	public void init(Connection conn){
		 // Clearing hz_poi first means a repeated run replaces the rows rather than adding ten
		 // more.
		 this.execute(conn,"delete from hz_poi");
		 List list = getRandom();
		 System.out.println("size:"+list.size());
		 for(int i=0;i<10;i++){
			 
			// Row i takes name[i] and address[i] with location[j]: if the permutation starts with
			// 3, row 0 pairs the first name with "42887.508 22666.782".
			int j = (Integer)list.get(i);
			System.out.println(""+i+"---------"+j);
			String sql = " INSERT INTO hz_poi(name, address, the_geom) values('"+ name[i] +"','"+ address[i] +"','"+"POINT("+ location[j] +")') " ;
			 this.execute(conn,sql);
		 }
		 System.out.println("initialization data successfully!");
	}
	
	public void init() throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException{
		 //用于测试的数据，首先随即产生10个随机数，并保证随机数不能重复
		 Connection conn = null;
		 try {
			 conn = this.getConn("test","agcom_py","<password>");
			 this.init(conn);
			 conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(conn != null){
				 try {
					 conn.close();
				}catch(Exception ee){}				
			}
			conn = null;
		}
		 
	}
	
	public List getRandom(){
		 Random random = new Random();
		 List list = new ArrayList();
		 // Rejection sampling: each draw from 0 to 9 is repeated until unused, so the result is a
		 // permutation of 0 to 9. The count must not exceed the range of 10, or the while loop
		 // never ends.
		 for(int i=0;i<10;i++){
			 int result = random.nextInt(10);
			 
			 while(isExist(list,result)){
				 result = random.nextInt(10);
			 }
			 list.add(result);
		 }

		 return list;
	}
	
	/**
	 * Linear scan; a null or empty list contains nothing, so the first draw is always accepted.
	 */
	public boolean isExist(List list,int i){
		if(list == null || list.size() < 1){
			return false;
		}
		for(int k=0;k<list.size();k++){
			int val = (Integer) list.get(k);
			if(val == i){
				return true;
			}
		}
		return false;
	}
	
	public static void main(String[] args) throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
		 TestDB testdb = new TestDB();
		 testdb.init();
	}

}
