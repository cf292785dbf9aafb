package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renders one reference-system metadata subtree into two parallel outputs: an HTML fragment in
 * sbHtml and plain text in sbTxt. Every value is written to both, so the two buffers must stay in
 * step. Each nesting level adds two &nbsp; in HTML and two spaces in text; for example,
 * third-level values use six of each.
 */
public class ViewXmlSaveTxt {
   	/**
   	 * Both buffers only grow in this code. Calling resRefSysInfo twice on the same instance
   	 * appends the whole section twice.
   	 */
   	private StringBuffer sbHtml = new StringBuffer();
   	private StringBuffer sbTxt = new StringBuffer();

	/**
	 * Escapes the five characters that carry meaning in HTML text and attribute values, and passes
	 * every other character through unchanged. A null input returns null. Callers concatenate the
	 * result, so a null value appears as the literal word "null" in the HTML line.
	 */
	private static String escapeHtmlText(String text) {
		if (text == null) {
			return null;
		}
		// The capacity is only a starting size, and each escaped character makes the output
		// longer. For example, "a<b" (3 characters) becomes "a&lt;b" (6 characters).
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			// The ampersand is escaped as well, so text that already contains entities is escaped
			// a second time. For example "&lt;" becomes "&amp;lt;" and is shown literally, not as
			// "<".
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	
	/**
     * 解析参照系信息
     */
    private void resRefSysInfo(Node dmNode) {
    	// dmNode must not be null. Headings are appended before any child is looked at, so an
    	// element with no recognised children still produces its heading lines. Children are
    	// handled in document order, and a repeated element is printed once for each occurrence.
    	sbHtml.append("<font color=\"green\">参照系信息:</font><br>");
    	sbTxt.append("参照系信息:\r\n");
    	// getChildNodes also returns whitespace text and comment nodes. Their names ("#text",
    	// "#comment") match no branch, so they are skipped, as are element names not listed here.
    	NodeList refSysInfoChilds = dmNode.getChildNodes();//参照系信息 的子节点
        for (int j = 0; j < refSysInfoChilds.getLength(); j++) {//循环判断所有子节点
            Node refSysInfoNode = refSysInfoChilds.item(j);//子节点
            String refSysInfoNodeName = refSysInfoNode.getNodeName();//子节点名称
            // Names are compared exactly and case-sensitively against getNodeName. That name
            // includes any namespace prefix, so an element written as "x:refSysID" matches no
            // branch and is skipped.
            if (refSysInfoNodeName.equals("refSysID")) {//参照系标识符
            	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;参照系标识符:</font><br>");
            	sbTxt.append("  参照系标识符:\r\n");
            	NodeList refSysIDChilds = refSysInfoNode.getChildNodes();//参照系标识符 的子节点
                for (int k = 0; k < refSysIDChilds.getLength(); k++) {//循环判断所有子节点
                    Node refSysIDNode = refSysIDChilds.item(k);//子节点
                    String refSysIDNodeName = refSysIDNode.getNodeName();//子节点名称
                    if (refSysIDNodeName.equals("identCode")) {//代码
                    	// Only the first child node's value is read. An empty element has no
                    	// child, so its line is left out of both outputs. If the first child is an
                    	// element rather than text, getNodeValue returns null. Text split across
                    	// several nodes, such as plain text followed by a CDATA section, shows
                    	// only the first part.
                    	Node identCodeChild = refSysIDNode.getFirstChild();
                    	if (identCodeChild!= null) {
                    		String identCodeText = identCodeChild.getNodeValue();//代码
                    		// Only the HTML copy is escaped; the text copy keeps the raw
                    		// characters. For example, a value A<B gives
                    		// "&nbsp;&nbsp;&nbsp;&nbsp;代码:A&lt;B<br>" in HTML and "    代码:A<B\r\n"
                    		// in text.
                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtmlText(identCodeText) + "<br>");
                    		// Text lines always end with CRLF, whatever the platform. The HTML
                    		// lines use <br> instead.
                    		sbTxt.append("    代码:" + identCodeText + "\r\n");
						}
                	}
                    else if (refSysIDNodeName.equals("identCodeSpace")) {//代码空间
                    	Node identCodeSpaceChild = refSysIDNode.getFirstChild();
                    	if (identCodeSpaceChild != null) {
                    		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtmlText(identCodeSpaceText) + "<br>");
                    		sbTxt.append("    代码空间:" + identCodeSpaceText + "\r\n");
						}
            		}
                    else if (refSysIDNodeName.equals("identVrsn")) {//版本
                    	Node identVrsnChild = refSysIDNode.getFirstChild();
                    	if (identVrsnChild != null) {
                    		String identVrsnText = identVrsnChild.getNodeValue();//版本
                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtmlText(identVrsnText) + "<br>");
                    		sbTxt.append("    版本:" + identVrsnText + "\r\n");
						}
            		}
            	}
			}
            else if (refSysInfoNodeName.equals("MdCoRefSys")) {//坐标参考系
            	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;坐标参考系:</font><br>");
            	sbTxt.append("  坐标参考系:\r\n");
            	// refSysID and MdCoRefSys are matched only by name. They may appear in any order,
            	// and each occurrence produces its own block.
            	NodeList MdCoRefSysChilds = refSysInfoNode.getChildNodes();//坐标参考系 的子节点
                for (int k = 0; k < MdCoRefSysChilds.getLength(); k++) {//循环判断所有子节点
                    Node MdCoRefSysNode = MdCoRefSysChilds.item(k);//子节点
                    String MdCoRefSysNodeName = MdCoRefSysNode.getNodeName();//子节点名称
                    if (MdCoRefSysNodeName.equals("projection")) {//投影
                    	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;投影:</font><br>");
                    	sbTxt.append("    投影:\r\n");
                    	NodeList projectionChilds = MdCoRefSysNode.getChildNodes();//投影 的子节点
                        // The index l nests inside k and j. Each level keeps its own index because
                        // the outer loops are still iterating.
                        for (int l = 0; l < projectionChilds.getLength(); l++) {//循环判断所有子节点
                            Node projectionNode = projectionChilds.item(l);//子节点
                            String projectionNodeName = projectionNode.getNodeName();//子节点名称
                            if (projectionNodeName.equals("identCode")) {//代码
                            	Node identCodeChild = projectionNode.getFirstChild();
                            	if (identCodeChild != null) {
                            		String identCodeText = identCodeChild.getNodeValue();//代码
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtmlText(identCodeText) + "<br>");
                            		sbTxt.append("      代码:" + identCodeText + "\r\n");
								}
                        	}
                            else if (projectionNodeName.equals("identCodeSpace")) {//代码空间
                            	Node identCodeSpaceChild = projectionNode.getFirstChild();
                            	if (identCodeSpaceChild != null) {
                            		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtmlText(identCodeSpaceText) + "<br>");
                            		sbTxt.append("      代码空间:" + identCodeSpaceText + "\r\n");
								}
                    		}
                            else if (projectionNodeName.equals("identVrsn")) {//版本
                            	Node identVrsnChild = projectionNode.getFirstChild();
                            	if (identVrsnChild != null) {
                            		String identVrsnText = identVrsnChild.getNodeValue();//版本
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtmlText(identVrsnText) + "<br>");
                            		sbTxt.append("      版本:" + identVrsnText + "\r\n");
								}
                    		}
                    	}
					}
                    else if (MdCoRefSysNodeName.equals("ellipsoid")) {//椭球体
                    	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;椭球体:</font><br>");
                    	sbTxt.append("    椭球体:\r\n");
                    	NodeList ellipsoidChilds = MdCoRefSysNode.getChildNodes();//椭球体 的子节点
                        for (int l = 0; l < ellipsoidChilds.getLength(); l++) {//循环判断所有子节点
                            Node ellipsoidNode = ellipsoidChilds.item(l);//子节点
                            String ellipsoidNodeName = ellipsoidNode.getNodeName();//子节点名称
                            if (ellipsoidNodeName.equals("identCode")) {//代码
                            	Node identCodeChild = ellipsoidNode.getFirstChild();
                            	if (identCodeChild != null) {
                            		String identCodeText = identCodeChild.getNodeValue();//代码
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtmlText(identCodeText) + "<br>");
                            		sbTxt.append("      代码:" + identCodeText + "\r\n");
								}
                        	}
                            else if (ellipsoidNodeName.equals("identCodeSpace")) {//代码空间
                            	Node identCodeSpaceChild = ellipsoidNode.getFirstChild();
                            	if (identCodeSpaceChild != null) {
                            		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtmlText(identCodeSpaceText) + "<br>");
                            		sbTxt.append("      代码空间:" + identCodeSpaceText + "\r\n");
								}
                    		}
                            else if (ellipsoidNodeName.equals("identVrsn")) {//版本
                            	Node identVrsnChild = ellipsoidNode.getFirstChild();
                            	if (identVrsnChild != null) {
                            		String identVrsnText = identVrsnChild.getNodeValue();//版本
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtmlText(identVrsnText) + "<br>");
                            		sbTxt.append("      版本:" + identVrsnText + "\r\n");
								}
                    		}
                    	}
					}
                    else if (MdCoRefSysNodeName.equals("datum")) {//基准
                    	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;基准:</font><br>");
                    	sbTxt.append("    基准:\r\n");
                    	NodeList datumChilds = MdCoRefSysNode.getChildNodes();//基准 的子节点
                        for (int l = 0; l < datumChilds.getLength(); l++) {//循环判断所有子节点
                            Node datumNode = datumChilds.item(l);//子节点
                            String datumNodeName = datumNode.getNodeName();//子节点名称
                            if (datumNodeName.equals("identCode")) {//代码
                            	Node identCodeChild = datumNode.getFirstChild();
                            	if (identCodeChild != null) {
                            		String identCodeText = identCodeChild.getNodeValue();//代码
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtmlText(identCodeText) + "<br>");
                            		sbTxt.append("      代码:" + identCodeText + "\r\n");
								}
                        	}
                            else if (datumNodeName.equals("identCodeSpace")) {//代码空间
                            	Node identCodeSpaceChild = datumNode.getFirstChild();
                            	if (identCodeSpaceChild != null) {
                            		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtmlText(identCodeSpaceText) + "<br>");
                            		sbTxt.append("      代码空间:" + identCodeSpaceText + "\r\n");
								}
                    		}
                            else if (datumNodeName.equals("identVrsn")) {//版本
                            	Node identVrsnChild = datumNode.getFirstChild();
                            	if (identVrsnChild != null) {
                            		String identVrsnText = identVrsnChild.getNodeValue();//版本
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtmlText(identVrsnText) + "<br>");
                            		sbTxt.append("      版本:" + identVrsnText + "\r\n");
								}
                    		}
                    	}
					}
                    else if (MdCoRefSysNodeName.equals("projParas")) {//投影参数
                    	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;投影参数:</font><br>");
                    	sbTxt.append("    投影参数:\r\n");
                    	NodeList projParasChilds = MdCoRefSysNode.getChildNodes();//投影参数 的子节点
                        for (int l = 0; l < projParasChilds.getLength(); l++) {//循环判断所有子节点
                            Node projParasNode = projParasChilds.item(l);//子节点
                            String projParasNodeName = projParasNode.getNodeName();//子节点名称
                            // All projParas children are single values except obLnAziPars and
                            // obLnPtPars. Those two open a fourth level whose values use eight
                            // &nbsp; and eight spaces.
                            if (projParasNodeName.equals("zoneNum")) {//带号
                            	Node zoneNumChild = projParasNode.getFirstChild();
                            	if (zoneNumChild != null) {
                            		// Values are copied as strings and never parsed or
                            		// range-checked. Text that is not numeric, placed in a numeric
                            		// field such as a zone number or scale factor, appears exactly
                            		// as written.
                            		String zoneNumText = zoneNumChild.getNodeValue();//带号
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;带号:" + escapeHtmlText(zoneNumText) + "<br>");
                            		sbTxt.append("      带号:" + zoneNumText + "\r\n");
								}
                        	}
                            else if (projParasNodeName.equals("stanParal")) {//标准纬线
                            	Node stanParalChild = projParasNode.getFirstChild();
                            	if (stanParalChild != null) {
                            		String stanParalText = stanParalChild.getNodeValue();//标准纬线
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;标准纬线:" + escapeHtmlText(stanParalText) + "<br>");
                            		sbTxt.append("      标准纬线:" + stanParalText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("longCntMer")) {//中央经线纬度
                            	Node longCntMermChild = projParasNode.getFirstChild();
                            	if (longCntMermChild != null) {
                            		String longCntMerText = longCntMermChild.getNodeValue();//中央经线纬度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中央经线纬度:" + escapeHtmlText(longCntMerText) + "<br>");
                            		sbTxt.append("      中央经线纬度:" + longCntMerText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("latProjOri")) {//投影原点纬度
                            	Node latProjOriChild = projParasNode.getFirstChild();
                            	if (latProjOriChild != null) {
                            		String latProjOriText = latProjOriChild.getNodeValue();//投影原点纬度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影原点纬度:" + escapeHtmlText(latProjOriText) + "<br>");
                            		sbTxt.append("      投影原点纬度:" + latProjOriText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("falEastng")) {//东移假定值
                            	Node falEastngChild = projParasNode.getFirstChild();
                            	if (falEastngChild != null) {
                            		String falEastngText = falEastngChild.getNodeValue();//东移假定值
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东移假定值:" + escapeHtmlText(falEastngText) + "<br>");
                            		sbTxt.append("      东移假定值:" + falEastngText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("falNorthng")) {//北移假定值
                            	Node falNorthngChild = projParasNode.getFirstChild();
                            	if (falNorthngChild != null) {
                            		String falNorthngText = falNorthngChild.getNodeValue();//北移假定值
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北移假定值:" + escapeHtmlText(falNorthngText) + "<br>");
                            		sbTxt.append("      北移假定值:" + falNorthngText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("falENUnits")) {//东移北移假定值单位
                            	Node falENUnitsChild = projParasNode.getFirstChild();
                            	if (falENUnitsChild != null) {
                            		String falENUnitsText = falENUnitsChild.getNodeValue();//东移北移假定值单位
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东移北移假定值单位:" + escapeHtmlText(falENUnitsText) + "<br>");
                            		sbTxt.append("      东移北移假定值单位:" + falENUnitsText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("sclFacEqu")) {//赤道比例因子
                            	Node sclFacEquChild = projParasNode.getFirstChild();
                            	if (sclFacEquChild != null) {
                            		String sclFacEquText = sclFacEquChild.getNodeValue();//赤道比例因子
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;赤道比例因子:" + escapeHtmlText(sclFacEquText) + "<br>");
                            		sbTxt.append("      赤道比例因子:" + sclFacEquText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("hgtProsPt")) {//视点高度
                            	Node hgtProsPtChild = projParasNode.getFirstChild();
                            	if (hgtProsPtChild != null) {
                            		String hgtProsPtText = hgtProsPtChild.getNodeValue();//视点高度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;视点高度:" + escapeHtmlText(hgtProsPtText) + "<br>");
                            		sbTxt.append("      视点高度:" + hgtProsPtText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("longProjCnt")) {//投影中心经度
                            	Node longProjCntChild = projParasNode.getFirstChild();
                            	if (longProjCntChild != null) {
                            		String longProjCntText = longProjCntChild.getNodeValue();//投影中心经度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影中心经度:" + escapeHtmlText(longProjCntText) + "<br>");
                            		sbTxt.append("      投影中心经度:" + longProjCntText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("latProjCnt")) {//投影中心纬度
                            	Node latProjCntChild = projParasNode.getFirstChild();
                            	if (latProjCntChild != null) {
                            		String latProjCntText = latProjCntChild.getNodeValue();//投影中心纬度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影中心纬度:" + escapeHtmlText(latProjCntText) + "<br>");
                            		sbTxt.append("      投影中心纬度:" + latProjCntText + "\r\n");
								}
                    		}
							else if (projParasNodeName.equals("sclFacCnt")) {//中央经线比例因子
                            	Node sclFacCntChild = projParasNode.getFirstChild();
                            	if (sclFacCntChild != null) {
                            		String sclFacCntText = sclFacCntChild.getNodeValue();//中央经线比例因子
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中央经线比例因子:" + escapeHtmlText(sclFacCntText) + "<br>");
                            		sbTxt.append("      中央经线比例因子:" + sclFacCntText + "\r\n");
								}
							}
                            else if (projParasNodeName.equals("stVrLongPl")) {//极地垂直经度
                            	Node stVrLongPlChild = projParasNode.getFirstChild();
                            	if (stVrLongPlChild != null) {
                            		String stVrLongPlText = stVrLongPlChild.getNodeValue();//极地垂直经度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;极地垂直经度:" + escapeHtmlText(stVrLongPlText) + "<br>");
                            		sbTxt.append("      极地垂直经度:" + stVrLongPlText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("sclFacPrOr")) {//投影原点比例因子
                            	Node sclFacPrOrChild = projParasNode.getFirstChild();
                            	if (sclFacPrOrChild != null) {
                            		String sclFacPrOrText = sclFacPrOrChild.getNodeValue();//投影原点比例因子
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影原点比例因子:" + escapeHtmlText(sclFacPrOrText) + "<br>");
                            		sbTxt.append("      投影原点比例因子:" + sclFacPrOrText + "\r\n");
								}
							}
                            else if (projParasNodeName.equals("obLnAziPars")) {//斜轴方位参数
                            	// This is a third-level group heading. Its indent is written
                            	// before the font tag, while the second-level headings put it
                            	// inside.
                            	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">斜轴方位参数:</font><br>");
                            	sbTxt.append("      斜轴方位参数:\r\n");
                            	NodeList obLnAziParsChilds = projParasNode.getChildNodes();//斜轴方位参数 的子节点
                                // The index m is separate from l because this loop runs inside the
                                // projParas loop, which is still iterating with l. Reusing l here
                                // would skip or repeat projParas children.
                                for (int m = 0; m < obLnAziParsChilds.getLength(); m++) {//循环判断所有子节点
                                    Node obLnAziParsNode = obLnAziParsChilds.item(m);//子节点
                                    String obLnAziParsNodeName = obLnAziParsNode.getNodeName();//子节点名称
                                    if (obLnAziParsNodeName.equals("aziAngle")) {//方位角
                                    	Node aziAngleChild = obLnAziParsNode.getFirstChild();
                                    	if (aziAngleChild != null) {
                                    		String aziAngleText = aziAngleChild.getNodeValue();//方位角
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;方位角:" + escapeHtmlText(aziAngleText) + "<br>");
                                    		sbTxt.append("        方位角:" + aziAngleText + "\r\n");
										}
                                	}
                                    else if (obLnAziParsNodeName.equals("aziPtLong")) {//方位量测点经度
                                    	Node aziPtLongChild = obLnAziParsNode.getFirstChild();
                                    	if (aziPtLongChild != null) {
                                    		String aziPtLongText = aziPtLongChild.getNodeValue();//方位量测点经度
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;方位量测点经度:" + escapeHtmlText(aziPtLongText) + "<br>");
                                    		sbTxt.append("        方位量测点经度:" + aziPtLongText + "\r\n");
										}
                            		}
                            	}
        					}
                            else if (projParasNodeName.equals("obLnPtPars")) {//斜轴点参数
                            	sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">斜轴点参数:</font><br>");
                            	sbTxt.append("      斜轴点参数:\r\n");
                            	NodeList obLnPtParsChilds = projParasNode.getChildNodes();//斜轴点参数 的子节点
                                for (int m = 0; m < obLnPtParsChilds.getLength(); m++) {//循环判断所有子节点
                                    Node obLnPtParsNode = obLnPtParsChilds.item(m);//子节点
                                    String obLnPtParsNodeName = obLnPtParsNode.getNodeName();//子节点名称
                                    if (obLnPtParsNodeName.equals("obLineLat")) {//斜轴纬度
                                    	Node obLineLatChild = obLnPtParsNode.getFirstChild();
                                    	if (obLineLatChild != null) {
                                    		String obLineLatText = obLineLatChild.getNodeValue();//斜轴纬度
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;斜轴纬度:" + escapeHtmlText(obLineLatText) + "<br>");
                                    		sbTxt.append("        斜轴纬度:" + obLineLatText + "\r\n");
										}
                                	}
                                    else if (obLnPtParsNodeName.equals("obLineLong")) {//斜轴经度
                                    	Node obLineLongChild = obLnPtParsNode.getFirstChild();
                                    	if (obLineLongChild != null) {
                                    		String obLineLongText = obLineLongChild.getNodeValue();//斜轴经度
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;斜轴经度:" + escapeHtmlText(obLineLongText) + "<br>");
                                    		sbTxt.append("        斜轴经度:" + obLineLongText + "\r\n");
										}
                            		}
                            	}
        					}
                    	}
					}
                    else if (MdCoRefSysNodeName.equals("ellParas")) {//椭球参数
                    	sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;投影参数:</font><br>");
                    	sbTxt.append("    投影参数:\r\n");
                    	NodeList ellParasChilds = MdCoRefSysNode.getChildNodes();//椭球参数 的子节点
                        for (int l = 0; l < ellParasChilds.getLength(); l++) {//循环判断所有子节点
                            Node ellParasNode = ellParasChilds.item(l);//子节点
                            String ellParasNodeName = ellParasNode.getNodeName();//子节点名称
                            if (ellParasNodeName.equals("semiMajAx")) {//长半轴
                            	Node semiMajAxChild = ellParasNode.getFirstChild();
                            	if (semiMajAxChild != null) {
                            		String semiMajAxText = semiMajAxChild.getNodeValue();//长半轴
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;长半轴:" + escapeHtmlText(semiMajAxText) + "<br>");
                            		sbTxt.append("      长半轴:" + semiMajAxText + "\r\n");
								}
                        	}
                            else if (ellParasNodeName.equals("axisUnits")) {//轴单位
                            	Node axisUnitsChild = ellParasNode.getFirstChild();
                            	if (axisUnitsChild != null) {
                            		String axisUnitsText = axisUnitsChild.getNodeValue();//轴单位
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;轴单位:" + escapeHtmlText(axisUnitsText) + "<br>");
                            		sbTxt.append("      轴单位:" + axisUnitsText + "\r\n");
								}
                    		}
                            else if (ellParasNodeName.equals("denFlatRat")) {//扁率分母
                            	Node denFlatRatChild = ellParasNode.getFirstChild();
                            	if (denFlatRatChild != null) {
                            		String denFlatRatText = denFlatRatChild.getNodeValue();//扁率分母
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;扁率分母:" + escapeHtmlText(denFlatRatText) + "<br>");
                            		sbTxt.append("      扁率分母:" + denFlatRatText + "\r\n");
								}
                    		}
                    	}
					}
				}
			}
		}
	}
}
