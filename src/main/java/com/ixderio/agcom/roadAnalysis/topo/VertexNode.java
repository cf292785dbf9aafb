/*
 * Represents one vertex of an adjacency-list graph, where arcnode heads a singly linked list of
 * outgoing arcs chained through ArcNode.next.
 */
package com.ixderio.agcom.roadAnalysis.topo;

/**
 * 顶点节点
 *
 */
public class VertexNode { 
	   public int id;
	   public ArcNode arcnode;
	   public VertexNode(ArcNode arcnode)
	   {
	      this.arcnode=arcnode;
	   }
	   /**
	    * Prepends, so toString lists arcs newest first; the passed arc's own next link is
	    * overwritten.
	    */
	   public void addArc(ArcNode arcnode)
	   {
	      ArcNode old=this.arcnode;
	      this.arcnode=arcnode;
	      arcnode.next=old;
	   }
	   public VertexNode()
	   {
	      arcnode=null;
	   }
	   public String toString()//重写toString(),方便输出
	   {
	      String str="";
	      for(ArcNode arc=arcnode;arc!=null;arc=arc.next)
	      {
	         str+="--->("+Integer.toString(arc.vertex);
	         str+=","+Double.toString(arc.weight)+")";
	      }
	      return str;
	   }
	}
