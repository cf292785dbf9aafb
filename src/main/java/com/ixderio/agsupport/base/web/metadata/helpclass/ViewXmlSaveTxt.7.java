package com.ixderio.agsupport.base.web.metadata.helpclass;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renders a metadata DOM tree into two parallel outputs: an HTML fragment in sbHtml and plain text
 * in sbTxt. Every label and value goes to both buffers in the same order, so the two always
 * describe the same fields. A change to one append should be mirrored in the other, or the two
 * outputs drift apart.
 */
public class ViewXmlSaveTxt {
    /**
     * HTML output. Each line ends with <br> and section headings are wrapped in a green font tag.
     * Indentation is written as pairs of &nbsp; because a browser collapses ordinary spaces.
     * Values are escaped before appending; labels are constants and are appended as they stand.
     */
    private StringBuffer sbHtml = new StringBuffer();
    /**
     * Plain-text output. Each line ends with \r\n and indentation is two spaces per nesting level,
     * matching the &nbsp; pairs in sbHtml one for one. Values go in raw, without escaping, because
     * this buffer is not read as markup.
     */
    private StringBuffer sbTxt = new StringBuffer();

    /**
     * Escapes the five characters that are special in HTML text and in quoted attribute values. A
     * null input returns null rather than throwing. Callers concatenate the result, and Java
     * string concatenation writes a null as the four letters null.
     */
    private static String escapeHtml(String s)
    {
    	if (s == null)
    		return null;
    	// The starting capacity is the input length, which is exact when nothing needs escaping.
    	// Each replaced character adds 3 to 5 characters, for example one ampersand becomes five
    	// characters in &amp;, and the builder grows as needed.
    	StringBuilder sb = new StringBuilder(s.length());
    	// One pass over the input means an ampersand written by a replacement is never escaped a
    	// second time. Example: a<b&c becomes a&lt;b&amp;c, not a&amp;lt;b&amp;amp;c.
    	for (int i = 0 ; i < s.length() ; i ++)
    	{
    		char c = s.charAt(i);
    		switch (c)
    		{
    			case '&': sb.append("&amp;"); break;
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			case '"': sb.append("&quot;"); break;
    			// Uses the numeric reference for the apostrophe. &apos; is not defined in HTML 4,
    			// while &#39; works in both HTML and XML.
    			case '\'': sb.append("&#39;"); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }

    /**
     * Walks the spatial-representation element and appends headings plus one line per recognised
     * leaf to both buffers, descending through several nested levels. Elements are matched by
     * exact, case-sensitive node name. Anything else, such as whitespace text, comments or unknown
     * tags, is skipped without output. Output follows document order, and a repeated element
     * produces its lines again each time it occurs.
     */
    private void resSpatRepInfo (Node dmNode)
    {
        // Shared scratch variable for every leaf value. Each branch assigns it right before use,
        // so no value carries over from one branch to the next.
        String nodeValue ;
    	//处理空间表示信息
    	sbHtml.append("<font color=\"green\">空间表示信息:</font><br>");
    	// The heading is written before any child is examined. An element with no recognised
    	// children therefore still produces this heading with nothing beneath it.
    	sbTxt.append("空间表示信息:\r\n");
    	// getChildNodes includes the whitespace text nodes between tags. Their name is #text,
    	// which never matches a branch, so they fall through every check. Nothing here modifies
    	// the tree while the live list is being read.
    	NodeList spatRepInfoChilds = dmNode.getChildNodes();
    	for (int j = 0 ; j < spatRepInfoChilds.getLength() ; j ++)
    	{
    		Node spatRepInfoNode = spatRepInfoChilds.item(j);
    		String spatRepInfoNodeName = spatRepInfoNode.getNodeName();
    		// getNodeName returns the qualified name, so a tag written with a namespace prefix
    		// does not match this literal.
    		if (spatRepInfoNodeName.equals("VectSpatRep"))
    		{
    			//矢量空间表示
    			sbHtml.append("<font color=\"green\">&nbsp;&nbsp;矢量空间表示:</font><br>");
    			// The text heading uses two spaces, matching the two &nbsp; in the HTML heading
    			// above it.
    			sbTxt.append("  矢量空间表示:\r\n");
    			NodeList VectSpatRepChilds = spatRepInfoNode.getChildNodes();
    			for (int k = 0 ; k < VectSpatRepChilds.getLength() ; k ++)
    			{
    				Node VectSpatRepNode = VectSpatRepChilds.item(k);
    				String VectSpatRepNodeName = VectSpatRepNode.getNodeName();
    				if (VectSpatRepNodeName.equals("topLvl"))
    				{
    					//拓扑等级
    					Node topLvlChild = VectSpatRepNode.getFirstChild();
    					// An empty element such as <topLvl/> has no child. The check skips it
    					// entirely, so no label line appears for that field.
    					if (topLvlChild != null)
    					{
    						// Only the first child is read. For a text child this is the field's
    						// content. If the first child is an element, its node value is null;
    						// if it is a comment, its value is the comment text. Text split across
    						// several nodes shows only its first piece.
    						nodeValue = topLvlChild.getNodeValue();
    						// This is the leaf pattern used throughout. The HTML line is label,
    						// colon, escaped value, <br>. The text line is label, colon, raw
    						// value, \r\n. Four &nbsp; here correspond to four spaces in sbTxt.
    						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;拓扑等级:" + escapeHtml(nodeValue) + "<br>");
    						sbTxt.append("    拓扑等级:" + nodeValue + "\r\n");
    					}
    				}
    				else
    				if (VectSpatRepNodeName.equals("geometObjs"))
    				{
    					//几何对象
    					sbHtml.append("<font color=\"green\">&nbsp;&nbsp;几何对象:</font><br>");
    					// Written at the same two-space indent as the VectSpatRep heading, so
    					// geometObjs appears level with its parent in both outputs. Its leaves use
    					// four spaces.
    					sbTxt.append("  几何对象:\r\n");
    					NodeList geometObjsChilds = VectSpatRepNode.getChildNodes();
    					for (int l = 0 ; l < geometObjsChilds.getLength() ; l ++)
    					{
    						Node geometObjsNode = geometObjsChilds.item(l);
    						String geometObjsNodeName = geometObjsNode.getNodeName();
    						if (geometObjsNodeName.equals("geoObjTyp"))
    						{
    							//几何对象类型
    							Node geoObjTypChild = geometObjsNode.getFirstChild();
    							if (geoObjTypChild != null)
    							{
    								nodeValue = geoObjTypChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;几何对象类型:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("    几何对象类型:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (geometObjsNodeName.equals("geoObjCnt"))
    						{
    							//几何对象计数
    							Node geoObjCntChild = geometObjsNode.getFirstChild();
    							if (geoObjCntChild != null)
    							{
    								nodeValue = geoObjCntChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;几何对象计数:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("    几何对象计数:" + nodeValue + "\r\n");
    							}
    						}
    					}
    				}
    			}
    		}
    		else
    		if (spatRepInfoNodeName.equals("GridSpatRep"))
    		{
    			//格网空间表示
    			sbHtml.append("<font color=\"green\">&nbsp;&nbsp;格网空间表示:</font><br>");
    			// GridSpatRep mixes plain leaves with four nested blocks: axDimProps, Georect,
    			// Georef and paraCit inside Georef.
    			sbTxt.append("  格网空间表示:\r\n");
    			NodeList GridSpatRepChilds = spatRepInfoNode.getChildNodes();
    			for (int k = 0 ; k < GridSpatRepChilds.getLength() ; k ++)
    			{
    				Node GridSpatRepNode = GridSpatRepChilds.item(k);
    				String GridSpatRepNodeName = GridSpatRepNode.getNodeName();
    				if (GridSpatRepNodeName.equals("numDims"))
    				{
    					//维数
    					Node numDimsChild = GridSpatRepNode.getFirstChild();
    					if (numDimsChild != null)
    					{
    						nodeValue = numDimsChild.getNodeValue();
    						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;维数:" + escapeHtml(nodeValue) + "<br>");
    						sbTxt.append("    维数:" + nodeValue + "\r\n");
    					}
    				}
    				else
    				if (GridSpatRepNodeName.equals("cellGeo"))
    				{
    					//格网单元几何类型
    					Node cellGeoChild = GridSpatRepNode.getFirstChild();
    					if (cellGeoChild != null)
    					{
    						nodeValue = cellGeoChild.getNodeValue();
    						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;格网单元几何类型:" + escapeHtml(nodeValue) + "<br>");
    						sbTxt.append("    格网单元几何类型:" + nodeValue + "\r\n");
    					}
    				}
    				else
    				if (GridSpatRepNodeName.equals("tranParaAv"))
    				{
    					//转换参数可用性
    					Node tranParaAvChild = GridSpatRepNode.getFirstChild();
    					if (tranParaAvChild != null)
    					{
    						nodeValue = tranParaAvChild.getNodeValue();
    						// Availability flags are codes. "1" is shown as 可用 and "0" as 不可用; any
    						// other text is shown unchanged. The comparison is exact, so " 1" with
    						// spaces or "true" passes through as written. The same mapping recurs
    						// for chkPtAv, ctrlPtAv and orieParaAv.
    						if (nodeValue.equals("1"))
    							nodeValue = new String("可用");
    						else
    						if (nodeValue.equals("0"))
    							nodeValue = new String("不可用");
    						
    						// Escaping still runs after the mapping. It leaves the two mapped
    						// labels unchanged and matters only for an unmapped value.
    						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;转换参数可用性:" + escapeHtml(nodeValue) + "<br>");
    						sbTxt.append("    转换参数可用性:" + nodeValue + "\r\n");
    					}
    				}
    				else
    				if (GridSpatRepNodeName.equals("axDimProps"))
    				{
    					//轴特征
    					sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;轴特征:</font><br>");
    					// Each nesting level adds two spaces in sbTxt and two &nbsp; in sbHtml;
    					// keep both counts in step when moving a block. Example: leaves under
    					// axDimProps get six of each.
    					sbTxt.append("    轴特征:\r\n");
    					NodeList axDimPropsChilds = GridSpatRepNode.getChildNodes();
    					// Every dimName, dimSize and dimResol element is written as it is found.
    					// Several axes therefore appear as consecutive groups of lines, separated
    					// only by their order.
    					for (int l = 0 ; l < axDimPropsChilds.getLength() ; l ++)
    					{
    						Node axDimPropsNode = axDimPropsChilds.item(l);
    						String axDimPropsNodeName = axDimPropsNode.getNodeName();
    						if (axDimPropsNodeName.equals("dimName"))
    						{
    							//维名称
    							Node dimNameChild = axDimPropsNode.getFirstChild();
    							if (dimNameChild != null)
    							{
    								nodeValue = dimNameChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;维名称:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      维名称:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (axDimPropsNodeName.equals("dimSize"))
    						{
    							//维数
    							Node dimSizeChild = axDimPropsNode.getFirstChild();
    							if (dimSizeChild != null)
    							{
    								nodeValue = dimSizeChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;维数:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      维数:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (axDimPropsNodeName.equals("dimResol"))
    						{
    							//分辨率
    							Node dimResolChild = axDimPropsNode.getFirstChild();
    							if (dimResolChild != null)
    							{
    								nodeValue = dimResolChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;分辨率:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      分辨率:" + nodeValue + "\r\n");
    							}
    						}
    					}
    				}
    				else
    				if (GridSpatRepNodeName.equals("Georect"))
    				{
    					//地理校正
    					sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;地理校正:</font><br>");
    					sbTxt.append("    地理校正:\r\n");
    					NodeList GeorectChilds = GridSpatRepNode.getChildNodes();
    					// Georect children are all leaves read from their first child. The order
    					// of the checks does not affect output, because lines appear in the order
    					// of the elements in the document.
    					for (int l = 0 ; l < GeorectChilds.getLength() ; l ++)
    					{
    						Node GeorectNode = GeorectChilds.item(l);
    						String GeorectNodeName = GeorectNode.getNodeName();
    						if (GeorectNodeName.equals("chkPtAv"))
    						{
    							//检测点可用性
    							Node chkPtAvChild = GeorectNode.getFirstChild();
    							if (chkPtAvChild != null)
    							{
    								nodeValue = chkPtAvChild.getNodeValue();
    								if (nodeValue.equals("1"))
    									nodeValue = new String("可用");
    								else
    								if (nodeValue.equals("0"))
    									nodeValue = new String("不可用");
    								
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;检测点可用性:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      检测点可用性:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorectNodeName.equals("chkPtDesc"))
    						{
    							//检测点说明
    							Node chkPtDescChild = GeorectNode.getFirstChild();
    							if (chkPtDescChild != null)
    							{
    								nodeValue = chkPtDescChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;检测点说明:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      检测点说明:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorectNodeName.equals("cornerPts"))
    						{
    							//角点
    							Node cornerPtsChild = GeorectNode.getFirstChild();
    							if (cornerPtsChild != null)
    							{
    								nodeValue = cornerPtsChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;角点:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      角点:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorectNodeName.equals("centerPt"))
    						{
    							//中心点
    							Node centerPtChild = GeorectNode.getFirstChild();
    							if (centerPtChild != null)
    							{
    								nodeValue = centerPtChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中心点:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      中心点:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorectNodeName.equals("ptInPixel"))
    						{
    							//像元点
    							Node ptInPixelChild = GeorectNode.getFirstChild();
    							if (ptInPixelChild != null)
    							{
    								nodeValue = ptInPixelChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;像元点:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      像元点:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorectNodeName.equals("transDimDesc"))
    						{
    							//维变换说明
    							Node transDimDescChild = GeorectNode.getFirstChild();
    							if (transDimDescChild != null)
    							{
    								nodeValue = transDimDescChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;维变换说明:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      维变换说明:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorectNodeName.equals("transDimMap"))
    						{
    							//维变换影射
    							Node transDimMapChild = GeorectNode.getFirstChild();
    							if (transDimMapChild != null)
    							{
    								nodeValue = transDimMapChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;维变换影射:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      维变换影射:" + nodeValue + "\r\n");
    							}
    						}
    					}
    				}
    				else
    				if (GridSpatRepNodeName.equals("Georef"))
    				{
    					//地理可参照性
    					sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;地理可参照性:</font><br>");
    					sbTxt.append("    地理可参照性:\r\n");
    					NodeList GeorefChilds = GridSpatRepNode.getChildNodes();
    					// Georef holds leaf fields and one nested block, paraCit, which opens
    					// further levels of headings.
    					for (int l = 0 ; l < GeorefChilds.getLength() ; l ++)
    					{
    						Node GeorefNode = GeorefChilds.item(l);
    						String GeorefNodeName = GeorefNode.getNodeName();
    						if (GeorefNodeName.equals("ctrlPtAv"))
    						{
    							//控制点可用性
    							Node ctrlPtAvChild = GeorefNode.getFirstChild();
    							if (ctrlPtAvChild != null)
    							{
    								nodeValue = ctrlPtAvChild.getNodeValue();
    								if (nodeValue.equals("1"))
    									nodeValue = new String("可用");
    								else
    								if (nodeValue.equals("0"))
    									nodeValue = new String("不可用");
    								
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;控制点可用性:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      控制点可用性:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorefNodeName.equals("orieParaAv"))
    						{
    							//定向参数可用性
    							Node orieParaAvChild = GeorefNode.getFirstChild();
    							if (orieParaAvChild != null)
    							{
    								nodeValue = orieParaAvChild.getNodeValue();
    								if (nodeValue.equals("1"))
    									nodeValue = new String("可用");
    								else
    								if (nodeValue.equals("0"))
    									nodeValue = new String("不可用");
    								
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;定向参数可用性:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      定向参数可用性:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorefNodeName.equals("orieParaDs"))
    						{
    							//定向参数说明
    							Node orieParaDsChild = GeorefNode.getFirstChild();
    							if (orieParaDsChild != null)
    							{
    								nodeValue = orieParaDsChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;定向参数说明:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      定向参数说明:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorefNodeName.equals("georefPars"))
    						{
    							//地理参照参数
    							Node georefParsChild = GeorefNode.getFirstChild();
    							if (georefParsChild != null)
    							{
    								nodeValue = georefParsChild.getNodeValue();
    								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;地理参照参数:" + escapeHtml(nodeValue) + "<br>");
    								sbTxt.append("      地理参照参数:" + nodeValue + "\r\n");
    							}
    						}
    						else
    						if (GeorefNodeName.equals("paraCit"))
    						{
    							//参数引用
    							sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;参数引用:</font><br>");
    							sbTxt.append("      参数引用:\r\n");
    							NodeList paraCitChilds = GeorefNode.getChildNodes();
    							// Leaves directly under paraCit use eight spaces, or eight &nbsp;.
    							// Its sub-blocks put their headings at that same depth and their
    							// own leaves at ten.
    							for (int m = 0 ; m < paraCitChilds.getLength() ; m ++)
    							{
    								Node paraCitNode = paraCitChilds.item(m);
    								String paraCitNodeName = paraCitNode.getNodeName();
    								if (paraCitNodeName.equals("resTitle"))
    								{
    									//名称
    									Node resTitleChild = paraCitNode.getFirstChild();
    									if (resTitleChild != null)
    									{
    										nodeValue = resTitleChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        名称:" + nodeValue + "\r\n");
    									}
    								}
    								else    
    								if (paraCitNodeName.equals("resAltTitle"))
    								{
    									//别名
    									Node resAltTitleChild = paraCitNode.getFirstChild();
    									if (resAltTitleChild != null)
    									{
    										nodeValue = resAltTitleChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        别名:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("resEd"))
    								{
    									//版本
    									Node resEdChild = paraCitNode.getFirstChild();
    									if (resEdChild != null)
    									{
    										nodeValue = resEdChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        版本:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("otherCitDet"))
    								{
    									//其它引用资料信息
    									Node otherCitDetChild = paraCitNode.getFirstChild();
    									if (otherCitDetChild != null)
    									{
    										nodeValue = otherCitDetChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        其他引用资料信息:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("collTitle"))
    								{
    									//集合名称
    									Node collTitleChild = paraCitNode.getFirstChild();
    									if (collTitleChild != null)
    									{
    										nodeValue = collTitleChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        集合名称:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("isbn"))
    								{
    									//国际标准书号
    									Node isbnChild = paraCitNode.getFirstChild();
    									if (isbnChild != null)
    									{
    										nodeValue = isbnChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        国际标准书号:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("issn"))
    								{
    									//国际标准系列号
    									Node issnChild = paraCitNode.getFirstChild();
    									if (issnChild != null)
    									{
    										nodeValue = issnChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        国际标准系列号:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("resEdDate"))
    								{
    									//版本日期
    									Node resEdDateChild = paraCitNode.getFirstChild();
    									if (resEdDateChild != null)
    									{
    										nodeValue = resEdDateChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        版本日期:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("presForm"))
    								{
    									//表达形式
    									Node presFormChild = paraCitNode.getFirstChild();
    									if (presFormChild != null)
    									{
    										nodeValue = presFormChild.getNodeValue();
    										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:" + escapeHtml(nodeValue) + "<br>");
    										sbTxt.append("        表达形式:" + nodeValue + "\r\n");
    									}
    								}
    								else
    								if (paraCitNodeName.equals("resRefDate"))
    								{
    									//日期
    									sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:</font><br>");
    									sbTxt.append("        日期:\r\n");
    									NodeList resRefDateChilds = paraCitNode.getChildNodes();
    									// Each refDate and refDateType is written in document
    									// order. A block holding several dates yields several
    									// lines of each, grouped only by that order.
    									for (int n = 0 ; n < resRefDateChilds.getLength() ; n ++)
    									{
    										Node resRefDateNode = resRefDateChilds.item(n);
    										String resRefDateNodeName = resRefDateNode.getNodeName();
    										if (resRefDateNodeName.equals("refDate"))
    										{
    											//日期
    											Node refDateChild = resRefDateNode.getFirstChild();
    											if (refDateChild != null)
    											{
    												nodeValue = refDateChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          日期:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (resRefDateNodeName.equals("refDateType"))
    										{
    											//日期类型
    											Node refDateTypeChild = resRefDateNode.getFirstChild();
    											if (refDateTypeChild != null)
    											{
    												nodeValue = refDateTypeChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          日期类型:" + nodeValue + "\r\n");
    											}
    										}
    									}
    								}
    								else
    								if (paraCitNodeName.equals("citId"))
    								{
    									//标识符
    									sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;标识符:</font><br>");
    									sbTxt.append("        标识符:\r\n");
    									NodeList citIdChilds = paraCitNode.getChildNodes();
    									// Only identCode is read from citId; other children are
    									// ignored.
    									for (int n = 0 ; n < citIdChilds.getLength() ; n ++)
    									{
    										Node citIdNode = citIdChilds.item(n);
    										String citIdNodeName = citIdNode.getNodeName();
    										if (citIdNodeName.equals("identCode"))
    										{
    											//代码
    											Node identCodeChild = citIdNode.getFirstChild();
    											if (identCodeChild != null)
    											{
    												nodeValue = identCodeChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          代码:" + nodeValue + "\r\n");
    											}
    										}
    									}
    								}
    								else
    								if (paraCitNodeName.equals("citRespParty"))
    								{
    									//引用资料负责单位
    									sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;引用资料负责单位:</font><br>");
    									sbTxt.append("        引用资料负责单位:\r\n");
    									NodeList citRespPartyChilds = paraCitNode.getChildNodes();
    									// citRespParty holds name, organisation, position and role
    									// leaves, plus the nested rpCntInfo block that goes two
    									// levels deeper.
    									for (int n = 0 ; n < citRespPartyChilds.getLength() ; n ++)
    									{
    										Node citRespPartyNode = citRespPartyChilds.item(n);
    										String citRespPartyNodeName = citRespPartyNode.getNodeName();
    										if (citRespPartyNodeName.equals("rpIndName"))
    										{
    											//负责人名
    											Node rpIndNameChild = citRespPartyNode.getFirstChild();
    											if (rpIndNameChild != null)
    											{
    												nodeValue = rpIndNameChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          负责人名:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (citRespPartyNodeName.equals("rpOrgName"))
    										{
    											//负责单位名
    											Node rpOrgNameChild = citRespPartyNode.getFirstChild();
    											if (rpOrgNameChild != null)
    											{
    												nodeValue = rpOrgNameChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          负责单位名:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (citRespPartyNodeName.equals("rpPosName"))
    										{
    											//职务
    											Node rpPosNameChild = citRespPartyNode.getFirstChild();
    											if (rpPosNameChild != null)
    											{
    												nodeValue = rpPosNameChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          职务:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (citRespPartyNodeName.equals("role"))
    										{
    											//职责
    											Node roleChild = citRespPartyNode.getFirstChild();
    											if (roleChild != null)
    											{
    												nodeValue = roleChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          职责:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (citRespPartyNodeName.equals("rpCntInfo"))
    										{
    											//联系信息
    											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
    											// In sbHtml this heading and the ones under it place
    											// the &nbsp; before the font tag rather than inside
    											// it. The indent width matches the text output
    											// either way.
    											sbTxt.append("          联系信息:\r\n");
    											NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
    											// Contact details reach the deepest level in this
    											// method. Leaves under cntPhone, cntAddress and
    											// cntOnlineRes are indented fourteen spaces, or
    											// fourteen &nbsp; in HTML.
    											for (int o = 0 ; o < rpCntInfoChilds.getLength() ; o ++)
    											{
    												Node rpCntInfoNode = rpCntInfoChilds.item(o);
    												String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
    												if (rpCntInfoNodeName.equals("cntHours"))
    												{
    													//服务时间
    													Node cntHoursChild = rpCntInfoNode.getFirstChild();
    													if (cntHoursChild != null)
    													{
    														nodeValue = cntHoursChild.getNodeValue();
    														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + escapeHtml(nodeValue) + "<br>");
    														sbTxt.append("            服务时间:" + nodeValue + "\r\n");
    													}
    												}
    												else
    												if (rpCntInfoNodeName.equals("cntInstr"))
    												{
    													//联系办法
    													Node cntInstrChild = rpCntInfoNode.getFirstChild();
    													if (cntInstrChild != null)
    													{
    														nodeValue = cntInstrChild.getNodeValue();
    														sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + escapeHtml(nodeValue) + "<br>");
    														sbTxt.append("            联系办法:" + nodeValue + "\r\n");
    													}
    												}
    												else
    												if (rpCntInfoNodeName.equals("cntPhone"))
    												{
    													//电话
    													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
    													sbTxt.append("            电话:\r\n");
    													NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
    													// The cntPhone heading and the voiceNum leaf below
    													// share the label 电话. Only the leaf line carries a
    													// value.
    													for (int p = 0 ; p < cntPhoneChilds.getLength() ; p ++)
    													{
    														Node cntPhoneNode = cntPhoneChilds.item(p);
    														String cntPhoneNodeName = cntPhoneNode.getNodeName();
    														if (cntPhoneNodeName.equals("voiceNum"))
    														{
    															//电话
    															Node voiceNumChild = cntPhoneNode.getFirstChild();
    															if (voiceNumChild != null)
    															{
    																nodeValue = voiceNumChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              电话:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntPhoneNodeName.equals("faxNum"))
    														{
    															//传真
    															Node faxNumChild = cntPhoneNode.getFirstChild();
    															if (faxNumChild != null)
    															{
    																nodeValue = faxNumChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              传真:" + nodeValue + "\r\n");
    															}
    														}
    													}
    												}
    												else
    												if (rpCntInfoNodeName.equals("cntAddress"))
    												{
    													//地址
    													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
    													sbTxt.append("            地址:\r\n");
    													NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
    													// Address parts are written in document order, not
    													// in the order of these checks.
    													for (int p = 0 ; p < cntAddressChilds.getLength() ; p ++)
    													{
    														Node cntAddressNode = cntAddressChilds.item(p);
    														String cntAddressNodeName = cntAddressNode.getNodeName();
    														if (cntAddressNodeName.equals("delPoint"))
    														{
    															//详细地址
    															Node delPointChild = cntAddressNode.getFirstChild();
    															if (delPointChild != null)
    															{
    																nodeValue = delPointChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              详细地址:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntAddressNodeName.equals("city"))
    														{
    															//城市
    															Node cityChild = cntAddressNode.getFirstChild();
    															if (cityChild != null)
    															{
    																nodeValue = cityChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              城市:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntAddressNodeName.equals("adminArea"))
    														{
    															//行政区
    															Node adminAreaChild = cntAddressNode.getFirstChild();
    															if (adminAreaChild != null)
    															{
    																nodeValue = adminAreaChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              行政区:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntAddressNodeName.equals("postCode"))
    														{
    															//邮政编码
    															Node postCodeChild = cntAddressNode.getFirstChild();
    															if (postCodeChild != null)
    															{
    																nodeValue = postCodeChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              邮政编码:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntAddressNodeName.equals("country"))
    														{
    															//国家
    															Node countryChild = cntAddressNode.getFirstChild();
    															if (countryChild != null)
    															{
    																nodeValue = countryChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              国家:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntAddressNodeName.equals("eMailAdd"))
    														{
    															//电子邮件地址
    															Node eMailAddChild = cntAddressNode.getFirstChild();
    															if (eMailAddChild != null)
    															{
    																nodeValue = eMailAddChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              电子邮件地址:" + nodeValue + "\r\n");
    															}
    														}
    													}
    												}
    												else
    												if (rpCntInfoNodeName.equals("cntOnlineRes"))
    												{
    													//在线资源
    													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
    													sbTxt.append("            在线资源:\r\n");
    													NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
    													for (int q = 0 ; q < cntOnlineResChilds.getLength() ; q ++)
    													{
    														Node cntOnlineResNode = cntOnlineResChilds.item(q);
    														String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
    														if (cntOnlineResNodeName.equals("linkage"))
    														{
    															//链接地址
    															Node linkageChild = cntOnlineResNode.getFirstChild();
    															if (linkageChild != null)
    															{
    																nodeValue = linkageChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(nodeValue) + "<br>");
    																// The linkage value is escaped like every other
    																// value, so in sbHtml it appears as plain text, not
    																// as a hyperlink.
    																sbTxt.append("              链接地址:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntOnlineResNodeName.equals("protocol"))
    														{
    															//协议
    															Node protocolChild = cntOnlineResNode.getFirstChild();
    															if (protocolChild != null)
    															{
    																nodeValue = protocolChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              协议:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntOnlineResNodeName.equals("appProfile"))
    														{
    															//应用领域专业标准
    															Node appProfileChild = cntOnlineResNode.getFirstChild();
    															if (appProfileChild != null)
    															{
    																nodeValue = appProfileChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              应用领域专业标准:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntOnlineResNodeName.equals("orName"))
    														{
    															//名称
    															Node orNameChild = cntOnlineResNode.getFirstChild();
    															if (orNameChild != null)
    															{
    																nodeValue = orNameChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              名称:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntOnlineResNodeName.equals("orDesc"))
    														{
    															//说明
    															Node orDescChild = cntOnlineResNode.getFirstChild();
    															if (orDescChild != null)
    															{
    																nodeValue = orDescChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              说明:" + nodeValue + "\r\n");
    															}
    														}
    														else
    														if (cntOnlineResNodeName.equals("orFunct"))
    														{
    															//功能
    															Node orFunctChild = cntOnlineResNode.getFirstChild();
    															if (orFunctChild != null)
    															{
    																nodeValue = orFunctChild.getNodeValue();
    																sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(nodeValue) + "<br>");
    																sbTxt.append("              功能:" + nodeValue + "\r\n");
    															}
    														}
    													}
    												}
    											}
    										}
    									}
    								}
    								else
    								if (paraCitNodeName.equals("datasetSeries"))
    								{
    									//系列
    									sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;系列:</font><br>");
    									sbTxt.append("        系列:\r\n");
    									NodeList datasetSeriesChilds = paraCitNode.getChildNodes();
    									// datasetSeries leaves share the ten-space depth of the
    									// other sub-blocks under paraCit.
    									for (int n = 0 ; n < datasetSeriesChilds.getLength() ; n ++)
    									{
    										Node datasetSeriesNode = datasetSeriesChilds.item(n);
    										String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
    										if (datasetSeriesNodeName.equals("seriesName"))
    										{
    											//名称
    											Node seriesNameChild = datasetSeriesNode.getFirstChild();
    											if (seriesNameChild != null)
    											{
    												nodeValue = seriesNameChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          名称:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (datasetSeriesNodeName.equals("issId"))
    										{
    											//出版标识
    											Node issIdChild = datasetSeriesNode.getFirstChild();
    											if (issIdChild != null)
    											{
    												nodeValue = issIdChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          出版标识:" + nodeValue + "\r\n");
    											}
    										}
    										else
    										if (datasetSeriesNodeName.equals("artPage"))
    										{
    											//页码
    											Node artPageChild = datasetSeriesNode.getFirstChild();
    											if (artPageChild != null)
    											{
    												nodeValue = artPageChild.getNodeValue();
    												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:" + escapeHtml(nodeValue) + "<br>");
    												sbTxt.append("          页码:" + nodeValue + "\r\n");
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
