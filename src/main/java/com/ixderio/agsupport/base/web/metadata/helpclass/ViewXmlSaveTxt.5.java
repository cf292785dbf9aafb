package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns metadata XML into two parallel outputs built step by step: an HTML fragment in sbHtml and
 * a plain-text form in sbTxt. Each field appends one line to both buffers in the same order, so
 * the two always list the same entries.
 */
public class ViewXmlSaveTxt 
{
	/**
	 * Accumulates HTML across calls. Nothing here clears it, so each call appends after whatever
	 * is already present. Lines end with "<br>", section headings are wrapped in a green font tag,
	 * and each nesting level is two "&nbsp;".
	 */
	private StringBuffer sbHtml = new StringBuffer();
	/**
	 * Plain-text twin of sbHtml. Lines end with "\r\n" and each nesting level is two spaces, so a
	 * field at level three starts with six spaces here and six "&nbsp;" in the HTML.
	 */
	private StringBuffer sbTxt  = new StringBuffer();

	// Writes the data quality node (scope, reports, lineage) to the HTML and plain-text buffers.
	private void resDqInfo(Node dmNode)
	{
		// Marks where this call's plain-text output begins. The unescape at the end then rewrites
		// only what this call appended. Text already in sbTxt is left as it was, including any
		// literal "&lt;" it may hold.
		int txtStart = sbTxt.length();
		// Works on a deep copy because the next step rewrites every node value in place. Without
		// the clone, the caller's document would still hold escaped text such as "&amp;" after
		// this method returns.
		dmNode = dmNode.cloneNode(true);
		// Escapes the copy before any value is read, so every value concatenated below is already
		// entity-encoded for the HTML buffer. The same encoded strings also go into sbTxt and are
		// decoded back into raw text at the end.
		escapeNodeValues(dmNode);
		// Fixed markup in these literals is written verbatim and is never escaped; only values
		// taken from the XML go through escapeHtml. A heading is always written, even when none of
		// the children match, so an empty element still yields this one line in each buffer.
		sbHtml.append("<font color=\"green\">数据质量信息:</font><br>");
		sbTxt.append("数据质量信息:\r\n");
		// Children are matched by exact, case-sensitive element name. Whitespace between elements
		// arrives as nodes named "#text" and comments as "#comment". Neither matches any branch,
		// so the formatting of the XML source does not affect the output.
		NodeList dqInfoChilds = dmNode.getChildNodes();
		// Output follows document order, not the order of this if/else chain. Repeated children,
		// such as several dqReport elements, are each rendered with their own heading and are
		// never merged or de-duplicated.
		for (int j =0; j < dqInfoChilds.getLength(); j++)
		{
			Node dqInfoNode = dqInfoChilds.item(j);
			String dqInfoNodeName = dqInfoNode.getNodeName();
			// Scope section at level one. Its recognised children are the level, the level
			// description and the extent. Any other child is skipped along with its whole subtree.
			if(dqInfoNodeName.equals("dqScope"))
			{		
				sbHtml.append("&nbsp;&nbsp;<font color=\"green\">范围:</font><br>");
				sbTxt.append("  范围:\r\n");
				// Scope children are read from the escaped copy, so values printed at every depth
				// below are already encoded.
				NodeList dqScopeChilds = dqInfoNode.getChildNodes();
				for (int k = 0; k < dqScopeChilds.getLength(); k++)
				{
					Node dqScopeNode = dqScopeChilds.item(k);
					String dqScopeNodeName = dqScopeNode.getNodeName();
					
					// The level value is printed verbatim. No code-list lookup is done here; the
					// only value translation in this method is for conPass.
					if(dqScopeNodeName.equals("scpLvl"))
					{
						// Only the first child's value is shown. For an element holding plain text
						// that is the whole text. Text split across several child nodes, for
						// example by a CDATA section or a comment, shows only its first piece.
						Node scpLvlChild= dqScopeNode.getFirstChild();
						// An element with no children at all produces no line in either buffer,
						// not an empty "label:" line. Every single-valued field below follows the
						// same rule.
						if(scpLvlChild!= null)
						{
							String scpLvlText = scpLvlChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;数据层次:"+scpLvlText+"<br>");
							sbTxt.append("    数据层次:"+scpLvlText+"\r\n");
						}
					}
					else if(dqScopeNodeName.equals("scpLvlDesc"))
					{	
						// The level-description heading comes before its children are examined. A
						// description with no recognised child still shows this heading.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">数据层次说明:</font><br>");
						sbTxt.append("    数据层次说明:\r\n");
						// Each recognised child becomes one labelled line at level three (six
						// spaces). Several children with the same name each produce their own
						// line.
						NodeList  scpLvlDescChilds= dqScopeNode.getChildNodes();
						for (int l = 0; l < scpLvlDescChilds.getLength(); l++)
						{
							Node scpLvlDescNode = scpLvlDescChilds.item(l);
							String scpLvlDescNodeName =  scpLvlDescNode.getNodeName();
							// The six names below are the only ones recognised inside scpLvlDesc.
							// Each is read with the same first-child rule as scpLvl.
							if(scpLvlDescNodeName.equals("attribSet"))
							{
								Node attribSetChild= scpLvlDescNode.getFirstChild();
								if(attribSetChild != null)
								{
									String attribSetText=	attribSetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;属性:"+attribSetText +"<br>");
									sbTxt.append("      属性:"+attribSetText +"\r\n");
								}
							}
							else if(scpLvlDescNodeName.equals("featSet"))
							{
								Node featSetChild= scpLvlDescNode.getFirstChild();
								if(featSetChild != null)
								{
									String featSetText=	featSetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;要素:"+featSetText +"<br>");
									sbTxt.append("      要素:"+featSetText +"\r\n");
								}
								
							}
							else if(scpLvlDescNodeName.equals("featIntSet"))
							{
								Node featIntSetChild= scpLvlDescNode.getFirstChild();
								if(featIntSetChild != null)
								{
									String featIntSetText=	featIntSetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;要素实例:"+featIntSetText +"<br>");
									sbTxt.append("      要素实例:"+featIntSetText +"\r\n");
								}
								
							}
							else if(scpLvlDescNodeName.equals("attribIntSet"))
							{
								Node attribIntSetChild= scpLvlDescNode.getFirstChild();
								if(attribIntSetChild != null)
								{
									String attribIntSetText=	attribIntSetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;属性实例:"+attribIntSetText +"<br>");
									sbTxt.append("      属性实例:"+attribIntSetText +"\r\n");
								}
								
							}
							else if(scpLvlDescNodeName.equals("datasetSet"))
							{
								Node datasetSetChild= scpLvlDescNode.getFirstChild();
								if(datasetSetChild != null)
								{
									String datasetSetText=	datasetSetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;数据集:"+datasetSetText +"<br>");
									sbTxt.append("      数据集:"+datasetSetText +"\r\n");
								}
								
							}
							else if(scpLvlDescNodeName.equals("other"))
							{
								Node otherChild= scpLvlDescNode.getFirstChild();
								if(otherChild != null)
								{
									String otherText=	otherChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他:"+otherText +"<br>");
									sbTxt.append("      其他:"+otherText +"\r\n");
								}
								
							}
						}
					}
					else if(dqScopeNodeName.equals("scpExt"))
					{
						// Extent block at level two. Geographic, temporal and vertical parts each
						// open their own heading at level three, with their fields at level four.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">覆盖范围:</font><br>");
						sbTxt.append("    覆盖范围:\r\n");
						// Extents may hold any mix and any number of exDesc, geoEle, tempEle and
						// vertEle children; each is rendered where it occurs.
						NodeList  scpExtChilds= dqScopeNode.getChildNodes();
						for (int l = 0; l < scpExtChilds.getLength(); l++)
						{
							Node scpExtNode = scpExtChilds.item(l);
							String scpExtNodeName =  scpExtNode.getNodeName();
							
							// A free-text description of the extent, read with the first-child
							// rule and printed as one line at level three.
							if(scpExtNodeName.equals("exDesc"))
							{
								Node exDescChild= scpExtNode.getFirstChild();
								if(exDescChild != null)
								{
									String otherText=	exDescChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他:"+otherText+"<br>");
									sbTxt.append("      其他:"+otherText+"\r\n");
								}
								
							}
							else if(scpExtNodeName.equals("geoEle"))
							{
								// A geographic extent can contain several of the forms below at
								// once. Two BoundPoly children give two polygon headings.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理覆盖范围:</font><br>");
								sbTxt.append("      地理覆盖范围:\r\n");
								NodeList  geoEleChilds= scpExtNode.getChildNodes();
								// Inside geoEle only exTypeCode, BoundPoly, GeoBndBox and GeoDesc
								// are recognised.
								for (int m = 0; m < geoEleChilds.getLength(); m++)
								{
									Node geoEleNode = geoEleChilds.item(m);
									String geoEleNodeName =  geoEleNode.getNodeName();
									
									// The extent type code is printed as given, with no
									// translation.
									if(geoEleNodeName.equals("exTypeCode"))
									{
										Node exTypeCodeChild= geoEleNode.getFirstChild();
										if(exTypeCodeChild != null)
										{
											String exTypeCodeText =exTypeCodeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围类型代码:"+exTypeCodeText+"<br>");
											sbTxt.append("        覆盖范围类型代码:"+exTypeCodeText+"\r\n");
										}
									}
									else if(geoEleNodeName.equals("BoundPoly"))
									{
										// Each polygon child's raw text is printed as one line.
										// Coordinates inside it are not parsed, counted or checked
										// for closure.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">边界多边形:</font><br>");
										sbTxt.append("        边界多边形:\r\n");
										NodeList BoundPolyChilds = geoEleNode.getChildNodes();
										for (int n = 0;n < BoundPolyChilds.getLength(); n++)
										{
											Node BoundPolyNode = BoundPolyChilds.item(n);
											String BoundPolyNodeName=BoundPolyNode.getNodeName();
											
											// Only children named "polygon" are shown. Any other
											// element inside BoundPoly produces nothing beyond the
											// heading already written.
											if(BoundPolyNodeName.equals("polygon"))
											{
												Node polygonChild = BoundPolyNode.getFirstChild();
												if(polygonChild != null)
												{
													String polygonText =polygonChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;多边形:"+polygonText+"<br>");
													sbTxt.append("          多边形:"+polygonText+"\r\n");
												}
											}
										}
									}
									else if(geoEleNodeName.equals("GeoBndBox"))
									{
										// Bounding-box sides are printed in document order, not a
										// fixed west-east-south-north order. A missing side is
										// simply absent.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理边界矩形:</font><br>");
										sbTxt.append("        地理边界矩形:\r\n");
										NodeList GeoBndBoxChilds = geoEleNode.getChildNodes();
										for (int n = 0;n < GeoBndBoxChilds.getLength(); n++)
										{
											Node GeoBndBoxNode = GeoBndBoxChilds.item(n);
											String GeoBndBoxNodeName =  GeoBndBoxNode.getNodeName();
											
											// Side values are strings. No numeric parsing or range
											// check on longitude or latitude is made, so values
											// such as "181" or "abc" appear as written.
											if(GeoBndBoxNodeName.equals("westBL"))
											{
												Node westBLChild = GeoBndBoxNode.getFirstChild();
												if(westBLChild != null)
												{
													String westBLText = westBLChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;西边:"+westBLText+"<br>");
													sbTxt.append("          西边:"+westBLText+"\r\n");
												}
											}
											else if(GeoBndBoxNodeName.equals("eastBL"))
											{
												Node eastBLChild = GeoBndBoxNode.getFirstChild();
												if(eastBLChild != null)
												{
													String eastBLText =eastBLChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东边:"+eastBLText+"<br>");
													sbTxt.append("          东边:"+eastBLText+"\r\n");
												}
											}
											else if(GeoBndBoxNodeName.equals("southBL"))
											{
												Node southBLChild = GeoBndBoxNode.getFirstChild();
												if(southBLChild != null)
												{
													String southBLText =southBLChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;南边:"+southBLText+"<br>");
													sbTxt.append("          南边:"+southBLText+"\r\n");
												}
											}
											else if(GeoBndBoxNodeName.equals("northBL"))
											{
												Node northBLChild = GeoBndBoxNode.getFirstChild();
												if(northBLChild != null)
												{
													String northBLText =northBLChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北边:"+northBLText+"<br>");
													sbTxt.append("          北边:"+northBLText+"\r\n");
												}
											}
										}
									}
									else if(geoEleNodeName.equals("GeoDesc"))
									{
										// Only geoId, and inside it only identCode, is rendered
										// under GeoDesc. The heading appears even when neither is
										// present.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理区域描述:</font><br>");
										sbTxt.append("        地理区域描述:\r\n");
										NodeList GeoDescChilds = geoEleNode.getChildNodes();
										for (int n = 0; n < GeoDescChilds.getLength(); n++)
										{
											Node GeoDescNode = GeoDescChilds.item(n);
											String GeoDescNodeName = GeoDescNode.getNodeName();
											
											// geoId gets its own heading one level deeper,
											// followed by its code lines.
											if(GeoDescNodeName.equals("geoId"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理标识符:</font><br>");
												sbTxt.append("          地理标识符:\r\n");
												NodeList geoIdChilds = GeoDescNode.getChildNodes();
												for (int o = 0; o < geoIdChilds.getLength(); o++)
												{
													Node geoIdNode = geoIdChilds.item(o);
													String geoIdNodeName = geoIdNode.getNodeName();
													
													// Each identCode child gives one line. Other
													// identifier parts are not shown at this position.
													if(geoIdNodeName.equals("identCode"))
													{
														Node identCodeChild = geoIdNode.getFirstChild();
														if(identCodeChild!= null)
														{
															String identCodeText= identCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
															sbTxt.append("             代码:"+identCodeText+"\r\n");
														}
													}
												}
											}
										}
									}
								}
								
							}
							else if(scpExtNodeName.equals("tempEle"))
							{
								// Temporal extent. exTemp is a single value line. SpatTempEx nests
								// a spatial extent one level deeper and repeats the
								// geographic-extent handling with two more levels of indentation.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">时间覆盖范围:</font><br>");
								sbTxt.append("      时间覆盖范围:\r\n");
								NodeList tempEleChilds= scpExtNode.getChildNodes();
								for (int m = 0; m < tempEleChilds.getLength(); m++)
								{
									Node tempEleNode = tempEleChilds.item(m);
									String tempEleNodeName = tempEleNode.getNodeName();
									
									// The temporal extent value is printed as raw text. Any date
									// range inside it is not split or parsed.
									if(tempEleNodeName.equals("exTemp"))
									{
										Node exTempChild = tempEleNode.getFirstChild();
										if(exTempChild != null)
										{
											String exTempText= exTempChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围:"+exTempText+"<br>");
											sbTxt.append("        覆盖范围:"+exTempText+"\r\n");
										}
									}
									else if(tempEleNodeName.equals("SpatTempEx"))
									{
										// The combined spatial and temporal heading is written
										// before its children are checked. Only exSpat is
										// recognised inside it.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间时间覆盖范围:</font><br>");
										sbTxt.append("        空间时间覆盖范围:\r\n");
										NodeList SpatTempExChilds = tempEleNode.getChildNodes();
										for (int n = 0; n < SpatTempExChilds.getLength(); n++)
										{
											Node SpatTempExNode = SpatTempExChilds.item(n);
											String SpatTempExNodeName = SpatTempExNode.getNodeName();
											
											// exSpat repeats the geoEle structure: type code,
											// polygon, bounding box and description. Label changes
											// here must also be made in the geoEle branch above
											// and in both source-extent copies further down.
											if(SpatTempExNodeName.equals("exSpat"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间覆盖范围:</font><br>");
												sbTxt.append("          空间覆盖范围:\r\n");
												NodeList exSpatChilds = SpatTempExNode.getChildNodes();
												for (int o = 0; o < exSpatChilds.getLength(); o++)
												{
													Node exSpatNode = exSpatChilds.item(o);
													String exSpatNodeName = exSpatNode.getNodeName();
													
													// Same type-code line as in the geographic extent,
													// at level six instead of four.
													if(exSpatNodeName.equals("exTypeCode"))
													{
														Node exTypeCodeChild = exSpatNode.getFirstChild();
														if(exTypeCodeChild != null)
														{
															String exTypeCodeText = exTypeCodeChild.getNodeValue();
															// The HTML literal is split across two source lines
															// only for length. The concatenated string is one
															// line of output.
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																	+ "覆盖范围类型代码:"+exTypeCodeText+"<br>");
															sbTxt.append("            覆盖范围类型代码:"+exTypeCodeText+"\r\n");
														}
													}
													else if(exSpatNodeName.equals("BoundPoly"))
													{
														// The polygon heading is at level six and each
														// polygon line at level seven (fourteen "&nbsp;").
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">边界多边形:</font><br>");
														sbTxt.append("            边界多边形:\r\n");
														NodeList BoundPolyChilds = exSpatNode.getChildNodes();
														for (int p = 0; p < BoundPolyChilds.getLength(); p++)
														{
															Node BoundPolyNode = BoundPolyChilds.item(p);
															String BoundPolyNodeName = BoundPolyNode.getNodeName();
															
															if(BoundPolyNodeName.equals("polygon"))
															{
																Node polygonChild = BoundPolyNode.getFirstChild();
																if(polygonChild != null)
																{
																	String polygonText = polygonChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																			+ "多边形:"+polygonText+"<br>");
																	sbTxt.append("              多边形:"+polygonText+"\r\n");
																}
															}
														}
													}
													else if(exSpatNodeName.equals("GeoBndBox"))
													{
														// Bounding box inside a spatial-temporal extent.
														// Sides are printed in document order, at level
														// seven.
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理边界矩形:</font><br>");
														sbTxt.append("            地理边界矩形:\r\n");
														NodeList GeoBndBoxChilds = exSpatNode.getChildNodes();
														for (int p = 0; p < GeoBndBoxChilds.getLength(); p++)
														{
															Node GeoBndBoxNode = GeoBndBoxChilds.item(p);
															String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();
															
															if(GeoBndBoxNodeName.equals("westBL"))
															{
																Node westBLChild = GeoBndBoxNode.getFirstChild();
																if(westBLChild != null)
																{
																	String westBLText = westBLChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																			+ "西边:"+westBLText+"<br>");
																	sbTxt.append("              西边:"+westBLText+"\r\n");
																}
															}
															else if(GeoBndBoxNodeName.equals("eastBL"))
															{
																Node eastBLChild = GeoBndBoxNode.getFirstChild();
																if(eastBLChild != null)
																{
																	String eastBLText = eastBLChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																			+ "东边:"+eastBLText+"<br>");
																	sbTxt.append("              东边:"+eastBLText+"\r\n");
																}
															}
															else if(GeoBndBoxNodeName.equals("southBL"))
															{
																Node southBLChild = GeoBndBoxNode.getFirstChild();
																if(southBLChild != null)
																{
																	String southBLText = southBLChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																			+ "南边:"+southBLText+"<br>");
																	sbTxt.append("              南边:"+southBLText+"\r\n");
																}
															}
															else if(GeoBndBoxNodeName.equals("northBL"))
															{
																Node northBLChild = GeoBndBoxNode.getFirstChild();
																if(northBLChild != null)
																{
																	String northBLText = northBLChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																			+ "北边:"+northBLText+"<br>");
																	sbTxt.append("              北边:"+northBLText+"\r\n");
																}
															}
														}
													}
													else if(exSpatNodeName.equals("GeoDesc"))
													{
														// The description heading is at level six, the geoId
														// heading at level seven, and identifier codes one
														// level deeper.
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理区域描述:</font><br>");
														sbTxt.append("            地理区域描述:\r\n");
														NodeList GeoDescChilds = exSpatNode.getChildNodes();
														for (int p = 0; p < GeoDescChilds.getLength(); p++)
														{
															Node GeoDescNode = GeoDescChilds.item(p);
															String GeoDescNodeName = GeoDescNode.getNodeName();
															
															if(GeoDescNodeName.equals("geoId"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理标识符:</font><br>");
																sbTxt.append("              地理标识符:\r\n");
																NodeList geoIdChilds = GeoDescNode.getChildNodes();
																for (int q = 0; q <  geoIdChilds.getLength(); q++)
																{
																	Node geoIdNode = geoIdChilds.item(q);
																	String geoIdNodeName = geoIdNode.getNodeName();
																	
																	if(geoIdNodeName.equals("identCode"))
																	{
																		Node identCodeChild = geoIdNode.getFirstChild();
																		if(identCodeChild != null)
																		{
																			String identCodeText = identCodeChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
																					+ "&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
																			sbTxt.append("                 代码:"+identCodeText+"\r\n");
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
								
							}
							else if(scpExtNodeName.equals("vertEle"))
							{
								// Vertical extent. Minimum, maximum, unit and datum are printed as
								// given. The minimum is not compared with the maximum, and no unit
								// conversion is applied.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">垂向覆盖范围:</font><br>");
								sbTxt.append("      垂向覆盖范围:\r\n");
								NodeList vertEleChilds= scpExtNode.getChildNodes();
								for (int m = 0; m < vertEleChilds.getLength(); m++)
								{
									Node vertEleNode =vertEleChilds.item(m);
									String vertEleNodeName = vertEleNode.getNodeName();
									
									// Each of the four recognised children is read with the
									// first-child rule and gives at most one line at level four.
									if(vertEleNodeName.equals("vertMinVal"))
									{
										Node vertMinValChild = vertEleNode.getFirstChild();
										if(vertMinValChild != null)
										{
											String vertMinValText = vertMinValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最小值:"+vertMinValText+"<br>");
											sbTxt.append("        最小值:"+vertMinValText+"\r\n");
										}
									}
									else if(vertEleNodeName.equals("vertMaxVal"))
									{
										Node vertMaxValChild = vertEleNode.getFirstChild();
										if(vertMaxValChild != null)
										{
											String vertMaxValText = vertMaxValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最大值:"+vertMaxValText+"<br>");
											sbTxt.append("        最大值:"+vertMaxValText+"\r\n");
										}
									}
									else if(vertEleNodeName.equals("vertUoM"))
									{
										Node vertUoMChild = vertEleNode.getFirstChild();
										if(vertUoMChild != null)
										{
											String vertUoMText = vertUoMChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;度量单位:"+vertUoMText+"<br>");
											sbTxt.append("        度量单位:"+vertUoMText+"\r\n");
										}
									}
									else if(vertEleNodeName.equals("vertDatum"))
									{
										Node  vertMinValChild = vertEleNode.getFirstChild();
										if(vertMinValChild != null)
										{
											String  vertMinValText = vertMinValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;垂向基准:"+vertMinValText+"<br>");
											sbTxt.append("        垂向基准:"+vertMinValText+"\r\n");
										}
									}
								}
								
							}
						}
						
					}
				}
			}
			else if(dqInfoNodeName.equals("dqReport"))
			{
				// Report section at level one. It can appear several times, and each occurrence
				// gets its own heading followed by its own fields.
				sbHtml.append("&nbsp;&nbsp;<font color=\"green\">数据质量报告:</font><br>");
				sbTxt.append("  数据质量报告:\r\n");
				NodeList dqReportChilds = dqInfoNode.getChildNodes();
				for (int k = 0; k < dqReportChilds.getLength(); k++)
				{
					Node dqReportNode = dqReportChilds.item(k);
					String dqReportNodeName = dqReportNode.getNodeName();
					
					// The measure name, description, evaluation type, description and date are
					// single-value lines at level two. The date-time text is printed unparsed.
					if(dqReportNodeName.equals("measName"))
					{
						Node measNameChild = dqReportNode.getFirstChild();
						if(measNameChild != null)
						{
							String measNameText = measNameChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;度量名称:"+measNameText+"<br>");
							sbTxt.append("    度量名称:"+measNameText+"\r\n");
						}
					}
					else if(dqReportNodeName.equals("measDesc"))
					{
						Node measDescChild = dqReportNode.getFirstChild();
						if(measDescChild != null)
						{
							String measDescText = measDescChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;度量说明:"+measDescText+"<br>");
							sbTxt.append("    度量说明:"+measDescText+"\r\n");
						}
					}
					else if(dqReportNodeName.equals("evalMethType"))
					{
						Node evalMethTypeChild = dqReportNode.getFirstChild();
						if(evalMethTypeChild != null)
						{
							String evalMethTypeText =  evalMethTypeChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;评价方法类型:"+evalMethTypeText+"<br>");
							sbTxt.append("    评价方法类型:"+evalMethTypeText+"\r\n");
						}
					}	
					else if(dqReportNodeName.equals("evalMethDesc"))
					{
						Node evalMethDescChild = dqReportNode.getFirstChild();
						if(evalMethDescChild != null)
						{
							String evalMethDescText = evalMethDescChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;评价方法说明:"+evalMethDescText+"<br>");
							sbTxt.append("    评价方法说明:"+evalMethDescText+"\r\n");
						}
					}	
					else if(dqReportNodeName.equals("measDateTm"))
					{
						Node measDateTmChild = dqReportNode.getFirstChild();
						if(measDateTmChild != null)
						{
							String measDateTmText = measDateTmChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;评价日期时间:"+measDateTmText+"<br>");
							sbTxt.append("    评价日期时间:"+measDateTmText+"\r\n");
						}
					}	
					else if(dqReportNodeName.equals("measId"))
					{
						// Measure identifier. Only identCode is shown, one line per occurrence, at
						// level three.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">度量标识:</font><br>");
						sbTxt.append("    度量标识:\r\n");
						NodeList measIdChilds = dqReportNode.getChildNodes();
						for (int l = 0; l < measIdChilds.getLength(); l++)
						{
							Node measIdNode = measIdChilds.item(l);
							String measIdNodeName = measIdNode.getNodeName();
							
							if(measIdNodeName.equals("identCode"))
							{
								Node identCodeChild = measIdNode.getFirstChild();
								if(identCodeChild != null)
								{
									String identCodeText =identCodeChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
									sbTxt.append("      代码:"+identCodeText+"\r\n");
								}
							}
						}
					}	
					else if(dqReportNodeName.equals("evalProc"))
					{
						// The evaluation procedure is a citation. The same citation fields are
						// rendered again under conSpec and srcCitatn at other depths, so a label
						// edited here must be edited in those copies too.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">评价程序:</font><br>");
						sbTxt.append("    评价程序:\r\n");
						NodeList evalProcChilds= dqReportNode.getChildNodes();
						for (int l = 0; l < evalProcChilds.getLength(); l++)
						{
							Node evalProcNode = evalProcChilds.item(l);
							String evalProcNodeName = evalProcNode.getNodeName();
							
							// Recognised citation fields: title, alternate title, edition, other
							// details, collection title, ISBN, ISSN, edition date, presentation
							// form, reference date, identifier, responsible party and series.
							if(evalProcNodeName.equals("resTitle"))
							{
								Node resTitleChild = evalProcNode.getFirstChild();
								if(resTitleChild != null)
								{
									String resTitleText = resTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+resTitleText+"<br>");
									sbTxt.append("      名称:"+resTitleText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("resAltTitle"))
							{
								Node resAltTitleChild = evalProcNode.getFirstChild();
								if(resAltTitleChild != null)
								{
									String resAltTitleText = resAltTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:"+resAltTitleText+"<br>");
									sbTxt.append("      别名:"+resAltTitleText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("resEd"))
							{
								Node resEdChild = evalProcNode.getFirstChild();
								if(resEdChild != null)
								{
									String resEdText = resEdChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+resEdText+"<br>");
									sbTxt.append("      版本:"+resEdText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("otherCitDet"))
							{
								Node otherCitDetChild = evalProcNode.getFirstChild();
								if(otherCitDetChild != null)
								{
									String otherCitDetText = otherCitDetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:"+otherCitDetText+"<br>");
									sbTxt.append("      其他引用资料信息:"+otherCitDetText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("collTitle"))
							{
								Node collTitleChild = evalProcNode.getFirstChild();
								if(collTitleChild != null)
								{
									String collTitleText = collTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:"+collTitleText+"<br>");
									sbTxt.append("      集合名称:"+collTitleText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("isbn"))
							{
								Node isbnChild = evalProcNode.getFirstChild();
								if(isbnChild != null)
								{
									String isbnText = isbnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:"+isbnText+"<br>");
									sbTxt.append("      国际标准书号:"+isbnText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("issn"))
							{
								Node issnChild = evalProcNode.getFirstChild();
								if(issnChild != null)
								{
									String issnText = issnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:"+issnText+"<br>");
									sbTxt.append("      国际标准系列号:"+issnText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("resEdDate"))
							{
								Node resEdDateChild = evalProcNode.getFirstChild();
								if(resEdDateChild != null)
								{
									String resEdDateText = resEdDateChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:"+resEdDateText+"<br>");
									sbTxt.append("      版本日期:"+resEdDateText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("presForm"))
							{
								Node presFormChild = evalProcNode.getFirstChild();
								if(presFormChild != null)
								{
									String presFormText = presFormChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:"+presFormText+"<br>");
									sbTxt.append("      表达形式:"+presFormText+"\r\n");
								}
							}
							else if(evalProcNodeName.equals("resRefDate"))
							{
								// refDate and refDateType are printed as separate lines. A date
								// without a type, or a type without a date, still shows the part
								// that is present.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">日期:</font><br>");
								sbTxt.append("      日期:\r\n");
								NodeList resRefDateChilds = evalProcNode.getChildNodes();
								for (int m = 0; m< resRefDateChilds.getLength(); m++)
								{
									Node resRefDateNode = resRefDateChilds.item(m);
									String resRefDateNodeName = resRefDateNode.getNodeName();
									
									if(resRefDateNodeName.equals("refDate"))
									{
										Node refDateChild = resRefDateNode.getFirstChild();
										if(refDateChild != null)
										{
											String refDateText = refDateChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:"+refDateText+"<br>");
											sbTxt.append("        日期:"+refDateText+"\r\n");
										}
									}
									else if(resRefDateNodeName.equals("refDateType"))
									{
										Node refDateTypeChild = resRefDateNode.getFirstChild();
										if(refDateTypeChild != null)
										{
											String refDateTypeText = refDateTypeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:"+refDateTypeText+"<br>");
											sbTxt.append("        日期类型:"+refDateTypeText+"\r\n");
										}
									}
								}
							}
							else if(evalProcNodeName.equals("citId"))
							{
								// Citation identifier. Only identCode is shown, at level four.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">标识符:</font><br>");
								sbTxt.append("      标识符:\r\n");
								NodeList citIdChilds = evalProcNode.getChildNodes();
								for (int m = 0; m < citIdChilds.getLength(); m++)
								{
									Node citIdNode = citIdChilds.item(m);
									String citIdNodeName = citIdNode.getNodeName();
									
									if(citIdNodeName.equals("identCode"))
									{
										Node identCodeChild = citIdNode.getFirstChild();
										if(identCodeChild != null)
										{
											String identCodeText = identCodeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
											sbTxt.append("        代码:"+identCodeText+"\r\n");
										}
									}
								}
							}
							else if(evalProcNodeName.equals("citRespParty"))
							{
								// Responsible party: names, position, role and a contact block.
								// The role value is printed verbatim, with no code translation.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">引用资料负责单位:</font><br>");
								sbTxt.append("      引用资料负责单位:\r\n");
								NodeList citRespPartyChilds = evalProcNode.getChildNodes();
								for (int m = 0; m < citRespPartyChilds.getLength(); m++)
								{
									Node citRespPartyNode = citRespPartyChilds.item(m);
									String citRespPartyNodeName = citRespPartyNode.getNodeName();
									
									// An individual name, organisation name and position may each
									// be present or absent independently. Only present ones
									// produce lines.
									if(citRespPartyNodeName.equals("rpIndName"))
									{
										Node rpIndNameChild = citRespPartyNode.getFirstChild();
										if(rpIndNameChild != null)
										{
											String rpIndNameText = rpIndNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
											sbTxt.append("        负责人名:"+rpIndNameText+"\r\n");
										}
									}
									else if(citRespPartyNodeName.equals("rpOrgName"))
									{
										Node rpOrgNameChild = citRespPartyNode.getFirstChild();
										if(rpOrgNameChild != null)
										{
											String rpOrgNameText = rpOrgNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
											sbTxt.append("        负责单位名:"+rpOrgNameText+"\r\n");
										}
									}
									else if(citRespPartyNodeName.equals("rpPosName"))
									{
										Node rpPosNameChild = citRespPartyNode.getFirstChild();
										if(rpPosNameChild != null)
										{
											String rpPosNameText = rpPosNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
											sbTxt.append("        职务:"+rpPosNameText+"\r\n");
										}
									}
									else if(citRespPartyNodeName.equals("role"))
									{
										Node roleChild = citRespPartyNode.getFirstChild();
										if(roleChild != null)
										{
											String roleText = roleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
											sbTxt.append("        职责:"+roleText+"\r\n");
										}
									}
									else if(citRespPartyNodeName.equals("rpCntInfo"))
									{
										// Contact information. Phone, address and online resource
										// each open their own heading at level five, even when
										// they contain nothing recognised.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
										sbTxt.append("        联系信息:\r\n");
										NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
										for (int n = 0; n < rpCntInfoChilds.getLength(); n++)
										{
											Node rpCntInfoNode = rpCntInfoChilds.item(n);
											String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
											
											// Service hours and contact instructions are single
											// lines at level five. The three structured parts
											// follow in document order.
											if(rpCntInfoNodeName.equals("cntHours"))
											{
												Node cntHoursChild =rpCntInfoNode.getFirstChild();
												if(cntHoursChild != null)
												{
													String cntHoursText=cntHoursChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
													sbTxt.append("          服务时间:"+cntHoursText+"\r\n");
												}
											}
											else if(rpCntInfoNodeName.equals("cntInstr"))
											{
												Node cntInstrChild=rpCntInfoNode.getFirstChild();
												if(cntInstrChild != null)
												{
													String cntInstrText=cntInstrChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
													sbTxt.append("          联系办法:"+cntInstrText+"\r\n");
												}
											}
											else if(rpCntInfoNodeName.equals("cntPhone"))
											{
												// Voice and fax numbers share one heading. Each
												// voiceNum or faxNum element adds its own line, so
												// two phone numbers give two lines.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
												sbTxt.append("          电话:\r\n");
												NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
												for (int o = 0; o < cntPhoneChilds.getLength(); o++)
												{
													Node cntPhoneNode = cntPhoneChilds.item(o);
													String cntPhoneNodeName = cntPhoneNode.getNodeName();
													
													if(cntPhoneNodeName.equals("voiceNum"))
													{
														Node  voiceNumChild = cntPhoneNode.getFirstChild();
														if(voiceNumChild != null)
														{
															String voiceNumText = voiceNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
															sbTxt.append("            电话:"+voiceNumText+"\r\n");
														}
													}
													else if(cntPhoneNodeName.equals("faxNum"))
													{
														Node faxNumChild = cntPhoneNode.getFirstChild();
														if(faxNumChild != null)
														{
															String faxNumText = faxNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
															sbTxt.append("            传真:"+faxNumText+"\r\n");
														}
													}
												}
											}
											else if(rpCntInfoNodeName.equals("cntAddress"))
											{
												// Address parts are printed one per line in document
												// order. Several delPoint or eMailAdd elements each
												// produce a line.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
												sbTxt.append("          地址:\r\n");
												NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
												for (int o = 0; o < cntAddressChilds.getLength(); o++)
												{
													Node cntAddressNode = cntAddressChilds.item(o);
													String cntAddressNodeName = cntAddressNode.getNodeName();
													
													if(cntAddressNodeName.equals("delPoint"))
													{
														Node delPointChild=cntAddressNode.getFirstChild();
														if(delPointChild != null)
														{
															String delPointText=delPointChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
															sbTxt.append("            详细地址:"+delPointText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("city"))
													{
														Node cityChild=cntAddressNode.getFirstChild();
														if(cityChild != null)
														{
															String cityText=cityChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
															sbTxt.append("            城市:"+cityText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("adminArea"))
													{
														Node adminAreaChild=cntAddressNode.getFirstChild();
														if(adminAreaChild != null)
														{
															String adminAreaText=adminAreaChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
															sbTxt.append("            行政区:"+adminAreaText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("postCode"))
													{
														Node postCodeChild=cntAddressNode.getFirstChild();
														if(postCodeChild != null)
														{
															String postCodeText=postCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
															sbTxt.append("            邮政编码:"+postCodeText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("country"))
													{
														Node countryChild=cntAddressNode.getFirstChild();
														if(countryChild != null)
														{
															String countryText=countryChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
															sbTxt.append("            国家:"+countryText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("eMailAdd"))
													{
														Node eMailAddChild=cntAddressNode.getFirstChild();
														if(eMailAddChild != null)
														{
															String eMailAddText=eMailAddChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
															sbTxt.append("            电子邮件地址:"+eMailAddText+"\r\n");
														}
													}
												}
											}
											else if(rpCntInfoNodeName.equals("cntOnlineRes"))
											{
												// The linkage is written as escaped plain text, not
												// as an anchor tag, so in the HTML it is shown but
												// not clickable.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
												sbTxt.append("          在线资源:\r\n");
												NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
												for (int o = 0; o < cntOnlineResChilds.getLength(); o++)
												{
													Node cntOnlineResNode = cntOnlineResChilds.item(o);
													String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
													
													// The six online-resource fields are printed
													// verbatim at level six.
													if(cntOnlineResNodeName.equals("linkage"))
													{
														Node linkageChild=cntOnlineResNode.getFirstChild();
														if(linkageChild != null)
														{
															String linkageText=linkageChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
															sbTxt.append("            链接地址:"+linkageText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("protocol"))
													{
														Node protocolChild=cntOnlineResNode.getFirstChild();
														if(protocolChild != null)
														{
															String protocolText=protocolChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
															sbTxt.append("            协议:"+protocolText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("appProfile"))
													{
														Node appProfileChild=cntOnlineResNode.getFirstChild();
														if(appProfileChild != null)
														{
															String appProfileText=appProfileChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
															sbTxt.append("            应用领域专业标准:"+appProfileText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("orName"))
													{
														Node orNameChild=cntOnlineResNode.getFirstChild();
														if(orNameChild != null)
														{
															String orNameText=orNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
															sbTxt.append("            名称:"+orNameText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("orDesc"))
													{
														Node orDescChild=cntOnlineResNode.getFirstChild();
														if(orDescChild != null)
														{
															String orDescText=orDescChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
															sbTxt.append("            说明:"+orDescText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("orFunct"))
													{
														Node orFunctChild=cntOnlineResNode.getFirstChild();
														if(orFunctChild != null)
														{
															String orFunctText=orFunctChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
															sbTxt.append("            功能:"+orFunctText+"\r\n");
														}
													}
												}
											}
										}
									}
								}
							}
							else if(evalProcNodeName.equals("datasetSeries"))
							{
								// Series block: name, issue identifier and page. Each is printed
								// verbatim at level four.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">系列:</font><br>");
								sbTxt.append("      系列:\r\n");
								NodeList datasetSeriesChilds = evalProcNode.getChildNodes();
								for (int m = 0; m < datasetSeriesChilds.getLength(); m++)
								{
									Node datasetSeriesNode = datasetSeriesChilds.item(m);
									String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
									
									if(datasetSeriesNodeName.equals("seriesName"))
									{
										Node seriesNameChild = datasetSeriesNode.getFirstChild();
										if(seriesNameChild != null)
										{
											String seriesNameText =seriesNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+seriesNameText+"<br>");
											sbTxt.append("        名称:"+seriesNameText+"\r\n");
										}
									}
									else if(datasetSeriesNodeName.equals("issId"))
									{
										Node issIdChild = datasetSeriesNode.getFirstChild();
										if(issIdChild != null)
										{
											String issIdText =issIdChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:"+issIdText+"<br>");
											sbTxt.append("        出版标识:"+issIdText+"\r\n");
										}
									}
									else if(datasetSeriesNodeName.equals("artPage"))
									{
										Node artPageChild = datasetSeriesNode.getFirstChild();
										if(artPageChild != null)
										{
											String artPageText =artPageChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:"+artPageText+"<br>");
											sbTxt.append("        页码:"+artPageText+"\r\n");
										}
									}
								}
							}
						}
					}
					else if(dqReportNodeName.equals("measResult"))
					{
						// Result block. ConResult and QuanResult can both appear, repeatedly, and
						// each is rendered where it occurs.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">评价结果:</font><br>");
						sbTxt.append("    评价结果:\r\n");
						NodeList measResultChilds = dqReportNode.getChildNodes();
						for (int l = 0; l < measResultChilds.getLength(); l++)
						{
							Node measResultNode =measResultChilds.item(l);
							String measResultNodeName = measResultNode.getNodeName();
							
							// Conformance result: explanation, pass flag and specification. The
							// specification is a full citation rendered at levels four to eight.
							if(measResultNodeName.equals("ConResult"))
							{
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">一致性评价结果:</font><br>");
								sbTxt.append("      一致性评价结果:\r\n");
								NodeList ConResultChilds = measResultNode.getChildNodes();
								for (int m = 0; m < ConResultChilds.getLength(); m++)
								{
									Node ConResultNode = ConResultChilds.item(m);
									String ConResultNodeName = ConResultNode.getNodeName();
									
									if(ConResultNodeName.equals("conExpl"))
									{
										Node conExplChild = ConResultNode.getFirstChild();
										if(conExplChild != null)
										{
											String conExplText = conExplChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;解释:"+conExplText+"<br>");
											sbTxt.append("        解释:"+conExplText+"\r\n");
										}
									}
									else if(ConResultNodeName.equals("conPass"))
									{
										// The pass flag uses the first-child rule. An empty
										// conPass element produces no 通过 line at all.
										Node conPassChild = ConResultNode.getFirstChild();
										if(conPassChild != null)
										{
											String conPassText = conPassChild.getNodeValue();
											// The match is exact and case-sensitive: only "1"
											// becomes 是 and only "0" becomes 否. Anything else,
											// such as "true", "yes" or " 1" with surrounding
											// spaces, is printed exactly as it stands. Digits are
											// unchanged by the earlier escaping, so the comparison
											// sees the raw value.
											if(conPassText.equals("1"))
											{
												conPassText=new String("是");
											}
											else if(conPassText.equals("0"))
												conPassText =new String("否");
											// The value printed here is either the translated 是/否
											// or the original text. Both buffers receive the same
											// string.
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;通过:"+conPassText+"<br>");
											sbTxt.append("        通过:"+conPassText+"\r\n");
										}
									}
									else if(ConResultNodeName.equals("conSpec"))
									{
										// The specification citation has the same field set as
										// evalProc, two levels deeper: ten spaces for its fields
										// and twelve for their sub-fields.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">规范:</font><br>");
										sbTxt.append("        规范:\r\n");
										NodeList conSpecChilds = ConResultNode.getChildNodes();
										for (int n = 0; n < conSpecChilds.getLength(); n++)
										{
											Node conSpecNode = conSpecChilds.item(n);
											String conSpecNodeName = conSpecNode.getNodeName();
											
											// Citation fields, read exactly as in the evalProc
											// branch.
											if(conSpecNodeName.equals("resTitle"))
											{
												Node resTitleChild = conSpecNode.getFirstChild();
												if(resTitleChild != null)
												{
													String resTitleText = resTitleChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+resTitleText+"<br>");
													sbTxt.append("          名称:"+resTitleText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("resAltTitle"))
											{
												Node resAltTitleChild = conSpecNode.getFirstChild();
												if(resAltTitleChild != null)
												{
													String resAltTitleText = resAltTitleChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:"+resAltTitleText+"<br>");
													sbTxt.append("          别名:"+resAltTitleText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("resEd"))
											{
												Node resEdChild = conSpecNode.getFirstChild();
												if(resEdChild != null)
												{
													String resEdText = resEdChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+resEdText+"<br>");
													sbTxt.append("          版本:"+resEdText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("otherCitDet"))
											{
												Node otherCitDetChild = conSpecNode.getFirstChild();
												if(otherCitDetChild != null)
												{
													String otherCitDetText = otherCitDetChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:"+otherCitDetText+"<br>");
													sbTxt.append("          其他引用资料信息:"+otherCitDetText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("collTitle"))
											{
												Node collTitleChild = conSpecNode.getFirstChild();
												if(collTitleChild != null)
												{
													String collTitleText = collTitleChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:"+collTitleText+"<br>");
													sbTxt.append("          集合名称:"+collTitleText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("isbn"))
											{
												Node isbnChild = conSpecNode.getFirstChild();
												if(isbnChild != null)
												{
													String isbnText = isbnChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:"+isbnText+"<br>");
													sbTxt.append("          国际标准书号:"+isbnText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("issn"))
											{
												Node issnChild = conSpecNode.getFirstChild();
												if(issnChild != null)
												{
													String issnText = issnChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:"+issnText+"<br>");
													sbTxt.append("          国际标准系列号:"+issnText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("resEdDate"))
											{
												Node resEdDateChild = conSpecNode.getFirstChild();
												if(resEdDateChild != null)
												{
													String resEdDateText = resEdDateChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:"+resEdDateText+"<br>");
													sbTxt.append("          版本日期:"+resEdDateText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("presForm"))
											{
												Node presFormChild = conSpecNode.getFirstChild();
												if(presFormChild != null)
												{
													String presFormText = presFormChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:"+presFormText+"<br>");
													sbTxt.append("          表达形式:"+presFormText+"\r\n");
												}
											}
											else if(conSpecNodeName.equals("resRefDate"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">日期:</font><br>");
												sbTxt.append("          日期:\r\n");
												NodeList resRefDateChilds = conSpecNode.getChildNodes();
												for (int o = 0; o < resRefDateChilds.getLength(); o++)
												{
													Node resRefDateNode = resRefDateChilds.item(o);
													String resRefDateNodeName= resRefDateNode.getNodeName();
													
													if(resRefDateNodeName.equals("refDate"))
													{
														Node refDateChild = resRefDateNode.getFirstChild();
														if(refDateChild != null)
														{
															String refDateText = refDateChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:"+refDateText+"<br>");
															sbTxt.append("            日期:"+refDateText+"\r\n");
														}
													}
													else if(resRefDateNodeName.equals("refDateType"))
													{
														Node refDateTypeChild = resRefDateNode.getFirstChild();
														if(refDateTypeChild != null)
														{
															String refDateTypeText = refDateTypeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:"+refDateTypeText+"<br>");
															sbTxt.append("            日期类型:"+refDateTypeText+"\r\n");
														}
													}
												}
											}
											else if(conSpecNodeName.equals("citId"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">标识符:</font><br>");
												sbTxt.append("          标识符:\r\n");
												NodeList citIdChilds = conSpecNode.getChildNodes();
												for (int o = 0; o < citIdChilds.getLength(); o++)
												{
													Node citIdNode = citIdChilds.item(o);
													String citIdNodeName = citIdNode.getNodeName();
													
													if(citIdNodeName.equals("identCode"))
													{
														Node identCodeChild = citIdNode.getFirstChild();
														if(identCodeChild != null)
														{
															String identCodeText = identCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
															sbTxt.append("            代码:"+identCodeText+"\r\n");
														}
													}
												}
											}
											else if(conSpecNodeName.equals("citRespParty"))
											{
												// Responsible party of the specification. Its
												// contact block sits at level six and the fields
												// inside phone, address and online resource at level
												// eight.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">引用资料负责单位:</font><br>");
												sbTxt.append("          引用资料负责单位:\r\n");
												NodeList citRespPartyChilds = conSpecNode.getChildNodes();
												for (int o = 0; o < citRespPartyChilds.getLength(); o++)
												{
													Node citRespPartyNode = citRespPartyChilds.item(o);
													String citRespPartyNodeName = citRespPartyNode.getNodeName();
													
													if(citRespPartyNodeName.equals("rpIndName"))
													{
														Node rpIndNameChild = citRespPartyNode.getFirstChild();
														if(rpIndNameChild != null)
														{
															String rpIndNameText = rpIndNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
															sbTxt.append("            负责人名:"+rpIndNameText+"\r\n");
														}
													}
													else if(citRespPartyNodeName.equals("rpOrgName"))
													{
														Node rpOrgNameChild = citRespPartyNode.getFirstChild();
														if(rpOrgNameChild != null)
														{
															String rpOrgNameText = rpOrgNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
															sbTxt.append("            负责单位名:"+rpOrgNameText+"\r\n");
														}
													}
													else if(citRespPartyNodeName.equals("rpPosName"))
													{
														Node rpPosNameChild = citRespPartyNode.getFirstChild();
														if(rpPosNameChild != null)
														{
															String rpPosNameText = rpPosNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
															sbTxt.append("            职务:"+rpPosNameText+"\r\n");
														}
													}
													else if(citRespPartyNodeName.equals("role"))
													{
														Node roleChild = citRespPartyNode.getFirstChild();
														if(roleChild != null)
														{
															String roleText = roleChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
															sbTxt.append("            职责:"+roleText+"\r\n");
														}
													}
													else if(citRespPartyNodeName.equals("rpCntInfo"))
													{
														// Contact heading at level six. Same five recognised
														// parts as the other contact blocks.
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
														sbTxt.append("            联系信息:\r\n");
														NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
														for (int p = 0; p < rpCntInfoChilds.getLength(); p++)
														{
															Node rpCntInfoNode = rpCntInfoChilds.item(p);
															String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
															
															if(rpCntInfoNodeName.equals("cntHours"))
															{
																Node cntHoursChild = rpCntInfoNode.getFirstChild();
																if(cntHoursChild != null)
																{
																	String cntHoursText = cntHoursChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
																	sbTxt.append("              服务时间:"+cntHoursText+"\r\n");
																}
															}
															else if(rpCntInfoNodeName.equals("cntInstr"))
															{
																Node cntInstrChild = rpCntInfoNode.getFirstChild();
																if(cntInstrChild != null)
																{
																	String cntInstrText = cntInstrChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
																	sbTxt.append("              联系办法:"+cntInstrText+"\r\n");
																}
															}
															else if(rpCntInfoNodeName.equals("cntPhone"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
																sbTxt.append("              电话:\r\n");
																NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
																for (int q = 0; q < cntPhoneChilds.getLength(); q++)
																{
																	Node cntPhoneNode = cntPhoneChilds.item(q);
																	String cntPhoneNodeName = cntPhoneNode.getNodeName();
																	
																	if(cntPhoneNodeName.equals("voiceNum"))
																	{
																		Node voiceNumChild = cntPhoneNode.getFirstChild();
																		if(voiceNumChild != null)
																		{
																			String voiceNumText = voiceNumChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
																			sbTxt.append("                电话:"+voiceNumText+"\r\n");
																		}
																	}
																	else if(cntPhoneNodeName.equals("faxNum"))
																	{
																		Node faxNumChild = cntPhoneNode.getFirstChild();
																		if(faxNumChild != null)
																		{
																			String faxNumText = faxNumChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
																			sbTxt.append("                传真:"+faxNumText+"\r\n");
																		}
																	}
																}
															}
															else if(rpCntInfoNodeName.equals("cntAddress"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
																sbTxt.append("              地址:\r\n");
																NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
																for (int q = 0; q < cntAddressChilds.getLength(); q++)
																{
																	Node cntAddressNode = cntAddressChilds.item(q);
																	String cntAddressNodeName = cntAddressNode.getNodeName();
																	
																	if(cntAddressNodeName.equals("delPoint"))
																	{
																		Node delPointChild = cntAddressNode.getFirstChild();
																		if(delPointChild != null)
																		{
																			String delPointText = delPointChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
																			sbTxt.append("                详细地址:"+delPointText+"\r\n");
																		}
																	}
																	else if(cntAddressNodeName.equals("city"))
																	{
																		Node cityChild = cntAddressNode.getFirstChild();
																		if(cityChild != null)
																		{
																			String cityText = cityChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
																			sbTxt.append("                城市:"+cityText+"\r\n");
																		}
																	}
																	else if(cntAddressNodeName.equals("adminArea"))
																	{
																		Node adminAreaChild = cntAddressNode.getFirstChild();
																		if(adminAreaChild != null)
																		{
																			String adminAreaText = adminAreaChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
																			sbTxt.append("                行政区:"+adminAreaText+"\r\n");
																		}
																	}
																	else if(cntAddressNodeName.equals("postCode"))
																	{
																		Node postCodeChild = cntAddressNode.getFirstChild();
																		if(postCodeChild != null)
																		{
																			String postCodeText = postCodeChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
																			sbTxt.append("                邮政编码:"+postCodeText+"\r\n");
																		}
																	}
																	else if(cntAddressNodeName.equals("country"))
																	{
																		Node countryChild = cntAddressNode.getFirstChild();
																		if(countryChild != null)
																		{
																			String countryText = countryChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
																			sbTxt.append("                国家:"+countryText+"\r\n");
																		}
																	}
																	else if(cntAddressNodeName.equals("eMailAdd"))
																	{
																		Node eMailAddChild = cntAddressNode.getFirstChild();
																		if(eMailAddChild != null)
																		{
																			String eMailAddText = eMailAddChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
																			sbTxt.append("                电子邮件地址:"+eMailAddText+"\r\n");
																		}
																	}
																}
															}
															else if(rpCntInfoNodeName.equals("cntOnlineRes"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
																sbTxt.append("              在线资源:\r\n");
																NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
																for (int q = 0; q < cntOnlineResChilds.getLength(); q++)
																{
																	Node cntOnlineResNode = cntOnlineResChilds.item(q);
																	String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
																	
																	if(cntOnlineResNodeName.equals("linkage"))
																	{
																		Node linkageChild = cntOnlineResNode.getFirstChild();
																		if(linkageChild != null)
																		{
																			String linkageText = linkageChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
																			sbTxt.append("                链接地址:"+linkageText+"\r\n");
																		}
																	}
																	else if(cntOnlineResNodeName.equals("protocol"))
																	{
																		Node protocolChild = cntOnlineResNode.getFirstChild();
																		if(protocolChild != null)
																		{
																			String protocolText = protocolChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
																			sbTxt.append("                协议:"+protocolText+"\r\n");
																		}
																	}
																	else if(cntOnlineResNodeName.equals("appProfile"))
																	{
																		Node appProfileChild = cntOnlineResNode.getFirstChild();
																		if(appProfileChild != null)
																		{
																			String appProfileText = appProfileChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
																			sbTxt.append("                应用领域专业标准:"+appProfileText+"\r\n");
																		}
																	}
																	else if(cntOnlineResNodeName.equals("orName"))
																	{
																		Node orNameChild = cntOnlineResNode.getFirstChild();
																		if(orNameChild != null)
																		{
																			String orNameText = orNameChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
																			sbTxt.append("                名称:"+orNameText+"\r\n");
																		}
																	}
																	else if(cntOnlineResNodeName.equals("orDesc"))
																	{
																		Node orDescChild = cntOnlineResNode.getFirstChild();
																		if(orDescChild != null)
																		{
																			String orDescText = orDescChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
																			sbTxt.append("                说明:"+orDescText+"\r\n");
																		}
																	}
																	else if(cntOnlineResNodeName.equals("orFunct"))
																	{
																		Node orFunctChild = cntOnlineResNode.getFirstChild();
																		if(orFunctChild != null)
																		{
																			String orFunctText = orFunctChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
																			sbTxt.append("                功能:"+orFunctText+"\r\n");
																		}
																	}
																}
															}
														}
													}
												}
											}
											else if(conSpecNodeName.equals("datasetSeries"))
											{
												// Series of the specification citation, at level
												// five with its fields at level six.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">系列:</font><br>");
												sbTxt.append("          系列:\r\n");
												NodeList datasetSeriesChilds = conSpecNode.getChildNodes();
												for (int o = 0; o < datasetSeriesChilds.getLength(); o++)
												{
													Node datasetSeriesNode = datasetSeriesChilds.item(o);
													String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
													
													if(datasetSeriesNodeName.equals("seriesName"))
													{
														Node seriesNameChild = datasetSeriesNode.getFirstChild();
														if(seriesNameChild != null)
														{
															String seriesNameText = seriesNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+seriesNameText+"<br>");
															sbTxt.append("            名称:"+seriesNameText+"\r\n");
														}
													}
													else if(datasetSeriesNodeName.equals("issId"))
													{
														Node issIdChild = datasetSeriesNode.getFirstChild();
														if(issIdChild != null)
														{
															String issIdText = issIdChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:"+issIdText+"<br>");
															sbTxt.append("            出版标识:"+issIdText+"\r\n");
														}
													}
													else if(datasetSeriesNodeName.equals("artPage"))
													{
														Node artPageChild = datasetSeriesNode.getFirstChild();
														if(artPageChild != null)
														{
															String artPageText = artPageChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:"+artPageText+"<br>");
															sbTxt.append("            页码:"+artPageText+"\r\n");
														}
													}
												}
											}
										}
									}
								}
							}
							else if(measResultNodeName.equals("QuanResult"))
							{
								// Quantitative result. Value type, unit, error statistic and value
								// are printed as raw text. quanVal is not parsed as a number, so
								// it is never rounded or reformatted.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">定量评价结果:</font><br>");
								sbTxt.append("      定量评价结果:\r\n");
								NodeList QuanResultChilds = measResultNode.getChildNodes();
								for (int m = 0; m < QuanResultChilds.getLength(); m++)
								{
									Node QuanResultNode = QuanResultChilds.item(m);
									String QuanResultNodeName = QuanResultNode.getNodeName();
									
									// Each of the four fields gives at most one line at level
									// four. Repeated quanVal elements each produce a line.
									if(QuanResultNodeName.equals("quanValType"))
									{
										Node quanValTypeChild = QuanResultNode.getFirstChild();
										if(quanValTypeChild != null)
										{
											String quanValTypeText = quanValTypeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;值类型:"+quanValTypeText+"<br>");
											sbTxt.append("        值类型:"+quanValTypeText+"\r\n");
										}
									}
									else if(QuanResultNodeName.equals("quanValUnit"))
									{
										Node quanValUnitChild = QuanResultNode.getFirstChild();
										if(quanValUnitChild != null)
										{
											String quanValUnitText = quanValUnitChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;值单位:"+quanValUnitText+"<br>");
											sbTxt.append("        值单位:"+quanValUnitText+"\r\n");
										}
									}
									else if(QuanResultNodeName.equals("errStat"))
									{
										Node errStatChild = QuanResultNode.getFirstChild();
										if(errStatChild != null)
										{
											String errStatText = errStatChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;误差统计:"+errStatText+"<br>");
											sbTxt.append("        误差统计:"+errStatText+"\r\n");
										}
									}
									else if(QuanResultNodeName.equals("quanVal"))
									{
										// The value's text is shown exactly as stored, for example
										// "0.05" stays "0.05" rather than being normalised.
										Node quanValChild = QuanResultNode.getFirstChild();
										if(quanValChild != null)
										{
											String quanValText = quanValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;值:"+quanValText+"<br>");
											sbTxt.append("        值:"+quanValText+"\r\n");
										}
									}
								}
							}
						}	
					}
					
				}
			}
			else if(dqInfoNodeName.equals("dataLineage"))
			{
				// Lineage section at level one. The recognised children are the statement, data
				// sources and processing steps.
				sbHtml.append("&nbsp;&nbsp;<font color=\"green\">数据志:</font><br>");
				sbTxt.append("  数据志:\r\n");
				NodeList dataLineageChilds = dqInfoNode.getChildNodes();
				for (int k = 0; k < dataLineageChilds.getLength(); k++)
				{
					Node dataLineageNode=dataLineageChilds.item(k);
					String dataLineageNodeName = dataLineageNode.getNodeName();
					
					// The lineage statement is a single line at level two, read with the
					// first-child rule.
					if(dataLineageNodeName.equals("statement"))
					{
						Node statementChild = dataLineageNode.getFirstChild();
						if(statementChild != null)
						{
							String quanValText = statementChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;说明:"+quanValText+"<br>");
							sbTxt.append("    说明:"+quanValText+"\r\n");
						}
					}
					else if(dataLineageNodeName.equals("dataSource"))
					{
						// Data source at level two. Its description, scale and step are single
						// lines. The reference system, citation and extent each open a
						// sub-section.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">数据源:</font><br>");
						sbTxt.append("    数据源:\r\n");
						NodeList dataSourceChilds = dataLineageNode.getChildNodes();
						for (int l  = 0; l < dataSourceChilds.getLength(); l++)
						{
							Node dataSourceNode = dataSourceChilds.item(l);
							String dataSourceNodeName = dataSourceNode.getNodeName();
							
							if(dataSourceNodeName.equals("srcDesc"))
							{
								Node srcDescChild = dataSourceNode.getFirstChild();
								if(srcDescChild != null)
								{
									String srcDescText = srcDescChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+srcDescText+"<br>");
									sbTxt.append("      说明:"+srcDescText+"\r\n");
								}
							}
							else if(dataSourceNodeName.equals("srcScale"))
							{
								// The scale denominator is printed as given, for example "10000"
								// for a 1:10000 source. It is not parsed or checked to be
								// positive.
								Node srcScaleChild = dataSourceNode.getFirstChild();
								if(srcScaleChild != null)
								{
									String srcScaleText = srcScaleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;比例尺分母:"+srcScaleText+"<br>");
									sbTxt.append("      比例尺分母:"+srcScaleText+"\r\n");
								}
							}
							else if(dataSourceNodeName.equals("srcStep"))
							{
								Node srcStepChild = dataSourceNode.getFirstChild();
								if(srcStepChild != null)
								{
									String srcStepText = srcStepChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;数据源处理步骤:"+srcStepText+"<br>");
									sbTxt.append("      数据源处理步骤:"+srcStepText+"\r\n");
								}
							}
							else if(dataSourceNodeName.equals("srcDatum"))
							{
								// Source reference system. It may contain a refSysID identifier,
								// an MdCoRefSys description, or both.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">数据源参照系:</font><br>");
								sbTxt.append("      数据源参照系:\r\n");
								NodeList srcDatumChilds = dataSourceNode.getChildNodes();
								for (int m = 0; m < srcDatumChilds.getLength(); m++)
								{
									Node srcDatumNode = srcDatumChilds.item(m);
									String srcDatumNodeName = srcDatumNode.getNodeName();
									
									// Reference-system identifier: code, code space and version,
									// each at level five.
									if(srcDatumNodeName.equals("refSysID"))
									{
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">参考系标识符:</font><br>");
										sbTxt.append("        参考系标识符:\r\n");
										NodeList refSysIDChilds= srcDatumNode.getChildNodes();
										for (int n = 0; n < refSysIDChilds.getLength(); n++)
										{
											Node refSysIDNode = refSysIDChilds.item(n);
											String refSysIDNodeName = refSysIDNode.getNodeName();
											
											if(refSysIDNodeName.equals("identCode"))
											{
												Node identCodeChild = refSysIDNode.getFirstChild();
												if(identCodeChild != null)
												{
													String identCodeText = identCodeChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
													sbTxt.append("          代码:"+identCodeText+"\r\n");
												}
											}
											else if(refSysIDNodeName.equals("identCodeSpace"))
											{
												Node identCodeSpaceChild = refSysIDNode.getFirstChild();
												if(identCodeSpaceChild != null)
												{
													String identCodeSpaceText = identCodeSpaceChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:"+identCodeSpaceText+"<br>");
													sbTxt.append("          代码空间:"+identCodeSpaceText+"\r\n");
												}
											}
											else if(refSysIDNodeName.equals("identVrsn"))
											{
												Node identVrsnChild = refSysIDNode.getFirstChild();
												if(identVrsnChild != null)
												{
													String identVrsnText = identVrsnChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+identVrsnText+"<br>");
													sbTxt.append("          版本:"+identVrsnText+"\r\n");
												}
											}
										}
									}
									else if(srcDatumNodeName.equals("MdCoRefSys"))
									{
										// Coordinate reference system. Projection, ellipsoid and
										// datum use the same three-field identifier layout as
										// refSysID. projParas and ellParas list parameters.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">坐标参考系:</font><br>");
										sbTxt.append("        坐标参考系:\r\n");
										NodeList MdCoRefSysChilds = srcDatumNode.getChildNodes();
										for (int n = 0; n < MdCoRefSysChilds.getLength(); n++)
										{
											Node MdCoRefSysNode = MdCoRefSysChilds.item(n);
											String MdCoRefSysNodeName = MdCoRefSysNode.getNodeName();
											
											// Projection identifier fields at level six. The same
											// three names, identCode, identCodeSpace and
											// identVrsn, are matched again for the ellipsoid and
											// the datum.
											if(MdCoRefSysNodeName.equals("projection"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">投影:</font><br>");
												sbTxt.append("          投影:\r\n");
												NodeList projectionChilds = MdCoRefSysNode.getChildNodes();
												for (int o = 0; o < projectionChilds.getLength(); o++)
												{
													Node projectionNode = projectionChilds.item(o);
													String projectionNodeName = projectionNode.getNodeName();
													
													if(projectionNodeName.equals("identCode"))
													{
														Node identCodeChild = projectionNode.getFirstChild();
														if(identCodeChild != null)
														{
															String identCodeText = identCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
															sbTxt.append("            代码:"+identCodeText+"\r\n");
														}
													}
													else if(projectionNodeName.equals("identCodeSpace"))
													{
														Node identCodeSpaceChild = projectionNode.getFirstChild();
														if(identCodeSpaceChild != null)
														{
															String identCodeSpaceText = identCodeSpaceChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:"+identCodeSpaceText+"<br>");
															sbTxt.append("            代码空间:"+identCodeSpaceText+"\r\n");
														}
													}
													else if(projectionNodeName.equals("identVrsn"))
													{
														Node identVrsnChild = projectionNode.getFirstChild();
														if(identVrsnChild != null)
														{
															String identVrsnText = identVrsnChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+identVrsnText+"<br>");
															sbTxt.append("            版本:"+identVrsnText+"\r\n");
														}
													}
												}
											}
											else if(MdCoRefSysNodeName.equals("ellipsoid"))
											{
												// Ellipsoid identifier, with the same layout as the
												// projection identifier above.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">椭球体:</font><br>");
												sbTxt.append("          椭球体:\r\n");
												NodeList ellipsoidChilds = MdCoRefSysNode.getChildNodes();
												for (int o = 0; o < ellipsoidChilds.getLength(); o++)
												{
													Node ellipsoidNode = ellipsoidChilds.item(o);
													String ellipsoidNodeName  = ellipsoidNode.getNodeName();
													
													if(ellipsoidNodeName.equals("identCode"))
													{
														Node identCodeChild = ellipsoidNode.getFirstChild();
														if(identCodeChild != null)
														{
															String identCodeText = identCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
															sbTxt.append("            代码:"+identCodeText+"\r\n");

														}
													}
													else if(ellipsoidNodeName.equals("identCodeSpace"))
													{
														Node identCodeSpaceChild = ellipsoidNode.getFirstChild();
														if(identCodeSpaceChild != null)
														{
															String identCodeSpaceText = identCodeSpaceChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:"+identCodeSpaceText+"<br>");
															sbTxt.append("            代码空间:"+identCodeSpaceText+"\r\n");
														}
													}
													else if(ellipsoidNodeName.equals("identVrsn"))
													{
														Node identVrsnChild = ellipsoidNode.getFirstChild();
														if(identVrsnChild != null)
														{
															String identVrsnText = identVrsnChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+identVrsnText+"<br>");
															sbTxt.append("            版本:"+identVrsnText+"\r\n");
														}
													}
												}
											}
											else if(MdCoRefSysNodeName.equals("datum"))
											{
												// Datum identifier, with the same layout as the
												// projection identifier above.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">基准:</font><br>");
												sbTxt.append("          基准:\r\n");
												NodeList datumChilds  = MdCoRefSysNode.getChildNodes();
												for (int o = 0; o < datumChilds.getLength(); o++)
												{
													Node  datumNode = datumChilds.item(o);
													String datumNodeName = datumNode.getNodeName();
													
													if(datumNodeName.equals("identCode"))
													{
														Node identCodeChild = datumNode.getFirstChild();
														if(identCodeChild != null)
														{
															String identCodeText = identCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
															sbTxt.append("            代码:"+identCodeText+"\r\n");
														}
													}
													else if(datumNodeName.equals("identCodeSpace"))
													{
														Node identCodeSpaceChild = datumNode.getFirstChild();
														if(identCodeSpaceChild != null)
														{
															String identCodeSpaceText = identCodeSpaceChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:"+identCodeSpaceText+"<br>");
															sbTxt.append("            代码空间:"+identCodeSpaceText+"\r\n");
														}
													}
													else if(datumNodeName.equals("identVrsn"))
													{
														Node identVrsnChild= datumNode.getFirstChild();
														if(identVrsnChild != null)
														{
															String identVrsnText = identVrsnChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+identVrsnText+"<br>");
															sbTxt.append("            版本:"+identVrsnText+"\r\n");
														}
													}
												}
											}
											else if(MdCoRefSysNodeName.equals("projParas"))
											{
												// Projection parameters are all printed as raw
												// strings. None is parsed, converted between units
												// or checked against the others.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">投影参数:</font><br>");
												sbTxt.append("          投影参数:\r\n");
												NodeList projParasChilds  = MdCoRefSysNode.getChildNodes();
												for (int o = 0; o < projParasChilds.getLength(); o++)
												{
													Node projParasNode = projParasChilds.item(o);
													String projParasNodeName  = projParasNode.getNodeName();
													
													// Each parameter is at most one line at level six.
													// Parameters not listed here are skipped silently.
													if(projParasNodeName.equals("zoneNum"))
													{
														Node zoneNumChild= projParasNode.getFirstChild();
														if(zoneNumChild != null)
														{
															String zoneNumText= zoneNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;带号:"+zoneNumText+"<br>");
															sbTxt.append("            带号:"+zoneNumText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("stanParal"))
													{
														Node stanParalChild= projParasNode.getFirstChild();
														if(stanParalChild != null)
														{
															String stanParalText= stanParalChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;标准纬线:"+stanParalText+"<br>");
															sbTxt.append("            标准纬线:"+stanParalText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("longCntMer"))
													{
														Node longCntMermChild= projParasNode.getFirstChild();
														if(longCntMermChild != null)
														{
															String longCntMerText= longCntMermChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中央经线纬度:"+longCntMerText+"<br>");
															sbTxt.append("            中央经线纬度:"+longCntMerText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("latProjOri"))
													{
														Node latProjOriChild= projParasNode.getFirstChild();
														if(latProjOriChild != null)
														{
															String latProjOriText= latProjOriChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影原点纬度:"+latProjOriText+"<br>");
															sbTxt.append("            投影原点纬度:"+latProjOriText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("falEastng"))
													{
														Node falEastngChild= projParasNode.getFirstChild();
														if(falEastngChild != null)
														{
															String falEastngText= falEastngChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东移假定值:"+falEastngText+"<br>");
															sbTxt.append("            东移假定值:"+falEastngText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("falNorthng"))
													{
														Node falNorthngChild= projParasNode.getFirstChild();
														if(falNorthngChild != null)
														{
															String falNorthngText= falNorthngChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北移假定值:"+falNorthngText+"<br>");
															sbTxt.append("            北移假定值:"+falNorthngText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("falENUnits"))
													{
														Node falENUnitsChild= projParasNode.getFirstChild();
														if(falENUnitsChild != null)
														{
															String falENUnitsText= falENUnitsChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东移北移假定值单位:"+falENUnitsText+"<br>");
															sbTxt.append("            东移北移假定值单位:"+falENUnitsText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("sclFacEqu"))
													{
														Node sclFacEquChild= projParasNode.getFirstChild();
														if(sclFacEquChild != null)
														{
															String sclFacEquText= sclFacEquChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;赤道比例因子:"+sclFacEquText+"<br>");
															sbTxt.append("            赤道比例因子:"+sclFacEquText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("hgtProsPt"))
													{
														Node hgtProsPtChild= projParasNode.getFirstChild();
														if(hgtProsPtChild != null)
														{
															String hgtProsPtText= hgtProsPtChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;视点高度:"+hgtProsPtText+"<br>");
															sbTxt.append("            视点高度:"+hgtProsPtText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("longProjCnt"))
													{
														Node longProjCntChild= projParasNode.getFirstChild();
														if(longProjCntChild != null)
														{
															String longProjCntText= longProjCntChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影中心经度:"+longProjCntText+"<br>");
															sbTxt.append("            投影中心经度:"+longProjCntText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("latProjCnt"))
													{
														Node latProjCntChild= projParasNode.getFirstChild();
														if(latProjCntChild != null)
														{
															String latProjCntText= latProjCntChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影中心纬度:"+latProjCntText+"<br>");
															sbTxt.append("            投影中心纬度:"+latProjCntText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("sclFacCnt"))
													{
														Node sclFacCntChild= projParasNode.getFirstChild();
														if(sclFacCntChild != null)
														{
															String sclFacCntText= sclFacCntChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中央经线比例因子:"+sclFacCntText+"<br>");
															sbTxt.append("            中央经线比例因子:"+sclFacCntText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("stVrLongPl"))
													{
														Node stVrLongPlChild= projParasNode.getFirstChild();
														if(stVrLongPlChild != null)
														{
															String stVrLongPlText= stVrLongPlChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;极地垂直经度:"+stVrLongPlText+"<br>");
															sbTxt.append("            极地垂直经度:"+stVrLongPlText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("sclFacPrOr"))
													{
														Node sclFacPrOrChild= projParasNode.getFirstChild();
														if(sclFacPrOrChild != null)
														{
															String sclFacPrOrText= sclFacPrOrChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影原点比例因子:"+sclFacPrOrText+"<br>");
															sbTxt.append("            投影原点比例因子:"+sclFacPrOrText+"\r\n");
														}
													}
													else if(projParasNodeName.equals("obLnAziPars"))
													{
														// The oblique-line azimuth parameters open a heading
														// at level six, with the angle and longitude at
														// level seven.
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">斜轴方位参数:</font><br>");
														sbTxt.append("            斜轴方位参数:\r\n");
														NodeList obLnAziParsChilds  = projParasNode.getChildNodes();
														for (int p = 0; p < obLnAziParsChilds.getLength(); p++)
														{
															Node obLnAziParsNode = obLnAziParsChilds.item(p);
															String obLnAziParsNodeName =obLnAziParsNode.getNodeName();
															
															if(obLnAziParsNodeName.equals("aziAngle"))
															{
																Node aziAngleChild = obLnAziParsNode.getFirstChild();
																if(aziAngleChild != null)
																{
																	String aziAngleText = aziAngleChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;方位角:"+aziAngleText+"<br>");
																	sbTxt.append("              方位角:"+aziAngleText+"\r\n");
																}
															}
															else if(obLnAziParsNodeName.equals("aziPtLong"))
															{
																Node aziPtLongChild = obLnAziParsNode.getFirstChild();
																if(aziPtLongChild != null)
																{
																	String aziPtLongText = aziPtLongChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;方位量测点经度:"+aziPtLongText+"<br>");
																	sbTxt.append("              方位量测点经度:"+aziPtLongText+"\r\n");
																}
															}
														}
													}
													else if(projParasNodeName.equals("obLnPtPars"))
													{
														// The oblique-line point parameters open a heading
														// at level six, with latitude and longitude at level
														// seven.
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">斜轴点参数:</font><br>");
														sbTxt.append("            斜轴点参数:\r\n");
														NodeList obLnPtParsChilds = projParasNode.getChildNodes();
														for (int p = 0; p < obLnPtParsChilds.getLength(); p++)
														{
															Node obLnPtParsNode = obLnPtParsChilds.item(p);
															String obLnPtParsNodeName = obLnPtParsNode.getNodeName();
															
															if(obLnPtParsNodeName.equals("obLineLat"))
															{
																Node obLineLatChild = obLnPtParsNode.getFirstChild();
																if(obLineLatChild != null)
																{
																	String obLineLatText = obLineLatChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;斜轴纬度:"+obLineLatText+"<br>");
																	sbTxt.append("              斜轴纬度:"+obLineLatText+"\r\n");
																}
															}
															else if(obLnPtParsNodeName.equals("obLineLong"))
															{
																Node obLineLongChild = obLnPtParsNode.getFirstChild();
																if(obLineLongChild != null)
																{
																	String obLineLongText = obLineLongChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;斜轴经度:"+obLineLongText+"<br>");
																	sbTxt.append("              斜轴经度:"+obLineLongText+"\r\n");
																}
															}
														}
													}
												}
											}
											else if(MdCoRefSysNodeName.equals("ellParas"))
											{
												// Ellipsoid parameters: semi-major axis, axis units
												// and flattening denominator, all printed as given.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">椭球体参数:</font><br>");
												sbTxt.append("          椭球体参数:\r\n");
												NodeList ellParasChilds = MdCoRefSysNode.getChildNodes();
												for (int o = 0; o < ellParasChilds.getLength(); o++)
												{
													Node  ellParasNode = ellParasChilds.item(o);
													String ellParasNodeName = ellParasNode.getNodeName();
													
													// The semi-major axis and its unit are separate
													// lines. The axis value is not combined with or
													// converted by axisUnits.
													if(ellParasNodeName.equals("semiMajAx"))
													{
														Node semiMajAxChild = ellParasNode.getFirstChild();
														if(semiMajAxChild != null)
														{
															String semiMajAxText = semiMajAxChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;长半轴:"+semiMajAxText+"<br>");
															sbTxt.append("            长半轴:"+semiMajAxText+"\r\n");
														}
													}
													else if(ellParasNodeName.equals("axisUnits"))
													{
														Node axisUnitsChild = ellParasNode.getFirstChild();
														if(axisUnitsChild != null)
														{
															String axisUnitsText = axisUnitsChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;轴单位:"+axisUnitsText+"<br>");
															sbTxt.append("            轴单位:"+axisUnitsText+"\r\n");
														}
													}
													else if(ellParasNodeName.equals("denFlatRat"))
													{
														Node denFlatRatChild = ellParasNode.getFirstChild();
														if(denFlatRatChild != null)
														{
															String denFlatRatText = denFlatRatChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;扁率分母:"+denFlatRatText+"<br>");
															sbTxt.append("            扁率分母:"+denFlatRatText+"\r\n");
														}
													}
												}
											}
										}
									}
								}
							}
							else if(dataSourceNodeName.equals("srcCitatn"))
							{
								// Source citation. Same field set as evalProc and conSpec, with
								// fields at level four.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">数据源引用:</font><br>");
								sbTxt.append("      数据源引用:\r\n");
								NodeList srcCitatnChilds= dataSourceNode.getChildNodes();
								for (int m = 0; m < srcCitatnChilds.getLength(); m++)
								{
									Node srcCitatnNode = srcCitatnChilds.item(m);
									String srcCitatnNodeName = srcCitatnNode.getNodeName();
									
									if(srcCitatnNodeName.equals("resTitle"))
									{
										Node resTitleChild = srcCitatnNode.getFirstChild();
										if(resTitleChild != null)
										{
											String resTitleText = resTitleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+resTitleText+"<br>");
											sbTxt.append("        名称:"+resTitleText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("resAltTitle"))
									{
										Node resAltTitleChild = srcCitatnNode.getFirstChild();
										if(resAltTitleChild != null)
										{
											String resAltTitleText = resAltTitleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:"+resAltTitleText+"<br>");
											sbTxt.append("        别名:"+resAltTitleText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("resEd"))
									{
										Node resEdChild = srcCitatnNode.getFirstChild();
										if(resEdChild != null)
										{
											String resEdText = resEdChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+resEdText+"<br>");
											sbTxt.append("        版本:"+resEdText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("otherCitDet"))
									{
										Node otherCitDetChild = srcCitatnNode.getFirstChild();
										if(otherCitDetChild != null)
										{
											String otherCitDetText = otherCitDetChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:"+otherCitDetText+"<br>");
											sbTxt.append("        其他引用资料信息:"+otherCitDetText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("collTitle"))
									{
										Node collTitleChild = srcCitatnNode.getFirstChild();
										if(collTitleChild != null)
										{
											String collTitleText = collTitleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:"+collTitleText+"<br>");
											sbTxt.append("        集合名称:"+collTitleText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("isbn"))
									{
										Node isbnChild = srcCitatnNode.getFirstChild();
										if(isbnChild != null)
										{
											String isbnText = isbnChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:"+isbnText+"<br>");
											sbTxt.append("        国际标准书号:"+isbnText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("issn"))
									{
										Node issnChild = srcCitatnNode.getFirstChild();
										if(issnChild != null)
										{
											String issnText = issnChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:"+issnText+"<br>");
											sbTxt.append("        国际标准系列号:"+issnText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("resEdDate"))
									{
										Node resEdDateChild =srcCitatnNode.getFirstChild();
										if(resEdDateChild != null)
										{
											String resEdDateText = resEdDateChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:"+resEdDateText+"<br>");
											sbTxt.append("        版本日期:"+resEdDateText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("presForm"))
									{
										Node presFormChild = srcCitatnNode.getFirstChild();
										if(presFormChild != null)
										{
											String presFormText = presFormChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:"+presFormText+"<br>");
											sbTxt.append("        表达形式:"+presFormText+"\r\n");
										}
									}
									else if(srcCitatnNodeName.equals("resRefDate"))
									{
										// Reference date block at level four. Date and date type
										// are separate lines at level five.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">日期:</font><br>");
										sbTxt.append("        日期:\r\n");
										NodeList resRefDateChilds= srcCitatnNode.getChildNodes();
										for (int n = 0; n < resRefDateChilds.getLength(); n++)
										{
											Node resRefDateNode = resRefDateChilds.item(n);
											String resRefDateNodeName = resRefDateNode.getNodeName();
											
											if(resRefDateNodeName.equals("refDate"))
											{
												Node refDateChild = resRefDateNode.getFirstChild();
												if(refDateChild != null)
												{
													String refDateText =refDateChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:"+refDateText+"<br>");
													sbTxt.append("          日期:"+refDateText+"\r\n");
												}
											}
											else if(resRefDateNodeName.equals("refDateType"))
											{
												Node refDateTypeChild = resRefDateNode.getFirstChild();
												if(refDateTypeChild != null)
												{
													String refDateTypeText =refDateTypeChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:"+refDateTypeText+"<br>");
													sbTxt.append("          日期类型:"+refDateTypeText+"\r\n");
												}
											}
										}
									}
									else if(srcCitatnNodeName.equals("citId"))
									{
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">标识符:</font><br>");
										sbTxt.append("        标识符:\r\n");
										NodeList citIdChilds = srcCitatnNode.getChildNodes();
										for (int n = 0; n < citIdChilds.getLength(); n++)
										{
											Node citIdNode = citIdChilds.item(n);
											String citIdNodeName  =citIdNode.getNodeName();
											
											if(citIdNodeName.equals("identCode"))
											{
												Node identCodeChild = citIdNode.getFirstChild();
												if(identCodeChild != null)
												{
													String identCodeText =identCodeChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
													sbTxt.append("          代码:"+identCodeText+"\r\n");
												}
											}
										}
									}
									else if(srcCitatnNodeName.equals("citRespParty"))
									{
										// Responsible party of the source citation. Its contact
										// block is at level five and the inner fields at level
										// seven.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">引用资料负责单位:</font><br>");
										sbTxt.append("        引用资料负责单位:\r\n");
										NodeList citRespPartyChilds=srcCitatnNode.getChildNodes();
										for (int n = 0; n < citRespPartyChilds.getLength(); n++)
										{
											Node citRespPartyNode = citRespPartyChilds.item(n);
											String citRespPartyNodeName = citRespPartyNode.getNodeName();
											
											if(citRespPartyNodeName.equals("rpIndName"))
											{
												Node rpIndNameChild = citRespPartyNode.getFirstChild();
												if(rpIndNameChild != null)
												{
													String rpIndNameText = rpIndNameChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
													sbTxt.append("          负责人名:"+rpIndNameText+"\r\n");
												}
											}
											else if (citRespPartyNodeName.equals("rpOrgName"))
											{
												Node rpOrgNameChild = citRespPartyNode.getFirstChild();
												if(rpOrgNameChild != null)
												{
													String rpOrgNameText = rpOrgNameChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
													sbTxt.append("          负责单位名:"+rpOrgNameText+"\r\n");
												}
											}
											else if(citRespPartyNodeName.equals("rpPosName"))
											{
												Node rpPosNameChild = citRespPartyNode.getFirstChild();
												if(rpPosNameChild != null)
												{
													String rpPosNameText = rpPosNameChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
													sbTxt.append("          职务:"+rpPosNameText+"\r\n");
												}
											}
											else if(citRespPartyNodeName.equals("role"))
											{
												Node roleChild = citRespPartyNode.getFirstChild();
												if(roleChild != null)
												{
													String roleText = roleChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
													sbTxt.append("          职责:"+roleText+"\r\n");
												}
											}
											else if(citRespPartyNodeName.equals("rpCntInfo"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
												sbTxt.append("          联系信息:\r\n");
												NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
												for (int o = 0; o < rpCntInfoChilds.getLength(); o++)
												{
													Node rpCntInfoNode = rpCntInfoChilds.item(o);
													String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
													
													if(rpCntInfoNodeName.equals("cntHours"))
													{
														Node cntHoursChild =rpCntInfoNode.getFirstChild();
														if(cntHoursChild != null)
														{
															String cntHoursText=cntHoursChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
															sbTxt.append("            服务时间:"+cntHoursText+"\r\n");
														}
													}
													else if(rpCntInfoNodeName.equals("cntInstr"))
													{
														Node cntInstrChild=rpCntInfoNode.getFirstChild();
														if(cntInstrChild != null)
														{
															String cntInstrText=cntInstrChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
															sbTxt.append("            联系办法:"+cntInstrText+"\r\n");
														}
													}
													else if(rpCntInfoNodeName.equals("cntPhone"))
													{
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
														sbTxt.append("            电话:\r\n");
														NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
														for (int p = 0; p < cntPhoneChilds.getLength(); p++)
														{
															Node cntPhoneNode = cntPhoneChilds.item(p);
															String cntPhoneNodeName = cntPhoneNode.getNodeName();
															
															if(cntPhoneNodeName.equals("voiceNum"))
															{
																Node voiceNumChild = cntPhoneNode.getFirstChild();
																if(voiceNumChild != null)
																{
																	String voiceNumText = voiceNumChild.getNodeValue(); 
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
																	sbTxt.append("              电话:"+voiceNumText+"\r\n");
																}
															}
															else if(cntPhoneNodeName.equals("faxNum"))
															{
																Node faxNumChild = cntPhoneNode.getFirstChild();
																if(faxNumChild != null)
																{
																	String faxNumText =faxNumChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
																	sbTxt.append("              传真:"+faxNumText+"\r\n");
																}
															}
														}
													}
													else if(rpCntInfoNodeName.equals("cntAddress"))
													{
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
														sbTxt.append("            地址:\r\n");
														NodeList cntAddressChilds=rpCntInfoNode.getChildNodes();
														for (int p = 0; p < cntAddressChilds.getLength(); p++)
														{
															Node cntAddressNode = cntAddressChilds.item(p);
															String cntAddressNodeName = cntAddressNode.getNodeName();
															
															if(cntAddressNodeName.equals("delPoint"))
															{
																Node delPointChild = cntAddressNode.getFirstChild();
																if(delPointChild != null)
																{
																	String delPointText = delPointChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
																	sbTxt.append("              详细地址:"+delPointText+"\r\n");
																}
															}
															else if(cntAddressNodeName.equals("city"))
															{
																Node cityChild = cntAddressNode.getFirstChild();
																if(cityChild != null)
																{
																	String cityText = cityChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
																	sbTxt.append("              城市:"+cityText+"\r\n");
																}
															}
															else if(cntAddressNodeName.equals("adminArea"))
															{
																Node adminAreaChild = cntAddressNode.getFirstChild();
																if(adminAreaChild != null)
																{
																	String adminAreaText = adminAreaChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
																	sbTxt.append("              行政区:"+adminAreaText+"\r\n");
																}
															}
															else if(cntAddressNodeName.equals("postCode"))
															{
																Node postCodeChild = cntAddressNode.getFirstChild();
																if(postCodeChild != null)
																{
																	String postCodeText = postCodeChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
																	sbTxt.append("              邮政编码:"+postCodeText+"\r\n");
																}
															}
															else if(cntAddressNodeName.equals("country"))
															{
																Node countryChild = cntAddressNode.getFirstChild();
																if(countryChild != null)
																{
																	String countryText = countryChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
																	sbTxt.append("              国家:"+countryText+"\r\n");
																}
															}
															else if(cntAddressNodeName.equals("eMailAdd"))
															{
																Node eMailAddChild = cntAddressNode.getFirstChild();
																if(eMailAddChild != null)
																{
																	String eMailAddText = eMailAddChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
																	sbTxt.append("              电子邮件地址:"+eMailAddText+"\r\n");
																}
															}
														}
													}
													else if(rpCntInfoNodeName.equals("cntOnlineRes"))
													{
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
														sbTxt.append("            在线资源:\r\n");
														NodeList cntOnlineResChilds= rpCntInfoNode.getChildNodes();
														for (int q = 0; q < cntOnlineResChilds.getLength(); q++)
														{
															Node cntOnlineResNode =cntOnlineResChilds.item(q);
															String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
															
															if(cntOnlineResNodeName.equals("linkage"))
															{
																Node linkageChild = cntOnlineResNode.getFirstChild();
																if(linkageChild != null)
																{
																	String linkageText = linkageChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
																	sbTxt.append("              链接地址:"+linkageText+"\r\n");
																}
															}
															else if(cntOnlineResNodeName.equals("protocol"))
															{
																Node protocolChild = cntOnlineResNode.getFirstChild();
																if(protocolChild != null)
																{
																	String protocolText = protocolChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
																	sbTxt.append("              协议:"+protocolText+"\r\n");
																}
															}
															else if(cntOnlineResNodeName.equals("appProfile"))
															{
																Node appProfileChild = cntOnlineResNode.getFirstChild();
																if(appProfileChild != null)
																{
																	String appProfileText = appProfileChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
																	sbTxt.append("              应用领域专业标准:"+appProfileText+"\r\n");
																}
															}
															else if(cntOnlineResNodeName.equals("orName"))
															{
																Node orNameChild = cntOnlineResNode.getFirstChild();
																if(orNameChild != null)
																{
																	String orNameText = orNameChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
																	sbTxt.append("              名称:"+orNameText+"\r\n");
																}
															}
															else if(cntOnlineResNodeName.equals("orDesc"))
															{
																Node orDescChild = cntOnlineResNode.getFirstChild();
																if(orDescChild != null)
																{
																	String orDescText = orDescChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
																	sbTxt.append("              说明:"+orDescText+"\r\n");
																}
															}
															else if(cntOnlineResNodeName.equals("orFunct"))
															{
																Node orFunctChild = cntOnlineResNode.getFirstChild();
																if(orFunctChild != null)
																{
																	String orFunctText = orFunctChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
																	sbTxt.append("              功能:"+orFunctText+"\r\n");
																}
															}
														}
													}
												}
											}
										}
									}
									else if(srcCitatnNodeName.equals("datasetSeries"))
									{
										// Series of the source citation, with its fields at level
										// five.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">系列:</font><br>");
										sbTxt.append("        系列:\r\n");
										NodeList datasetSeriesChilds = srcCitatnNode.getChildNodes();
										for (int n = 0; n < datasetSeriesChilds.getLength(); n++)
										{
											Node datasetSeriesNode = datasetSeriesChilds.item(n);
											String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
											
											if(datasetSeriesNodeName.equals("seriesName"))
											{
												Node seriesNameChild = datasetSeriesNode.getFirstChild();
												if(seriesNameChild != null)
												{
													String seriesNameText = seriesNameChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+seriesNameText+"<br>");
													sbTxt.append("          名称:"+seriesNameText+"\r\n");
												}
											}
											else if(datasetSeriesNodeName.equals("issId"))
											{
												Node issIdChild = datasetSeriesNode.getFirstChild();
												if(issIdChild != null)
												{
													String issIdText = issIdChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:"+issIdText+"<br>");
													sbTxt.append("          出版标识:"+issIdText+"\r\n");
												}
											}
											else if(datasetSeriesNodeName.equals("artPage"))
											{
												Node artPageChild = datasetSeriesNode.getFirstChild();
												if(artPageChild != null)
												{
													String artPageText = artPageChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:"+artPageText+"<br>");
													sbTxt.append("          页码:"+artPageText+"\r\n");
												}
											}
										}
									}
								}
							}
							else if(dataSourceNodeName.equals("srcExt"))
							{
								// Source extent. Same structure as the scope extent, two levels
								// deeper. Geographic, temporal and vertical parts open headings at
								// level four.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">数据源覆盖范围:</font><br>");
								sbTxt.append("      数据源覆盖范围:\r\n");
								NodeList srcExtChilds = dataSourceNode.getChildNodes();
								for (int m = 0; m < srcExtChilds.getLength(); m++)
								{
									Node srcExtNode = srcExtChilds.item(m);
									String srcExtNodeName = srcExtNode.getNodeName();
									
									// The extent description is labelled 描述 in this branch.
									if(srcExtNodeName.equals("exDesc"))
									{
										Node exDescChild = srcExtNode.getFirstChild();
										if(exDescChild != null)
										{
											String exDescText = exDescChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;描述:"+exDescText+"<br>");
											sbTxt.append("        描述:"+exDescText+"\r\n");
										}
									}
									else if(srcExtNodeName.equals("geoEle"))
									{
										// Geographic source extent. Same four forms as the scope's
										// geoEle, with fields at level five.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理覆盖范围:</font><br>");
										sbTxt.append("        地理覆盖范围:\r\n");
										NodeList geoEleChilds = srcExtNode.getChildNodes();
										for (int n = 0; n < geoEleChilds.getLength(); n++)
										{
											Node geoEleNode = geoEleChilds.item(n);
											String geoEleNodeName = geoEleNode.getNodeName();
											
											if(geoEleNodeName.equals("exTypeCode"))
											{
												Node exTypeCodeChild = geoEleNode.getFirstChild();
												if(exTypeCodeChild != null)
												{
													String exTypeCodeText = exTypeCodeChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围类型代码:"+exTypeCodeText+"<br>");
													sbTxt.append("          覆盖范围类型代码:"+exTypeCodeText+"\r\n");
												}
											}
											else if(geoEleNodeName.equals("BoundPoly"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">边界多边形:</font><br>");
												sbTxt.append("          边界多边形:\r\n");
												NodeList BoundPolyChilds = geoEleNode.getChildNodes();
												for (int o = 0; o < BoundPolyChilds.getLength(); o++)
												{
													Node BoundPolyNode = BoundPolyChilds.item(o);
													String BoundPolyNodeName = BoundPolyNode.getNodeName();
													
													if(BoundPolyNodeName.equals("polygon"))
													{
														Node polygonChild = BoundPolyNode.getFirstChild();
														if(polygonChild != null)
														{
															String polygonText = polygonChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;多边形:"+polygonText+"<br>");
															sbTxt.append("            多边形:"+polygonText+"\r\n");
														}
													}
												}
											}
											else if(geoEleNodeName.equals("GeoBndBox"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理边界矩形:</font><br>");
												sbTxt.append("          地理边界矩形:\r\n");
												NodeList GeoBndBoxChilds = geoEleNode.getChildNodes();
												for (int o = 0; o < GeoBndBoxChilds.getLength(); o++)
												{
													Node GeoBndBoxNode = GeoBndBoxChilds.item(o);
													String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();
													
													if(GeoBndBoxNodeName.equals("westBL"))
													{
														Node westBLChild = GeoBndBoxNode.getFirstChild();
														if(westBLChild != null)
														{
															String westBLText = westBLChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;西边:"+westBLText+"<br>");
															sbTxt.append("            西边:"+westBLText+"\r\n");
														}
													}
													else if(GeoBndBoxNodeName.equals("eastBL"))
													{
														Node eastBLChild = GeoBndBoxNode.getFirstChild();
														if(eastBLChild != null)
														{
															String eastBLText = eastBLChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东边:"+eastBLText+"<br>");
															sbTxt.append("            东边:"+eastBLText+"\r\n");
														}
													}
													else if(GeoBndBoxNodeName.equals("southBL"))
													{
														Node southBLChild = GeoBndBoxNode.getFirstChild();
														if(southBLChild != null)
														{
															String southBLText = southBLChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;南边:"+southBLText+"<br>");
															sbTxt.append("            南边:"+southBLText+"\r\n");
														}
													}
													else if(GeoBndBoxNodeName.equals("northBL"))
													{
														Node northBLChild = GeoBndBoxNode.getFirstChild();
														if(northBLChild != null)
														{
															String northBLText = northBLChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北边:"+northBLText+"<br>");
															sbTxt.append("            北边:"+northBLText+"\r\n");
														}
													}
												}
											}
											else if(geoEleNodeName.equals("GeoDesc"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理区域描述:</font><br>");
												sbTxt.append("          地理区域描述:\r\n");
												NodeList GeoDescChilds = geoEleNode.getChildNodes();
												for (int o = 0; o < GeoDescChilds.getLength(); o++)
												{
													Node GeoDescNode = GeoDescChilds.item(o);
													String GeoDescNodeName = GeoDescNode.getNodeName();
													
													if(GeoDescNodeName.equals("geoId"))
													{
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理标识符:</font><br>");
														sbTxt.append("            地理标识符:\r\n");
														NodeList geoIdChilds = GeoDescNode.getChildNodes();
														for (int p = 0; p < geoIdChilds.getLength(); p++)
														{
															Node geoIdNode = geoIdChilds.item(p);
															String geoIdNodeName = geoIdNode.getNodeName();
															
															if(geoIdNodeName.equals("identCode"))
															{
																Node identCodeChild = geoIdNode.getFirstChild();
																if(identCodeChild != null)
																{
																	String identCodeText = identCodeChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
																	sbTxt.append("               代码:"+identCodeText+"\r\n");
																}
															}
														}
													}
												}
											}
										}
									}
									else if(srcExtNodeName.equals("tempEle"))
									{
										// Temporal source extent. exTemp is one line at level
										// five, and SpatTempEx nests a spatial extent down to
										// level nine.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">时间覆盖范围:</font><br>");
										sbTxt.append("        时间覆盖范围:\r\n");
										NodeList tempEleChilds = srcExtNode.getChildNodes();
										for (int n = 0; n < tempEleChilds.getLength(); n++)
										{
											Node tempEleNode = tempEleChilds.item(n);
											String tempEleNodeName = tempEleNode.getNodeName();
											
											if(tempEleNodeName.equals("exTemp"))
											{
												Node exTempChild = tempEleNode.getFirstChild();
												if(exTempChild != null)
												{
													String exTempText = exTempChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围:"+exTempText+"<br>");
													sbTxt.append("          覆盖范围:"+exTempText+"\r\n");
												}
											}
											else if(tempEleNodeName.equals("SpatTempEx"))
											{
												// The spatial-temporal block repeats the exSpat
												// handling from the scope branch with two more
												// levels of indentation.
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间时间覆盖范围:</font><br>");
												sbTxt.append("          空间时间覆盖范围:\r\n");
												NodeList SpatTempExChilds = tempEleNode.getChildNodes();
												for (int o = 0; o < SpatTempExChilds.getLength(); o++)
												{
													Node SpatTempExNode = SpatTempExChilds.item(o);
													String SpatTempExNodeName = SpatTempExNode.getNodeName();
													
													if(SpatTempExNodeName.equals("exSpat"))
													{
														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间覆盖范围:</font><br>");
														sbTxt.append("            空间覆盖范围:\r\n");
														NodeList exSpatChilds = SpatTempExNode.getChildNodes();
														for (int p = 0; p < exSpatChilds.getLength(); p++)
														{
															Node exSpatNode = exSpatChilds.item(p);
															String exSpatNodeName = exSpatNode.getNodeName();
															
															if(exSpatNodeName.equals("exTypeCode"))
															{
																Node exTypeCodeChild = exSpatNode.getFirstChild();
																if(exTypeCodeChild != null)
																{
																	String exTypeCodeText = exTypeCodeChild.getNodeValue();
																	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围类型代码:"+exTypeCodeText+"<br>");
																	sbTxt.append("              覆盖范围类型代码:"+exTypeCodeText+"\r\n");
																}
															}
															else if(exSpatNodeName.equals("BoundPoly"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">边界多边形:</font><br>");
																sbTxt.append("              边界多边形:\r\n");
																NodeList BoundPolyChilds = exSpatNode.getChildNodes();
																for (int q = 0; q < BoundPolyChilds.getLength(); q++)
																{
																	Node BoundPolyNode = BoundPolyChilds.item(q);
																	String BoundPolyNodeName = BoundPolyNode.getNodeName();
																	
																	if(BoundPolyNodeName.equals("polygon"))
																	{
																		Node polygonChild = BoundPolyNode.getFirstChild();
																		if(polygonChild != null)
																		{
																			String polygonText = polygonChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;多边形:"+polygonText+"<br>");
																			sbTxt.append("                多边形:"+polygonText+"\r\n");
																		}
																	}
																}
															}
															else if(exSpatNodeName.equals("GeoBndBox"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理边界矩形:</font><br>");
																sbTxt.append("              地理边界矩形:\r\n");
																NodeList GeoBndBoxChilds = exSpatNode.getChildNodes();
																for (int q = 0; q < GeoBndBoxChilds.getLength(); q++)
																{
																	Node GeoBndBoxNode = GeoBndBoxChilds.item(q);
																	String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();
																	
																	if(GeoBndBoxNodeName.equals("westBL"))
																	{
																		Node westBLChild = GeoBndBoxNode.getFirstChild();
																		if(westBLChild != null)
																		{
																			String westBLText = westBLChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;西边:"+westBLText+"<br>");
																			sbTxt.append("                西边:"+westBLText+"\r\n");
																		}
																	}
																	else if(GeoBndBoxNodeName.equals("eastBL"))
																	{
																		Node eastBLChild = GeoBndBoxNode.getFirstChild();
																		if(eastBLChild != null)
																		{
																			String eastBLText = eastBLChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东边:"+eastBLText+"<br>");
																			sbTxt.append("                东边:"+eastBLText+"\r\n");
																		}
																	}
																	else if(GeoBndBoxNodeName.equals("southBL"))
																	{
																		Node southBLChild = GeoBndBoxNode.getFirstChild();
																		if(southBLChild != null)
																		{
																			String southBLText = southBLChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;南边:"+southBLText+"<br>");
																			sbTxt.append("                南边:"+southBLText+"\r\n");
																		}
																	}
																	else if(GeoBndBoxNodeName.equals("northBL"))
																	{
																		Node northBLChild = GeoBndBoxNode.getFirstChild();
																		if(northBLChild != null)
																		{
																			String northBLText = northBLChild.getNodeValue();
																			sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北边:"+northBLText+"<br>");
																			sbTxt.append("                北边:"+northBLText+"\r\n");
																		}
																	}
																}
															}
															else if(exSpatNodeName.equals("GeoDesc"))
															{
																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理区域描述:</font><br>");
																sbTxt.append("              地理区域描述:\r\n");
																NodeList GeoDescChilds = exSpatNode.getChildNodes();
																for (int q = 0; q < GeoDescChilds.getLength(); q++)
																{
																	Node GeoDescNode = GeoDescChilds.item(q);
																	String GeoDescNodeName = GeoDescNode.getNodeName();
																	
																	if(GeoDescNodeName.equals("geoId"))
																	{
																		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理标识符:</font><br>");
																		sbTxt.append("                地理标识符:\r\n");
																		NodeList geoIdChilds = GeoDescNode.getChildNodes();
																		for (int r = 0; r < geoIdChilds.getLength(); r++)
																		{
																			Node geoIdNode = geoIdChilds.item(r);
																			String geoIdNodeName = geoIdNode.getNodeName();
																			
																			if(geoIdNodeName.equals("identCode"))
																			{
																				Node identCodeChild = geoIdNode.getFirstChild();
																				if(identCodeChild != null)
																				{
																					String identCodeText = identCodeChild.getNodeValue();
																					// This is the deepest line in the method: level
																					// nine, eighteen "&nbsp;" in the HTML.
																					sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
																					sbTxt.append("                   代码:"+identCodeText+"\r\n");
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
									else if(srcExtNodeName.equals("vertEle"))
									{
										// Vertical source extent. Minimum, maximum, unit and datum
										// are printed as given at level five.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">垂向覆盖范围:</font><br>");
										sbTxt.append("        垂向覆盖范围:\r\n");
										NodeList vertEleChilds = srcExtNode.getChildNodes();
										for (int n = 0; n < vertEleChilds.getLength(); n++)
										{
											Node vertEleNode = vertEleChilds.item(n);
											String vertEleNodeName = vertEleNode.getNodeName();
											
											if(vertEleNodeName.equals("vertMinVal"))
											{
												Node vertMinValChild = vertEleNode.getFirstChild();
												if(vertMinValChild != null)
												{
													String vertMinValText = vertMinValChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最小值:"+vertMinValText+"<br>");
													sbTxt.append("          最小值:"+vertMinValText+"\r\n");
												}
											}
											else if(vertEleNodeName.equals("vertMaxVal"))
											{
												Node vertMaxValChild = vertEleNode.getFirstChild();
												if(vertMaxValChild != null)
												{
													String vertMaxValText = vertMaxValChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最大值:"+vertMaxValText+"<br>");
													sbTxt.append("          最大值:"+vertMaxValText+"\r\n");
												}
											}
											else if(vertEleNodeName.equals("vertUoM"))
											{
												Node vertUoMChild = vertEleNode.getFirstChild();
												if(vertUoMChild != null)
												{
													String vertUoMText = vertUoMChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;度量单位:"+vertUoMText+"<br>");
													sbTxt.append("          度量单位:"+vertUoMText+"\r\n");
												}
											}
											else if(vertEleNodeName.equals("vertDatum"))
											{
												Node vertMinValChild = vertEleNode.getFirstChild();
												if(vertMinValChild != null)
												{
													String vertMinValText = vertMinValChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;垂向基准:"+vertMinValText+"<br>");
													sbTxt.append("          垂向基准:"+vertMinValText+"\r\n");
												}
											}
										}
									}
								}
							}
						}
					}
					else if(dataLineageNodeName.equals("prcStep"))
					{
						// Processing step at level two. Description, rationale, date-time and
						// source are single lines. The processor opens a sub-section.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">处理步骤:</font><br>");
						sbTxt.append("    处理步骤:\r\n");
						NodeList prcStepChilds = dataLineageNode.getChildNodes();
						for (int l = 0; l < prcStepChilds.getLength(); l++)
						{
							Node prcStepNode = prcStepChilds.item(l);
							String prcStepNodeName = prcStepNode.getNodeName();
							
							// Each processing step gets its own heading, so the steps appear in
							// document order, not sorted by stepDateTm.
							if(prcStepNodeName.equals("stepDesc"))
							{
								Node stepDescChild = prcStepNode.getFirstChild();
								if(stepDescChild != null)
								{
									String stepDescText = stepDescChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+stepDescText+"<br>");
									sbTxt.append("      说明:"+stepDescText+"\r\n");
								}
							}
							else if(prcStepNodeName.equals("stepRat"))
							{
								Node stepRatChild = prcStepNode.getFirstChild();
								if(stepRatChild != null)
								{
									String stepRatText = stepRatChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;理由:"+stepRatText+"<br>");
									sbTxt.append("      理由:"+stepRatText+"\r\n");
								}
							}
							else if(prcStepNodeName.equals("stepDateTm"))
							{
								Node stepDateTmChild = prcStepNode.getFirstChild();
								if(stepDateTmChild != null)
								{
									String stepDateTmText = stepDateTmChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期时间:"+stepDateTmText+"<br>");
									sbTxt.append("      日期时间:"+stepDateTmText+"\r\n");
								}
							}
							else if(prcStepNodeName.equals("stepSrc"))
							{
								Node stepSrcChild = prcStepNode.getFirstChild();
								if(stepSrcChild != null)
								{
									String stepSrcText = stepSrcChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;数据源:"+stepSrcText+"<br>");
									sbTxt.append("      数据源:"+stepSrcText+"\r\n");
								}
							}
							else if(prcStepNodeName.equals("stepProc"))
							{
								// The processor is a responsible party with the same layout as
								// citRespParty, with fields at level four.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">处理者:</font><br>");
								sbTxt.append("      处理者:\r\n");
								NodeList stepProcChilds = prcStepNode.getChildNodes();
								for (int m = 0; m < stepProcChilds.getLength(); m++)
								{
									Node stepProcNode = stepProcChilds.item(m);
									String stepProcNodeName = stepProcNode.getNodeName();
									
									// Name, organisation, position and role are each printed
									// verbatim when present.
									if(stepProcNodeName.equals("rpIndName"))
									{
										Node rpIndNameChild = stepProcNode.getFirstChild();
										if(rpIndNameChild != null)
										{
											String rpIndNameText = rpIndNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
											sbTxt.append("        负责人名:"+rpIndNameText+"\r\n");
										}
									}
									else if(stepProcNodeName.equals("rpOrgName"))
									{
										Node rpOrgNameChild = stepProcNode.getFirstChild();
										if(rpOrgNameChild != null)
										{
											String rpOrgNameText = rpOrgNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
											sbTxt.append("        负责单位名:"+rpOrgNameText+"\r\n");
										}
									}
									else if(stepProcNodeName.equals("rpPosName"))
									{
										Node rpPosNameChild = stepProcNode.getFirstChild();
										if(rpPosNameChild != null)
										{
											String rpPosNameText = rpPosNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
											sbTxt.append("        职务:"+rpPosNameText+"\r\n");
										}
									}
									else if(stepProcNodeName.equals("role"))
									{
										Node roleChild = stepProcNode.getFirstChild();
										if(roleChild != null)
										{
											String roleText = roleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
											sbTxt.append("        职责:"+roleText+"\r\n");
										}
									}
									else if(stepProcNodeName.equals("rpCntInfo"))
									{
										// Processor contact block at level four. Phone, address
										// and online resource headings are at level five, and
										// their fields at level six.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
										sbTxt.append("        联系信息:\r\n");
										NodeList rpCntInfoChilds = stepProcNode.getChildNodes();
										for (int n = 0; n < rpCntInfoChilds.getLength(); n++)
										{
											Node rpCntInfoNode = rpCntInfoChilds.item(n);
											String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
											
											if(rpCntInfoNodeName.equals("cntHours"))
											{
												Node cntHoursChild = rpCntInfoNode.getFirstChild();
												if(cntHoursChild != null)
												{
													String cntHoursText = cntHoursChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
													sbTxt.append("          服务时间:"+cntHoursText+"\r\n");
												}
											}
											else if(rpCntInfoNodeName.equals("cntInstr"))
											{
												Node cntInstrChild = rpCntInfoNode.getFirstChild();
												if(cntInstrChild != null)
												{
													String cntInstrText = cntInstrChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
													sbTxt.append("          联系办法:"+cntInstrText+"\r\n");
												}
											}
											else if(rpCntInfoNodeName.equals("cntPhone"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
												sbTxt.append("          电话:\r\n");
												NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
												for (int o = 0; o < cntPhoneChilds.getLength(); o++)
												{
													Node cntPhoneNode = cntPhoneChilds.item(o);
													String cntPhoneNodeName = cntPhoneNode.getNodeName();
													
													if(cntPhoneNodeName.equals("voiceNum"))
													{
														Node voiceNumChild = cntPhoneNode.getFirstChild();
														if(voiceNumChild != null)
														{
															String voiceNumText = voiceNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
															sbTxt.append("            电话:"+voiceNumText+"\r\n");
														}
													}
													else if(cntPhoneNodeName.equals("faxNum"))
													{
														Node faxNumChild = cntPhoneNode.getFirstChild();
														if(faxNumChild != null)
														{
															String faxNumText = faxNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
															sbTxt.append("            传真:"+faxNumText+"\r\n");
														}
													}
												}
											}
											else if(rpCntInfoNodeName.equals("cntAddress"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
												sbTxt.append("          地址:\r\n");
												NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
												for (int o = 0; o < cntAddressChilds.getLength(); o++)
												{
													Node cntAddressNode = cntAddressChilds.item(o);
													String cntAddressNodeName = cntAddressNode.getNodeName();
													
													if(cntAddressNodeName.equals("delPoint"))
													{
														Node delPointChild = cntAddressNode.getFirstChild();
														if(delPointChild != null)
														{
															String delPointText = delPointChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
															sbTxt.append("            详细地址:"+delPointText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("city"))
													{
														Node cityChild = cntAddressNode.getFirstChild();
														if(cityChild != null)
														{
															String cityText = cityChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
															sbTxt.append("            城市:"+cityText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("adminArea"))
													{
														Node adminAreaChild = cntAddressNode.getFirstChild();
														if(adminAreaChild != null)
														{
															String adminAreaText = adminAreaChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
															sbTxt.append("            行政区:"+adminAreaText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("postCode"))
													{
														Node postCodeChild = cntAddressNode.getFirstChild();
														if(postCodeChild != null)
														{
															String postCodeText = postCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
															sbTxt.append("            邮政编码:"+postCodeText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("country"))
													{
														Node countryChild = cntAddressNode.getFirstChild();
														if(countryChild != null)
														{
															String countryText = countryChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
															sbTxt.append("            国家:"+countryText+"\r\n");
														}
													}
													else if(cntAddressNodeName.equals("eMailAdd"))
													{
														Node eMailAddChild = cntAddressNode.getFirstChild();
														if(eMailAddChild != null)
														{
															String eMailAddText = eMailAddChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
															sbTxt.append("            电子邮件地址:"+eMailAddText+"\r\n");
														}
													}
												}
											}
											else if(rpCntInfoNodeName.equals("cntOnlineRes"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
												sbTxt.append("          在线资源:\r\n");
												NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
												for (int p = 0; p < cntOnlineResChilds.getLength(); p++)
												{
													Node cntOnlineResNode = cntOnlineResChilds.item(p);
													String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
													
													if(cntOnlineResNodeName.equals("linkage"))
													{
														Node linkageChild = cntOnlineResNode.getFirstChild();
														if(linkageChild != null)
														{
															String linkageText = linkageChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
															sbTxt.append("            链接地址:"+linkageText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("protocol"))
													{
														Node protocolChild = cntOnlineResNode.getFirstChild();
														if(protocolChild != null)
														{
															String protocolText = protocolChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
															sbTxt.append("            协议:"+protocolText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("appProfile"))
													{
														Node appProfileChild = cntOnlineResNode.getFirstChild();
														if(appProfileChild != null)
														{
															String appProfileText = appProfileChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
															sbTxt.append("            应用领域专业标准:"+appProfileText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("orName"))
													{
														Node orNameChild = cntOnlineResNode.getFirstChild();
														if(orNameChild != null)
														{
															String orNameText = orNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
															sbTxt.append("            名称:"+orNameText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("orDesc"))
													{
														Node orDescChild = cntOnlineResNode.getFirstChild();
														if(orDescChild != null)
														{
															String orDescText = orDescChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
															sbTxt.append("            说明:"+orDescText+"\r\n");
														}
													}
													else if(cntOnlineResNodeName.equals("orFunct"))
													{
														Node orFunctChild = cntOnlineResNode.getFirstChild();
														if(orFunctChild != null)
														{
															String orFunctText = orFunctChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
															sbTxt.append("            功能:"+orFunctText+"\r\n");
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Decodes this call's plain-text output, and only that part. A value "a<b" was encoded to
		// "a&lt;b" by the escaping step and stays that way in sbHtml, but becomes "a<b" again
		// here. The fixed labels contain no "&", so they pass through unchanged.
		sbTxt.replace(txtStart, sbTxt.length(), unescapeHtml(sbTxt.substring(txtStart)));
	}

	/**
	 * Recursively entity-encodes every node value under node, in place. Element and document nodes
	 * have a null value and are only descended into. Text, CDATA and comment nodes are rewritten.
	 * Attributes are not child nodes, so attribute values are not visited.
	 */
	private static void escapeNodeValues(Node node)
	{
		// getNodeValue is null for element, document and document-type nodes, so the null check
		// below lets those pass through untouched.
		String value = node.getNodeValue();
		// An empty string is still set back; escaping it yields an empty string, so such nodes end
		// up with the same value.
		if (value != null)
		{
			node.setNodeValue(escapeHtml(value));
		}
		// Children of an entity reference are read-only in the DOM, so setting their value would
		// throw a DOMException. The whole subtree is skipped and its text keeps its original
		// characters.
		if (node.getNodeType() != Node.ENTITY_REFERENCE_NODE)
		{
			NodeList children = node.getChildNodes();
			// getChildNodes is a live list. Setting a node value does not add or remove children,
			// so the count taken here stays valid while the loop runs.
			for (int i = 0; i < children.getLength(); i++)
			{
				escapeNodeValues(children.item(i));
			}
		}
	}

	/**
	 * Maps the five characters HTML treats specially to entities and copies everything else,
	 * including Chinese text, unchanged. For example, it's <a&b> becomes it&#39;s &lt;a&amp;b&gt;.
	 */
	private static String escapeHtml(String text)
	{
		// The initial capacity is the input length. Each escaped character grows the result: one
		// "&" adds four characters, and one "'" adds four.
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// The switch works on single UTF-16 chars. Surrogate pairs fall to the default branch
			// and are copied as two chars in order, so characters outside the BMP survive intact.
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				// Quotes are encoded as well, so a value can also be placed inside a double- or
				// single-quoted HTML attribute without ending it.
				case '"': out.append("&quot;"); break;
				// The numeric form is used for the apostrophe. unescapeHtml only recognises
				// "&#39;", so both methods must change together.
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Inverse of escapeHtml for exactly its five entities. Other entities, such as "&nbsp;" or
	 * "&#x27;", are left as they are. For any string s, unescapeHtml(escapeHtml(s)) equals s.
	 */
	private static String unescapeHtml(String text)
	{
		// "&amp;" must be replaced last. A raw value "&lt;" is encoded as "&amp;lt;". The first
		// four replacements find nothing in it, and the last turns it back into "&lt;". If "&amp;"
		// went first, the result would be "&lt;" and then "<", which is not the original text.
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}
}
