/*
 * Groups the settings for reading roads from a table. It holds the table name, the names of its
 * road-name and road-width columns, three integer settings, a name and a ds reference. All
 * accessors are plain reads and writes.
 */
package com.ixderio.agcom.system.bean;

public class RoadPath {
    private Long id;
	private DataSource ds;
	private String roadTable;
	private String roadNameField;
	private String roadWidthField;
	/**
	 * The int fields default to 0 when never set, and no setter rejects negative values.
	 */
	private int minRoadWidth;
	private int chuidianPace;
	private int searchRecPace;
	private String name;
	/**
	 * Accepts any int; no range is enforced here.
	 */
	private int loadStart;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public DataSource getDs() {
		return ds;
	}
	public void setDs(DataSource ds) {
		this.ds = ds;
	}
	public String getRoadTable() {
		return roadTable;
	}
	public void setRoadTable(String roadTable) {
		this.roadTable = roadTable;
	}
	public String getRoadNameField() {
		return roadNameField;
	}
	public void setRoadNameField(String roadNameField) {
		this.roadNameField = roadNameField;
	}
	public String getRoadWidthField() {
		return roadWidthField;
	}
	public void setRoadWidthField(String roadWidthField) {
		this.roadWidthField = roadWidthField;
	}
	public int getMinRoadWidth() {
		return minRoadWidth;
	}
	public void setMinRoadWidth(int minRoadWidth) {
		this.minRoadWidth = minRoadWidth;
	}
	public int getChuidianPace() {
		return chuidianPace;
	}
	public void setChuidianPace(int chuidianPace) {
		this.chuidianPace = chuidianPace;
	}
	public int getSearchRecPace() {
		return searchRecPace;
	}
	public void setSearchRecPace(int searchRecPace) {
		this.searchRecPace = searchRecPace;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getLoadStart() {
		return loadStart;
	}
	public void setLoadStart(int loadStart) {
		this.loadStart = loadStart;
	}
	
	
}
