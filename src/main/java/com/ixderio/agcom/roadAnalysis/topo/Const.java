package com.ixderio.agcom.roadAnalysis.topo;

public class Const {
	
	/**
	 * Stored in Graph.nodeType; 1 marks a point reached by more than one road end.
	 */
	public static final short NodeTypeCross = 1;
	/**
	 * Same as the array default, so untouched nodes read as non-crossing.
	 */
	public static final short NonNodeTypeCross=0;

}
