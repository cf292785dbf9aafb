package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds an HTML rendering and a plain-text rendering of the same metadata side by side. Each call
 * appends to both buffers, and nothing here clears them.
 */
public class ViewXmlSaveTxt {

	/**
	 * Only this buffer receives escaped values; sbTxt gets the raw node text, so the two outputs
	 * differ for any value containing markup characters.
	 */
	private StringBuffer sbHtml = new StringBuffer();
	private StringBuffer sbTxt = new StringBuffer();
	
	/**
	 * Replaces the five characters that could open a tag, start an entity or end a quoted
	 * attribute. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. Null comes back as null,
	 * and string concatenation then shows it as the word "null".
	 */
	private static String escapeHtml(String text){
		if(text==null){
			return null;
		}
		// The text length is only the starting capacity; the builder grows when entities lengthen
		// the output.
		StringBuilder sb=new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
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
	
	// Walks the responsible-contact section of the metadata XML and appends its entries
	// to the HTML and plain-text buffers.
	private void resMdContact(Node dmNode){
		//元数据负责单位(人)
		sbHtml.append("<font color=\"green\">元数据负责单位(人):</font><br>");
		sbTxt.append("元数据负责单位(人):\r\n");
		// The child list includes whitespace text nodes between elements. Their names (#text)
		// match no branch, so they are ignored.
		NodeList mdContactChilds=dmNode.getChildNodes();
		for(int j=0;j<mdContactChilds.getLength();j++){
			Node mdContactNode=mdContactChilds.item(j);
			String mdContactNodeName=mdContactNode.getNodeName();
			// Matching uses the exact, case-sensitive qualified name. A namespace prefix in the
			// document would stop the element from matching.
			if(mdContactNodeName.equals("rpIndName")){
				// Only the first child is read. An empty element yields null here and is omitted.
				// If the first child is not a text node, getNodeValue returns null and "null" is
				// printed after the label.
				Node rpIndNameChild=mdContactNode.getFirstChild();
				if(rpIndNameChild!=null){
					String rpIndNameText=rpIndNameChild.getNodeValue();
					// Indentation must stay paired across outputs: each nesting level adds two
					// &nbsp; in HTML and two spaces in text.
					sbHtml.append("&nbsp;&nbsp;负责人名:"+escapeHtml(rpIndNameText)+"<br>");
					sbTxt.append("  负责人名:"+rpIndNameText+"\r\n");
				}
			}else if(mdContactNodeName.equals("rpOrgName")){
				Node rpOrgNameChild=mdContactNode.getFirstChild();
				if(rpOrgNameChild!=null){
					String rpOrgNameText=rpOrgNameChild.getNodeValue();
					sbHtml.append("&nbsp;&nbsp;负责单位名:"+escapeHtml(rpOrgNameText)+"<br>");
					sbTxt.append("  负责单位名:"+rpOrgNameText+"\r\n");
				}
			}else if(mdContactNodeName.equals("rpPosName")){
				Node rpPosNameChild=mdContactNode.getFirstChild();
				if(rpPosNameChild!=null){
					String rpPosNameText=rpPosNameChild.getNodeValue();
					sbHtml.append("&nbsp;&nbsp;职务:"+escapeHtml(rpPosNameText)+"<br>");
					sbTxt.append("  职务:"+rpPosNameText+"\r\n");
				}
			}else if(mdContactNodeName.equals("role")){
				Node roleChild=mdContactNode.getFirstChild();
				if(roleChild!=null){
					String roleText=roleChild.getNodeValue();
					sbHtml.append("&nbsp;&nbsp;职责:"+escapeHtml(roleText)+"<br>");
					sbTxt.append("  职责:"+roleText+"\r\n");
				}
			}else if(mdContactNodeName.equals("rpCntInfo")){
				// The group heading is written as soon as rpCntInfo is found, even if none of its
				// children match a known field.
				sbHtml.append("&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
				sbTxt.append("  联系信息:\r\n");
				NodeList rpCntInfoChilds=mdContactNode.getChildNodes();
				for(int k=0;k<rpCntInfoChilds.getLength();k++){
					Node rpCntInfoNode=rpCntInfoChilds.item(k);
					String rpCntInfoNodeName=rpCntInfoNode.getNodeName();
					if(rpCntInfoNodeName.equals("cntHours")){
						Node cntHoursChild=rpCntInfoNode.getFirstChild();
						if(cntHoursChild!=null){
							String cntHoursText=cntHoursChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+escapeHtml(cntHoursText)+"<br>");
							sbTxt.append("    服务时间:"+cntHoursText+"\r\n");
						}	
					}else if(rpCntInfoNodeName.equals("cntInstr")){
						Node cntInstrChild=rpCntInfoNode.getFirstChild();
						if(cntInstrChild!=null){
							String cntInstrText=cntInstrChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+escapeHtml(cntInstrText)+"<br>");
							sbTxt.append("    联系办法:"+cntInstrText+"\r\n");
						}	
					}else if(rpCntInfoNodeName.equals("cntPhone")){
						// The phone heading is written before any numbers are inspected, so an
						// empty cntPhone still produces a heading with nothing under it.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
						sbTxt.append("    电话:\r\n");
						NodeList cntPhoneChilds=rpCntInfoNode.getChildNodes();
						for(int l=0;l<cntPhoneChilds.getLength();l++){
							Node cntPhoneNode=cntPhoneChilds.item(l);
							String cntPhoneNodeName=cntPhoneNode.getNodeName();
							if(cntPhoneNodeName.equals("voiceNum")){
								Node voiceNumChild=cntPhoneNode.getFirstChild();
								if(voiceNumChild!=null){
									String voiceNumText=voiceNumChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+escapeHtml(voiceNumText)+"<br>");
									sbTxt.append("      电话:"+voiceNumText+"\r\n");
								}	
							}else if(cntPhoneNodeName.equals("faxNum")){
								Node faxNumChild=cntPhoneNode.getFirstChild();
								if(faxNumChild!=null){
									String faxNumText=faxNumChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+escapeHtml(faxNumText)+"<br>");
									sbTxt.append("      传真:"+faxNumText+"\r\n");
								}	
							}
						}
					}else if(rpCntInfoNodeName.equals("cntAddress")){
						// The address heading is likewise unconditional. Its fields appear in
						// whatever order the document lists them.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
						sbTxt.append("    地址:\r\n");
						NodeList cntAddressChilds=rpCntInfoNode.getChildNodes();
						for(int l=0;l<cntAddressChilds.getLength();l++){
							Node cntAddressNode=cntAddressChilds.item(l);
							String cntAddressNodeName=cntAddressNode.getNodeName();
							if(cntAddressNodeName.equals("delPoint")){
								Node delPointChild=cntAddressNode.getFirstChild();
								if(delPointChild!=null){
									String delPointText=delPointChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+escapeHtml(delPointText)+"<br>");
									sbTxt.append("      详细地址:"+delPointText+"\r\n");
								}	
							}else if(cntAddressNodeName.equals("city")){
								Node cityChild=cntAddressNode.getFirstChild();
								if(cityChild!=null){
									String cityText=cityChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+escapeHtml(cityText)+"<br>");
									sbTxt.append("      城市:"+cityText+"\r\n");
								}	
							}else if(cntAddressNodeName.equals("adminArea")){
								Node adminAreaChild=cntAddressNode.getFirstChild();
								if(adminAreaChild!=null){
									String adminAreaText=adminAreaChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+escapeHtml(adminAreaText)+"<br>");
									sbTxt.append("      行政区:"+adminAreaText+"\r\n");
								}	
							}else if(cntAddressNodeName.equals("postCode")){
								Node postCodeChild=cntAddressNode.getFirstChild();
								if(postCodeChild!=null){
									String postCodeText=postCodeChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+escapeHtml(postCodeText)+"<br>");
									sbTxt.append("      邮政编码:"+postCodeText+"\r\n");
								}	
							}else if(cntAddressNodeName.equals("country")){
								Node countryChild=cntAddressNode.getFirstChild();
								if(countryChild!=null){
									String countryText=countryChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+escapeHtml(countryText)+"<br>");
									sbTxt.append("      国家:"+countryText+"\r\n");
								}	
							}else if(cntAddressNodeName.equals("eMailAdd")){
								Node eMailAddChild=cntAddressNode.getFirstChild();
								if(eMailAddChild!=null){
									String eMailAddText=eMailAddChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+escapeHtml(eMailAddText)+"<br>");
									sbTxt.append("      电子邮件地址:"+eMailAddText+"\r\n");
								}	
							}
						}
					}else if(rpCntInfoNodeName.equals("cntOnlineRes")){
						// The online-resource heading is unconditional. The linkage text is shown
						// as text only and is never turned into a hyperlink.
						sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
						sbTxt.append("    在线资源:\r\n");
						NodeList cntOnlineResChilds=rpCntInfoNode.getChildNodes();
						for(int l=0;l<cntOnlineResChilds.getLength();l++){
							Node cntOnlineResNode=cntOnlineResChilds.item(l);
							String cntOnlineResNodeName=cntOnlineResNode.getNodeName();
							if(cntOnlineResNodeName.equals("linkage")){
								Node linkageChild=cntOnlineResNode.getFirstChild();
								if(linkageChild!=null){
									String linkageText=linkageChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+escapeHtml(linkageText)+"<br>");
									sbTxt.append("      链接地址:"+linkageText+"\r\n");
								}	
							}else if(cntOnlineResNodeName.equals("protocol")){
								Node protocolChild=cntOnlineResNode.getFirstChild();
								if(protocolChild!=null){
									String protocolText=protocolChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+escapeHtml(protocolText)+"<br>");
									sbTxt.append("      协议:"+protocolText+"\r\n");
								}	
							}else if(cntOnlineResNodeName.equals("appProfile")){
								Node appProfileChild=cntOnlineResNode.getFirstChild();
								if(appProfileChild!=null){
									String appProfileText=appProfileChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+escapeHtml(appProfileText)+"<br>");
									sbTxt.append("      应用领域专业标准:"+appProfileText+"\r\n");
								}	
							}else if(cntOnlineResNodeName.equals("orName")){
								Node orNameChild=cntOnlineResNode.getFirstChild();
								if(orNameChild!=null){
									String orNameText=orNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+escapeHtml(orNameText)+"<br>");
									sbTxt.append("      名称:"+orNameText+"\r\n");
								}	
							}else if(cntOnlineResNodeName.equals("orDesc")){
								Node orDescChild=cntOnlineResNode.getFirstChild();
								if(orDescChild!=null){
									String orDescText=orDescChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+escapeHtml(orDescText)+"<br>");
									sbTxt.append("      说明:"+orDescText+"\r\n");
								}	
							}else if(cntOnlineResNodeName.equals("orFunct")){
								Node orFunctChild=cntOnlineResNode.getFirstChild();
								if(orFunctChild!=null){
									String orFunctText=orFunctChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+escapeHtml(orFunctText)+"<br>");
									sbTxt.append("      功能:"+orFunctText+"\r\n");
								}	
							}
						}
					}					
				}
			}
		}
	}
}
