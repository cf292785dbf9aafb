package com.ixderio.agsupport.base.web.metadata.helpclass;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds two parallel renderings of the same metadata: HTML in sbHtml and plain text in sbTxt.
 * Every step appends to both in the same order, so each HTML line has a matching text line. The
 * buffers are instance state and nothing here clears them, so a second call appends after the
 * output of the first.
 */
public class ViewXmlSaveTxt {
	// 用来保存元数据的HTML
	private StringBuffer sbHtml = new StringBuffer();
	
	// 用来保存元数据的TXT
	private StringBuffer sbTxt = new StringBuffer();

	/**
	 * 将文本转换为HTML实体
	 * @param text
	 * @return
	 */
	private static String htmlEncode(String text){
		// A null argument comes back as null. Callers concatenate the result, so a null value
		// prints as the four letters "null" in the HTML, just as it does in the text output.
		if(text == null){
			return null;
		}
		// Initial capacity is the input length, and the builder grows when entities lengthen the
		// result. For example "a<b" (3 chars) becomes "a&lt;b" (6 chars).
		StringBuilder sb = new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			// '&' is escaped like the others, so input that already holds entities is escaped
			// twice. For example "&lt;" becomes "&amp;lt;" and a browser shows it literally as
			// "&lt;". Quotes are escaped too, so the result may also sit inside a quoted attribute
			// value.
			switch(c){
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 遍历分发信息
	 * @param dmNode
	 */
	private void resDistInfo(Node dmNode){
		// Headings are written before any child is examined. An element with no recognised
		// children therefore still yields its heading, with nothing under it.
		sbHtml.append("<font color=\"green\">"+"分发信息:"+"</font><br>");
		sbTxt.append("分发信息:\r\n");
		// getChildNodes also returns whitespace text nodes, comments and similar nodes. Their
		// names ("#text", "#comment") match no branch, so they are skipped here and in every
		// nested loop below. dmNode must not be null, and its own element name is never checked.
		NodeList distInfoChilds = dmNode.getChildNodes();
		// The tree is only read here, so the length of each NodeList stays fixed while its loop
		// runs.
		for(int j=0;j<distInfoChilds.getLength();j++){
			Node distInfoNode = distInfoChilds.item(j);
			String distInfoNodeName = distInfoNode.getNodeName();
			// Matching uses getNodeName, which is case-sensitive and includes any namespace
			// prefix. So "gmd:distTranOps" or "DistTranOps" falls through every branch and is
			// dropped along with its whole subtree. Repeated elements are each rendered again, in
			// document order.
			if(distInfoNodeName.equals("distTranOps")){
				// Indentation rule: each level adds two &nbsp; in HTML and two spaces in text.
				// This heading is level 1 (two of each), and its leaf lines are level 2 (four of
				// each). Change both outputs together so they stay aligned.
				sbHtml.append("<font color=\"green\">&nbsp;&nbsp;"+"传输选项:"+"</font><br>");
				sbTxt.append("  传输选项:\r\n");
				NodeList distTranOpsChilds = distInfoNode.getChildNodes();
				for(int k=0;k<distTranOpsChilds.getLength();k++){
					Node distTranOpsNode = distTranOpsChilds.item(k);
					String distTranOpsNodeName = distTranOpsNode.getNodeName();
					if(distTranOpsNodeName.equals("unitsODist")){
						// Only the first child's value is read. For a text-only element that is
						// its text. If the first child is an element or a comment, getNodeValue
						// returns null and the word "null" is printed. If the text is split, say a
						// CDATA section followed by plain text, only the first piece appears. An
						// empty element has no first child, so neither its label nor a line is
						// written. Every leaf below follows this pattern.
						Node unitsODistChild = distTranOpsNode.getFirstChild();
						if(unitsODistChild!= null){
							String unitsODistText = unitsODistChild.getNodeValue();
							// The HTML line gets the encoded value and the text line gets the raw
							// value. Keep that split when adding fields, because unencoded markup
							// in the HTML buffer would be rendered as markup.
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"分发单元:"+htmlEncode(unitsODistText)+"<br>");
							sbTxt.append("    "+"分发单元:"+unitsODistText+"\r\n");
						}
					}else if(distTranOpsNodeName.equals("transSize")){
						Node transSizeChild = distTranOpsNode.getFirstChild();
						if(transSizeChild!= null){
							String transSizeText = transSizeChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"传输量:"+htmlEncode(transSizeText)+"<br>");
							sbTxt.append("    "+"传输量:"+transSizeText+"\r\n");
						}
					}else if(distTranOpsNodeName.equals("onLineSrc")){
						// The onLineSrc and offLineMed fields listed here repeat those under
						// distorTran further down, one level shallower. A change to the field set
						// or a label usually belongs in both places.
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;"+"在线:"+"</font><br>");
						sbTxt.append("    "+"在线:\r\n");
						NodeList onLineSrcChilds = distTranOpsNode.getChildNodes();
						for(int l=0;l<onLineSrcChilds.getLength();l++){
							Node onLineSrcNode = onLineSrcChilds.item(l);
							String onLineSrcNodeName = onLineSrcNode.getNodeName();
							if(onLineSrcNodeName.equals("linkage")){
								Node linkageChild = onLineSrcNode.getFirstChild();
								if(linkageChild!= null){
									String linkageText = linkageChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"链接地址:"+htmlEncode(linkageText)+"<br>");
									sbTxt.append("      "+"链接地址:"+linkageText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("protocol")){
								Node protocolChild = onLineSrcNode.getFirstChild();
								if(protocolChild!= null){
									String protocolText = protocolChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"协议:"+htmlEncode(protocolText)+"<br>");
									sbTxt.append("      "+"协议:"+protocolText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("appProfile")){
								Node appProfileChild = onLineSrcNode.getFirstChild();
								if(appProfileChild!= null){
									String appProfileText = appProfileChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"应用领域专业标准:"+htmlEncode(appProfileText)+"<br>");
									sbTxt.append("      "+"应用领域专业标准:"+appProfileText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("orName")){
								Node orNameChild = onLineSrcNode.getFirstChild();
								if(orNameChild!= null){
									String orNameText = orNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+htmlEncode(orNameText)+"<br>");
									sbTxt.append("      "+"名称:"+orNameText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("orDesc")){
								Node orDescChild = onLineSrcNode.getFirstChild();
								if(orDescChild!= null){
									String orDescText = orDescChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"说明:"+htmlEncode(orDescText)+"<br>");
									sbTxt.append("      "+"说明:"+orDescText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("orFunct")){
								Node orFunctChild = onLineSrcNode.getFirstChild();
								if(orFunctChild!= null){
									String orFunctText = orFunctChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"功能:"+htmlEncode(orFunctText)+"<br>");
									sbTxt.append("      "+"功能:"+orFunctText+"\r\n");
								}
							}
						}
					}else if(distTranOpsNodeName.equals("offLineMed")){
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;"+"离线:"+"</font><br>");
						sbTxt.append("    "+"离线:\r\n");
						NodeList offLineMedChilds = distTranOpsNode.getChildNodes();
						for(int l=0;l<offLineMedChilds.getLength();l++){
							Node offLineMedNode = offLineMedChilds.item(l);
							String offLineMedNodeName = offLineMedNode.getNodeName();
							if(offLineMedNodeName.equals("medName")){
								Node medNameChild = offLineMedNode.getFirstChild();
								if(medNameChild!= null){
									String medNameText = medNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+htmlEncode(medNameText)+"<br>");
									sbTxt.append("      "+"名称:"+medNameText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medDensity")){
								Node medDensityChild = offLineMedNode.getFirstChild();
								if(medDensityChild!= null){
									String medDensityText = medDensityChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度:"+htmlEncode(medDensityText)+"<br>");
									sbTxt.append("      "+"密度:"+medDensityText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medDenUnits")){
								Node medDenUnitsChild = offLineMedNode.getFirstChild();
								if(medDenUnitsChild!= null){
									String medDenUnitsText = medDenUnitsChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度单位:"+htmlEncode(medDenUnitsText)+"<br>");
									sbTxt.append("      "+"密度单位:"+medDenUnitsText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medVol")){
								Node medVolChild = offLineMedNode.getFirstChild();
								if(medVolChild!= null){
									String medVolText = medVolChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"卷:"+htmlEncode(medVolText)+"<br>");
									sbTxt.append("      "+"卷:"+medVolText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medFormat")){
								Node medFormatChild = offLineMedNode.getFirstChild();
								if(medFormatChild!= null){
									String medFormatText = medFormatChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质格式:"+htmlEncode(medFormatText)+"<br>");
									sbTxt.append("      "+"介质格式:"+medFormatText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medNote")){
								Node medNoteChild = offLineMedNode.getFirstChild();
								if(medNoteChild!= null){
									String medNoteText = medNoteChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质注释:"+htmlEncode(medNoteText)+"<br>");
									sbTxt.append("      "+"介质注释:"+medNoteText+"\r\n");
								}
							}
						}
					}
				}
			}else if(distInfoNodeName.equals("distributor")){
				sbHtml.append("<font color=\"green\">&nbsp;&nbsp;"+"分发方:"+"</font><br>");
				sbTxt.append("  "+"分发方:\r\n");
				NodeList distributorChilds = distInfoNode.getChildNodes();
				for(int k=0;k<distributorChilds.getLength();k++){
					Node distributorNode = distributorChilds.item(k);
					String distributorNodeName = distributorNode.getNodeName();
					// distorFormat is a leaf at level 2, while the other distributor children are
					// groups whose leaves sit at level 3.
					if(distributorNodeName.equals("distorFormat")){
						Node distorFormatChild = distributorNode.getFirstChild();
						if(distorFormatChild!= null){
							String distorFormatText = distorFormatChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"分发方格式:"+htmlEncode(distorFormatText)+"<br>");
							sbTxt.append("    "+"分发方格式:"+distorFormatText+"\r\n");
						}
					}else if(distributorNodeName.equals("distorCont")){
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;"+"联系分发方:"+"</font><br>");
						sbTxt.append("    "+"联系分发方:\r\n");
						NodeList distorContChilds = distributorNode.getChildNodes();
						for(int l=0;l<distorContChilds.getLength();l++){
							Node distorContNode = distorContChilds.item(l);
							String distorContNodeName = distorContNode.getNodeName();
							if(distorContNodeName.equals("rpIndName")){
								Node rpIndNameChild = distorContNode.getFirstChild();
								if(rpIndNameChild!= null){
									String rpIndNameText = rpIndNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"负责人名:"+htmlEncode(rpIndNameText)+"<br>");
									sbTxt.append("      "+"负责人名:"+rpIndNameText+"\r\n");
								}
							}else if(distorContNodeName.equals("rpOrgName")){
								Node rpOrgNameChild = distorContNode.getFirstChild();
								if(rpOrgNameChild!= null){
									String rpOrgNameText = rpOrgNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"负责单位名:"+htmlEncode(rpOrgNameText)+"<br>");
									sbTxt.append("      "+"负责单位名:"+rpOrgNameText+"\r\n");
								}
							}else if(distorContNodeName.equals("rpPosName")){
								Node rpPosNameChild = distorContNode.getFirstChild();
								if(rpPosNameChild!= null){
									String rpPosNameText = rpPosNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"职务:"+htmlEncode(rpPosNameText)+"<br>");
									sbTxt.append("      "+"职务:"+rpPosNameText+"\r\n");
								}
							}else if(distorContNodeName.equals("role")){
								Node roleChild = distorContNode.getFirstChild();
								if(roleChild!= null){
									String roleText = roleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"职责:"+htmlEncode(roleText)+"<br>");
									sbTxt.append("      "+"职责:"+roleText+"\r\n");
								}
							}else if(distorContNodeName.equals("rpCntInfo")){
								// rpCntInfo is the only element that nests a further level of
								// groups. Phone, address and online resource each open their own
								// heading and their own loop.
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"联系信息:"+"</font><br>");
								sbTxt.append("      "+"联系信息:\r\n");
								NodeList rpCntInfoChilds = distorContNode.getChildNodes();
								for(int m=0;m<rpCntInfoChilds.getLength();m++){
									Node rpCntInfoNode = rpCntInfoChilds.item(m);
									String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
									if(rpCntInfoNodeName.equals("cntHours")){
										Node cntHoursChild = rpCntInfoNode.getFirstChild();
										if(cntHoursChild!= null){
											String cntHoursText = cntHoursChild.getNodeValue();
											// Deepest part of the tree. Contact fields sit at
											// level 4 (eight &nbsp; or spaces), and phone, address
											// and online-resource entries sit at level 5 (ten).
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"服务时间:"+htmlEncode(cntHoursText)+"<br>");
											sbTxt.append("        "+"服务时间:"+cntHoursText+"\r\n");
										}
									}else if(rpCntInfoNodeName.equals("cntInstr")){
										Node cntInstrChild = rpCntInfoNode.getFirstChild();
										if(cntInstrChild!= null){
											String cntInstrText = cntInstrChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"联系办法:"+htmlEncode(cntInstrText)+"<br>");
											sbTxt.append("        "+"联系办法:"+cntInstrText+"\r\n");
										}
									}else if(rpCntInfoNodeName.equals("cntPhone")){
										// Unlike the other headings, the padding sits before the
										// font tag rather than inside it. The displayed
										// indentation is the same.
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"<font color=\"green\">"+"电话:"+"</font><br>");
										sbTxt.append("        "+"电话:\r\n");
										NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
										for(int n=0;n<cntPhoneChilds.getLength();n++){
											Node cntPhoneNode = cntPhoneChilds.item(n);
											String cntPhoneNodeName = cntPhoneNode.getNodeName();
											if(cntPhoneNodeName.equals("voiceNum")){
												Node voiceNumChild = cntPhoneNode.getFirstChild();
												if(voiceNumChild!= null){
													String voiceNumText = voiceNumChild.getNodeValue();
													// The group heading and each voice number share the
													// label "电话:", so the output shows that label twice
													// in a row.
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"电话:"+htmlEncode(voiceNumText)+"<br>");
													sbTxt.append("          "+"电话:"+voiceNumText+"\r\n");
												}
											}else if(cntPhoneNodeName.equals("faxNum")){
												Node faxNumChild = cntPhoneNode.getFirstChild();
												if(faxNumChild!= null){
													String faxNumText = faxNumChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"传真:"+htmlEncode(faxNumText)+"<br>");
													sbTxt.append("          "+"传真:"+faxNumText+"\r\n");
												}
											}
										}
									}else if(rpCntInfoNodeName.equals("cntAddress")){
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"<font color=\"green\">"+"地址:"+"</font><br>");
										sbTxt.append("        "+"地址:\r\n");
										NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
										for(int n=0;n<cntAddressChilds.getLength();n++){
											Node cntAddressNode = cntAddressChilds.item(n);
											String cntAddressNodeName = cntAddressNode.getNodeName();
											if(cntAddressNodeName.equals("delPoint")){
												Node delPointChild = cntAddressNode.getFirstChild();
												if(delPointChild!= null){
													String delPointText = delPointChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"详细地址:"+htmlEncode(delPointText)+"<br>");
													sbTxt.append("          "+"详细地址:"+delPointText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("city")){
												Node cityChild = cntAddressNode.getFirstChild();
												if(cityChild!= null){
													String cityText = cityChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"城市:"+htmlEncode(cityText)+"<br>");
													sbTxt.append("          "+"城市:"+cityText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("adminArea")){
												Node adminAreaChild = cntAddressNode.getFirstChild();
												if(adminAreaChild!= null){
													String adminAreaText = adminAreaChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"行政区:"+htmlEncode(adminAreaText)+"<br>");
													sbTxt.append("          "+"行政区:"+adminAreaText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("postCode")){
												Node postCodeChild = cntAddressNode.getFirstChild();
												if(postCodeChild!= null){
													String postCodeText = postCodeChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"邮政编码:"+htmlEncode(postCodeText)+"<br>");
													sbTxt.append("          "+"邮政编码:"+postCodeText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("country")){
												Node countryChild = cntAddressNode.getFirstChild();
												if(countryChild!= null){
													String countryText = countryChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"国家:"+htmlEncode(countryText)+"<br>");
													sbTxt.append("          "+"国家:"+countryText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("eMailAdd")){
												Node eMailAddChild = cntAddressNode.getFirstChild();
												if(eMailAddChild!= null){
													String eMailAddText = eMailAddChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"电子邮件地址:"+htmlEncode(eMailAddText)+"<br>");
													sbTxt.append("          "+"电子邮件地址:"+eMailAddText+"\r\n");
												}
											}
										}
									}else if(rpCntInfoNodeName.equals("cntOnlineRes")){
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"<font color=\"green\">"+"在线资源:"+"</font><br>");
										sbTxt.append("        "+"在线资源:\r\n");
										NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
										for(int n=0;n<cntOnlineResChilds.getLength();n++){
											Node cntOnlineResNode = cntOnlineResChilds.item(n);
											String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
											if(cntOnlineResNodeName.equals("linkage")){
												Node linkageChild = cntOnlineResNode.getFirstChild();
												if(linkageChild!= null){
													String linkageText = linkageChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"链接地址:"+htmlEncode(linkageText)+"<br>");
													sbTxt.append("          "+"链接地址:"+linkageText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("protocol")){
												Node protocolChild = cntOnlineResNode.getFirstChild();
												if(protocolChild!= null){
													String protocolText = protocolChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"协议:"+htmlEncode(protocolText)+"<br>");
													sbTxt.append("          "+"协议:"+protocolText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("appProfile")){
												Node appProfileChild = cntOnlineResNode.getFirstChild();
												if(appProfileChild!= null){
													String appProfileText = appProfileChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"应用领域专业标准:"+htmlEncode(appProfileText)+"<br>");
													sbTxt.append("          "+"应用领域专业标准:"+appProfileText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("orName")){
												Node orNameChild = cntOnlineResNode.getFirstChild();
												if(orNameChild!= null){
													String orNameText = orNameChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+htmlEncode(orNameText)+"<br>");
													sbTxt.append("          "+"名称:"+orNameText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("orDesc")){
												Node orDescChild = cntOnlineResNode.getFirstChild();
												if(orDescChild!= null){
													String orDescText = orDescChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"说明:"+htmlEncode(orDescText)+"<br>");
													sbTxt.append("          "+"说明:"+orDescText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("orFunct")){
												Node orFunctChild = cntOnlineResNode.getFirstChild();
												if(orFunctChild!= null){
													String orFunctText = orFunctChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"功能:"+htmlEncode(orFunctText)+"<br>");
													sbTxt.append("          "+"功能:"+orFunctText+"\r\n");
												}
											}
										}
									}
								}
							}
						}
					}else if(distributorNodeName.equals("distorTran")){
						// Same fields as distTranOps above, shifted one level deeper. Headings use
						// six &nbsp; or spaces here, and leaves use eight, instead of four and
						// six.
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;"+"分发方传输选项:"+"</font><br>");
						sbTxt.append("    "+"分发方传输选项:\r\n");
						NodeList distorTranChilds = distributorNode.getChildNodes();
						for(int l=0;l<distorTranChilds.getLength();l++){
							Node distorTranNode = distorTranChilds.item(l);
							String distorTranNodeName = distorTranNode.getNodeName();
							if(distorTranNodeName.equals("unitsODist")){
								Node unitsODistChild = distorTranNode.getFirstChild();
								if(unitsODistChild!= null){
									String unitsODistText = unitsODistChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"分发单元:"+htmlEncode(unitsODistText)+"<br>");
									sbTxt.append("      "+"分发单元:"+unitsODistText+"\r\n");
								}
							}else if(distorTranNodeName.equals("transSize")){
								Node transSizeChild = distorTranNode.getFirstChild();
								if(transSizeChild!= null){
									String transSizeText = transSizeChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"传输量:"+htmlEncode(transSizeText)+"<br>");
									sbTxt.append("      "+"传输量:"+transSizeText+"\r\n");
								}
							}else if(distorTranNodeName.equals("onLineSrc")){
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"在线:"+"</font><br>");
								sbTxt.append("      "+"在线:\r\n");
								NodeList onLineSrcChilds = distorTranNode.getChildNodes();
								for(int m=0;m<onLineSrcChilds.getLength();m++){
									Node onLineSrcNode = onLineSrcChilds.item(m);
									String onLineSrcNodeName = onLineSrcNode.getNodeName();
									if(onLineSrcNodeName.equals("linkage")){
										Node linkageChild = onLineSrcNode.getFirstChild();
										if(linkageChild!= null){
											String linkageText = linkageChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"链接地址:"+htmlEncode(linkageText)+"<br>");
											sbTxt.append("        "+"链接地址:"+linkageText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("protocol")){
										Node protocolChild = onLineSrcNode.getFirstChild();
										if(protocolChild!= null){
											String protocolText = protocolChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"协议:"+htmlEncode(protocolText)+"<br>");
											sbTxt.append("        "+"协议:"+protocolText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("appProfile")){
										Node appProfileChild = onLineSrcNode.getFirstChild();
										if(appProfileChild!= null){
											String appProfileText = appProfileChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"应用领域专业标准:"+htmlEncode(appProfileText)+"<br>");
											sbTxt.append("        "+"应用领域专业标准:"+appProfileText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("orName")){
										Node orNameChild = onLineSrcNode.getFirstChild();
										if(orNameChild!= null){
											String orNameText = orNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+htmlEncode(orNameText)+"<br>");
											sbTxt.append("        "+"名称:"+orNameText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("orDesc")){
										Node orDescChild = onLineSrcNode.getFirstChild();
										if(orDescChild!= null){
											String orDescText = orDescChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"说明:"+htmlEncode(orDescText)+"<br>");
											sbTxt.append("        "+"说明:"+orDescText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("orFunct")){
										Node orFunctChild = onLineSrcNode.getFirstChild();
										if(orFunctChild!= null){
											String orFunctText = orFunctChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"功能:"+htmlEncode(orFunctText)+"<br>");
											sbTxt.append("        "+"功能:"+orFunctText+"\r\n");
										}
									}
								}
							}else if(distorTranNodeName.equals("offLineMed")){
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"离线:"+"</font><br>");
								sbTxt.append("      "+"离线:\r\n");
								NodeList offLineMedChilds = distorTranNode.getChildNodes();
								for(int m=0;m<offLineMedChilds.getLength();m++){
									Node offLineMedNode = offLineMedChilds.item(m);
									String offLineMedNodeName = offLineMedNode.getNodeName();
									if(offLineMedNodeName.equals("medName")){
										Node medNameChild = offLineMedNode.getFirstChild();
										if(medNameChild!= null){
											String medNameText = medNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+htmlEncode(medNameText)+"<br>");
											sbTxt.append("        "+"名称:"+medNameText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medDensity")){
										Node medDensityChild = offLineMedNode.getFirstChild();
										if(medDensityChild!= null){
											String medDensityText = medDensityChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度:"+htmlEncode(medDensityText)+"<br>");
											sbTxt.append("        "+"密度:"+medDensityText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medDenUnits")){
										Node medDenUnitsChild = offLineMedNode.getFirstChild();
										if(medDenUnitsChild!= null){
											String medDenUnitsText = medDenUnitsChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度单位:"+htmlEncode(medDenUnitsText)+"<br>");
											sbTxt.append("        "+"密度单位:"+medDenUnitsText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medVol")){
										Node medVolChild = offLineMedNode.getFirstChild();
										if(medVolChild!= null){
											String medVolText = medVolChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"卷:"+htmlEncode(medVolText)+"<br>");
											sbTxt.append("        "+"卷:"+medVolText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medFormat")){
										Node medFormatChild = offLineMedNode.getFirstChild();
										if(medFormatChild!= null){
											String medFormatText = medFormatChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质格式:"+htmlEncode(medFormatText)+"<br>");
											sbTxt.append("        "+"介质格式:"+medFormatText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medNote")){
										Node medNoteChild = offLineMedNode.getFirstChild();
										if(medNoteChild!= null){
											String medNoteText = medNoteChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质注释:"+htmlEncode(medNoteText)+"<br>");
											sbTxt.append("        "+"介质注释:"+medNoteText+"\r\n");
										}
									}
								}
							}
						}
					}else if(distributorNodeName.equals("distorOrdPrc")){
						// Order fields are all leaves at level 3 and are read with the first-child
						// rule.
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;"+"分发订购程序:"+"</font><br>");
						sbTxt.append("    "+"分发订购程序:\r\n");
						NodeList distorOrdPrcChilds = distributorNode.getChildNodes();
						for(int l=0;l<distorOrdPrcChilds.getLength();l++){
							Node distorOrdPrcNode = distorOrdPrcChilds.item(l);
							String distorOrdPrcNodeName = distorOrdPrcNode.getNodeName();
							if(distorOrdPrcNodeName.equals("resFees")){
								Node resFeesChild = distorOrdPrcNode.getFirstChild();
								if(resFeesChild!= null){
									String resFeesText = resFeesChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"费用:"+htmlEncode(resFeesText)+"<br>");
									sbTxt.append("      "+"费用:"+resFeesText+"\r\n");
								}
							}else if(distorOrdPrcNodeName.equals("planAvDtTm")){
								Node planAvDtTmChild = distorOrdPrcNode.getFirstChild();
								if(planAvDtTmChild!= null){
									String planAvDtTmText = planAvDtTmChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"预期提供日期时间:"+htmlEncode(planAvDtTmText)+"<br>");
									sbTxt.append("      "+"预期提供日期时间:"+planAvDtTmText+"\r\n");
								}
							}else if(distorOrdPrcNodeName.equals("ordInstr")){
								Node ordInstrChild = distorOrdPrcNode.getFirstChild();
								if(ordInstrChild!= null){
									String ordInstrText = ordInstrChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"订购说明:"+htmlEncode(ordInstrText)+"<br>");
									sbTxt.append("      "+"订购说明:"+ordInstrText+"\r\n");
								}
							}else if(distorOrdPrcNodeName.equals("ordTurn")){
								Node ordTurnChild = distorOrdPrcNode.getFirstChild();
								if(ordTurnChild!= null){
									String ordTurnText = ordTurnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"回复:"+htmlEncode(ordTurnText)+"<br>");
									sbTxt.append("      "+"回复:"+ordTurnText+"\r\n");
								}
							}
						}
					}
				}
			}else if(distInfoNodeName.equals("distFormat")){
				// Every distFormat child is a leaf, so no sub-heading appears under this heading.
				sbHtml.append("<font color=\"green\">&nbsp;&nbsp;"+"分发格式:"+"</font><br>");
				sbTxt.append("  "+"分发格式:\r\n");
				NodeList distFormatChilds = distInfoNode.getChildNodes();
				for(int k=0;k<distFormatChilds.getLength();k++){
					Node distFormatNode = distFormatChilds.item(k);
					String distFormatNodeName = distFormatNode.getNodeName();
					if(distFormatNodeName.equals("formatName")){
						Node formatNameChild = distFormatNode.getFirstChild();
						if(formatNameChild!= null){
							String formatNameText = formatNameChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+htmlEncode(formatNameText)+"<br>");
							sbTxt.append("    "+"名称:"+formatNameText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatVer")){
						Node formatVerChild = distFormatNode.getFirstChild();
						if(formatVerChild!= null){
							String formatVerText = formatVerChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"版本:"+htmlEncode(formatVerText)+"<br>");
							sbTxt.append("    "+"版本:"+formatVerText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatAmdNum")){
						Node formatAmdNumChild = distFormatNode.getFirstChild();
						if(formatAmdNumChild!= null){
							String formatAmdNumText = formatAmdNumChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"修订号:"+htmlEncode(formatAmdNumText)+"<br>");
							sbTxt.append("    "+"修订号:"+formatAmdNumText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatSpec")){
						Node formatSpecChild = distFormatNode.getFirstChild();
						if(formatSpecChild!= null){
							String formatSpecText = formatSpecChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"规范:"+htmlEncode(formatSpecText)+"<br>");
							sbTxt.append("    "+"规范:"+formatSpecText+"\r\n");
						}
					}else if(distFormatNodeName.equals("fileDecmTech")){
						Node fileDecmTechChild = distFormatNode.getFirstChild();
						if(fileDecmTechChild!= null){
							String fileDecmTechText = fileDecmTechChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"文件解压缩技术:"+htmlEncode(fileDecmTechText)+"<br>");
							sbTxt.append("    "+"文件解压缩技术:"+fileDecmTechText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatDist")){
						Node formatDistChild = distFormatNode.getFirstChild();
						if(formatDistChild!= null){
							String formatDistText = formatDistChild.getNodeValue();
							// The label "分发方格式:" is also used for distorFormat under the
							// distributor. The two are told apart only by the heading they appear
							// under.
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"分发方格式:"+htmlEncode(formatDistText)+"<br>");
							sbTxt.append("    "+"分发方格式:"+formatDistText+"\r\n");
						}
					}
				}
			}
		}
	}
}
