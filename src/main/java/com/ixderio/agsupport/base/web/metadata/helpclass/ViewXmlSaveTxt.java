package com.ixderio.agsupport.base.web.metadata.helpclass;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// Loads a metadata XML document, walks its top-level nodes to build an HTML and a
// plain-text rendering of the metadata, and saves the text rendering to a file.
public class ViewXmlSaveTxt {
	
	/**
	 * Holds the tree from the last xmlInit call, which viewXML then walks.
	 */
	private Document doc=null;
	private StringBuffer sbHtml=new StringBuffer();//html
	/**
	 * Both buffers belong to the instance and are never cleared, so each viewXML call on the same
	 * object appends to the output of earlier calls.
	 */
	private StringBuffer sbTxt=new StringBuffer();
	
	//初始化
	public void xmlInit(String xmlFile) throws Exception{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		//不加载外部实体和外部DTD
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// These features are set before newDocumentBuilder, because a builder only takes the
		// factory features present when it is created.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db = dbf.newDocumentBuilder();//dbf生成DocumentBuilder对象
		doc=db.parse(new File(xmlFile));//db解析xml文档
	}
	//解析XML
	public String viewXML(String xmlFile) throws Exception{
		String resTxtStr="";
		
		xmlInit(xmlFile);//初始化
		//获得根元素
		Element element=doc.getDocumentElement();
		//获得根节点的子节点
        NodeList dmNodeList=element.getChildNodes();
        //循环元数据根节点的子节点
        for(int i=0;i<dmNodeList.getLength();i++){
        	Node dmNode=dmNodeList.item(i);
        	String dmNodeName=dmNode.getNodeName();
        	
        	if(dmNodeName.equals("mdFileID")){//元数据文件标识
				// Only the first child is read. If it is an element rather than text, getNodeValue
				// returns null and the output shows "null".
				Node mdFileIDChild=dmNode.getFirstChild();
				if(mdFileIDChild!=null){
					String mdFileIDText=mdFileIDChild.getNodeValue();
					sbHtml.append("元数据文件标识符:"+escapeHtml(mdFileIDText)+"<br>");
					sbTxt.append("元数据文件标识符:"+mdFileIDText+"\r\n");
				}
			}else if(dmNodeName.equals("mdLang")){//元数据语言
				Node mdLangChild=dmNode.getFirstChild();
				if(mdLangChild!=null){
					String mdLangText=mdLangChild.getNodeValue();
					sbHtml.append("元数据语种:"+escapeHtml(mdLangText)+"<br>");
					sbTxt.append("元数据语种:"+mdLangText+"\r\n");
				}
			}else if(dmNodeName.equals("mdChar")){//元数据字符集
				Node mdCharChild=dmNode.getFirstChild();
				if(mdCharChild!=null){
					String mdCharText=mdCharChild.getNodeValue();
					sbHtml.append("元数据字符集:"+escapeHtml(mdCharText)+"<br>");
					sbTxt.append("元数据字符集:"+mdCharText+"\r\n");
				}
			}else if(dmNodeName.equals("mdParentID")){//元数据基标识符
				Node mdParentIDChild=dmNode.getFirstChild();
				if(mdParentIDChild!=null){
					String mdParentIDText=mdParentIDChild.getNodeValue();
					sbHtml.append("元数据基标识符:"+escapeHtml(mdParentIDText)+"<br>");
					sbTxt.append("元数据基标识符:"+mdParentIDText+"\r\n");
				}
			}else if(dmNodeName.equals("mdHrLv")){//元数据层级
				Node mdHrLvChild=dmNode.getFirstChild();
				if(mdHrLvChild!=null){
					String mdHrLvText=mdHrLvChild.getNodeValue();
					sbHtml.append("元数据层级:"+escapeHtml(mdHrLvText)+"<br>");
					sbTxt.append("元数据层级:"+mdHrLvText+"\r\n");
				}
			}else if(dmNodeName.equals("mdHrLvName")){//元数据层级名称
				Node mdHrLvNameChild=dmNode.getFirstChild();
				if(mdHrLvNameChild!=null){
					String mdHrLvNameText=mdHrLvNameChild.getNodeValue();
					sbHtml.append("元数据层级名:"+escapeHtml(mdHrLvNameText)+"<br>");
					sbTxt.append("元数据层级名:"+mdHrLvNameText+"\r\n");
				}
			}else if(dmNodeName.equals("mdDateSt")){//元数据创建日期
				Node mdDateStChild=dmNode.getFirstChild();
				if(mdDateStChild!=null){
					String mdDateStText=mdDateStChild.getNodeValue();
					sbHtml.append("元数据创建日期:"+escapeHtml(mdDateStText)+"<br>");
					sbTxt.append("元数据创建日期:"+mdDateStText+"\r\n");
				}
			}else if(dmNodeName.equals("mdStanName")){//元数据标准名称
				Node mdStanNameChild=dmNode.getFirstChild();
				if(mdStanNameChild!=null){
					String mdStanNameText=mdStanNameChild.getNodeValue();
					sbHtml.append("元数据标准名称:"+escapeHtml(mdStanNameText)+"<br>");
					sbTxt.append("元数据标准名称:"+mdStanNameText+"\r\n");
				}
			}else if(dmNodeName.equals("mdStanVer")){//元数据标准版本
				Node mdStanVerChild=dmNode.getFirstChild();
				if(mdStanVerChild!=null){
					String mdStanVerText=mdStanVerChild.getNodeValue();
					sbHtml.append("元数据标准版本:"+escapeHtml(mdStanVerText)+"<br>");
					sbTxt.append("元数据标准版本:"+mdStanVerText+"\r\n");
				}
			}else if(dmNodeName.equals("dataSetURL")){//元数据数据集URL
				Node dataSetURLChild=dmNode.getFirstChild();
				if(dataSetURLChild!=null){
					String dataSetURLText=dataSetURLChild.getNodeValue();
					sbHtml.append("元数据数据集URL:"+escapeHtml(dataSetURLText)+"<br>");
					sbTxt.append("元数据数据集URL:"+dataSetURLText+"\r\n");
				}
			}else if(dmNodeName.equals("mdContact")){//元数据接触点
				resMdContact(dmNode);
			}else if(dmNodeName.equals("dataIdInfo")){//数据标识信息
				resDataIdInfo(dmNode);
			}else if(dmNodeName.equals("mdConst")){//元数据约束
				resMdConst(dmNode);
			}else if(dmNodeName.equals("dqInfo")){//数据质量信息
				resDqInfo(dmNode);
			}else if(dmNodeName.equals("mdMaint")){//元数据维护信息
				resMdMaint(dmNode);
			}else if(dmNodeName.equals("spatRepInfo")){//空间表达信息
				resSpatRepInfo(dmNode);
			}else if(dmNodeName.equals("refSysInfo")){//空间参考系信息
				resRefSysInfo(dmNode);
			}else if(dmNodeName.equals("contInfo")){//内容信息
				resContInfo(dmNode);
			}else if(dmNodeName.equals("porCatInfo")){
				resPorCatInfo(dmNode);
			}else if(dmNodeName.equals("distInfo")){//发布信息
				resDistInfo(dmNode);
			}else if(dmNodeName.equals("mdExtInfo")){//元数据扩展信息
				resMdExtInfo(dmNode);
			}else if(dmNodeName.equals("appSchInfo")){//应用纲要信息
				resAppSchInfo(dmNode);
			}
        }
		resTxtStr=sbTxt.toString();
        
        //保存文件
        String txtSavePath=xmlFile.substring(0, xmlFile.lastIndexOf("."))+".txt";
        // The text file is written before the HTML is returned. A save failure is only printed, so
        // the HTML is still returned.
        saveDmTxt(resTxtStr,txtSavePath);
        
        return sbHtml.toString();
	}
	
	/**
	 * Null passes through as null. '&' becomes "&amp;" once per source character, so an existing
	 * entity such as "&lt;" turns into "&amp;lt;".
	 */
	private static String escapeHtml(String text){
		if(text==null){
			return null;
		}
		// The input length is only a starting capacity, since each escaped character grows to
		// several characters.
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
	
	public void saveDmTxt(String resTxtStr,String txtSavePath){
		File dmTxtFile=new File(txtSavePath);
		OutputStreamWriter dmTxtstream = null;
		try {
			// FileOutputStream replaces any existing file. With no charset given, the writer uses
			// the platform default encoding.
			dmTxtstream=new OutputStreamWriter(new FileOutputStream(dmTxtFile));
			dmTxtstream.write(resTxtStr);  
			dmTxtstream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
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


    /**
     * 记录标识信息
     * @param dmNode
     */
    private void resDataIdInfo(Node dmNode)
    {
        // Appends the identification section for dmNode to both buffers. The HTML form uses <br>
        // line breaks, &nbsp; indentation and green headings; the plain-text form uses CRLF line
        // ends and space indentation. Each nesting level below dmNode adds two &nbsp; in HTML and
        // two spaces in text. For example, refDate, three levels below dmNode under
        // idCitation/resRefDate, is prefixed with six of each. Only child elements with the names
        // tested below are printed, in document order. This heading is written first, so a null
        // dmNode fails with a NullPointerException at cloneNode after the heading has already
        // reached both buffers.
        sbHtml.append("<font color=\"green\">标识信息:</font><br>");
        sbTxt.append("标识信息:\r\n");

        // The escaping step below rewrites text node values in place. Running it on a deep copy
        // leaves the caller's DOM with its original text. Without the copy, passing the same node
        // to this method twice would escape its values twice: "&" would become "&amp;" on the
        // first pass and "&amp;amp;" on the second. From here on the copy is only read.
        Node dmCopy = dmNode.cloneNode(true);
        // This must run before the walk. Every getNodeValue() below reads from the copy and so
        // already receives escaped text. The same escaped string is appended to both buffers; the
        // HTML buffer keeps it as it is, and the text buffer is decoded at the end.
        escapeTextNodes(dmCopy);
        // Records where this call's values begin in sbTxt; everything from here to the end is
        // decoded when the method finishes. The heading appended just above lies before this
        // offset, which does no harm because it holds no entity text. If a future label written to
        // sbTxt contained "&lt;", "&gt;", "&quot;", "&#39;" or "&amp;", the final decode would
        // change it as well.
        int txtStart = sbTxt.length();

        // The copy's direct children include the whitespace text nodes between elements and any
        // comments. Their node names, "#text" and "#comment", match no branch, so they are skipped
        // without output.
        NodeList dataIdInfoChilds = dmCopy.getChildNodes();
        // Every child is examined, and repeated elements are not merged. Two idCitation children,
        // for example, print two complete citation blocks, each with its own heading, in the order
        // they appear.
        for(int j=0;j<dataIdInfoChilds.getLength();j++)
        {
            Node dataIdInfoNode = dataIdInfoChilds.item(j);
            // getNodeName() returns the qualified name, so matching is exact and case-sensitive.
            // An element written with a namespace prefix, such as "x:idAbs", or with different
            // capitals, such as "idabs", matches no branch and is left out of both buffers.
            String dataIdInfoNodeName = dataIdInfoNode.getNodeName();

            //摘要
            if(dataIdInfoNodeName.equals("idAbs"))
            {
                // A leaf field prints only the value of its first child node, and this rule holds
                // for every leaf branch below. An empty element such as <idAbs/> has no child and
                // prints nothing, not even its label. A CDATA section as the first child prints
                // its content. If the first child is an element, getNodeValue() returns null and
                // the concatenation prints the word "null". In content such as "a<!--x-->b", only
                // "a" appears.
                Node idAbsChild = dataIdInfoNode.getFirstChild();
                if(idAbsChild != null)
                {
                    // The value comes from the escaped copy and is appended unchanged to both
                    // buffers. Whitespace-only content is printed as it is, because no trimming is
                    // done anywhere in this method.
                    String idAbsText = idAbsChild.getNodeValue();
                    // Depth one below dmNode: two &nbsp; in HTML. In general, a line at depth n
                    // starts with 2n &nbsp; in HTML and 2n spaces in text.
                    sbHtml.append("&nbsp;&nbsp;摘要:"+idAbsText+"<br>");
                    // Text lines end with CRLF on every platform. Each printed field adds exactly
                    // one line to each buffer, so the two outputs always have the same lines in
                    // the same order.
                    sbTxt.append("  摘要:"+idAbsText+"\r\n");
                }
            }
            else if(dataIdInfoNodeName.equals("idPurp"))//目的
            {
                Node idPurpChild = dataIdInfoNode.getFirstChild();
                if(idPurpChild != null){
                    String idPurpText = idPurpChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;目的:"+idPurpText+"<br>");
                    sbTxt.append("  目的:"+idPurpText+"\r\n");
                }
            }
            else if(dataIdInfoNodeName.equals("idCredit"))//可信度
            {
                Node idCreditChild = dataIdInfoNode.getFirstChild();
                if(idCreditChild != null){
                    String idCreditText = idCreditChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;可信度:"+idCreditText+"<br>");
                    sbTxt.append("  可信度:"+idCreditText+"\r\n");
                }
            }
            else if(dataIdInfoNodeName.equals("idStatus"))//状况
            {
                Node idStatusChild = dataIdInfoNode.getFirstChild();
                if(idStatusChild != null){
                    String idStatusText = idStatusChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;状况:"+idStatusText+"<br>");
                    sbTxt.append("  状况:"+idStatusText+"\r\n");
                }
            }
            else if(dataIdInfoNodeName.equals("idCitation"))//引用
            {
                // idCitation is a container. Its heading is written as soon as the element is
                // seen, before any child is examined, so a citation with no recognised children
                // still prints the heading alone. Its fields are printed one level deeper, with
                // four &nbsp; in HTML and four spaces in text.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">引用:</font><br>");
                sbTxt.append("  引用:\r\n");

                // Only direct children are matched. The order of the branches below has no effect
                // on output order, which always follows the XML. resRefDate, citId, citRespParty
                // and datasetSeries are nested containers; every other recognised name is a single
                // value.
                NodeList idCitationChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<idCitationChilds.getLength();k++)
                {
                    Node idCitationNode = idCitationChilds.item(k);
                    String idCitationNodeName = idCitationNode.getNodeName();

                    //数据集名称
                    if(idCitationNodeName.equals("resTitle"))
                    {
                        // Here resTitle and resAltTitle are labelled 数据集名称 and 数据集名称描述. The same
                        // elements under aggrDSName and thesaName are labelled 名称 and 别名 instead,
                        // so the label depends on which block the citation sits in.
                        Node resTitleChild = idCitationNode.getFirstChild();
                        if(resTitleChild != null)
                        {
                            String resTitleText = resTitleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;数据集名称:"+resTitleText+"<br>");
                            sbTxt.append("    数据集名称:"+resTitleText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("resAltTitle"))//数据集名称描述
                    {
                        Node resAltTitleChild = idCitationNode.getFirstChild();
                        if(resAltTitleChild != null){
                            String resAltTitleText = resAltTitleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;数据集名称描述:"+resAltTitleText+"<br>");
                            sbTxt.append("    数据集名称描述:"+resAltTitleText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("resEd"))//版本
                    {
                        Node resEdChild = idCitationNode.getFirstChild();
                        if(resEdChild != null){
                            String resEdText = resEdChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本:"+resEdText+"<br>");
                            sbTxt.append("    版本:"+resEdText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("resEdDate"))//版本日期
                    {
                        Node resEdDateChild = idCitationNode.getFirstChild();
                        if(resEdDateChild != null){
                            String resEdDateText = resEdDateChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本日期:"+resEdDateText+"<br>");
                            sbTxt.append("    版本日期:"+resEdDateText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("otherCitDet"))//其他引用资料信息
                    {
                        Node otherCitDetChild = idCitationNode.getFirstChild();
                        if(otherCitDetChild != null){
                            String otherCitDetText = otherCitDetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:"+otherCitDetText+"<br>");
                            sbTxt.append("    其他引用资料信息:"+otherCitDetText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("collTitle"))//集合名称
                    {
                        Node collTitleChild = idCitationNode.getFirstChild();
                        if(collTitleChild != null){
                            String collTitleText = collTitleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;集合名称:"+collTitleText+"<br>");
                            sbTxt.append("    集合名称:"+collTitleText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("isbn"))//国际标准书号
                    {
                        Node isbnChild = idCitationNode.getFirstChild();
                        if(isbnChild != null){
                            String isbnText = isbnChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:"+isbnText+"<br>");
                            sbTxt.append("    国际标准书号:"+isbnText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("issn"))//国际标准系列号
                    {
                        Node issnChild = idCitationNode.getFirstChild();
                        if(issnChild != null){
                            String issnText = issnChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:"+issnText+"<br>");
                            sbTxt.append("    国际标准系列号:"+issnText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("presForm"))//表达形式
                    {
                        Node presFormChild = idCitationNode.getFirstChild();
                        if(presFormChild != null){
                            String presFormText = presFormChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;表达形式:"+presFormText+"<br>");
                            sbTxt.append("    表达形式:"+presFormText+"\r\n");
                        }
                    }
                    else if(idCitationNodeName.equals("resRefDate"))//日期
                    {
                        // resRefDate holds date and date-type entries. Its heading uses the same
                        // word, 日期, as each refDate line beneath it, so the output shows that word
                        // at two depths, with four and then six &nbsp;.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">日期:</font><br>");
                        sbTxt.append("    日期:\r\n");

                        NodeList resRefDateChilds = idCitationNode.getChildNodes();
                        for(int l=0;l<resRefDateChilds.getLength();l++)
                        {
                            Node resRefDateNode = resRefDateChilds.item(l);
                            String resRefDateNodeName = resRefDateNode.getNodeName();

                            // refDate and refDateType print as separate lines in document order;
                            // nothing pairs, sorts or validates them. The date text is copied as
                            // written, in whatever format the source uses. Several date entries
                            // inside one resRefDate all appear under the single heading above.
                            if(resRefDateNodeName.equals("refDate"))
                            {
                                Node refDateChild = resRefDateNode.getFirstChild();
                                if(refDateChild != null)
                                {
                                    String refDateText = refDateChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:"+refDateText+"<br>");
                                    sbTxt.append("      日期:"+refDateText+"\r\n");
                                }
                            }
                            else if(resRefDateNodeName.equals("refDateType"))
                            {
                                Node refDateTypeChild = resRefDateNode.getFirstChild();
                                if(refDateTypeChild != null)
                                {
                                    String refDateTypeText = refDateTypeChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:"+refDateTypeText+"<br>");
                                    sbTxt.append("      日期类型:"+refDateTypeText+"\r\n");
                                }
                            }
                        }
                    }
                    else if(idCitationNodeName.equals("citId"))//标识符
                    {
                        // Only identCode children of citId are printed, each labelled 代码 at depth
                        // three. Any other child of citId produces no line, although the 标识符
                        // heading is still written.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">标识符:</font><br>");
                        sbTxt.append("    标识符:\r\n");

                        NodeList citIdChilds = idCitationNode.getChildNodes();
                        for(int l=0;l<citIdChilds.getLength();l++)
                        {
                            Node citIdNode = citIdChilds.item(l);
                            String citIdNodeName = citIdNode.getNodeName();

                            if(citIdNodeName.equals("identCode"))
                            {
                                Node identCodeChild = citIdNode.getFirstChild();
                                if(identCodeChild != null)
                                {
                                    String identCodeText = identCodeChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
                                    sbTxt.append("      代码:"+identCodeText+"\r\n");
                                }
                            }
                        }
                    }
                    else if(idCitationNodeName.equals("citRespParty"))// 引用资料负责单位
                    {
                        // The citation's responsible party, two levels below dmNode. The same
                        // party layout (rpIndName, rpOrgName, rpPosName, role, rpCntInfo) is
                        // handled again under idPoC, maintCont, the citations in aggrDSName and
                        // thesaName, and usrCntInfo, each time with different indentation. A
                        // change to one of these blocks has to be repeated in the others to keep
                        // the outputs alike.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">引用资料负责单位:</font><br>");
                        sbTxt.append("    引用资料负责单位:\r\n");

                        NodeList citRespPartyChilds = idCitationNode.getChildNodes();
                        for(int l=0;l<citRespPartyChilds.getLength();l++)
                        {
                            Node citRespPartyNode =  citRespPartyChilds.item(l);
                            String citRespPartyNodeName = citRespPartyNode.getNodeName();

                            //负责人名
                            if(citRespPartyNodeName.equals("rpIndName"))
                            {
                                // Individual name, organisation, position and role are independent
                                // leaves. Any subset may be present, and each missing or empty one
                                // is simply absent from the output, with no placeholder line.
                                Node rpIndNameChild = citRespPartyNode.getFirstChild();
                                if(rpIndNameChild != null)
                                {
                                    String rpIndNameText = rpIndNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
                                    sbTxt.append("      负责人名:"+rpIndNameText+"\r\n");
                                }
                            }
                            else if(citRespPartyNodeName.equals("rpOrgName"))//负责单位名
                            {
                                Node rpOrgNameChild = citRespPartyNode.getFirstChild();
                                if(rpOrgNameChild != null){
                                    String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
                                    sbTxt.append("      负责单位名:"+rpOrgNameText+"\r\n");
                                }
                            }
                            else if(citRespPartyNodeName.equals("rpPosName"))//职务
                            {
                                Node rpPosNameChild = citRespPartyNode.getFirstChild();
                                if(rpPosNameChild != null){
                                    String rpPosNameText = rpPosNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
                                    sbTxt.append("      职务:"+rpPosNameText+"\r\n");
                                }
                            }
                            else if(citRespPartyNodeName.equals("role"))//职责
                            {
                                Node roleChild = citRespPartyNode.getFirstChild();
                                if(roleChild != null)
                                {
                                    String roleText = roleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
                                    sbTxt.append("      职责:"+roleText+"\r\n");
                                }
                            }
                            else if(citRespPartyNodeName.equals("rpCntInfo"))//联系信息
                            {
                                // Contact details at depth three. Hours and instructions print at
                                // depth four, with eight &nbsp; or spaces. Phone, address and
                                // online resource open their own headings at depth four, and their
                                // values sit at depth five, with ten of each.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
                                sbTxt.append("      联系信息:\r\n");

                                NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
                                for(int m=0;m<rpCntInfoChilds.getLength();m++)
                                {
                                    Node rpCntInfoNode =rpCntInfoChilds.item(m);
                                    String rpCntInfoNodeName = rpCntInfoNode.getNodeName();

                                    //服务时间
                                    if(rpCntInfoNodeName.equals("cntHours"))
                                    {
                                        Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                        if(cntHoursChild != null){
                                            String cntHoursText = cntHoursChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
                                            sbTxt.append("        服务时间:"+cntHoursText+"\r\n");
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntInstr"))//联系办法
                                    {
                                        Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                        if(cntInstrChild != null){
                                            String cntInstrText = cntInstrChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
                                            sbTxt.append("        联系办法:"+cntInstrText+"\r\n");
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntPhone"))//电话
                                    {
                                        // The phone heading and each voice-number line share the
                                        // label 电话, so a phone block reads 电话: followed by
                                        // indented 电话:<number> lines; fax numbers use 传真. Every
                                        // voiceNum and faxNum child is printed, so several numbers
                                        // give several lines.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                        sbTxt.append("        电话:\r\n");

                                        NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntPhoneChilds.getLength();n++)
                                        {
                                            Node cntPhoneNode =cntPhoneChilds.item(n);
                                            String cntPhoneNodeName = cntPhoneNode.getNodeName();

                                            if(cntPhoneNodeName.equals("voiceNum"))
                                            {
                                                Node voiceNumChild = cntPhoneNode.getFirstChild();
                                                if(voiceNumChild != null)
                                                {
                                                    String voiceNumText = voiceNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
                                                    sbTxt.append("          电话:"+voiceNumText+"\r\n");
                                                }
                                            }
                                            else if(cntPhoneNodeName.equals("faxNum"))//传真
                                            {
                                                Node faxNumChild = cntPhoneNode.getFirstChild();
                                                if(faxNumChild != null){
                                                    String faxNumText = faxNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
                                                    sbTxt.append("          传真:"+faxNumText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntAddress"))//地址
                                    {
                                        // Address parts print one per line in document order and
                                        // are never joined into a postal address; two delPoint
                                        // elements give two 详细地址 lines. eMailAdd is recognised
                                        // only inside cntAddress, so an e-mail element placed
                                        // directly under rpCntInfo matches no branch.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                        sbTxt.append("        地址:\r\n");

                                        NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntAddressChilds.getLength();n++)
                                        {
                                            Node cntAddressNode = cntAddressChilds.item(n);
                                            String cntAddressNodeName = cntAddressNode.getNodeName();

                                            // 详细地址
                                            if(cntAddressNodeName.equals("delPoint"))
                                            {
                                                Node delPointChild = cntAddressNode.getFirstChild();
                                                if(delPointChild != null)
                                                {
                                                    String delPointText = delPointChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
                                                    sbTxt.append("          详细地址:"+delPointText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("city"))//城市
                                            {
                                                Node cityChild = cntAddressNode.getFirstChild();
                                                if(cityChild != null){
                                                    String cityText = cityChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
                                                    sbTxt.append("          城市:"+cityText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("adminArea"))//行政区
                                            {
                                                Node adminAreaChild = cntAddressNode.getFirstChild();
                                                if(adminAreaChild != null){
                                                    String adminAreaText = adminAreaChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
                                                    sbTxt.append("          行政区:"+adminAreaText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("postCode"))//邮政编码
                                            {
                                                Node postCodeChild = cntAddressNode.getFirstChild();
                                                if(postCodeChild != null){
                                                    String postCodeText = postCodeChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
                                                    sbTxt.append("          邮政编码:"+postCodeText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("country"))//国家
                                            {
                                                Node countryChild = cntAddressNode.getFirstChild();
                                                if(countryChild != null){
                                                    String countryText = countryChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
                                                    sbTxt.append("          国家:"+countryText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("eMailAdd"))//电子邮件地址
                                            {
                                                Node eMailAddChild = cntAddressNode.getFirstChild();
                                                if(eMailAddChild != null){
                                                    String eMailAddText = eMailAddChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
                                                    sbTxt.append("          电子邮件地址:"+eMailAddText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntOnlineRes"))//在线资源
                                    {
                                        // Online-resource fields are printed as escaped text, not
                                        // as links. A linkage value appears as plain characters
                                        // after 链接地址 in the HTML; an '&' in its query string is
                                        // written as &amp; in the markup and displayed as '&' by a
                                        // browser.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                        sbTxt.append("        在线资源:\r\n");

                                        NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntOnlineResChilds.getLength();n++)
                                        {
                                            Node cntOnlineResNode = cntOnlineResChilds.item(n);
                                            String cntOnlineResNodeName = cntOnlineResNode.getNodeName();

                                            // 链接地址
                                            if(cntOnlineResNodeName.equals("linkage"))
                                            {
                                                Node linkageChild = cntOnlineResNode.getFirstChild();
                                                if(linkageChild != null)
                                                {
                                                    String linkageText = linkageChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
                                                    sbTxt.append("          链接地址:"+linkageText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("protocol"))//协议
                                            {
                                                Node protocolChild = cntOnlineResNode.getFirstChild();
                                                if(protocolChild != null){
                                                    String protocolText = protocolChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
                                                    sbTxt.append("          协议:"+protocolText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("appProfile"))//应用领域专业标准
                                            {
                                                Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                if(appProfileChild != null)
                                                {
                                                    String appProfileText = appProfileChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
                                                    sbTxt.append("          应用领域专业标准:"+appProfileText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orName"))//名称
                                            {
                                                Node orNameChild = cntOnlineResNode.getFirstChild();
                                                if(orNameChild != null){
                                                    String orNameText = orNameChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
                                                    sbTxt.append("          名称:"+orNameText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orDesc"))//说明
                                            {
                                                Node orDescChild = cntOnlineResNode.getFirstChild();
                                                if(orDescChild != null){
                                                    String orDescText = orDescChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
                                                    sbTxt.append("          说明:"+orDescText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orFunct"))//功能
                                            {
                                                Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                if(orFunctChild != null){
                                                    String orFunctText = orFunctChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
                                                    sbTxt.append("          功能:"+orFunctText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if(idCitationNodeName.equals("datasetSeries")){//系列
                        // Series information of the citation. seriesName, issId and artPage print
                        // at depth three, labelled 名称, 出版标识 and 页码.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">系列:</font><br>");
                        sbTxt.append("    系列:\r\n");

                        NodeList datasetSeriesChilds = idCitationNode.getChildNodes();
                        for(int l=0;l<datasetSeriesChilds.getLength();l++)
                        {
                            Node datasetSeriesNode = datasetSeriesChilds.item(l);
                            String datasetSeriesNodeName = datasetSeriesNode.getNodeName();

                            if(datasetSeriesNodeName.equals("seriesName"))
                            {
                                Node seriesNameChild = datasetSeriesNode.getFirstChild();
                                if(seriesNameChild != null){
                                    String seriesNameText = seriesNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+seriesNameText+"<br>");
                                    sbTxt.append("      名称:"+seriesNameText+"\r\n");
                                }
                            }
                            else if(datasetSeriesNodeName.equals("issId")){ //出版标识
                                Node issIdChild = datasetSeriesNode.getFirstChild();
                                if(issIdChild != null){
                                    String issIdText = issIdChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:"+issIdText+"<br>");
                                    sbTxt.append("      出版标识:"+issIdText+"\r\n");
                                }
                            }
                            else if(datasetSeriesNodeName.equals("artPage"))
                            {
                                Node artPageChild = datasetSeriesNode.getFirstChild();
                                if(artPageChild != null){
                                    String artPageText = artPageChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:"+artPageText+"<br>");
                                    sbTxt.append("      页码:"+artPageText+"\r\n");
                                }
                            }
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("idPoC"))//联系方
            {
                // Point of contact directly under dmNode. It uses the responsible-party layout one
                // level shallower than under idCitation: names and the contact-info heading sit at
                // depth two (four &nbsp;), and contact values go down to depth four.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">联系方:</font><br>");
                sbTxt.append("  联系方:\r\n");

                // The same names as in the citation's party are recognised here; an unrecognised
                // child of idPoC, such as a misspelt field, produces no line and no error.
                NodeList idPoCChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<idPoCChilds.getLength();k++)
                {
                    Node idPoCNode =idPoCChilds.item(k);
                    String idPoCNodeName = idPoCNode.getNodeName();

                    //负责人名
                    if(idPoCNodeName.equals("rpIndName"))
                    {
                        Node rpIndNameChild = idPoCNode.getFirstChild();
                        if(rpIndNameChild != null)
                        {
                            String rpIndNameText = rpIndNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
                            sbTxt.append("    负责人名:"+rpIndNameText+"\r\n");
                        }
                    }
                    else if(idPoCNodeName.equals("rpOrgName"))//负责单位名
                    {
                        Node rpOrgNameChild = idPoCNode.getFirstChild();
                        if(rpOrgNameChild != null){
                            String rpOrgNameText = rpOrgNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
                            sbTxt.append("    负责单位名:"+rpOrgNameText+"\r\n");
                        }
                    }
                    else if(idPoCNodeName.equals("rpPosName"))//职务
                    {
                        Node rpPosNameChild = idPoCNode.getFirstChild();
                        if(rpPosNameChild != null){
                            String rpPosNameText = rpPosNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
                            sbTxt.append("    职务:"+rpPosNameText+"\r\n");
                        }
                    }
                    else if(idPoCNodeName.equals("role"))//职责
                    {
                        Node roleChild = idPoCNode.getFirstChild();
                        if(roleChild != null)
                        {
                            String roleText = roleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
                            sbTxt.append("    职责:"+roleText+"\r\n");
                        }
                    }
                    else if(idPoCNodeName.equals("rpCntInfo"))//联系信息
                    {
                        // Contact information at depth two. Its five parts print at depth three,
                        // and the phone, address and online-resource values at depth four.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
                        sbTxt.append("    联系信息:\r\n");

                        NodeList rpCntInfoChilds = idPoCNode.getChildNodes();
                        for(int l=0;l<rpCntInfoChilds.getLength();l++)
                        {
                            Node rpCntInfoNode = rpCntInfoChilds.item(l);
                            String rpCntInfoNodeName = rpCntInfoNode.getNodeName();

                            //服务时间
                            if(rpCntInfoNodeName.equals("cntHours"))
                            {
                                Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                if(cntHoursChild != null)
                                {
                                    String cntHoursText = cntHoursChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
                                    sbTxt.append("      服务时间:"+cntHoursText+"\r\n");
                                }
                            }
                            else if(rpCntInfoNodeName.equals("cntInstr"))//联系办法
                            {
                                Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                if(cntInstrChild != null){
                                    String cntInstrText = cntInstrChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
                                    sbTxt.append("      联系办法:"+cntInstrText+"\r\n");
                                }
                            }
                            else if(rpCntInfoNodeName.equals("cntPhone"))//电话
                            {
                                // Phone numbers here sit at depth four (eight &nbsp;, eight
                                // spaces), one level shallower than the same fields under a
                                // citation's responsible party.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                sbTxt.append("      电话:\r\n");

                                NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                for(int m=0;m<cntPhoneChilds.getLength();m++)
                                {
                                    Node cntPhoneNode =cntPhoneChilds.item(m);
                                    String cntPhoneNodeName = cntPhoneNode.getNodeName();

                                    if(cntPhoneNodeName.equals("voiceNum"))
                                    {
                                        Node voiceNumChild = cntPhoneNode.getFirstChild();
                                        if(voiceNumChild != null)
                                        {
                                            String voiceNumText = voiceNumChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
                                            sbTxt.append("        电话:"+voiceNumText+"\r\n");
                                        }
                                    }
                                    else if(cntPhoneNodeName.equals("faxNum"))//传真
                                    {
                                        Node faxNumChild = cntPhoneNode.getFirstChild();
                                        if(faxNumChild != null){
                                            String faxNumText = faxNumChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
                                            sbTxt.append("        传真:"+faxNumText+"\r\n");
                                        }
                                    }
                                }
                            }
                            else if(rpCntInfoNodeName.equals("cntAddress"))//地址
                            {
                                // Address of the point of contact. Each part prints at depth four
                                // in document order; missing parts are omitted without
                                // placeholders.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                sbTxt.append("      地址:\r\n");

                                NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                for(int m=0;m<cntAddressChilds.getLength();m++)
                                {
                                    Node cntAddressNode = cntAddressChilds.item(m);
                                    String cntAddressNodeName = cntAddressNode.getNodeName();

                                    // 详细地址
                                    if(cntAddressNodeName.equals("delPoint"))
                                    {
                                        Node delPointChild = cntAddressNode.getFirstChild();
                                        if(delPointChild != null)
                                        {
                                            String delPointText = delPointChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
                                            sbTxt.append("        详细地址:"+delPointText+"\r\n");
                                        }
                                    }
                                    else if(cntAddressNodeName.equals("city"))//城市
                                    {
                                        Node cityChild = cntAddressNode.getFirstChild();
                                        if(cityChild != null){
                                            String cityText = cityChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
                                            sbTxt.append("        城市:"+cityText+"\r\n");
                                        }
                                    }
                                    else if(cntAddressNodeName.equals("adminArea"))//行政区
                                    {
                                        Node adminAreaChild = cntAddressNode.getFirstChild();
                                        if(adminAreaChild != null){
                                            String adminAreaText = adminAreaChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
                                            sbTxt.append("        行政区:"+adminAreaText+"\r\n");
                                        }
                                    }
                                    else if(cntAddressNodeName.equals("postCode"))//邮政编码
                                    {
                                        Node postCodeChild = cntAddressNode.getFirstChild();
                                        if(postCodeChild != null){
                                            String postCodeText = postCodeChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
                                            sbTxt.append("        邮政编码:"+postCodeText+"\r\n");
                                        }
                                    }
                                    else if(cntAddressNodeName.equals("country"))//国家
                                    {
                                        Node countryChild = cntAddressNode.getFirstChild();
                                        if(countryChild != null){
                                            String countryText = countryChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
                                            sbTxt.append("        国家:"+countryText+"\r\n");
                                        }
                                    }
                                    else if(cntAddressNodeName.equals("eMailAdd"))//电子邮件地址
                                    {
                                        Node eMailAddChild = cntAddressNode.getFirstChild();
                                        if(eMailAddChild != null){
                                            String eMailAddText = eMailAddChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
                                            sbTxt.append("        电子邮件地址:"+eMailAddText+"\r\n");
                                        }
                                    }
                                }
                            }
                            else if(rpCntInfoNodeName.equals("cntOnlineRes"))//在线资源
                            {
                                // Online resource of the point of contact. linkage, protocol,
                                // appProfile, orName, orDesc and orFunct each print their first
                                // child's text at depth four.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                sbTxt.append("      在线资源:\r\n");

                                NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                for(int m=0;m<cntOnlineResChilds.getLength();m++)
                                {
                                    Node cntOnlineResNode = cntOnlineResChilds.item(m);
                                    String cntOnlineResNodeName = cntOnlineResNode.getNodeName();

                                    // 链接地址
                                    if(cntOnlineResNodeName.equals("linkage"))
                                    {
                                        Node linkageChild = cntOnlineResNode.getFirstChild();
                                        if(linkageChild != null)
                                        {
                                            String linkageText = linkageChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
                                            sbTxt.append("        链接地址:"+linkageText+"\r\n");
                                        }
                                    }
                                    else if(cntOnlineResNodeName.equals("protocol"))//协议
                                    {
                                        Node protocolChild = cntOnlineResNode.getFirstChild();
                                        if(protocolChild != null){
                                            String protocolText = protocolChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
                                            sbTxt.append("        协议:"+protocolText+"\r\n");
                                        }
                                    }
                                    else if(cntOnlineResNodeName.equals("appProfile"))//应用领域专业标准
                                    {
                                        Node appProfileChild = cntOnlineResNode.getFirstChild();
                                        if(appProfileChild != null)
                                        {
                                            String appProfileText = appProfileChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
                                            sbTxt.append("        应用领域专业标准:"+appProfileText+"\r\n");
                                        }
                                    }
                                    else if(cntOnlineResNodeName.equals("orName"))//名称
                                    {
                                        Node orNameChild = cntOnlineResNode.getFirstChild();
                                        if(orNameChild != null){
                                            String orNameText = orNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
                                            sbTxt.append("        名称:"+orNameText+"\r\n");
                                        }
                                    }
                                    else if(cntOnlineResNodeName.equals("orDesc"))//说明
                                    {
                                        Node orDescChild = cntOnlineResNode.getFirstChild();
                                        if(orDescChild != null){
                                            String orDescText = orDescChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
                                            sbTxt.append("        说明:"+orDescText+"\r\n");
                                        }
                                    }
                                    else if(cntOnlineResNodeName.equals("orFunct"))//功能
                                    {
                                        Node orFunctChild = cntOnlineResNode.getFirstChild();
                                        if(orFunctChild != null){
                                            String orFunctText = orFunctChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
                                            sbTxt.append("        功能:"+orFunctText+"\r\n");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("resConst"))//资源限制
            {
                // Resource constraints. useLimit is a single value at depth two; LegConsts and
                // SecConsts are containers whose fields sit at depth three.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">资源限制:</font><br>");
                sbTxt.append("  资源限制:\r\n");

                NodeList resConstChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<resConstChilds.getLength();k++)
                {
                    Node resConstNode = resConstChilds.item(k);
                    String resConstNodeName =  resConstNode.getNodeName();

                    //功能
                    if(resConstNodeName.equals("useLimit"))
                    {
                        // Each useLimit element gives its own line; several limitation texts are
                        // never joined into one.
                        Node useLimitChild = resConstNode.getFirstChild();
                        if(useLimitChild != null)
                        {
                            String useLimitText = useLimitChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;功能:"+useLimitText+"<br>");
                            sbTxt.append("    功能:"+useLimitText+"\r\n");
                        }
                    }
                    else if(resConstNodeName.equals("LegConsts"))//法律限制
                    {
                        // The name is matched with a capital L, like SecConsts below, so a
                        // lowercase legConsts element is not printed. accessConsts, useConsts and
                        // othConsts each print on their own line and may repeat.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">法律限制:</font><br>");
                        sbTxt.append("    法律限制:\r\n");

                        // Direct children of LegConsts only. A restriction code nested one level
                        // deeper inside accessConsts is not reached; what prints is accessConsts'
                        // own first child's value.
                        NodeList LegConstsChilds = resConstNode.getChildNodes();
                        for(int l=0;l<LegConstsChilds.getLength();l++)
                        {
                            Node LegConstsNode = LegConstsChilds.item(l);
                            String LegConstsNodeName =LegConstsNode.getNodeName();

                            //访问限制
                            if(LegConstsNodeName.equals("accessConsts"))
                            {
                                Node accessConstsChild = LegConstsNode.getFirstChild();
                                if(accessConstsChild != null)
                                {
                                    String accessConstsText = accessConstsChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;访问限制:"+accessConstsText+"<br>");
                                    sbTxt.append("      访问限制:"+accessConstsText+"\r\n");
                                }
                            }
                            else if(LegConstsNodeName.equals("useConsts"))//使用限制
                            {
                                Node useConstsChild = LegConstsNode.getFirstChild();
                                if(useConstsChild != null){
                                    String useConstsText = useConstsChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;使用限制:"+useConstsText+"<br>");
                                    sbTxt.append("      使用限制:"+useConstsText+"\r\n");
                                }
                            }
                            else if(LegConstsNodeName.equals("othConsts")){ //其他限制
                                Node othConstsChild = LegConstsNode.getFirstChild();
                                if(othConstsChild != null){
                                    String othConstsText = othConstsChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他限制:"+othConstsText+"<br>");
                                    sbTxt.append("      其他限制:"+othConstsText+"\r\n");
                                }
                            }
                        }
                    }
                    else if(resConstNodeName.equals("SecConsts"))//安全限制
                    {
                        // Security constraints, matched with a capital S. The classification is
                        // read from a child element literally named class, alongside userNote,
                        // classSys and handDesc.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">安全限制:</font><br>");
                        sbTxt.append("    安全限制:\r\n");

                        // Each of the four fields prints at depth three (six &nbsp;) under the
                        // 安全限制 heading, in document order.
                        NodeList SecConstsChilds = resConstNode.getChildNodes();
                        for(int l=0;l<SecConstsChilds.getLength();l++)
                        {
                            Node SecConstsNode = SecConstsChilds.item(l);
                            String SecConstsNodeName = SecConstsNode.getNodeName();

                            //安全限制分级
                            if(SecConstsNodeName.equals("class"))
                            {
                                // The classification text is printed as written; no lookup turns a
                                // code into a description.
                                Node classChild = SecConstsNode.getFirstChild();
                                if(classChild != null)
                                {
                                    String classText = classChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;安全限制分级:"+classText+"<br>");
                                    sbTxt.append("      安全限制分级:"+classText+"\r\n");
                                }
                            }
                            else if(SecConstsNodeName.equals("userNote"))//用户注意事项
                            {
                                Node userNoteChild = SecConstsNode.getFirstChild();
                                if(userNoteChild != null){
                                    String userNoteText = userNoteChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;用户注意事项:"+userNoteText+"<br>");
                                    sbTxt.append("      用户注意事项:"+userNoteText+"\r\n");
                                }
                            }
                            else if(SecConstsNodeName.equals("classSys"))//分级系统
                            {
                                Node classSysChild = SecConstsNode.getFirstChild();
                                if(classSysChild != null){
                                    String classSysText = classSysChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;分级系统:"+classSysText+"<br>");
                                    sbTxt.append("      分级系统:"+classSysText+"\r\n");
                                }
                            }
                            else if(SecConstsNodeName.equals("handDesc"))//操作说明
                            {
                                Node handDescChild = SecConstsNode.getFirstChild();
                                if(handDescChild != null){
                                    String handDescText = handDescChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;操作说明:"+handDescText+"<br>");
                                    sbTxt.append("      操作说明:"+handDescText+"\r\n");
                                }
                            }
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("resMaint"))//资源维护
            {
                // Maintenance information. maintFreq, dateNext, usrDefFreq, maintScp and maintNote
                // are single values at depth two; upScpDesc and maintCont are containers.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">资源维护:</font><br>");
                sbTxt.append("  资源维护:\r\n");

                NodeList resMaintChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<resMaintChilds.getLength();k++)
                {
                    Node resMaintNode = resMaintChilds.item(k);
                    String resMaintNodeName = resMaintNode.getNodeName();

                    //维护和更新频率
                    if(resMaintNodeName.equals("maintFreq"))
                    {
                        // Frequency codes and dates are copied as text. dateNext is not parsed, so
                        // whatever format the source uses appears unchanged.
                        Node maintFreqChild = resMaintNode.getFirstChild();
                        if(maintFreqChild != null){
                            String maintFreqText = maintFreqChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;维护和更新频率:"+maintFreqText+"<br>");
                            sbTxt.append("    维护和更新频率:"+maintFreqText+"\r\n");
                        }
                    }
                    else if(resMaintNodeName.equals("dateNext"))//下次更新日期
                    {
                        Node dateNextChild = resMaintNode.getFirstChild();
                        if(dateNextChild != null){
                            String dateNextText = dateNextChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;下次更新日期:"+dateNextText+"<br>");
                            sbTxt.append("    下次更新日期:"+dateNextText+"\r\n");
                        }
                    }
                    else if(resMaintNodeName.equals("usrDefFreq"))//用户要求的维护频率
                    {
                        Node usrDefFreqChild = resMaintNode.getFirstChild();
                        if(usrDefFreqChild != null)
                        {
                            String usrDefFreqText = usrDefFreqChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;用户要求的维护频率:"+usrDefFreqText+"<br>");
                            sbTxt.append("    用户要求的维护频率:"+usrDefFreqText+"\r\n");
                        }
                    }
                    else if(resMaintNodeName.equals("maintScp"))//更新范围
                    {
                        Node maintScpChild = resMaintNode.getFirstChild();
                        if(maintScpChild != null){
                            String maintScpText = maintScpChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;更新范围:"+maintScpText+"<br>");
                            sbTxt.append("    更新范围:"+maintScpText+"\r\n");
                        }
                    }
                    else if(resMaintNodeName.equals("maintNote"))//维护注释
                    {
                        Node maintNoteChild = resMaintNode.getFirstChild();
                        if(maintNoteChild != null)
                        {
                            String maintNoteText = maintNoteChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;维护注释:"+maintNoteText+"<br>");
                            sbTxt.append("    维护注释:"+maintNoteText+"\r\n");
                        }
                    }
                    else if(resMaintNodeName.equals("upScpDesc"))//更新范围说明
                    {
                        // Describes the scope of updates. Its six recognised children (attribSet,
                        // featSet, featIntSet, attribIntSet, datasetSet and other) each print one
                        // line at depth three. The heading appears even when none of them is
                        // present.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">更新范围说明:</font><br>");
                        sbTxt.append("    更新范围说明:\r\n");

                        NodeList upScpDescChilds = resMaintNode.getChildNodes();
                        for(int l=0;l<upScpDescChilds.getLength();l++)
                        {
                            Node upScpDescNode = upScpDescChilds.item(l);
                            String upScpDescNodeName = upScpDescNode.getNodeName();

                            //属性
                            if(upScpDescNodeName.equals("attribSet"))
                            {
                                Node attribSetChild = upScpDescNode.getFirstChild();
                                if(attribSetChild != null)
                                {
                                    String attribSetText = attribSetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;属性:"+attribSetText+"<br>");
                                    sbTxt.append("      属性:"+attribSetText+"\r\n");
                                }
                            }
                            else if(upScpDescNodeName.equals("featSet"))//要素
                            {
                                Node featSetChild = upScpDescNode.getFirstChild();
                                if(featSetChild != null){
                                    String featSetText = featSetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;要素:"+featSetText+"<br>");
                                    sbTxt.append("      要素:"+featSetText+"\r\n");
                                }
                            }
                            else if(upScpDescNodeName.equals("featIntSet"))//要素实例
                            {
                                Node featIntSetChild = upScpDescNode.getFirstChild();
                                if(featIntSetChild != null){
                                    String featIntSetText = featIntSetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;要素实例:"+featIntSetText+"<br>");
                                    sbTxt.append("      要素实例:"+featIntSetText+"\r\n");
                                }
                            }
                            else if(upScpDescNodeName.equals("attribIntSet"))//属性实例
                            {
                                Node attribIntSetChild = upScpDescNode.getFirstChild();
                                if(attribIntSetChild != null)
                                {
                                    String attribIntSetText = attribIntSetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;属性实例:"+attribIntSetText+"<br>");
                                    sbTxt.append("      属性实例:"+attribIntSetText+"\r\n");
                                }
                            }
                            else if(upScpDescNodeName.equals("datasetSet"))//数据集
                            {
                                Node datasetSetChild = upScpDescNode.getFirstChild();
                                if(datasetSetChild != null){
                                    String datasetSetText = datasetSetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;数据集:"+datasetSetText+"<br>");
                                    sbTxt.append("      数据集:"+datasetSetText+"\r\n");
                                }
                            }
                            else if(upScpDescNodeName.equals("other"))//其他
                            {
                                Node otherChild = upScpDescNode.getFirstChild();
                                if(otherChild != null){
                                    String otherText = otherChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他:"+otherText+"<br>");
                                    sbTxt.append("      其他:"+otherText+"\r\n");
                                }
                            }
                        }
                    }
                    else if(resMaintNodeName.equals("maintCont"))//联系
                    {
                        // Maintenance contact with the responsible-party layout. Names and the
                        // contact-info heading sit at depth three, and phone, address and
                        // online-resource values end up at depth five (ten &nbsp;, ten spaces).
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系:</font><br>");
                        sbTxt.append("    联系:\r\n");

                        NodeList  maintContChilds = resMaintNode.getChildNodes();
                        for(int l=0;l<maintContChilds.getLength();l++)
                        {
                            Node maintContNode =maintContChilds.item(l);
                            String maintContNodeName = maintContNode.getNodeName();

                            //负责人名
                            if(maintContNodeName.equals("rpIndName"))
                            {
                                Node rpIndNameChild = maintContNode.getFirstChild();
                                if(rpIndNameChild != null)
                                {
                                    String rpIndNameText = rpIndNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
                                    sbTxt.append("      负责人名:"+rpIndNameText+"\r\n");
                                }
                            }
                            else if(maintContNodeName.equals("rpOrgName"))//负责单位名
                            {
                                Node rpOrgNameChild = maintContNode.getFirstChild();
                                if(rpOrgNameChild != null)
                                {
                                    String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
                                    sbTxt.append("      负责单位名:"+rpOrgNameText+"\r\n");
                                }
                            }
                            else if(maintContNodeName.equals("rpPosName"))//职务
                            {
                                Node rpPosNameChild = maintContNode.getFirstChild();
                                if(rpPosNameChild != null){
                                    String rpPosNameText = rpPosNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
                                    sbTxt.append("      职务:"+rpPosNameText+"\r\n");
                                }
                            }
                            else if(maintContNodeName.equals("role"))//职责
                            {
                                Node roleChild = maintContNode.getFirstChild();
                                if(roleChild != null)
                                {
                                    String roleText = roleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
                                    sbTxt.append("      职责:"+roleText+"\r\n");
                                }
                            }
                            else if(maintContNodeName.equals("rpCntInfo"))//联系信息
                            {
                                // The contact-info heading is at depth three, so its direct parts
                                // print at depth four (eight &nbsp;).
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
                                sbTxt.append("      联系信息:\r\n");

                                NodeList rpCntInfoChilds = maintContNode.getChildNodes();
                                for(int m=0;m<rpCntInfoChilds.getLength();m++)
                                {
                                    Node rpCntInfoNode = rpCntInfoChilds.item(m);
                                    String rpCntInfoNodeName = rpCntInfoNode.getNodeName();

                                    //服务时间
                                    if(rpCntInfoNodeName.equals("cntHours"))
                                    {
                                        Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                        if(cntHoursChild != null)
                                        {
                                            String cntHoursText = cntHoursChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
                                            sbTxt.append("        服务时间:"+cntHoursText+"\r\n");
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntInstr"))//联系办法
                                    {
                                        Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                        if(cntInstrChild != null){
                                            String cntInstrText = cntInstrChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
                                            sbTxt.append("        联系办法:"+cntInstrText+"\r\n");
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntPhone"))//电话
                                    {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                        sbTxt.append("        电话:\r\n");

                                        NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntPhoneChilds.getLength();n++)
                                        {
                                            Node cntPhoneNode =cntPhoneChilds.item(n);
                                            String cntPhoneNodeName = cntPhoneNode.getNodeName();

                                            if(cntPhoneNodeName.equals("voiceNum"))
                                            {
                                                Node voiceNumChild = cntPhoneNode.getFirstChild();
                                                if(voiceNumChild != null)
                                                {
                                                    String voiceNumText = voiceNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
                                                    sbTxt.append("          电话:"+voiceNumText+"\r\n");
                                                }
                                            }
                                            else if(cntPhoneNodeName.equals("faxNum"))//传真
                                            {
                                                Node faxNumChild = cntPhoneNode.getFirstChild();
                                                if(faxNumChild != null){
                                                    String faxNumText = faxNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
                                                    sbTxt.append("          传真:"+faxNumText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntAddress"))//地址
                                    {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                        sbTxt.append("        地址:\r\n");

                                        NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntAddressChilds.getLength();n++)
                                        {
                                            Node cntAddressNode = cntAddressChilds.item(n);
                                            String cntAddressNodeName = cntAddressNode.getNodeName();

                                            // 详细地址
                                            if(cntAddressNodeName.equals("delPoint"))
                                            {
                                                Node delPointChild = cntAddressNode.getFirstChild();
                                                if(delPointChild != null)
                                                {
                                                    String delPointText = delPointChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
                                                    sbTxt.append("          详细地址:"+delPointText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("city"))//城市
                                            {
                                                Node cityChild = cntAddressNode.getFirstChild();
                                                if(cityChild != null){
                                                    String cityText = cityChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
                                                    sbTxt.append("          城市:"+cityText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("adminArea"))//行政区
                                            {
                                                Node adminAreaChild = cntAddressNode.getFirstChild();
                                                if(adminAreaChild != null){
                                                    String adminAreaText = adminAreaChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
                                                    sbTxt.append("          行政区:"+adminAreaText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("postCode"))//邮政编码
                                            {
                                                Node postCodeChild = cntAddressNode.getFirstChild();
                                                if(postCodeChild != null){
                                                    String postCodeText = postCodeChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
                                                    sbTxt.append("          邮政编码:"+postCodeText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("country"))//国家
                                            {
                                                Node countryChild = cntAddressNode.getFirstChild();
                                                if(countryChild != null){
                                                    String countryText = countryChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
                                                    sbTxt.append("          国家:"+countryText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("eMailAdd"))//电子邮件地址
                                            {
                                                Node eMailAddChild = cntAddressNode.getFirstChild();
                                                if(eMailAddChild != null){
                                                    String eMailAddText = eMailAddChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
                                                    sbTxt.append("          电子邮件地址:"+eMailAddText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntOnlineRes"))//在线资源
                                    {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                        sbTxt.append("        在线资源:\r\n");

                                        NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntOnlineResChilds.getLength();n++)
                                        {
                                            Node cntOnlineResNode = cntOnlineResChilds.item(n);
                                            String cntOnlineResNodeName = cntOnlineResNode.getNodeName();

                                            // 链接地址
                                            if(cntOnlineResNodeName.equals("linkage"))
                                            {
                                                Node linkageChild = cntOnlineResNode.getFirstChild();
                                                if(linkageChild != null)
                                                {
                                                    String linkageText = linkageChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
                                                    sbTxt.append("          链接地址:"+linkageText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("protocol"))//协议
                                            {
                                                Node protocolChild = cntOnlineResNode.getFirstChild();
                                                if(protocolChild != null){
                                                    String protocolText = protocolChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
                                                    sbTxt.append("          协议:"+protocolText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("appProfile"))//应用领域专业标准
                                            {
                                                Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                if(appProfileChild != null)
                                                {
                                                    String appProfileText = appProfileChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
                                                    sbTxt.append("          应用领域专业标准:"+appProfileText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orName"))//名称
                                            {
                                                Node orNameChild = cntOnlineResNode.getFirstChild();
                                                if(orNameChild != null){
                                                    String orNameText = orNameChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
                                                    sbTxt.append("          名称:"+orNameText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orDesc"))//说明
                                            {
                                                Node orDescChild = cntOnlineResNode.getFirstChild();
                                                if(orDescChild != null){
                                                    String orDescText = orDescChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
                                                    sbTxt.append("          说明:"+orDescText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orFunct"))//功能
                                            {
                                                Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                if(orFunctChild != null){
                                                    String orFunctText = orFunctChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
                                                    sbTxt.append("          功能:"+orFunctText+"\r\n");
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
            else if(dataIdInfoNodeName.equals("dsFormat"))//资源格式
            {
                // Resource format: six single-value fields at depth two. formatName and formatVer
                // print separately and are never combined into one name-and-version string.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">资源格式:</font><br>");
                sbTxt.append("  资源格式:\r\n");

                NodeList dsFormatChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<dsFormatChilds.getLength();k++)
                {
                    Node dsFormatNode = dsFormatChilds.item(k);
                    String dsFormatNodeName = dsFormatNode.getNodeName();

                    //名称
                    if(dsFormatNodeName.equals("formatName"))
                    {
                        Node formatNameChild = dsFormatNode.getFirstChild();
                        if(formatNameChild != null){
                            String formatNameText = formatNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;名称:"+formatNameText+"<br>");
                            sbTxt.append("    名称:"+formatNameText+"\r\n");
                        }
                    }
                    else if(dsFormatNodeName.equals("formatVer"))//版本
                    {
                        Node formatVerChild = dsFormatNode.getFirstChild();
                        if(formatVerChild != null){
                            String formatVerText = formatVerChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本:"+formatVerText+"<br>");
                            sbTxt.append("    版本:"+formatVerText+"\r\n");
                        }
                    }
                    else if(dsFormatNodeName.equals("formatAmdNum"))//修订号
                    {
                        Node formatAmdNumChild = dsFormatNode.getFirstChild();
                        if(formatAmdNumChild != null){
                            String formatAmdNumText = formatAmdNumChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;修订号:"+formatAmdNumText+"<br>");
                            sbTxt.append("    修订号:"+formatAmdNumText+"\r\n");
                        }
                    }
                    else if(dsFormatNodeName.equals("formatSpec"))//规范
                    {
                        Node formatSpecChild = dsFormatNode.getFirstChild();
                        if(formatSpecChild != null){
                            String formatSpecText = formatSpecChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;规范:"+formatSpecText+"<br>");
                            sbTxt.append("    规范:"+formatSpecText+"\r\n");
                        }
                    }
                    else if(dsFormatNodeName.equals("fileDecmTech"))//文件解压缩技术
                    {
                        Node fileDecmTechChild = dsFormatNode.getFirstChild();
                        if(fileDecmTechChild != null){
                            String fileDecmTechText = fileDecmTechChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;文件解压缩技术:"+fileDecmTechText+"<br>");
                            sbTxt.append("    文件解压缩技术:"+fileDecmTechText+"\r\n");
                        }
                    }
                    else if(dsFormatNodeName.equals("formatDist"))//分发方格式
                    {
                        Node formatDistChild = dsFormatNode.getFirstChild();
                        if(formatDistChild != null)
                        {
                            String formatDistText = formatDistChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;分发方格式:"+formatDistText+"<br>");
                            sbTxt.append("    分发方格式:"+formatDistText+"\r\n");
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("aggrInfo"))//聚合信息
            {
                // Aggregation information. assocType and initType are single values; aggrDSName is
                // a full citation one level deeper than idCitation, and aggrDSIdent holds
                // identifier codes.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">聚合信息:</font><br>");
                sbTxt.append("  聚合信息:\r\n");

                NodeList aggrInfoChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<aggrInfoChilds.getLength();k++)
                {
                    Node aggrInfoNode = aggrInfoChilds.item(k);
                    String aggrInfoNodeName = aggrInfoNode.getNodeName();

                    //关联类型
                    if(aggrInfoNodeName.equals("assocType"))
                    {
                        // Association and initiative types print as the raw code text found in the
                        // XML.
                        Node assocTypeChild = aggrInfoNode.getFirstChild();
                        if(assocTypeChild != null){
                            String assocTypeText = assocTypeChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;关联类型:"+assocTypeText+"<br>");
                            sbTxt.append("    关联类型:"+assocTypeText+"\r\n");
                        }
                    }
                    else if(aggrInfoNodeName.equals("initType"))//项目类型
                    {
                        Node initTypeChild = aggrInfoNode.getFirstChild();
                        if(initTypeChild != null){
                            String initTypeText = initTypeChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;项目类型:"+initTypeText+"<br>");
                            sbTxt.append("    项目类型:"+initTypeText+"\r\n");
                        }
                    }
                    else if(aggrInfoNodeName.equals("aggrDSName"))//聚集数据集名称
                    {
                        // Citation of the aggregate dataset at depth two. Its fields at depth
                        // three use the short labels 名称 and 别名 for resTitle and resAltTitle,
                        // unlike the top-level citation. Inside it, the responsible party's phone,
                        // address and online-resource values reach depth six (twelve &nbsp;,
                        // twelve spaces).
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">聚集数据集名称:</font><br>");
                        sbTxt.append("    聚集数据集名称:\r\n");

                        // The branches here are in a different order from the idCitation block
                        // (resEdDate follows issn). This has no effect, because output order is
                        // always the order of the XML children.
                        NodeList aggrDSNameChilds = aggrInfoNode.getChildNodes();
                        for(int l=0;l<aggrDSNameChilds.getLength();l++)
                        {
                            Node aggrDSNameNode = aggrDSNameChilds.item(l);
                            String aggrDSNameNodeName = aggrDSNameNode.getNodeName();

                            //数据集名称
                            if(aggrDSNameNodeName.equals("resTitle"))
                            {
                                Node resTitleChild = aggrDSNameNode.getFirstChild();
                                if(resTitleChild != null)
                                {
                                    String resTitleText = resTitleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+resTitleText+"<br>");
                                    sbTxt.append("      名称:"+resTitleText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("resAltTitle"))//数据集名称描述
                            {
                                Node resAltTitleChild = aggrDSNameNode.getFirstChild();
                                if(resAltTitleChild != null){
                                    String resAltTitleText = resAltTitleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:"+resAltTitleText+"<br>");
                                    sbTxt.append("      别名:"+resAltTitleText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("resEd"))//版本
                            {
                                Node resEdChild = aggrDSNameNode.getFirstChild();
                                if(resEdChild != null){
                                    String resEdText = resEdChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+resEdText+"<br>");
                                    sbTxt.append("      版本:"+resEdText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("otherCitDet"))//其他引用资料信息
                            {
                                Node otherCitDetChild = aggrDSNameNode.getFirstChild();
                                if(otherCitDetChild != null){
                                    String otherCitDetText = otherCitDetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:"+otherCitDetText+"<br>");
                                    sbTxt.append("      其他引用资料信息:"+otherCitDetText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("collTitle"))//集合名称
                            {
                                Node collTitleChild = aggrDSNameNode.getFirstChild();
                                if(collTitleChild != null){
                                    String collTitleText = collTitleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:"+collTitleText+"<br>");
                                    sbTxt.append("      集合名称:"+collTitleText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("isbn"))//国际标准书号
                            {
                                Node isbnChild = aggrDSNameNode.getFirstChild();
                                if(isbnChild != null){
                                    String isbnText = isbnChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:"+isbnText+"<br>");
                                    sbTxt.append("      国际标准书号:"+isbnText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("issn"))//国际标准系列号
                            {
                                Node issnChild = aggrDSNameNode.getFirstChild();
                                if(issnChild != null){
                                    String issnText = issnChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:"+issnText+"<br>");
                                    sbTxt.append("      国际标准系列号:"+issnText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("resEdDate"))//版本日期
                            {
                                Node resEdDateChild = aggrDSNameNode.getFirstChild();
                                if(resEdDateChild != null){
                                    String resEdDateText = resEdDateChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:"+resEdDateText+"<br>");
                                    sbTxt.append("      版本日期:"+resEdDateText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("presForm"))//表达形式
                            {
                                Node presFormChild = aggrDSNameNode.getFirstChild();
                                if(presFormChild != null){
                                    String presFormText = presFormChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:"+presFormText+"<br>");
                                    sbTxt.append("      表达形式:"+presFormText+"\r\n");
                                }
                            }
                            else if(aggrDSNameNodeName.equals("resRefDate"))//日期
                            {
                                // Dates of the aggregate citation. The heading is at depth three,
                                // and refDate and refDateType lines are at depth four (eight
                                // &nbsp;).
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">日期:</font><br>");
                                sbTxt.append("      日期:\r\n");

                                NodeList resRefDateChilds = aggrDSNameNode.getChildNodes();
                                for(int m=0;m<resRefDateChilds.getLength();m++)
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
                            else if(aggrDSNameNodeName.equals("citId"))//标识符
                            {
                                // Identifier of the aggregate citation. Only identCode is printed,
                                // at depth four, labelled 代码.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">标识符:</font><br>");
                                sbTxt.append("      标识符:\r\n");

                                NodeList citIdChilds = aggrDSNameNode.getChildNodes();
                                for(int m=0;m<citIdChilds.getLength();m++)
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
                            else if(aggrDSNameNodeName.equals("citRespParty"))// 引用资料负责单位
                            {
                                // Responsible party of the aggregate citation, at depth three.
                                // Names print at depth four, one level deeper than the same fields
                                // under idCitation.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">引用资料负责单位:</font><br>");
                                sbTxt.append("      引用资料负责单位:\r\n");

                                NodeList citRespPartyChilds = aggrDSNameNode.getChildNodes();
                                for(int m=0;m<citRespPartyChilds.getLength();m++)
                                {
                                    Node citRespPartyNode =  citRespPartyChilds.item(m);
                                    String citRespPartyNodeName = citRespPartyNode.getNodeName();

                                    //负责人名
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
                                    else if(citRespPartyNodeName.equals("rpOrgName"))//负责单位名
                                    {
                                        Node rpOrgNameChild = citRespPartyNode.getFirstChild();
                                        if(rpOrgNameChild != null){
                                            String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
                                            sbTxt.append("        负责单位名:"+rpOrgNameText+"\r\n");
                                        }
                                    }
                                    else if(citRespPartyNodeName.equals("rpPosName"))//职务
                                    {
                                        Node rpPosNameChild = citRespPartyNode.getFirstChild();
                                        if(rpPosNameChild != null){
                                            String rpPosNameText = rpPosNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
                                            sbTxt.append("        职务:"+rpPosNameText+"\r\n");
                                        }
                                    }
                                    else if(citRespPartyNodeName.equals("role"))//职责
                                    {
                                        Node roleChild = citRespPartyNode.getFirstChild();
                                        if(roleChild != null)
                                        {
                                            String roleText = roleChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
                                            sbTxt.append("        职责:"+roleText+"\r\n");
                                        }
                                    }
                                    else if(citRespPartyNodeName.equals("rpCntInfo"))//联系信息
                                    {
                                        // Contact-info heading at depth four. Its parts print at
                                        // depth five and their phone, address and online-resource
                                        // values at depth six.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
                                        sbTxt.append("        联系信息:\r\n");

                                        NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
                                        for(int n=0;n<rpCntInfoChilds.getLength();n++)
                                        {
                                            Node rpCntInfoNode = rpCntInfoChilds.item(n);
                                            String rpCntInfoNodeName = rpCntInfoNode.getNodeName();

                                            //服务时间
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
                                            else if(rpCntInfoNodeName.equals("cntInstr"))//联系办法
                                            {
                                                Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                                if(cntInstrChild != null){
                                                    String cntInstrText = cntInstrChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
                                                    sbTxt.append("          联系办法:"+cntInstrText+"\r\n");
                                                }
                                            }
                                            else if(rpCntInfoNodeName.equals("cntPhone"))//电话
                                            {
                                                // Phone heading at depth five (ten &nbsp;); voice
                                                // and fax numbers below it at depth six (twelve
                                                // &nbsp;, twelve spaces).
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                                sbTxt.append("          电话:\r\n");

                                                NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                                for(int o=0;o<cntPhoneChilds.getLength();o++)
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
                                                    else if(cntPhoneNodeName.equals("faxNum"))//传真
                                                    {
                                                        Node faxNumChild = cntPhoneNode.getFirstChild();
                                                        if(faxNumChild != null){
                                                            String faxNumText = faxNumChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
                                                            sbTxt.append("            传真:"+faxNumText+"\r\n");
                                                        }
                                                    }
                                                }
                                            }
                                            else if(rpCntInfoNodeName.equals("cntAddress"))//地址
                                            {
                                                // Address heading at depth five; each address part
                                                // at depth six, in document order.
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                                sbTxt.append("          地址:\r\n");

                                                NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                                for(int o=0;o<cntAddressChilds.getLength();o++)
                                                {
                                                    Node cntAddressNode = cntAddressChilds.item(o);
                                                    String cntAddressNodeName = cntAddressNode.getNodeName();

                                                    // 详细地址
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
                                                    else if(cntAddressNodeName.equals("city"))//城市
                                                    {
                                                        Node cityChild = cntAddressNode.getFirstChild();
                                                        if(cityChild != null){
                                                            String cityText = cityChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
                                                            sbTxt.append("            城市:"+cityText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("adminArea"))//行政区
                                                    {
                                                        Node adminAreaChild = cntAddressNode.getFirstChild();
                                                        if(adminAreaChild != null){
                                                            String adminAreaText = adminAreaChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
                                                            sbTxt.append("            行政区:"+adminAreaText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("postCode"))//邮政编码
                                                    {
                                                        Node postCodeChild = cntAddressNode.getFirstChild();
                                                        if(postCodeChild != null){
                                                            String postCodeText = postCodeChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
                                                            sbTxt.append("            邮政编码:"+postCodeText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("country"))//国家
                                                    {
                                                        Node countryChild = cntAddressNode.getFirstChild();
                                                        if(countryChild != null){
                                                            String countryText = countryChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
                                                            sbTxt.append("            国家:"+countryText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("eMailAdd"))//电子邮件地址
                                                    {
                                                        Node eMailAddChild = cntAddressNode.getFirstChild();
                                                        if(eMailAddChild != null){
                                                            String eMailAddText = eMailAddChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
                                                            sbTxt.append("            电子邮件地址:"+eMailAddText+"\r\n");
                                                        }
                                                    }
                                                }
                                            }
                                            else if(rpCntInfoNodeName.equals("cntOnlineRes"))//在线资源
                                            {
                                                // Online-resource heading at depth five; linkage and
                                                // the other resource fields at depth six.
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                                sbTxt.append("          在线资源:\r\n");

                                                NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                                for(int o=0;o<cntOnlineResChilds.getLength();o++)
                                                {
                                                    Node cntOnlineResNode = cntOnlineResChilds.item(o);
                                                    String cntOnlineResNodeName = cntOnlineResNode.getNodeName();

                                                    // 链接地址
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
                                                    else if(cntOnlineResNodeName.equals("protocol"))//协议
                                                    {
                                                        Node protocolChild = cntOnlineResNode.getFirstChild();
                                                        if(protocolChild != null){
                                                            String protocolText = protocolChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
                                                            sbTxt.append("            协议:"+protocolText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("appProfile"))//应用领域专业标准
                                                    {
                                                        Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                        if(appProfileChild != null)
                                                        {
                                                            String appProfileText = appProfileChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
                                                            sbTxt.append("            应用领域专业标准:"+appProfileText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("orName"))//名称
                                                    {
                                                        Node orNameChild = cntOnlineResNode.getFirstChild();
                                                        if(orNameChild != null){
                                                            String orNameText = orNameChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
                                                            sbTxt.append("            名称:"+orNameText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("orDesc"))//说明
                                                    {
                                                        Node orDescChild = cntOnlineResNode.getFirstChild();
                                                        if(orDescChild != null){
                                                            String orDescText = orDescChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
                                                            sbTxt.append("            说明:"+orDescText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("orFunct"))//功能
                                                    {
                                                        Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                        if(orFunctChild != null){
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
                            else if(aggrDSNameNodeName.equals("datasetSeries"))//系列
                            {
                                // Series information of the aggregate citation, at depth three.
                                // seriesName, issId and artPage print at depth four.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">系列:</font><br>");
                                sbTxt.append("      系列:\r\n");

                                // Holds the children of the datasetSeries element, aggrDSNameNode,
                                // and is used only within this block.
                                NodeList cntOnlineResChilds = aggrDSNameNode.getChildNodes();
                                for(int m=0;m<cntOnlineResChilds.getLength();m++)
                                {
                                    Node datasetSeriesNode = cntOnlineResChilds.item(m);
                                    String datasetSeriesNodeName = datasetSeriesNode.getNodeName();

                                    if(datasetSeriesNodeName.equals("seriesName"))
                                    {
                                        Node seriesNameChild = datasetSeriesNode.getFirstChild();
                                        if(seriesNameChild != null){
                                            String seriesNameText = seriesNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+seriesNameText+"<br>");
                                            sbTxt.append("        名称:"+seriesNameText+"\r\n");
                                        }
                                    }
                                    else if(datasetSeriesNodeName.equals("issId")){ //出版标识
                                        Node issIdChild = datasetSeriesNode.getFirstChild();
                                        if(issIdChild != null){
                                            String issIdText = issIdChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:"+issIdText+"<br>");
                                            sbTxt.append("        出版标识:"+issIdText+"\r\n");
                                        }
                                    }
                                    else if(datasetSeriesNodeName.equals("artPage"))
                                    {
                                        Node artPageChild = datasetSeriesNode.getFirstChild();
                                        if(artPageChild != null){
                                            String artPageText = artPageChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:"+artPageText+"<br>");
                                            sbTxt.append("        页码:"+artPageText+"\r\n");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if(aggrInfoNodeName.equals("aggrDSIdent"))//聚集数据集标识符
                    {
                        // Identifier of the aggregate dataset. Only identCode children are
                        // printed, at depth three with the label 代码; the heading is written even
                        // if there are none.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">聚集数据集标识符:</font><br>");
                        sbTxt.append("    聚集数据集标识符:\r\n");

                        NodeList aggrDSIdentChilds = aggrInfoNode.getChildNodes();
                        for(int l=0;l<aggrDSIdentChilds.getLength();l++)
                        {
                            Node aggrDSIdentNode = aggrDSIdentChilds.item(l);
                            String aggrDSIdentNodeName = aggrDSIdentNode.getNodeName();

                            if(aggrDSIdentNodeName.equals("identCode"))
                            {
                                Node identCodeChild = aggrDSIdentNode.getFirstChild();
                                if(identCodeChild != null)
                                {
                                    String identCodeText = identCodeChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
                                    sbTxt.append("      代码:"+identCodeText+"\r\n");
                                }
                            }
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("DataIdent"))//数据标识
            {
                // Matched with a capital D. Holds the data description: six single values at depth
                // two, then dataScale and dataExt, whose nested extents reach the deepest levels
                // of the whole output.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">数据标识:</font><br>");
                sbTxt.append("  数据标识:\r\n");

                NodeList DataIdentChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<DataIdentChilds.getLength();k++)
                {
                    Node DataIdentNode = DataIdentChilds.item(k);
                    String DataIdentNodeName = DataIdentNode.getNodeName();

                    //空间表示类型
                    if(DataIdentNodeName.equals("spatRpType"))
                    {
                        // Codes such as the spatial representation type, language and character
                        // set print as the code text in the XML; no translation to a readable name
                        // is made.
                        Node spatRpTypeChild = DataIdentNode.getFirstChild();
                        if(spatRpTypeChild != null){
                            String spatRpTypeText = spatRpTypeChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;空间表示类型:"+spatRpTypeText+"<br>");
                            sbTxt.append("    空间表示类型:"+spatRpTypeText+"\r\n");
                        }
                    }
                    else if(DataIdentNodeName.equals("dataLang"))//语种
                    {
                        Node dataLangChild = DataIdentNode.getFirstChild();
                        if(dataLangChild != null){
                            String dataLangText = dataLangChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;语种:"+dataLangText+"<br>");
                            sbTxt.append("    语种:"+dataLangText+"\r\n");
                        }
                    }
                    else if(DataIdentNodeName.equals("dataChar"))//字符集
                    {
                        Node dataCharChild = DataIdentNode.getFirstChild();
                        if(dataCharChild != null){
                            String dataCharText = dataCharChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;字符集:"+dataCharText+"<br>");
                            sbTxt.append("    字符集:"+dataCharText+"\r\n");
                        }
                    }
                    else if(DataIdentNodeName.equals("tpCat"))//专题类型
                    {
                        Node tpCatChild = DataIdentNode.getFirstChild();
                        if(tpCatChild != null){
                            String tpCatText = tpCatChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;专题类型:"+tpCatText+"<br>");
                            sbTxt.append("    专题类型:"+tpCatText+"\r\n");
                        }
                    }
                    else if(DataIdentNodeName.equals("envirDesc"))//环境说明
                    {
                        Node envirDescChild = DataIdentNode.getFirstChild();
                        if(envirDescChild != null){
                            String envirDescText = envirDescChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;环境说明:"+envirDescText+"<br>");
                            sbTxt.append("    环境说明:"+envirDescText+"\r\n");
                        }
                    }
                    else if(DataIdentNodeName.equals("suppInfo"))//补充信息
                    {
                        Node suppInfoChild = DataIdentNode.getFirstChild();
                        if(suppInfoChild != null){
                            String suppInfoText = suppInfoChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;补充信息:"+suppInfoText+"<br>");
                            sbTxt.append("    补充信息:"+suppInfoText+"\r\n");
                        }
                    }
                    else if(DataIdentNodeName.equals("dataScale"))//空间分辨率
                    {
                        // Resolution: equScale and scaleDist print at depth three. Both may be
                        // present and both are printed; neither is preferred over the other.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间分辨率:</font><br>");
                        sbTxt.append("    空间分辨率:\r\n");

                        NodeList dataScaleChilds = DataIdentNode.getChildNodes();
                        for(int l=0;l<dataScaleChilds.getLength();l++)
                        {
                            Node dataScaleNode = dataScaleChilds.item(l);
                            String dataScaleNodeName = dataScaleNode.getNodeName();

                            //等效比例尺分母
                            if(dataScaleNodeName.equals("equScale"))
                            {
                                // Printed as the raw denominator text. For a 1:10000 scale, the
                                // source value 10000 appears as 等效比例尺分母:10000, with no number
                                // parsing.
                                Node equScaleChild = dataScaleNode.getFirstChild();
                                if(equScaleChild != null){
                                    String equScaleText = equScaleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;等效比例尺分母:"+equScaleText+"<br>");
                                    sbTxt.append("      等效比例尺分母:"+equScaleText+"\r\n");
                                }
                            }
                            else if(dataScaleNodeName.equals("scaleDist"))//采样间隔
                            {
                                Node scaleDistChild = dataScaleNode.getFirstChild();
                                if(scaleDistChild != null){
                                    String scaleDistText = scaleDistChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;采样间隔:"+scaleDistText+"<br>");
                                    sbTxt.append("      采样间隔:"+scaleDistText+"\r\n");
                                }
                            }
                        }
                    }
                    else if(DataIdentNodeName.equals("dataExt"))//覆盖范围
                    {
                        // Extent. exDesc is a single value at depth three; geoEle, tempEle and
                        // vertEle are containers at depth three whose fields go to depth four and
                        // below. A dataExt may hold several of each, and each one prints its own
                        // heading.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">覆盖范围:</font><br>");
                        sbTxt.append("    覆盖范围:\r\n");

                        NodeList dataExtChilds = DataIdentNode.getChildNodes();
                        for(int l=0;l<dataExtChilds.getLength();l++)
                        {
                            Node dataExtNode = dataExtChilds.item(l);
                            String dataExtNodeName = dataExtNode.getNodeName();

                            //描述
                            if(dataExtNodeName.equals("exDesc"))
                            {
                                Node exDescChild = dataExtNode.getFirstChild();
                                if(exDescChild != null){
                                    String exDescText = exDescChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;描述:"+exDescText+"<br>");
                                    sbTxt.append("      描述:"+exDescText+"\r\n");
                                }
                            }
                            else if(dataExtNodeName.equals("geoEle"))//地理覆盖范围
                            {
                                // Geographic extent. It accepts the same four children as exSpat
                                // further down (exTypeCode, BoundPoly, GeoBndBox and GeoDesc), two
                                // levels shallower: here they sit at depth four (eight &nbsp;).
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理覆盖范围:</font><br>");
                                sbTxt.append("      地理覆盖范围:\r\n");

                                NodeList geoEleChilds = dataExtNode.getChildNodes();
                                for(int m=0;m<geoEleChilds.getLength();m++)
                                {
                                    Node geoEleNode = geoEleChilds.item(m);
                                    String geoEleNodeName = geoEleNode.getNodeName();

                                    //覆盖范围类型代码
                                    if(geoEleNodeName.equals("exTypeCode"))
                                    {
                                        Node exTypeCodeChild = geoEleNode.getFirstChild();
                                        if(exTypeCodeChild != null){
                                            String exTypeCodeText = exTypeCodeChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围类型代码:"+exTypeCodeText+"<br>");
                                            sbTxt.append("        覆盖范围类型代码:"+exTypeCodeText+"\r\n");
                                        }
                                    }
                                    else if(geoEleNodeName.equals("BoundPoly"))//边界多边形
                                    {
                                        // Bounding polygon, matched with a capital B. Only polygon
                                        // children are printed, at depth five.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">边界多边形:</font><br>");
                                        sbTxt.append("        边界多边形:\r\n");

                                        NodeList BoundPolyChilds = geoEleNode.getChildNodes();
                                        for(int n=0;n<BoundPolyChilds.getLength();n++)
                                        {
                                            Node BoundPolyNode = BoundPolyChilds.item(n);
                                            String BoundPolyNodeName = BoundPolyNode.getNodeName();

                                            if(BoundPolyNodeName.equals("polygon"))
                                            {
                                                // The whole polygon is the first child's text,
                                                // printed as one value; coordinates are neither
                                                // split nor checked. If the polygon is stored as
                                                // child elements instead of text, what prints is the
                                                // first child's value: leading whitespace, or the
                                                // word null when the first child is an element.
                                                Node polygonChild = BoundPolyNode.getFirstChild();
                                                if(polygonChild != null){
                                                    String polygonText = polygonChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;多边形:"+polygonText+"<br>");
                                                    sbTxt.append("          多边形:"+polygonText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(geoEleNodeName.equals("GeoBndBox"))//地理边界矩形
                                    {
                                        // Bounding box, matched with capitals G, B and B. westBL,
                                        // eastBL, southBL and northBL print at depth five in the
                                        // order of the XML, not in a fixed west-east-south-north
                                        // order.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理边界矩形:</font><br>");
                                        sbTxt.append("        地理边界矩形:\r\n");

                                        NodeList GeoBndBoxChilds = geoEleNode.getChildNodes();
                                        for(int n=0;n<GeoBndBoxChilds.getLength();n++)
                                        {
                                            Node GeoBndBoxNode = GeoBndBoxChilds.item(n);
                                            String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();

                                            //西边
                                            if(GeoBndBoxNodeName.equals("westBL"))
                                            {
                                                // Bounds are not parsed as numbers, and nothing
                                                // compares west with east or south with north. A box
                                                // crossing the 180° meridian, or one with its values
                                                // swapped, prints exactly as written.
                                                Node westBLChild = GeoBndBoxNode.getFirstChild();
                                                if(westBLChild != null){
                                                    String westBLText = westBLChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;西边:"+westBLText+"<br>");
                                                    sbTxt.append("          西边:"+westBLText+"\r\n");
                                                }
                                            }
                                            else if(GeoBndBoxNodeName.equals("eastBL"))//东边
                                            {
                                                Node eastBLChild = GeoBndBoxNode.getFirstChild();
                                                if(eastBLChild != null){
                                                    String eastBLText = eastBLChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东边:"+eastBLText+"<br>");
                                                    sbTxt.append("          东边:"+eastBLText+"\r\n");
                                                }
                                            }
                                            else if(GeoBndBoxNodeName.equals("southBL"))//南边
                                            {
                                                Node southBLChild = GeoBndBoxNode.getFirstChild();
                                                if(southBLChild != null){
                                                    String southBLText = southBLChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;南边:"+southBLText+"<br>");
                                                    sbTxt.append("          南边:"+southBLText+"\r\n");
                                                }
                                            }
                                            else if(GeoBndBoxNodeName.equals("northBL"))//北边
                                            {
                                                Node northBLChild = GeoBndBoxNode.getFirstChild();
                                                if(northBLChild != null){
                                                    String northBLText = northBLChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北边:"+northBLText+"<br>");
                                                    sbTxt.append("          北边:"+northBLText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(geoEleNodeName.equals("GeoDesc"))//地理区域描述
                                    {
                                        // Geographic description. Only geoId children are handled,
                                        // and inside them only identCode; any other child of
                                        // GeoDesc produces no line, while the heading is still
                                        // printed.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理区域描述:</font><br>");
                                        sbTxt.append("        地理区域描述:\r\n");

                                        NodeList GeoDescChilds = geoEleNode.getChildNodes();
                                        for(int n=0;n<GeoDescChilds.getLength();n++)
                                        {
                                            Node GeoDescNode = GeoDescChilds.item(n);
                                            String GeoDescNodeName = GeoDescNode.getNodeName();

                                            //地理标识符
                                            if(GeoDescNodeName.equals("geoId"))
                                            {
                                                // Identifier block at depth five; its identCode
                                                // values print at depth six (twelve &nbsp;).
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理标识符:</font><br>");
                                                sbTxt.append("          地理标识符:\r\n");

                                                NodeList geoIdChilds = GeoDescNode.getChildNodes();
                                                for(int o=0;o<geoIdChilds.getLength();o++)
                                                {
                                                    Node geoIdNode = geoIdChilds.item(o);
                                                    String geoIdNodeName = geoIdNode.getNodeName();

                                                    if(geoIdNodeName.equals("identCode"))
                                                    {
                                                        Node identCodeChild = geoIdNode.getFirstChild();
                                                        if(identCodeChild != null){
                                                            String identCodeText = identCodeChild.getNodeValue();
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
                            else if(dataExtNodeName.equals("tempEle"))//时间覆盖范围
                            {
                                // Temporal extent. exTemp prints as one value at depth four;
                                // SpatTempEx opens a combined spatial-temporal extent.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">时间覆盖范围:</font><br>");
                                sbTxt.append("      时间覆盖范围:\r\n");

                                NodeList tempEleChilds = dataExtNode.getChildNodes();
                                for(int m=0;m<tempEleChilds.getLength();m++)
                                {
                                    Node tempEleNode = tempEleChilds.item(m);
                                    String tempEleNodeName = tempEleNode.getNodeName();

                                    //覆盖范围
                                    if(tempEleNodeName.equals("exTemp"))
                                    {
                                        // The time extent is copied as text. Begin and end are
                                        // neither separated nor parsed, so a range stored as child
                                        // elements prints only its first child's value.
                                        Node exTempChild = tempEleNode.getFirstChild();
                                        if(exTempChild != null){
                                            String exTempText = exTempChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围:"+exTempText+"<br>");
                                            sbTxt.append("        覆盖范围:"+exTempText+"\r\n");
                                        }
                                    }
                                    else if(tempEleNodeName.equals("SpatTempEx"))//空间时间覆盖范围
                                    {
                                        // Matched with capitals S, T and E. Only exSpat children
                                        // are handled, at depth five; any time value inside
                                        // SpatTempEx is not printed.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间时间覆盖范围:</font><br>");
                                        sbTxt.append("        空间时间覆盖范围:\r\n");

                                        NodeList SpatTempExChilds = tempEleNode.getChildNodes();
                                        for(int n=0;n<SpatTempExChilds.getLength();n++)
                                        {
                                            Node SpatTempExNode = SpatTempExChilds.item(n);
                                            String SpatTempExNodeName = SpatTempExNode.getNodeName();

                                            //空间覆盖范围
                                            if(SpatTempExNodeName.equals("exSpat"))
                                            {
                                                // Spatial part of the spatial-temporal extent, at
                                                // depth five. Its children at depth six mirror those
                                                // of geoEle.
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">空间覆盖范围:</font><br>");
                                                sbTxt.append("          空间覆盖范围:\r\n");

                                                NodeList exSpatChilds = SpatTempExNode.getChildNodes();
                                                for(int o=0;o<exSpatChilds.getLength();o++)
                                                {
                                                    Node exSpatNode = exSpatChilds.item(o);
                                                    String exSpatNodeName = exSpatNode.getNodeName();

                                                    //覆盖范围类型代码
                                                    if(exSpatNodeName.equals("exTypeCode"))
                                                    {
                                                        Node exTypeCodeChild = exSpatNode.getFirstChild();
                                                        if(exTypeCodeChild != null){
                                                            String exTypeCodeText = exTypeCodeChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;覆盖范围类型代码:"+exTypeCodeText+"<br>");
                                                            sbTxt.append("            覆盖范围类型代码:"+exTypeCodeText+"\r\n");
                                                        }
                                                    }
                                                    else if(exSpatNodeName.equals("BoundPoly"))//边界多边形
                                                    {
                                                        // Polygon inside the spatial-temporal extent: the
                                                        // heading is at depth six and the polygon text at
                                                        // depth seven (fourteen &nbsp;, fourteen spaces).
                                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">边界多边形:</font><br>");
                                                        sbTxt.append("            边界多边形:\r\n");

                                                        NodeList BoundPolyChilds = exSpatNode.getChildNodes();
                                                        for(int p=0;p<BoundPolyChilds.getLength();p++)
                                                        {
                                                            Node BoundPolyNode = BoundPolyChilds.item(p);
                                                            String BoundPolyNodeName = BoundPolyNode.getNodeName();

                                                            if(BoundPolyNodeName.equals("polygon"))
                                                            {
                                                                Node polygonChild = BoundPolyNode.getFirstChild();
                                                                if(polygonChild != null){
                                                                    String polygonText = polygonChild.getNodeValue();
                                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;多边形:"+polygonText+"<br>");
                                                                    sbTxt.append("              多边形:"+polygonText+"\r\n");
                                                                }
                                                            }
                                                        }
                                                    }
                                                    else if(exSpatNodeName.equals("GeoBndBox"))//地理边界矩形
                                                    {
                                                        // Bounds at depth seven (fourteen &nbsp;, fourteen
                                                        // spaces). As with the box under geoEle, the values
                                                        // print unparsed in document order.
                                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理边界矩形:</font><br>");
                                                        sbTxt.append("            地理边界矩形:\r\n");

                                                        NodeList GeoBndBoxChilds = exSpatNode.getChildNodes();
                                                        for(int p=0;p<GeoBndBoxChilds.getLength();p++)
                                                        {
                                                            Node GeoBndBoxNode = GeoBndBoxChilds.item(p);
                                                            String GeoBndBoxNodeName = GeoBndBoxNode.getNodeName();

                                                            //西边
                                                            if(GeoBndBoxNodeName.equals("westBL"))
                                                            {
                                                                Node westBLChild = GeoBndBoxNode.getFirstChild();
                                                                if(westBLChild != null){
                                                                    String westBLText = westBLChild.getNodeValue();
                                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;西边:"+westBLText+"<br>");
                                                                    sbTxt.append("              西边:"+westBLText+"\r\n");
                                                                }
                                                            }
                                                            else if(GeoBndBoxNodeName.equals("eastBL"))//东边
                                                            {
                                                                Node eastBLChild = GeoBndBoxNode.getFirstChild();
                                                                if(eastBLChild != null){
                                                                    String eastBLText = eastBLChild.getNodeValue();
                                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东边:"+eastBLText+"<br>");
                                                                    sbTxt.append("              东边:"+eastBLText+"\r\n");
                                                                }
                                                            }
                                                            else if(GeoBndBoxNodeName.equals("southBL"))//南边
                                                            {
                                                                Node southBLChild = GeoBndBoxNode.getFirstChild();
                                                                if(southBLChild != null){
                                                                    String southBLText = southBLChild.getNodeValue();
                                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;南边:"+southBLText+"<br>");
                                                                    sbTxt.append("              南边:"+southBLText+"\r\n");
                                                                }
                                                            }
                                                            else if(GeoBndBoxNodeName.equals("northBL"))//北边
                                                            {
                                                                Node northBLChild = GeoBndBoxNode.getFirstChild();
                                                                if(northBLChild != null){
                                                                    String northBLText = northBLChild.getNodeValue();
                                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北边:"+northBLText+"<br>");
                                                                    sbTxt.append("              北边:"+northBLText+"\r\n");
                                                                }
                                                            }
                                                        }
                                                    }
                                                    else if(exSpatNodeName.equals("GeoDesc"))//地理区域描述
                                                    {
                                                        // This is the deepest path in the method:
                                                        // exSpat/GeoDesc/geoId/identCode, eight levels below
                                                        // dmNode, printed with sixteen &nbsp;.
                                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理区域描述:</font><br>");
                                                        sbTxt.append("            地理区域描述:\r\n");

                                                        NodeList GeoDescChilds = exSpatNode.getChildNodes();
                                                        for(int p=0;p<GeoDescChilds.getLength();p++)
                                                        {
                                                            Node GeoDescNode = GeoDescChilds.item(p);
                                                            String GeoDescNodeName = GeoDescNode.getNodeName();

                                                            //地理标识符
                                                            if(GeoDescNodeName.equals("geoId"))
                                                            {
                                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地理标识符:</font><br>");
                                                                sbTxt.append("              地理标识符:\r\n");

                                                                NodeList geoIdChilds = GeoDescNode.getChildNodes();
                                                                for(int q=0;q<geoIdChilds.getLength();q++)
                                                                {
                                                                    Node geoIdNode = geoIdChilds.item(q);
                                                                    String geoIdNodeName = geoIdNode.getNodeName();

                                                                    if(geoIdNodeName.equals("identCode"))
                                                                    {
                                                                        Node identCodeChild = geoIdNode.getFirstChild();
                                                                        if(identCodeChild != null){
                                                                            String identCodeText = identCodeChild.getNodeValue();
                                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:"+identCodeText+"<br>");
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
                            else if(dataExtNodeName.equals("vertEle"))//垂向覆盖范围
                            {
                                // Vertical extent at depth three. vertMinVal, vertMaxVal, vertUoM
                                // and vertDatum each print separately at depth four; the unit is
                                // never attached to the values.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">垂向覆盖范围:</font><br>");
                                sbTxt.append("      垂向覆盖范围:\r\n");

                                NodeList vertEleChilds = dataExtNode.getChildNodes();
                                for(int m=0;m<vertEleChilds.getLength();m++)
                                {
                                    Node vertEleNode = vertEleChilds.item(m);
                                    String vertEleNodeName = vertEleNode.getNodeName();

                                    //最小值
                                    if(vertEleNodeName.equals("vertMinVal"))
                                    {
                                        // Minimum and maximum are neither compared nor parsed; a
                                        // pair written as 100 and 20 prints exactly as given.
                                        Node vertMinValChild = vertEleNode.getFirstChild();
                                        if(vertMinValChild != null){
                                            String vertMinValText = vertMinValChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最小值:"+vertMinValText+"<br>");
                                            sbTxt.append("        最小值:"+vertMinValText+"\r\n");
                                        }
                                    }
                                    else if(vertEleNodeName.equals("vertMaxVal"))//最大值
                                    {
                                        Node vertMaxValChild = vertEleNode.getFirstChild();
                                        if(vertMaxValChild != null){
                                            String vertMaxValText = vertMaxValChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最大值:"+vertMaxValText+"<br>");
                                            sbTxt.append("        最大值:"+vertMaxValText+"\r\n");
                                        }
                                    }
                                    else if(vertEleNodeName.equals("vertUoM"))//度量单位
                                    {
                                        Node vertUoMChild = vertEleNode.getFirstChild();
                                        if(vertUoMChild != null){
                                            String vertUoMText = vertUoMChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;度量单位:"+vertUoMText+"<br>");
                                            sbTxt.append("        度量单位:"+vertUoMText+"\r\n");
                                        }
                                    }
                                    else if(vertEleNodeName.equals("vertDatum"))//垂向基准
                                    {
                                        Node vertDatumChild = vertEleNode.getFirstChild();
                                        if(vertDatumChild != null){
                                            String vertDatumText = vertDatumChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;垂向基准:"+vertDatumText+"<br>");
                                            sbTxt.append("        垂向基准:"+vertDatumText+"\r\n");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("descKeys"))//关键字说明
            {
                // Keyword description. Each keyword element prints its own 关键字 line, so several
                // keywords give several lines rather than one list. keyTyp and thesaName print
                // wherever they appear among them.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">关键字说明:</font><br>");
                sbTxt.append("  关键字说明:\r\n");

                NodeList descKeysChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<descKeysChilds.getLength();k++)
                {
                    Node descKeysNode = descKeysChilds.item(k);
                    String descKeysNodeName = descKeysNode.getNodeName();

                    //关键字
                    if(descKeysNodeName.equals("keyword"))
                    {
                        // The keyword text prints whole; a value holding several terms separated
                        // by commas is not split.
                        Node keywordChild = descKeysNode.getFirstChild();
                        if(keywordChild != null){
                            String keywordText = keywordChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;关键字:"+keywordText+"<br>");
                            sbTxt.append("    关键字:"+keywordText+"\r\n");
                        }
                    }
                    else if(descKeysNodeName.equals("keyTyp"))//类型
                    {
                        Node keyTypChild = descKeysNode.getFirstChild();
                        if(keyTypChild != null){
                            String keyTypText = keyTypChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;类型:"+keyTypText+"<br>");
                            sbTxt.append("    类型:"+keyTypText+"\r\n");
                        }
                    }
                    else if(descKeysNodeName.equals("thesaName"))//辞典名称
                    {
                        // Thesaurus citation at depth two. It uses the same layout and short
                        // labels (名称, 别名) as aggrDSName, and its fields and nested blocks sit at
                        // the same depths.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">辞典名称:</font><br>");
                        sbTxt.append("    辞典名称:\r\n");

                        NodeList thesaNameChilds = descKeysNode.getChildNodes();
                        for(int l=0;l<thesaNameChilds.getLength();l++)
                        {
                            Node thesaNameNode = thesaNameChilds.item(l);
                            String thesaNameNodeName = thesaNameNode.getNodeName();

                            //名称
                            if(thesaNameNodeName.equals("resTitle"))
                            {
                                Node resTitleChild = thesaNameNode.getFirstChild();
                                if(resTitleChild != null){
                                    String resTitleText = resTitleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+resTitleText+"<br>");
                                    sbTxt.append("      名称:"+resTitleText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("resAltTitle"))//别名
                            {
                                Node resAltTitleChild = thesaNameNode.getFirstChild();
                                if(resAltTitleChild != null){
                                    String resAltTitleText = resAltTitleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:"+resAltTitleText+"<br>");
                                    sbTxt.append("      别名:"+resAltTitleText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("resEd"))//版本
                            {
                                Node resEdChild = thesaNameNode.getFirstChild();
                                if(resEdChild != null){
                                    String resEdText = resEdChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:"+resEdText+"<br>");
                                    sbTxt.append("      版本:"+resEdText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("otherCitDet"))//其他引用资料信息
                            {
                                Node otherCitDetChild = thesaNameNode.getFirstChild();
                                if(otherCitDetChild != null){
                                    String otherCitDetText = otherCitDetChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:"+otherCitDetText+"<br>");
                                    sbTxt.append("      其他引用资料信息:"+otherCitDetText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("collTitle"))//集合名称
                            {
                                Node collTitleChild = thesaNameNode.getFirstChild();
                                if(collTitleChild != null){
                                    String collTitleText = collTitleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:"+collTitleText+"<br>");
                                    sbTxt.append("      集合名称:"+collTitleText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("isbn"))//国际标准书号
                            {
                                Node isbnChild = thesaNameNode.getFirstChild();
                                if(isbnChild != null){
                                    String isbnText = isbnChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:"+isbnText+"<br>");
                                    sbTxt.append("      国际标准书号:"+isbnText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("issn"))//国际标准系列号
                            {
                                Node issnChild = thesaNameNode.getFirstChild();
                                if(issnChild != null){
                                    String issnText = issnChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:"+issnText+"<br>");
                                    sbTxt.append("      国际标准系列号:"+issnText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("resEdDate"))//版本日期
                            {
                                Node resEdDateChild = thesaNameNode.getFirstChild();
                                if(resEdDateChild != null){
                                    String resEdDateText = resEdDateChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:"+resEdDateText+"<br>");
                                    sbTxt.append("      版本日期:"+resEdDateText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("presForm"))//表达形式
                            {
                                Node presFormChild = thesaNameNode.getFirstChild();
                                if(presFormChild != null){
                                    String presFormText = presFormChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:"+presFormText+"<br>");
                                    sbTxt.append("      表达形式:"+presFormText+"\r\n");
                                }
                            }
                            else if(thesaNameNodeName.equals("resRefDate"))//日期
                            {
                                // Thesaurus dates: the heading is at depth three and each refDate
                                // and refDateType line at depth four.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">日期:</font><br>");
                                sbTxt.append("      日期:\r\n");

                                NodeList resRefDateChilds = thesaNameNode.getChildNodes();
                                for(int m=0;m<resRefDateChilds.getLength();m++)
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
                            else if(thesaNameNodeName.equals("citId"))//标识符
                            {
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">标识符:</font><br>");
                                sbTxt.append("      标识符:\r\n");

                                NodeList citIdChilds = thesaNameNode.getChildNodes();
                                for(int m=0;m<citIdChilds.getLength();m++)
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
                            else if(thesaNameNodeName.equals("citRespParty"))// 引用资料负责单位
                            {
                                // Responsible party of the thesaurus citation, at depth three; its
                                // contact values reach depth six, as under aggrDSName.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">引用资料负责单位:</font><br>");
                                sbTxt.append("      引用资料负责单位:\r\n");

                                NodeList citRespPartyChilds = thesaNameNode.getChildNodes();
                                for(int m=0;m<citRespPartyChilds.getLength();m++)
                                {
                                    Node citRespPartyNode =  citRespPartyChilds.item(m);
                                    String citRespPartyNodeName = citRespPartyNode.getNodeName();

                                    //负责人名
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
                                    else if(citRespPartyNodeName.equals("rpOrgName"))//负责单位名
                                    {
                                        Node rpOrgNameChild = citRespPartyNode.getFirstChild();
                                        if(rpOrgNameChild != null){
                                            String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
                                            sbTxt.append("        负责单位名:"+rpOrgNameText+"\r\n");
                                        }
                                    }
                                    else if(citRespPartyNodeName.equals("rpPosName"))//职务
                                    {
                                        Node rpPosNameChild = citRespPartyNode.getFirstChild();
                                        if(rpPosNameChild != null){
                                            String rpPosNameText = rpPosNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
                                            sbTxt.append("        职务:"+rpPosNameText+"\r\n");
                                        }
                                    }
                                    else if(citRespPartyNodeName.equals("role"))//职责
                                    {
                                        Node roleChild = citRespPartyNode.getFirstChild();
                                        if(roleChild != null)
                                        {
                                            String roleText = roleChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
                                            sbTxt.append("        职责:"+roleText+"\r\n");
                                        }
                                    }
                                    else if(citRespPartyNodeName.equals("rpCntInfo"))//联系信息
                                    {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
                                        sbTxt.append("        联系信息:\r\n");

                                        NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
                                        for(int n=0;n<rpCntInfoChilds.getLength();n++)
                                        {
                                            Node rpCntInfoNode = rpCntInfoChilds.item(n);
                                            String rpCntInfoNodeName = rpCntInfoNode.getNodeName();

                                            //服务时间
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
                                            else if(rpCntInfoNodeName.equals("cntInstr"))//联系办法
                                            {
                                                Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                                if(cntInstrChild != null){
                                                    String cntInstrText = cntInstrChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
                                                    sbTxt.append("          联系办法:"+cntInstrText+"\r\n");
                                                }
                                            }
                                            else if(rpCntInfoNodeName.equals("cntPhone"))//电话
                                            {
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                                sbTxt.append("          电话:\r\n");

                                                NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                                for(int o=0;o<cntPhoneChilds.getLength();o++)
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
                                                    else if(cntPhoneNodeName.equals("faxNum"))//传真
                                                    {
                                                        Node faxNumChild = cntPhoneNode.getFirstChild();
                                                        if(faxNumChild != null){
                                                            String faxNumText = faxNumChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
                                                            sbTxt.append("            传真:"+faxNumText+"\r\n");
                                                        }
                                                    }
                                                }
                                            }
                                            else if(rpCntInfoNodeName.equals("cntAddress"))//地址
                                            {
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                                sbTxt.append("          地址:\r\n");

                                                NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                                for(int o=0;o<cntAddressChilds.getLength();o++)
                                                {
                                                    Node cntAddressNode = cntAddressChilds.item(o);
                                                    String cntAddressNodeName = cntAddressNode.getNodeName();

                                                    // 详细地址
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
                                                    else if(cntAddressNodeName.equals("city"))//城市
                                                    {
                                                        Node cityChild = cntAddressNode.getFirstChild();
                                                        if(cityChild != null){
                                                            String cityText = cityChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
                                                            sbTxt.append("            城市:"+cityText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("adminArea"))//行政区
                                                    {
                                                        Node adminAreaChild = cntAddressNode.getFirstChild();
                                                        if(adminAreaChild != null){
                                                            String adminAreaText = adminAreaChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
                                                            sbTxt.append("            行政区:"+adminAreaText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("postCode"))//邮政编码
                                                    {
                                                        Node postCodeChild = cntAddressNode.getFirstChild();
                                                        if(postCodeChild != null){
                                                            String postCodeText = postCodeChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
                                                            sbTxt.append("            邮政编码:"+postCodeText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("country"))//国家
                                                    {
                                                        Node countryChild = cntAddressNode.getFirstChild();
                                                        if(countryChild != null){
                                                            String countryText = countryChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
                                                            sbTxt.append("            国家:"+countryText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntAddressNodeName.equals("eMailAdd"))//电子邮件地址
                                                    {
                                                        Node eMailAddChild = cntAddressNode.getFirstChild();
                                                        if(eMailAddChild != null){
                                                            String eMailAddText = eMailAddChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
                                                            sbTxt.append("            电子邮件地址:"+eMailAddText+"\r\n");
                                                        }
                                                    }
                                                }
                                            }
                                            else if(rpCntInfoNodeName.equals("cntOnlineRes"))//在线资源
                                            {
                                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                                sbTxt.append("          在线资源:\r\n");

                                                NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                                for(int o=0;o<cntOnlineResChilds.getLength();o++)
                                                {
                                                    Node cntOnlineResNode = cntOnlineResChilds.item(o);
                                                    String cntOnlineResNodeName = cntOnlineResNode.getNodeName();

                                                    // 链接地址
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
                                                    else if(cntOnlineResNodeName.equals("protocol"))//协议
                                                    {
                                                        Node protocolChild = cntOnlineResNode.getFirstChild();
                                                        if(protocolChild != null){
                                                            String protocolText = protocolChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
                                                            sbTxt.append("            协议:"+protocolText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("appProfile"))//应用领域专业标准
                                                    {
                                                        Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                        if(appProfileChild != null)
                                                        {
                                                            String appProfileText = appProfileChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
                                                            sbTxt.append("            应用领域专业标准:"+appProfileText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("orName"))//名称
                                                    {
                                                        Node orNameChild = cntOnlineResNode.getFirstChild();
                                                        if(orNameChild != null){
                                                            String orNameText = orNameChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
                                                            sbTxt.append("            名称:"+orNameText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("orDesc"))//说明
                                                    {
                                                        Node orDescChild = cntOnlineResNode.getFirstChild();
                                                        if(orDescChild != null){
                                                            String orDescText = orDescChild.getNodeValue();
                                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
                                                            sbTxt.append("            说明:"+orDescText+"\r\n");
                                                        }
                                                    }
                                                    else if(cntOnlineResNodeName.equals("orFunct"))//功能
                                                    {
                                                        Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                        if(orFunctChild != null){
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
                            else if(thesaNameNodeName.equals("datasetSeries"))//系列
                            {
                                // Series information of the thesaurus citation. Its fields print
                                // at depth four with the labels 名称, 出版标识 and 页码.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">系列:</font><br>");
                                sbTxt.append("      系列:\r\n");

                                NodeList datasetSeriesChilds = thesaNameNode.getChildNodes();
                                for(int m=0;m<datasetSeriesChilds.getLength();m++)
                                {
                                    Node datasetSeriesNode = datasetSeriesChilds.item(m);
                                    String datasetSeriesNodeName = datasetSeriesNode.getNodeName();

                                    if(datasetSeriesNodeName.equals("seriesName"))
                                    {
                                        Node seriesNameChild = datasetSeriesNode.getFirstChild();
                                        if(seriesNameChild != null){
                                            String seriesNameText = seriesNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+seriesNameText+"<br>");
                                            sbTxt.append("        名称:"+seriesNameText+"\r\n");
                                        }
                                    }
                                    else if(datasetSeriesNodeName.equals("issId")){ //出版标识
                                        Node issIdChild = datasetSeriesNode.getFirstChild();
                                        if(issIdChild != null){
                                            String issIdText = issIdChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:"+issIdText+"<br>");
                                            sbTxt.append("        出版标识:"+issIdText+"\r\n");
                                        }
                                    }
                                    else if(datasetSeriesNodeName.equals("artPage"))
                                    {
                                        Node artPageChild = datasetSeriesNode.getFirstChild();
                                        if(artPageChild != null){
                                            String artPageText = artPageChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:"+artPageText+"<br>");
                                            sbTxt.append("        页码:"+artPageText+"\r\n");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("graphOver"))//浏览图
            {
                // Browse graphic: bgFileName, bgFileDesc and bgFileType at depth two. The file
                // name is printed as text only; no link or image tag is built from it, and no file
                // is read.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">浏览图:</font><br>");
                sbTxt.append("  浏览图:\r\n");

                NodeList graphOverChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<graphOverChilds.getLength();k++)
                {
                    Node graphOverNode = graphOverChilds.item(k);
                    String graphOverNodeName = graphOverNode.getNodeName();

                    //文件名
                    if(graphOverNodeName.equals("bgFileName"))
                    {
                        Node bgFileNameChild = graphOverNode.getFirstChild();
                        if(bgFileNameChild != null){
                            String bgFileNameText = bgFileNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;文件名:"+bgFileNameText+"<br>");
                            sbTxt.append("    文件名:"+bgFileNameText+"\r\n");
                        }
                    }
                    else if(graphOverNodeName.equals("bgFileDesc"))//文件说明
                    {
                        Node bgFileDescChild = graphOverNode.getFirstChild();
                        if(bgFileDescChild != null){
                            String bgFileDescText = bgFileDescChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;文件说明:"+bgFileDescText+"<br>");
                            sbTxt.append("    文件说明:"+bgFileDescText+"\r\n");
                        }
                    }
                    else if(graphOverNodeName.equals("bgFileType"))//文件类型
                    {
                        Node bgFileTypeChild = graphOverNode.getFirstChild();
                        if(bgFileTypeChild != null){
                            String bgFileTypeText = bgFileTypeChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;文件类型:"+bgFileTypeText+"<br>");
                            sbTxt.append("    文件类型:"+bgFileTypeText+"\r\n");
                        }
                    }
                }
            }
            else if(dataIdInfoNodeName.equals("idSpecUse"))//资源特定应用
            {
                // Specific usage. specUsage, usageDate and usrDetLim are single values; usrCntInfo
                // is a responsible party whose contact block is labelled 用户联系信息.
                sbHtml.append("&nbsp;&nbsp;<font color=\"green\">资源特定应用:</font><br>");
                sbTxt.append("  资源特定应用:\r\n");

                NodeList idSpecUseChilds = dataIdInfoNode.getChildNodes();
                for(int k=0;k<idSpecUseChilds.getLength();k++)
                {
                    Node idSpecUseNode = idSpecUseChilds.item(k);
                    String idSpecUseNodeName = idSpecUseNode.getNodeName();

                    //特定应用
                    if(idSpecUseNodeName.equals("specUsage"))
                    {
                        Node specUsageChild = idSpecUseNode.getFirstChild();
                        if(specUsageChild != null){
                            String specUsageText = specUsageChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;特定应用:"+specUsageText+"<br>");
                            sbTxt.append("    特定应用:"+specUsageText+"\r\n");
                        }
                    }
                    else if(idSpecUseNodeName.equals("usageDate"))//应用日期时间
                    {
                        Node usageDateChild = idSpecUseNode.getFirstChild();
                        if(usageDateChild != null){
                            String usageDateText = usageDateChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;应用日期时间:"+usageDateText+"<br>");
                            sbTxt.append("    应用日期时间:"+usageDateText+"\r\n");
                        }
                    }
                    else if(idSpecUseNodeName.equals("usrDetLim"))//用户认定的限制
                    {
                        Node usrDetLimChild = idSpecUseNode.getFirstChild();
                        if(usrDetLimChild != null){
                            String usrDetLimText = usrDetLimChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;用户认定的限制:"+usrDetLimText+"<br>");
                            sbTxt.append("    用户认定的限制:"+usrDetLimText+"\r\n");
                        }
                    }
                    else if(idSpecUseNodeName.equals("usrCntInfo"))//用户联系信息
                    {
                        // User contact at depth two with the responsible-party layout. Names print
                        // at depth three and contact values go down to depth five.
                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">用户联系信息:</font><br>");
                        sbTxt.append("    用户联系信息:\r\n");

                        NodeList usrCntInfoChilds = idSpecUseNode.getChildNodes();
                        for(int l=0;l<usrCntInfoChilds.getLength();l++)
                        {
                            Node usrCntInfoNode = usrCntInfoChilds.item(l);
                            String usrCntInfoNodeName = usrCntInfoNode.getNodeName();

                            //负责人名
                            if(usrCntInfoNodeName.equals("rpIndName"))
                            {
                                Node rpIndNameChild = usrCntInfoNode.getFirstChild();
                                if(rpIndNameChild != null)
                                {
                                    String rpIndNameText = rpIndNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:"+rpIndNameText+"<br>");
                                    sbTxt.append("      负责人名:"+rpIndNameText+"\r\n");
                                }
                            }
                            else if(usrCntInfoNodeName.equals("rpOrgName"))//负责单位名
                            {
                                Node rpOrgNameChild = usrCntInfoNode.getFirstChild();
                                if(rpOrgNameChild != null){
                                    String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:"+rpOrgNameText+"<br>");
                                    sbTxt.append("      负责单位名:"+rpOrgNameText+"\r\n");
                                }
                            }
                            else if(usrCntInfoNodeName.equals("rpPosName"))//职务
                            {
                                Node rpPosNameChild = usrCntInfoNode.getFirstChild();
                                if(rpPosNameChild != null){
                                    String rpPosNameText = rpPosNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:"+rpPosNameText+"<br>");
                                    sbTxt.append("      职务:"+rpPosNameText+"\r\n");
                                }
                            }
                            else if(usrCntInfoNodeName.equals("role"))//职责
                            {
                                Node roleChild = usrCntInfoNode.getFirstChild();
                                if(roleChild != null)
                                {
                                    String roleText = roleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:"+roleText+"<br>");
                                    sbTxt.append("      职责:"+roleText+"\r\n");
                                }
                            }
                            else if(usrCntInfoNodeName.equals("rpCntInfo"))//用户联系信息
                            {
                                // The contact-info heading here reads 用户联系信息, the same text as the
                                // usrCntInfo heading one level up, so the output shows that
                                // heading at two depths (four and six &nbsp;).
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">用户联系信息:</font><br>");
                                sbTxt.append("      用户联系信息:\r\n");

                                NodeList rpCntInfoChilds = usrCntInfoNode.getChildNodes();
                                for(int m=0;m<rpCntInfoChilds.getLength();m++)
                                {
                                    Node rpCntInfoNode = rpCntInfoChilds.item(m);
                                    String rpCntInfoNodeName = rpCntInfoNode.getNodeName();

                                    //服务时间
                                    if(rpCntInfoNodeName.equals("cntHours"))
                                    {
                                        Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                        if(cntHoursChild != null)
                                        {
                                            String cntHoursText = cntHoursChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:"+cntHoursText+"<br>");
                                            sbTxt.append("        服务时间:"+cntHoursText+"\r\n");
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntInstr"))//联系办法
                                    {
                                        Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                        if(cntInstrChild != null){
                                            String cntInstrText = cntInstrChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:"+cntInstrText+"<br>");
                                            sbTxt.append("        联系办法:"+cntInstrText+"\r\n");
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntPhone"))//电话
                                    {
                                        // Phone heading at depth four (eight &nbsp;); voice and
                                        // fax numbers at depth five (ten &nbsp;, ten spaces).
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                        sbTxt.append("        电话:\r\n");

                                        NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntPhoneChilds.getLength();n++)
                                        {
                                            Node cntPhoneNode =cntPhoneChilds.item(n);
                                            String cntPhoneNodeName = cntPhoneNode.getNodeName();

                                            if(cntPhoneNodeName.equals("voiceNum"))
                                            {
                                                Node voiceNumChild = cntPhoneNode.getFirstChild();
                                                if(voiceNumChild != null)
                                                {
                                                    String voiceNumText = voiceNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:"+voiceNumText+"<br>");
                                                    sbTxt.append("          电话:"+voiceNumText+"\r\n");
                                                }
                                            }
                                            else if(cntPhoneNodeName.equals("faxNum"))//传真
                                            {
                                                Node faxNumChild = cntPhoneNode.getFirstChild();
                                                if(faxNumChild != null){
                                                    String faxNumText = faxNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:"+faxNumText+"<br>");
                                                    sbTxt.append("          传真:"+faxNumText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntAddress"))//地址
                                    {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                        sbTxt.append("        地址:\r\n");

                                        NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntAddressChilds.getLength();n++)
                                        {
                                            Node cntAddressNode = cntAddressChilds.item(n);
                                            String cntAddressNodeName = cntAddressNode.getNodeName();

                                            // 详细地址
                                            if(cntAddressNodeName.equals("delPoint"))
                                            {
                                                Node delPointChild = cntAddressNode.getFirstChild();
                                                if(delPointChild != null)
                                                {
                                                    String delPointText = delPointChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:"+delPointText+"<br>");
                                                    sbTxt.append("          详细地址:"+delPointText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("city"))//城市
                                            {
                                                Node cityChild = cntAddressNode.getFirstChild();
                                                if(cityChild != null){
                                                    String cityText = cityChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:"+cityText+"<br>");
                                                    sbTxt.append("          城市:"+cityText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("adminArea"))//行政区
                                            {
                                                Node adminAreaChild = cntAddressNode.getFirstChild();
                                                if(adminAreaChild != null){
                                                    String adminAreaText = adminAreaChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:"+adminAreaText+"<br>");
                                                    sbTxt.append("          行政区:"+adminAreaText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("postCode"))//邮政编码
                                            {
                                                Node postCodeChild = cntAddressNode.getFirstChild();
                                                if(postCodeChild != null){
                                                    String postCodeText = postCodeChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:"+postCodeText+"<br>");
                                                    sbTxt.append("          邮政编码:"+postCodeText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("country"))//国家
                                            {
                                                Node countryChild = cntAddressNode.getFirstChild();
                                                if(countryChild != null){
                                                    String countryText = countryChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:"+countryText+"<br>");
                                                    sbTxt.append("          国家:"+countryText+"\r\n");
                                                }
                                            }
                                            else if(cntAddressNodeName.equals("eMailAdd"))//电子邮件地址
                                            {
                                                Node eMailAddChild = cntAddressNode.getFirstChild();
                                                if(eMailAddChild != null){
                                                    String eMailAddText = eMailAddChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:"+eMailAddText+"<br>");
                                                    sbTxt.append("          电子邮件地址:"+eMailAddText+"\r\n");
                                                }
                                            }
                                        }
                                    }
                                    else if(rpCntInfoNodeName.equals("cntOnlineRes"))//在线资源
                                    {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                        sbTxt.append("        在线资源:\r\n");

                                        NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                        for(int n=0;n<cntOnlineResChilds.getLength();n++)
                                        {
                                            Node cntOnlineResNode = cntOnlineResChilds.item(n);
                                            String cntOnlineResNodeName = cntOnlineResNode.getNodeName();

                                            // 链接地址
                                            if(cntOnlineResNodeName.equals("linkage"))
                                            {
                                                Node linkageChild = cntOnlineResNode.getFirstChild();
                                                if(linkageChild != null)
                                                {
                                                    String linkageText = linkageChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:"+linkageText+"<br>");
                                                    sbTxt.append("          链接地址:"+linkageText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("protocol"))//协议
                                            {
                                                Node protocolChild = cntOnlineResNode.getFirstChild();
                                                if(protocolChild != null){
                                                    String protocolText = protocolChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:"+protocolText+"<br>");
                                                    sbTxt.append("          协议:"+protocolText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("appProfile"))//应用领域专业标准
                                            {
                                                Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                if(appProfileChild != null)
                                                {
                                                    String appProfileText = appProfileChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:"+appProfileText+"<br>");
                                                    sbTxt.append("          应用领域专业标准:"+appProfileText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orName"))//名称
                                            {
                                                Node orNameChild = cntOnlineResNode.getFirstChild();
                                                if(orNameChild != null){
                                                    String orNameText = orNameChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:"+orNameText+"<br>");
                                                    sbTxt.append("          名称:"+orNameText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orDesc"))//说明
                                            {
                                                Node orDescChild = cntOnlineResNode.getFirstChild();
                                                if(orDescChild != null){
                                                    String orDescText = orDescChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:"+orDescText+"<br>");
                                                    sbTxt.append("          说明:"+orDescText+"\r\n");
                                                }
                                            }
                                            else if(cntOnlineResNodeName.equals("orFunct"))//功能
                                            {
                                                Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                if(orFunctChild != null){
                                                    String orFunctText = orFunctChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:"+orFunctText+"<br>");
                                                    sbTxt.append("          功能:"+orFunctText+"\r\n");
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
        // Decodes the escaped values in the plain-text buffer back to their original characters,
        // but only from txtStart onward. sbTxt still holds text appended by earlier calls on this
        // instance. That text was already decoded once and may contain literal text such as
        // "&lt;", which must not be decoded again. sbHtml is never decoded, so a '<' in a value
        // stays "&lt;" there and a browser shows it as a character instead of reading a tag. This
        // call must stay after the loop; any value appended after it would keep its escaped form
        // in the text output.
        unescapeHtml(sbTxt, txtStart);
    }


    /**
     * Recursively escapes, in place, every text and CDATA node under the given node. Element and
     * document nodes are only descended into. It assumes it is called on a node the caller owns,
     * here the deep copy made in resDataIdInfo.
     */
    private static void escapeTextNodes(Node node)
    {
        short type = node.getNodeType();
        // Only text and CDATA nodes are rewritten, because they hold the character data of the
        // fields. A CDATA section is escaped exactly like plain text, so markup written inside one
        // appears as literal characters in the HTML output. Comments, processing instructions and
        // attribute values are left as they are; attributes are not children, so this walk never
        // reaches them.
        if(type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE)
        {
            // setNodeValue changes only the node's data, never the tree structure. A NodeList
            // being iterated by a caller therefore keeps its length and indices.
            node.setNodeValue(escapeHtml(node.getNodeValue()));
        }
        else if(type != Node.ENTITY_REFERENCE_NODE)
        {
            // Every node other than text, CDATA and entity references is descended into. Entity
            // references are excluded because the DOM makes their subtree read-only, and
            // setNodeValue on a text node inside one would throw a DOMException. Text that a
            // parser leaves under an entity reference therefore keeps its unescaped characters.
            NodeList childs = node.getChildNodes();
            // The list is live, but it can be indexed all the way through, because this recursion
            // changes values only and never adds or removes children.
            for(int i=0;i<childs.getLength();i++)
            {
                // Stack depth follows the element nesting of the whole subtree, including branches
                // that resDataIdInfo never prints. The deepest field that method reads is eight
                // levels below dmNode.
                escapeTextNodes(childs.item(i));
            }
        }
    }


    /**
     * Decodes, in place, the part of sb from start to its end and leaves everything before start
     * untouched. start must lie between 0 and sb.length(); otherwise substring throws
     * StringIndexOutOfBoundsException. Only the five entities made by escapeHtml are recognised;
     * any other entity-like text, such as "&nbsp;", is left as it is.
     */
    private static void unescapeHtml(StringBuffer sb, int start)
    {
        // The tail is copied into a String, because the replace calls below work on String and not
        // on StringBuffer.
        String text = sb.substring(start);
        // The order of these replacements matters: "&amp;" has to be decoded last. Take a value
        // whose parsed text is "a &lt; b". escapeHtml turned it into "a &amp;lt; b". The "&lt;"
        // pass finds nothing, because that '&' is followed by "amp;". The final "&amp;" pass then
        // gives back "a &lt; b". If "&amp;" were decoded first, the result would be "a &lt; b",
        // and the later "&lt;" pass would turn it into "a < b", which is one decode too many.
        // These five entities are exactly the ones escapeHtml produces, so every value round-trips
        // to its original characters.
        text = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        // Truncating and re-appending is needed because decoding never lengthens the text and
        // usually shortens it. For example, "&lt;b&gt;" (9 characters) becomes "<b>" (3
        // characters), so the decoded tail cannot simply be written over the old one.
        sb.setLength(start);
        sb.append(text);
    }


	/**
	 * Writes the metadata-restriction section for dmNode. Only child elements with the exact,
	 * case-sensitive names checked below are reported. Whitespace text nodes and unknown names are
	 * skipped, and a repeated element gives one line per occurrence.
	 */
	private void resMdConst(Node dmNode) {
	    sbHtml.append("<font color=\"green\">元数据限制:</font><br>");
	    sbTxt.append("元数据限制:\r\n");

	    NodeList mdConstChilds = dmNode.getChildNodes();
	    for (int j = 0; j < mdConstChilds.getLength(); j++) {
	        Node mdConstNode = mdConstChilds.item(j);
	        String mdConstNodeName = mdConstNode.getNodeName();
	        // The indent is two spaces per level in the text and the same count of &nbsp; in the
	        // HTML.
	        if (mdConstNodeName.equals("useLimit")) {
	            Node useLimitChild = mdConstNode.getFirstChild();
	            // An empty element has no first child and adds no line. Only the first child's
	            // value is used.
	            if(useLimitChild != null) {
		            String useLimitText = useLimitChild.getNodeValue();
		            // Only the HTML copy is escaped. The text copy keeps the raw value.
		            sbHtml.append("&nbsp;&nbsp;用途限制:" + escapeHtml(useLimitText) + "<br>");
		            sbTxt.append("  用途限制:" + useLimitText + "\r\n");
	            }
	        } else if (mdConstNodeName.equals("LegConsts")) {
	            // This sub-heading is written even when none of its known children appear.
	            sbHtml.append("&nbsp;&nbsp;<font color=\"green\">法律限制:</font><br>");
	            sbTxt.append("  法律限制:\r\n");
	            NodeList LegConstsChilds = mdConstNode.getChildNodes();
	            for (int k = 0; k < LegConstsChilds.getLength(); k++) {
	                Node LegConstsNode = LegConstsChilds.item(k);
	                String LegConstsNodeName = LegConstsNode.getNodeName();
	                if (LegConstsNodeName.equals("accessConsts")) {
	                    Node accessConstsChild = LegConstsNode.getFirstChild();
	                    if(accessConstsChild != null) {
	                        String accessConstsText = accessConstsChild.getNodeValue();
	                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;访问限制:" + escapeHtml(accessConstsText)
	                                + "<br>");
	                        sbTxt.append("    访问限制:" + accessConstsText + "\r\n");
	                    }
	                } else if (LegConstsNodeName.equals("useConsts")) {
	                    Node useConstsChild = LegConstsNode.getFirstChild();
	                    if(useConstsChild != null) {
		                    String useConstsText = useConstsChild.getNodeValue();
		                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;使用限制:" + escapeHtml(useConstsText)
		                            + "<br>");
		                    sbTxt.append("    使用限制:" + useConstsText + "\r\n");
	                    }
	                } else if (LegConstsNodeName.equals("othConsts")) {
	                    Node othConstsChild = LegConstsNode.getFirstChild();
	                    if(othConstsChild != null) {
			                String othConstsText = othConstsChild.getNodeValue();
			                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;其他限制:" + escapeHtml(othConstsText)
	                                + "<br>");
			                sbTxt.append("    其他限制:" + othConstsText + "\r\n");
	                    }
	                }
	            }
	        } else if (mdConstNodeName.equals("SecConsts")) {
	            sbHtml.append("&nbsp;&nbsp;<font color=\"green\">安全限制:</font><br>");
	            sbTxt.append("  安全限制:\r\n");
	            NodeList SecConstsChilds = mdConstNode.getChildNodes();
	            for (int l = 0; l < SecConstsChilds.getLength(); l++) {
	                Node SecConstsNode = SecConstsChilds.item(l);
	                String SecConstsNodeName = SecConstsNode.getNodeName();
	                if (SecConstsNodeName.equals("class")) {
	                    Node classChild = SecConstsNode.getFirstChild();
	                    if(classChild != null) {
		                    String classText = classChild.getNodeValue();
		                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;安全限制分级:" + escapeHtml(classText)
		                            + "<br>");
		                    sbTxt.append("    安全限制分级:" + classText + "\r\n");
	                    }
	                } else if (SecConstsNodeName.equals("userNote")) {
	                    Node userNoteChild = SecConstsNode.getFirstChild();
	                    if(userNoteChild != null) {
		                    String userNoteText = userNoteChild.getNodeValue();
		                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;用户注意事项:" + escapeHtml(userNoteText)
		                            + "<br>");
		                    sbTxt.append("    用户注意事项:" + userNoteText + "\r\n");
	                    }
	                } else if (SecConstsNodeName.equals("classSys")) {
	                    Node classSysChild = SecConstsNode.getFirstChild();
	                    if(classSysChild != null) {
		                    String classSysText = classSysChild.getNodeValue();
		                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;分级系统:" + escapeHtml(classSysText)
		                            + "<br>");
		                    sbTxt.append("    分级系统:" + classSysText + "\r\n");
	                    }
	                } else if (SecConstsNodeName.equals("handDesc")) {
	                    Node handDescChild = SecConstsNode.getFirstChild();
	                    if(handDescChild != null) {
		                    String handDescText = handDescChild.getNodeValue();
		                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;操作说明:" + escapeHtml(handDescText)
		                            + "<br>");
		                    sbTxt.append("    操作说明:" + handDescText + "\r\n");
	                    }
	                }
	            }
	        }
	    }
	}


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


    /**
     * <mdMaint>元素
     */
    private void resMdMaint(org.w3c.dom.Node dmNode)
    {
        // Handles the <mdMaint> element. The heading is written before any child is read, so an
        // empty <mdMaint> still yields the heading in both outputs.
        sbHtml.append("<font color=\"green\">元数据维护:</font><br>");
        sbTxt.append("元数据维护:\r\n");
        // getChildNodes also returns whitespace text nodes and comments. Their names are "#text"
        // and "#comment", which match no branch, so they are skipped, as are unknown element
        // names.
        NodeList mdMaintChilds = dmNode.getChildNodes();
        for (int j = 0; j < mdMaintChilds.getLength(); j++)
        {
            org.w3c.dom.Node mdMaintNode = mdMaintChilds.item(j);
            String mdMaintNodeName = mdMaintNode.getNodeName();
            // Names are compared exactly and case-sensitively against getNodeName. A prefixed name
            // such as x:maintFreq does not match, so that element is dropped without notice.
            if (mdMaintNodeName.equals("maintFreq"))
            {
                // Only the first child node is read. If the text is split across several nodes,
                // for example text followed by a CDATA section, only the first piece appears. If
                // the first child is an element or a comment, the value is that node's value
                // instead.
                org.w3c.dom.Node maintFreqChild = mdMaintNode.getFirstChild();
                // An empty element such as <maintFreq/> has no first child, so no line is written
                // for it in either output.
                if (maintFreqChild != null)
                {
                    // getNodeValue returns null when the first child is an element. The line is
                    // then still written, with "null" as its value.
                    String maintFreqText = maintFreqChild.getNodeValue();
                    // Only the value is escaped. The label is a fixed literal that already forms
                    // valid HTML, and the text copy on the next line keeps the raw value.
                    sbHtml.append("&nbsp;&nbsp;维护和更新频率:" + escapeHtml(maintFreqText) + "<br>");
                    sbTxt.append("  维护和更新频率:" + maintFreqText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("dateNext"))
            {
                org.w3c.dom.Node dateNextChild = mdMaintNode.getFirstChild();
                if (dateNextChild != null)
                {
                    String dateNextText = dateNextChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;下次更新日期:" + escapeHtml(dateNextText) + "<br>");
                    sbTxt.append("  下次更新日期:" + dateNextText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("usrDefFreq"))
            {
                org.w3c.dom.Node usrDefFreqChild = mdMaintNode.getFirstChild();
                if (usrDefFreqChild != null)
                {
                    String usrDefFreqText = usrDefFreqChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;用户要求的维护频率:" + escapeHtml(usrDefFreqText) + "<br>");
                    sbTxt.append("  用户要求的维护频率:" + usrDefFreqText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("maintScp"))
            {
                org.w3c.dom.Node maintScpChild = mdMaintNode.getFirstChild();
                if (maintScpChild != null)
                {
                    String maintScpText = maintScpChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;更新范围:" + escapeHtml(maintScpText) + "<br>");
                    sbTxt.append("  更新范围:" + maintScpText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("maintNote"))
            {
                org.w3c.dom.Node maintNoteChild = mdMaintNode.getFirstChild();
                if (maintNoteChild != null)
                {
                    String maintNoteText = maintNoteChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;维护注释:" + escapeHtml(maintNoteText) + "<br>");
                    sbTxt.append("  维护注释:" + maintNoteText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("upScpDesc"))
            {
                // This is a nested block. The green heading is written before its children are
                // scanned, so it appears even when no recognised child follows. Child lines are
                // indented one level deeper, with four &nbsp; and four spaces.
                sbHtml.append("<font color=\"green\">&nbsp;&nbsp;更新范围说明:</font><br>");
                sbTxt.append("  更新范围说明:\r\n");
                org.w3c.dom.NodeList upScpDescChilds = mdMaintNode.getChildNodes();
                // Children are written in document order. A repeated child element, such as two
                // attribSet elements, produces two lines with the same label.
                for (int k = 0; k < upScpDescChilds.getLength(); k++)
                {
                    org.w3c.dom.Node upScpDescNode = upScpDescChilds.item(k);
                    String upScpDescName = upScpDescNode.getNodeName();
                    if (upScpDescName.equals("attribSet"))
                    {
                        org.w3c.dom.Node attribSetChild = upScpDescNode.getFirstChild();
                        if (attribSetChild != null)
                        {
                            String attribSetText = attribSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;属性:" + escapeHtml(attribSetText) + "<br>");
                            sbTxt.append("    属性:" + attribSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("featSet"))
                    {
                        org.w3c.dom.Node featSetChild = upScpDescNode.getFirstChild();
                        if (featSetChild != null)
                        {
                            String featSetText = featSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;要素:" + escapeHtml(featSetText) + "<br>");
                            sbTxt.append("    要素:" + featSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("featIntSet"))
                    {
                        org.w3c.dom.Node featIntSetChild = upScpDescNode.getFirstChild();
                        if (featIntSetChild != null)
                        {
                            String featIntSetText = featIntSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;要素实例:" + escapeHtml(featIntSetText) + "<br>");
                            sbTxt.append("    要素实例:" + featIntSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("attribIntSet"))
                    {
                        org.w3c.dom.Node attribIntSetChild = upScpDescNode.getFirstChild();
                        if (attribIntSetChild != null)
                        {
                            String attribIntSetText = attribIntSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;属性实例:" + escapeHtml(attribIntSetText) + "<br>");
                            sbTxt.append("    属性实例:" + attribIntSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("datasetSet"))
                    {
                        org.w3c.dom.Node datasetSetChild = upScpDescNode.getFirstChild();
                        if (datasetSetChild != null)
                        {
                            String datasetSetText = datasetSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;数据集:" + escapeHtml(datasetSetText) + "<br>");
                            sbTxt.append("    数据集:" + datasetSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("other"))
                    {
                        org.w3c.dom.Node otherChild = upScpDescNode.getFirstChild();
                        if (otherChild != null)
                        {
                            String otherText = otherChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;其他:" + escapeHtml(otherText) + "<br>");
                            sbTxt.append("    其他:" + otherText + "\r\n");
                        }
                    }
                }
            }
            else if (mdMaintNodeName.equals("maintCont"))
            {
                // Each <maintCont> occurrence writes its own heading and contact block. Several
                // maintainers are therefore listed one after another, and the blocks are not
                // merged.
                sbHtml.append("<font color=\"green\">&nbsp;&nbsp;联系:</font><br>");
                sbTxt.append("  联系:\r\n");
                org.w3c.dom.NodeList maintContChilds = mdMaintNode.getChildNodes();
                for (int k = 0; k < maintContChilds.getLength(); k++)
                {
                    org.w3c.dom.Node maintContNode = maintContChilds.item(k);
                    String maintContNodeName = maintContNode.getNodeName();
                    if (maintContNodeName.equals("rpIndName"))
                    {
                        org.w3c.dom.Node rpIndNameChild = maintContNode.getFirstChild();
                        if (rpIndNameChild != null)
                        {
                            String rpIndNameText = rpIndNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + escapeHtml(rpIndNameText) + "<br>");
                            sbTxt.append("    负责人名:" + rpIndNameText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("rpOrgName"))
                    {
                        org.w3c.dom.Node rpOrgNameChild = maintContNode.getFirstChild();
                        if (rpOrgNameChild != null)
                        {
                            String rpOrgNameText = rpOrgNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + escapeHtml(rpOrgNameText) + "<br>");
                            sbTxt.append("    负责单位名:" + rpOrgNameText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("rpPosName"))
                    {
                        org.w3c.dom.Node rpPosNameChild = maintContNode.getFirstChild();
                        if (rpPosNameChild != null)
                        {
                            String rpPosNameText = rpPosNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;职务:" + escapeHtml(rpPosNameText) + "<br>");
                            sbTxt.append("    职务:" + rpPosNameText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("role"))
                    {
                        org.w3c.dom.Node roleChild = maintContNode.getFirstChild();
                        if (roleChild != null)
                        {
                            String roleText = roleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;职责:" + escapeHtml(roleText) + "<br>");
                            sbTxt.append("    职责:" + roleText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("rpCntInfo"))
                    {
                        // This is the third nesting level. Each level adds two &nbsp; in the HTML
                        // and two spaces in the text, so the two outputs keep the same
                        // indentation: 2 at the top level, then 4, 6 and 8.
                        sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;联系信息:</font><br>");
                        sbTxt.append("    联系信息:\r\n");
                        org.w3c.dom.NodeList rpCntInfoChilds = maintContNode.getChildNodes();
                        for (int m = 0; m < rpCntInfoChilds.getLength(); m++)
                        {
                            org.w3c.dom.Node rpCntInfoNode = rpCntInfoChilds.item(m);
                            String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
                            if (rpCntInfoNodeName.equals("cntHours"))
                            {
                                org.w3c.dom.Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                if (cntHoursChild != null)
                                {
                                    String cntHoursText = cntHoursChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + escapeHtml(cntHoursText) + "<br>");
                                    sbTxt.append("      服务时间:" + cntHoursText + "\r\n");
                                }
                            }
                            else if (rpCntInfoNodeName.equals("cntInstr"))
                            {
                                org.w3c.dom.Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                if (cntInstrChild != null)
                                {
                                    String cntInstrText = cntInstrChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + escapeHtml(cntInstrText) + "<br>");
                                    sbTxt.append("      联系办法:" + cntInstrText + "\r\n");
                                }
                            }
                            else if (rpCntInfoNodeName.equals("cntPhone"))
                            {
                                // The heading label 电话 is the same as the label on the voiceNum
                                // lines below it. Only the deeper indent and the green heading
                                // style tell the group title apart from the entries.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                sbTxt.append("      电话:\r\n");
                                org.w3c.dom.NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                // Only voiceNum and faxNum are rendered. Any other child of
                                // cntPhone is ignored.
                                for (int n = 0; n < cntPhoneChilds.getLength(); n++)
                                {
                                    org.w3c.dom.Node cntPhoneNode = cntPhoneChilds.item(n);
                                    String cntPhoneNodeName = cntPhoneNode.getNodeName();
                                    if (cntPhoneNodeName.equals("voiceNum"))
                                    {
                                        org.w3c.dom.Node voiceNumChild = cntPhoneNode.getFirstChild();
                                        if (voiceNumChild != null)
                                        {
                                            String voiceNumText = voiceNumChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + escapeHtml(voiceNumText) + "<br>");
                                            sbTxt.append("        电话:" + voiceNumText + "\r\n");
                                        }
                                    }
                                    else if (cntPhoneNodeName.equals("faxNum"))
                                    {
                                        org.w3c.dom.Node faxNumChild = cntPhoneNode.getFirstChild();
                                        if (faxNumChild != null)
                                        {
                                            String faxNumText = faxNumChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + escapeHtml(faxNumText) + "<br>");
                                            sbTxt.append("        传真:" + faxNumText + "\r\n");
                                        }
                                    }
                                }
                            }
                            else if (rpCntInfoNodeName.equals("cntAddress"))
                            {
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                sbTxt.append("      地址:\r\n");
                                org.w3c.dom.NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                // Address parts are written in the order they appear in the XML,
                                // not in a fixed postal order.
                                for (int n = 0; n < cntAddressChilds.getLength(); n++)
                                {
                                    org.w3c.dom.Node cntAddressNode = cntAddressChilds.item(n);
                                    String cntAddressNodeName = cntAddressNode.getNodeName();
                                    if (cntAddressNodeName.equals("delPoint"))
                                    {
                                        org.w3c.dom.Node delPointChild = cntAddressNode.getFirstChild();
                                        if (delPointChild != null)
                                        {
                                            String delPointText = delPointChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + escapeHtml(delPointText) + "<br>");
                                            sbTxt.append("        详细地址:" + delPointText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("city"))
                                    {
                                        org.w3c.dom.Node cityChild = cntAddressNode.getFirstChild();
                                        if (cityChild != null)
                                        {
                                            String cityText = cityChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + escapeHtml(cityText) + "<br>");
                                            sbTxt.append("        城市:" + cityText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("adminArea"))
                                    {
                                        org.w3c.dom.Node adminAreaChild = cntAddressNode.getFirstChild();
                                        if (adminAreaChild != null)
                                        {
                                            String adminAreaText = adminAreaChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + escapeHtml(adminAreaText) + "<br>");
                                            sbTxt.append("        行政区:" + adminAreaText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("postCode"))
                                    {
                                        org.w3c.dom.Node postCodeChild = cntAddressNode.getFirstChild();
                                        if (postCodeChild != null)
                                        {
                                            String postCodeText = postCodeChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + escapeHtml(postCodeText) + "<br>");
                                            sbTxt.append("        邮政编码:" + postCodeText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("country"))
                                    {
                                        org.w3c.dom.Node countryChild = cntAddressNode.getFirstChild();
                                        if (countryChild != null)
                                        {
                                            String countryText = countryChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + escapeHtml(countryText) + "<br>");
                                            sbTxt.append("        国家:" + countryText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("eMailAdd"))
                                    {
                                        org.w3c.dom.Node eMailAddChild = cntAddressNode.getFirstChild();
                                        if (eMailAddChild != null)
                                        {
                                            String eMailAddText = eMailAddChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + escapeHtml(eMailAddText) + "<br>");
                                            sbTxt.append("        电子邮件地址:" + eMailAddText + "\r\n");
                                        }
                                    }
                                }
                            }
                            else if (rpCntInfoNodeName.equals("cntOnlineRes"))
                            {
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                sbTxt.append("      在线资源:\r\n");
                                org.w3c.dom.NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                // Each recognised online-resource field becomes one line at the
                                // deepest indent, which is 8 &nbsp; or 8 spaces. A <cntOnlineRes>
                                // with no recognised children leaves only its heading.
                                for (int n = 0; n < cntOnlineResChilds.getLength(); n++)
                                {
                                    org.w3c.dom.Node cntOnlineResNode = cntOnlineResChilds.item(n);
                                    String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
                                    if (cntOnlineResNodeName.equals("linkage"))
                                    {
                                        org.w3c.dom.Node linkageChild = cntOnlineResNode.getFirstChild();
                                        if (linkageChild != null)
                                        {
                                            String linkageText = linkageChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(linkageText) + "<br>");
                                            sbTxt.append("        链接地址:" + linkageText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("protocol"))
                                    {
                                        org.w3c.dom.Node protocolChild = cntOnlineResNode.getFirstChild();
                                        if (protocolChild != null)
                                        {
                                            String protocolText = protocolChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(protocolText) + "<br>");
                                            sbTxt.append("        协议:" + protocolText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("appProfile"))
                                    {
                                        org.w3c.dom.Node appProfileChild = cntOnlineResNode.getFirstChild();
                                        if (appProfileChild != null)
                                        {
                                            String appProfileText = appProfileChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(appProfileText) + "<br>");
                                            sbTxt.append("        应用领域专业标准:" + appProfileText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("orName"))
                                    {
                                        org.w3c.dom.Node orNameChild = cntOnlineResNode.getFirstChild();
                                        if (orNameChild != null)
                                        {
                                            String orNameText = orNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(orNameText) + "<br>");
                                            sbTxt.append("        名称:" + orNameText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("orDesc"))
                                    {
                                        org.w3c.dom.Node orDescChild = cntOnlineResNode.getFirstChild();
                                        if (orDescChild != null)
                                        {
                                            String orDescText = orDescChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(orDescText) + "<br>");
                                            sbTxt.append("        说明:" + orDescText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("orFunct"))
                                    {
                                        org.w3c.dom.Node orFunctChild = cntOnlineResNode.getFirstChild();
                                        if (orFunctChild != null)
                                        {
                                            String orFunctText = orFunctChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(orFunctText) + "<br>");
                                            sbTxt.append("        功能:" + orFunctText + "\r\n");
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
                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
                    		// Text lines always end with CRLF, whatever the platform. The HTML
                    		// lines use <br> instead.
                    		sbTxt.append("    代码:" + identCodeText + "\r\n");
						}
                	}
                    else if (refSysIDNodeName.equals("identCodeSpace")) {//代码空间
                    	Node identCodeSpaceChild = refSysIDNode.getFirstChild();
                    	if (identCodeSpaceChild != null) {
                    		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtml(identCodeSpaceText) + "<br>");
                    		sbTxt.append("    代码空间:" + identCodeSpaceText + "\r\n");
						}
            		}
                    else if (refSysIDNodeName.equals("identVrsn")) {//版本
                    	Node identVrsnChild = refSysIDNode.getFirstChild();
                    	if (identVrsnChild != null) {
                    		String identVrsnText = identVrsnChild.getNodeValue();//版本
                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(identVrsnText) + "<br>");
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
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
                            		sbTxt.append("      代码:" + identCodeText + "\r\n");
								}
                        	}
                            else if (projectionNodeName.equals("identCodeSpace")) {//代码空间
                            	Node identCodeSpaceChild = projectionNode.getFirstChild();
                            	if (identCodeSpaceChild != null) {
                            		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtml(identCodeSpaceText) + "<br>");
                            		sbTxt.append("      代码空间:" + identCodeSpaceText + "\r\n");
								}
                    		}
                            else if (projectionNodeName.equals("identVrsn")) {//版本
                            	Node identVrsnChild = projectionNode.getFirstChild();
                            	if (identVrsnChild != null) {
                            		String identVrsnText = identVrsnChild.getNodeValue();//版本
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(identVrsnText) + "<br>");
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
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
                            		sbTxt.append("      代码:" + identCodeText + "\r\n");
								}
                        	}
                            else if (ellipsoidNodeName.equals("identCodeSpace")) {//代码空间
                            	Node identCodeSpaceChild = ellipsoidNode.getFirstChild();
                            	if (identCodeSpaceChild != null) {
                            		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtml(identCodeSpaceText) + "<br>");
                            		sbTxt.append("      代码空间:" + identCodeSpaceText + "\r\n");
								}
                    		}
                            else if (ellipsoidNodeName.equals("identVrsn")) {//版本
                            	Node identVrsnChild = ellipsoidNode.getFirstChild();
                            	if (identVrsnChild != null) {
                            		String identVrsnText = identVrsnChild.getNodeValue();//版本
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(identVrsnText) + "<br>");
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
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
                            		sbTxt.append("      代码:" + identCodeText + "\r\n");
								}
                        	}
                            else if (datumNodeName.equals("identCodeSpace")) {//代码空间
                            	Node identCodeSpaceChild = datumNode.getFirstChild();
                            	if (identCodeSpaceChild != null) {
                            		String identCodeSpaceText = identCodeSpaceChild.getNodeValue();//代码空间
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码空间:" + escapeHtml(identCodeSpaceText) + "<br>");
                            		sbTxt.append("      代码空间:" + identCodeSpaceText + "\r\n");
								}
                    		}
                            else if (datumNodeName.equals("identVrsn")) {//版本
                            	Node identVrsnChild = datumNode.getFirstChild();
                            	if (identVrsnChild != null) {
                            		String identVrsnText = identVrsnChild.getNodeValue();//版本
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(identVrsnText) + "<br>");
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
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;带号:" + escapeHtml(zoneNumText) + "<br>");
                            		sbTxt.append("      带号:" + zoneNumText + "\r\n");
								}
                        	}
                            else if (projParasNodeName.equals("stanParal")) {//标准纬线
                            	Node stanParalChild = projParasNode.getFirstChild();
                            	if (stanParalChild != null) {
                            		String stanParalText = stanParalChild.getNodeValue();//标准纬线
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;标准纬线:" + escapeHtml(stanParalText) + "<br>");
                            		sbTxt.append("      标准纬线:" + stanParalText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("longCntMer")) {//中央经线纬度
                            	Node longCntMermChild = projParasNode.getFirstChild();
                            	if (longCntMermChild != null) {
                            		String longCntMerText = longCntMermChild.getNodeValue();//中央经线纬度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中央经线纬度:" + escapeHtml(longCntMerText) + "<br>");
                            		sbTxt.append("      中央经线纬度:" + longCntMerText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("latProjOri")) {//投影原点纬度
                            	Node latProjOriChild = projParasNode.getFirstChild();
                            	if (latProjOriChild != null) {
                            		String latProjOriText = latProjOriChild.getNodeValue();//投影原点纬度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影原点纬度:" + escapeHtml(latProjOriText) + "<br>");
                            		sbTxt.append("      投影原点纬度:" + latProjOriText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("falEastng")) {//东移假定值
                            	Node falEastngChild = projParasNode.getFirstChild();
                            	if (falEastngChild != null) {
                            		String falEastngText = falEastngChild.getNodeValue();//东移假定值
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东移假定值:" + escapeHtml(falEastngText) + "<br>");
                            		sbTxt.append("      东移假定值:" + falEastngText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("falNorthng")) {//北移假定值
                            	Node falNorthngChild = projParasNode.getFirstChild();
                            	if (falNorthngChild != null) {
                            		String falNorthngText = falNorthngChild.getNodeValue();//北移假定值
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;北移假定值:" + escapeHtml(falNorthngText) + "<br>");
                            		sbTxt.append("      北移假定值:" + falNorthngText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("falENUnits")) {//东移北移假定值单位
                            	Node falENUnitsChild = projParasNode.getFirstChild();
                            	if (falENUnitsChild != null) {
                            		String falENUnitsText = falENUnitsChild.getNodeValue();//东移北移假定值单位
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;东移北移假定值单位:" + escapeHtml(falENUnitsText) + "<br>");
                            		sbTxt.append("      东移北移假定值单位:" + falENUnitsText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("sclFacEqu")) {//赤道比例因子
                            	Node sclFacEquChild = projParasNode.getFirstChild();
                            	if (sclFacEquChild != null) {
                            		String sclFacEquText = sclFacEquChild.getNodeValue();//赤道比例因子
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;赤道比例因子:" + escapeHtml(sclFacEquText) + "<br>");
                            		sbTxt.append("      赤道比例因子:" + sclFacEquText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("hgtProsPt")) {//视点高度
                            	Node hgtProsPtChild = projParasNode.getFirstChild();
                            	if (hgtProsPtChild != null) {
                            		String hgtProsPtText = hgtProsPtChild.getNodeValue();//视点高度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;视点高度:" + escapeHtml(hgtProsPtText) + "<br>");
                            		sbTxt.append("      视点高度:" + hgtProsPtText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("longProjCnt")) {//投影中心经度
                            	Node longProjCntChild = projParasNode.getFirstChild();
                            	if (longProjCntChild != null) {
                            		String longProjCntText = longProjCntChild.getNodeValue();//投影中心经度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影中心经度:" + escapeHtml(longProjCntText) + "<br>");
                            		sbTxt.append("      投影中心经度:" + longProjCntText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("latProjCnt")) {//投影中心纬度
                            	Node latProjCntChild = projParasNode.getFirstChild();
                            	if (latProjCntChild != null) {
                            		String latProjCntText = latProjCntChild.getNodeValue();//投影中心纬度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影中心纬度:" + escapeHtml(latProjCntText) + "<br>");
                            		sbTxt.append("      投影中心纬度:" + latProjCntText + "\r\n");
								}
                    		}
							else if (projParasNodeName.equals("sclFacCnt")) {//中央经线比例因子
                            	Node sclFacCntChild = projParasNode.getFirstChild();
                            	if (sclFacCntChild != null) {
                            		String sclFacCntText = sclFacCntChild.getNodeValue();//中央经线比例因子
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;中央经线比例因子:" + escapeHtml(sclFacCntText) + "<br>");
                            		sbTxt.append("      中央经线比例因子:" + sclFacCntText + "\r\n");
								}
							}
                            else if (projParasNodeName.equals("stVrLongPl")) {//极地垂直经度
                            	Node stVrLongPlChild = projParasNode.getFirstChild();
                            	if (stVrLongPlChild != null) {
                            		String stVrLongPlText = stVrLongPlChild.getNodeValue();//极地垂直经度
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;极地垂直经度:" + escapeHtml(stVrLongPlText) + "<br>");
                            		sbTxt.append("      极地垂直经度:" + stVrLongPlText + "\r\n");
								}
                    		}
                            else if (projParasNodeName.equals("sclFacPrOr")) {//投影原点比例因子
                            	Node sclFacPrOrChild = projParasNode.getFirstChild();
                            	if (sclFacPrOrChild != null) {
                            		String sclFacPrOrText = sclFacPrOrChild.getNodeValue();//投影原点比例因子
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;投影原点比例因子:" + escapeHtml(sclFacPrOrText) + "<br>");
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
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;方位角:" + escapeHtml(aziAngleText) + "<br>");
                                    		sbTxt.append("        方位角:" + aziAngleText + "\r\n");
										}
                                	}
                                    else if (obLnAziParsNodeName.equals("aziPtLong")) {//方位量测点经度
                                    	Node aziPtLongChild = obLnAziParsNode.getFirstChild();
                                    	if (aziPtLongChild != null) {
                                    		String aziPtLongText = aziPtLongChild.getNodeValue();//方位量测点经度
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;方位量测点经度:" + escapeHtml(aziPtLongText) + "<br>");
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
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;斜轴纬度:" + escapeHtml(obLineLatText) + "<br>");
                                    		sbTxt.append("        斜轴纬度:" + obLineLatText + "\r\n");
										}
                                	}
                                    else if (obLnPtParsNodeName.equals("obLineLong")) {//斜轴经度
                                    	Node obLineLongChild = obLnPtParsNode.getFirstChild();
                                    	if (obLineLongChild != null) {
                                    		String obLineLongText = obLineLongChild.getNodeValue();//斜轴经度
                                    		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;斜轴经度:" + escapeHtml(obLineLongText) + "<br>");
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
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;长半轴:" + escapeHtml(semiMajAxText) + "<br>");
                            		sbTxt.append("      长半轴:" + semiMajAxText + "\r\n");
								}
                        	}
                            else if (ellParasNodeName.equals("axisUnits")) {//轴单位
                            	Node axisUnitsChild = ellParasNode.getFirstChild();
                            	if (axisUnitsChild != null) {
                            		String axisUnitsText = axisUnitsChild.getNodeValue();//轴单位
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;轴单位:" + escapeHtml(axisUnitsText) + "<br>");
                            		sbTxt.append("      轴单位:" + axisUnitsText + "\r\n");
								}
                    		}
                            else if (ellParasNodeName.equals("denFlatRat")) {//扁率分母
                            	Node denFlatRatChild = ellParasNode.getFirstChild();
                            	if (denFlatRatChild != null) {
                            		String denFlatRatText = denFlatRatChild.getNodeValue();//扁率分母
                            		sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;扁率分母:" + escapeHtml(denFlatRatText) + "<br>");
                            		sbTxt.append("      扁率分母:" + denFlatRatText + "\r\n");
								}
                    		}
                    	}
					}
				}
			}
		}
	}

	
	// 内容信息
	private void resContInfo(Node dmNode)
	{
		sbHtml.append("<font color=\"green\">内容信息:</font><br>");
		sbTxt.append("内容信息:\r\n");
		
		NodeList contInfoChilds = dmNode.getChildNodes();
		for (int j=0; j<contInfoChilds.getLength(); j++)
		{
			Node contInfoNode = contInfoChilds.item(j);
			String contInfoNodeName = contInfoNode.getNodeName();
					
			if (contInfoNodeName.equals("CovDesc"))
			{
				sbHtml.append("<font color=\"green\">&nbsp;&nbsp;数据覆盖层说明:</font><br>");
				sbTxt.append("  数据覆盖层说明:\r\n");
				NodeList CovDescChilds = contInfoNode.getChildNodes();
				for (int k=0; k<CovDescChilds.getLength(); k++)
				{
					Node CovDescNode = CovDescChilds.item(k);
					String CovDescNodeName = CovDescNode.getNodeName();
					
					if (CovDescNodeName.equals("attDesc"))
					{
						Node attDescChild = CovDescNode.getFirstChild();
						if (attDescChild != null)
						{
							String attDescText = attDescChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;属性说明:" + escapeHtml(attDescText) + "<br>");
							sbTxt.append("    属性说明:" + attDescText + "\r\n");
						}
					}
					else if (CovDescNodeName.equals("contentTyp"))
					{
						Node contentTypChild =	CovDescNode.getFirstChild();
						if (contentTypChild != null)
						{
							String contentTypText = contentTypChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;内容类型:" + escapeHtml(contentTypText) + "<br>");
							sbTxt.append("    内容类型:" + contentTypText + "\r\n");
						}
					}
					else if (CovDescNodeName.equals("covDim"))
					{
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;量纲:</font><br>");
						sbTxt.append("    量纲:\r\n");
						
						NodeList covDimChilds = CovDescNode.getChildNodes();
						for (int l=0; l<covDimChilds.getLength(); l++)
						{
							Node covDimNode = covDimChilds.item(l);
							String covDimNodeName = covDimNode.getNodeName();
							
							if (covDimNodeName.equals("seqID"))
							{
								Node seqIDChild = covDimNode.getFirstChild();
								if (seqIDChild != null)
								{
									String seqIDText = seqIDChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;序列标识符:" + escapeHtml(seqIDText) + "<br>");
									sbTxt.append("      序列标识符:" + seqIDText + "\r\n");
								}
							}
							else if (covDimNodeName.equals("dimDescrp"))
							{
								Node dimDescrpChild = covDimNode.getFirstChild();
								if (dimDescrpChild != null)
								{
									String dimDescrpText = dimDescrpChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;描述符:" + escapeHtml(dimDescrpText) + "<br>");
									sbTxt.append("      描述符:" + dimDescrpText + "\r\n");
								}
							}
							else if (covDimNodeName.equals("Band"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;波段:</font><br>");
								sbTxt.append("      波段:\r\n");
								
								NodeList BandChilds = covDimNode.getChildNodes();
								for (int m=0; m<BandChilds.getLength(); m++)
								{
									Node BandNode = BandChilds.item(m);
									String BandNodeName = BandNode.getNodeName();
									if (BandNodeName.equals("maxVal"))
									{
										Node maxValChild = BandNode.getFirstChild();
										if (maxValChild != null)
										{
											String maxValText = maxValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最大波长:" + escapeHtml(maxValText) + "<br>");
											sbTxt.append("        最大波长:" + maxValText + "\r\n");
										}
									}
									else if (BandNodeName.equals("minVal"))
									{
										Node minValChild = BandNode.getFirstChild();
										if (minValChild != null)
										{
											String minValText = minValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最小波长:" + escapeHtml(minValText) + "<br>");
											sbTxt.append("        最小波长:" + minValText + "\r\n");
										}
									}
									else if (BandNodeName.equals("valUnit"))
									{
										Node valUnitChild = BandNode.getFirstChild();
										if (valUnitChild != null)
										{
											String valUnitText = valUnitChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;波长单位:" + escapeHtml(valUnitText) + "<br>");
											sbTxt.append("        波长单位:" + valUnitText + "\r\n");
										}
									}
									else if (BandNodeName.equals("pkResp"))
									{
										Node pkRespChild = BandNode.getFirstChild();
										if (pkRespChild != null)
										{
											String pkRespText = pkRespChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;波峰响应:" + escapeHtml(pkRespText) + "<br>");
											sbTxt.append("        波峰响应:" + pkRespText + "\r\n");
										}
									}
									else if (BandNodeName.equals("bitsPerVal"))
									{
										Node bitsPerValChild = BandNode.getFirstChild();
										if (bitsPerValChild != null)
										{
											String bitsPerValText =	bitsPerValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;每个值比特数:" + escapeHtml(bitsPerValText) + "<br>");
											sbTxt.append("        每个值比特数:" + bitsPerValText + "\r\n");
										}
									}
									else if (BandNodeName.equals("toneGrad"))
									{
										Node toneGradChild = BandNode.getFirstChild();
										if (toneGradChild != null)
										{
											String toneGradText = toneGradChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;色阶:" + escapeHtml(toneGradText) + "<br>");
											sbTxt.append("        色阶:" + toneGradText + "\r\n");
										}
									}
									else if (BandNodeName.equals("sclFac"))
									{
										Node sclFacChild = BandNode.getFirstChild();
										if (sclFacChild != null)
										{
											String sclFacText = sclFacChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;比例因子:" + escapeHtml(sclFacText) + "<br>");
											sbTxt.append("        比例因子:" + sclFacText + "\r\n");
										}
									}
									else if (BandNodeName.equals("offset"))
									{
										Node offsetChild = BandNode.getFirstChild();
										if (offsetChild != null)
										{
											String offsetText = offsetChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;偏移量:" + escapeHtml(offsetText) + "<br>");
											sbTxt.append("        偏移量:" + offsetText + "\r\n");
										}
									}
								}
							}
						}
					}
					else if (CovDescNodeName.equals("ImgDesc"))
					{
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;影像说明:</font><br>");
						sbTxt.append("    影像说明:\r\n");
						
						NodeList ImgDescChilds = CovDescNode.getChildNodes();
						for (int l=0; l<ImgDescChilds.getLength(); l++)
						{
							Node ImgDescNode = ImgDescChilds.item(l);
							String ImgDescNodeName = ImgDescNode.getNodeName();
							
							if (ImgDescNodeName.equals("illElevAng"))
							{
								Node illElevAngChild = ImgDescNode.getFirstChild();
								if (illElevAngChild != null)
								{
									String illElevAngText = illElevAngChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;入射高度角:" + escapeHtml(illElevAngText) + "<br>");
									sbTxt.append("      入射高度角:" + illElevAngText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("illAziAng"))
							{
								Node illAziAngChild = ImgDescNode.getFirstChild();
								if (illAziAngChild != null)
								{
									String illAziAngText = illAziAngChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;入射方位角:" + escapeHtml(illAziAngText) + "<br>");
									sbTxt.append("      入射方位角:" + illAziAngText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("imagCond"))
							{
								Node imagCondChild = ImgDescNode.getFirstChild();
								if (imagCondChild != null)
								{
									String imagCondText = imagCondChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;摄影条件:" + escapeHtml(imagCondText) + "<br>");
									sbTxt.append("      摄影条件:" + imagCondText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("cloudCovPer"))
							{
								Node cloudCovPerChild =	ImgDescNode.getFirstChild();
								if (cloudCovPerChild != null)
								{
									String cloudCovPerText = cloudCovPerChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;云斑覆盖比例:" + escapeHtml(cloudCovPerText) + "<br>");
									sbTxt.append("      云斑覆盖比例:" + cloudCovPerText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("cmpGenQuan"))
							{
								Node cmpGenQuanChild = ImgDescNode.getFirstChild();
								if (cmpGenQuanChild != null)
								{
									String cmpGenQuanText =	cmpGenQuanChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;压缩次数:" + escapeHtml(cmpGenQuanText) + "<br>");
									sbTxt.append("      压缩次数:" + cmpGenQuanText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("trianInd"))
							{
								Node trianIndChild = ImgDescNode.getFirstChild();
								if (trianIndChild != null)
								{
									String trianIndText = trianIndChild.getNodeValue();
									if (trianIndText.equals("1"))
										trianIndText = new String("是");
									else if (trianIndText.equals("0"))
										trianIndText = new String("否");
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;三角测量指示符:" + escapeHtml(trianIndText) + "<br>");
									sbTxt.append("      三角测量指示符:" + trianIndText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("radCalDatAv"))
							{
								Node radCalDatAvChild = ImgDescNode.getFirstChild();
								if (radCalDatAvChild != null)
								{
									String radCalDatAvText = radCalDatAvChild.getNodeValue();
									if (radCalDatAvText.equals("1"))
										radCalDatAvText = new String("是");
									else if (radCalDatAvText.equals("0"))
										radCalDatAvText = new String("否");
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;辐射校正数据可用性:" + escapeHtml(radCalDatAvText) + "<br>");
									sbTxt.append("      辐射校正数据可用性:" + radCalDatAvText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("camCalInAv"))
							{
								Node camCalInAvChild = ImgDescNode.getFirstChild();
								if (camCalInAvChild != null)
								{
									String camCalInAvText = camCalInAvChild.getNodeValue();
									if (camCalInAvText.equals("1"))
										camCalInAvText = new String("是");
									else if (camCalInAvText.equals("0"))
										camCalInAvText = new String("否");
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;相机验校信息可用性:" + escapeHtml(camCalInAvText) + "<br>");
									sbTxt.append("      相机验校信息可用性:" + camCalInAvText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("filmDistInAv"))
							{
								Node filmDistInAvChild = ImgDescNode.getFirstChild();
								if (filmDistInAvChild != null)
								{
									String filmDistInAvText = filmDistInAvChild.getNodeValue();
									if (filmDistInAvText.equals("1"))
										filmDistInAvText = new String("是");
									else if (filmDistInAvText.equals("0"))
										filmDistInAvText = new String("否");
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;胶片畸变信息可用性:" + escapeHtml(filmDistInAvText) + "<br>");
									sbTxt.append("      胶片畸变信息可用性:" + filmDistInAvText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("lensDistInAv"))
							{
								Node lensDistInAvChild = ImgDescNode.getFirstChild();
								if (lensDistInAvChild != null)
								{
									String lensDistInAvText = lensDistInAvChild.getNodeValue();
									if (lensDistInAvText.equals("1"))
										lensDistInAvText = new String("是");
									else if (lensDistInAvText.equals("0"))
										lensDistInAvText = new String("否");
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;镜头畸变信息可用性:" + escapeHtml(lensDistInAvText) + "<br>");
									sbTxt.append("      镜头畸变信息可用性:" + lensDistInAvText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("imagQuCode"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;影像说明:</font><br>");
								sbTxt.append("      影像说明:\r\n");
								
								NodeList imagQuCodeChilds = ImgDescNode.getChildNodes();
								for (int m=0; m<imagQuCodeChilds.getLength(); m++)
								{
									Node imagQuCodeNode = imagQuCodeChilds.item(m);
									String imagQuCodeNodeName = imagQuCodeNode.getNodeName();
									if (imagQuCodeNodeName.equals("identCode"))
									{
										Node identCodeChild = imagQuCodeNode.getFirstChild();
										if (identCodeChild != null)
										{
											String identCodeText = identCodeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
											sbTxt.append("        代码:" + identCodeText + "\r\n");
										}
									}
								}
							}
							else if (ImgDescNodeName.equals("prcTypCde"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;处理等级代码:</font><br>");
								sbTxt.append("      处理等级代码:\r\n");
								
								NodeList prcTypCdeChilds = ImgDescNode.getChildNodes();
								for (int m=0; m<prcTypCdeChilds.getLength(); m++)
								{
									Node prcTypCdeNode = prcTypCdeChilds.item(m);
									String prcTypCdeNodeName = prcTypCdeNode.getNodeName();
									if (prcTypCdeNodeName.equals("identCode"))
									{
										Node identCodeChild = prcTypCdeNode.getFirstChild();
										if (identCodeChild != null)
										{
											String identCodeText = identCodeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
											sbTxt.append("        代码:" + identCodeText + "\r\n");
										}
									}
								}
							}
						}
					}
				}
			}
			else if (contInfoNodeName.equals("FetCatDesc"))
			{
				sbHtml.append("<font color=\"green\">&nbsp;&nbsp;要素类目说明:</font><br>");
				sbTxt.append("  要素类目说明:\r\n");
				
				NodeList FetCatDescChilds =  contInfoNode.getChildNodes();
				for (int k=0; k<FetCatDescChilds.getLength(); k++)
				{
					Node FetCatDescNode = FetCatDescChilds.item(k);
					String FetCatDescNodeName = FetCatDescNode.getNodeName();
					
					if (FetCatDescNodeName.equals("compCode"))
					{
						Node compCodeChild = FetCatDescNode.getFirstChild();
						if (compCodeChild != null)
						{
							String compCodeText = compCodeChild.getNodeValue();
							if (compCodeText.equals("1"))
								compCodeText = new String("符合");
							else if (compCodeText.equals("0"))
								compCodeText = new String("不符合");
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;符合代码:" + escapeHtml(compCodeText) + "<br>");
							sbTxt.append("    符合代码:" + compCodeText + "\r\n");
						}
					}
					else if (FetCatDescNodeName.equals("catLang"))
					{
						Node catLangChild = FetCatDescNode.getFirstChild();
						if (catLangChild != null)
						{
							String catLangText = catLangChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;语种:" + escapeHtml(catLangText) + "<br>");
							sbTxt.append("    语种:" + catLangText + "\r\n");
						}
					}
					else if (FetCatDescNodeName.equals("incWithDS"))
					{
						Node incWithDSChild = FetCatDescNode.getFirstChild();
						if (incWithDSChild != null)
						{
							String incWithDSText = incWithDSChild.getNodeValue();
							if (incWithDSText.equals("1"))
								incWithDSText = new String("是");
							else if (incWithDSText.equals("0"))
								incWithDSText = new String("否");
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;包含要素类目:" + escapeHtml(incWithDSText) + "<br>");
							sbTxt.append("    包含要素类目:" + incWithDSText + "\r\n");
						}
					}
					else if (FetCatDescNodeName.equals("catFetTyps"))
					{
						Node catFetTypsChild = FetCatDescNode.getFirstChild();
						if (catFetTypsChild != null)
						{
							String catFetTypsText = catFetTypsChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;要素类型:" + escapeHtml(catFetTypsText) + "<br>");
							sbTxt.append("    要素类型:" + catFetTypsText + "\r\n");
						}
					}
					else if (FetCatDescNodeName.equals("catCitation"))
					{
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;要素类目引用:</font><br>");
						sbTxt.append("    要素类目引用:\r\n");
						
						NodeList catCitationChilds = FetCatDescNode.getChildNodes();
						for (int l=0; l<catCitationChilds.getLength(); l++)
						{
							Node catCitationNode = catCitationChilds.item(l);
							String catCitationNodeName = catCitationNode.getNodeName();
							
							if (catCitationNodeName.equals("resTitle"))
							{
								Node resTitleChild = catCitationNode.getFirstChild();
								if (resTitleChild != null)
								{
									String resTitleText = resTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(resTitleText) + "<br>");
									sbTxt.append("      名称:" + resTitleText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("resAltTitle"))
							{
								Node resAltTitleChild = catCitationNode.getFirstChild();
								if (resAltTitleChild != null)
								{
									String resAltTitleText = resAltTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:" + escapeHtml(resAltTitleText) + "<br>");
									sbTxt.append("      别名:" + resAltTitleText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("resEd"))
							{
								Node resEdChild = catCitationNode.getFirstChild();
								if (resEdChild != null)
								{
									String resEdText = resEdChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(resEdText) + "<br>");
									sbTxt.append("      版本:" + resEdText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("otherCitDet"))
							{
								Node otherCitDetChild = catCitationNode.getFirstChild();
								if (otherCitDetChild != null)
								{
									String otherCitDetText = otherCitDetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:" + escapeHtml(otherCitDetText) + "<br>");
									sbTxt.append("      其他引用资料信息:" + otherCitDetText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("collTitle"))
							{
								Node collTitleChild = catCitationNode.getFirstChild();
								if (collTitleChild != null)
								{
									String collTitleText = collTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:" + escapeHtml(collTitleText) + "<br>");
									sbTxt.append("      集合名称:" + collTitleText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("isbn"))
							{
								Node isbnChild = catCitationNode.getFirstChild();
								if (isbnChild != null)
								{
									String isbnText = isbnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:" + escapeHtml(isbnText) + "<br>");
									sbTxt.append("      国际标准书号:" + isbnText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("issn"))
							{
								Node issnChild = catCitationNode.getFirstChild();
								if (issnChild != null)
								{
									String issnText = issnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:" + escapeHtml(issnText) + "<br>");
									sbTxt.append("      国际标准系列号:" + issnText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("resEdDate"))
							{
								Node resEdDateChild = catCitationNode.getFirstChild();
								if (resEdDateChild != null)
								{
									String resEdDateText = resEdDateChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:" + escapeHtml(resEdDateText) + "<br>");
									sbTxt.append("      版本日期:" + resEdDateText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("presForm"))
							{
								Node presFormChild = catCitationNode.getFirstChild();
								if (presFormChild != null)
								{
									String presFormText = presFormChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:" + escapeHtml(presFormText) + "<br>");
									sbTxt.append("      表达形式:" + presFormText + "\r\n");									
								}
							}
							else if (catCitationNodeName.equals("resRefDate"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:</font><br>");
								sbTxt.append("      日期:\r\n");
								
								NodeList resRefDateChilds = catCitationNode.getChildNodes();
								for (int m=0; m<resRefDateChilds.getLength(); m++)
								{
									Node resRefDateNode = resRefDateChilds.item(m);
									String resRefDateNodeName = resRefDateNode.getNodeName();
									if (resRefDateNodeName.equals("refDate"))
									{
										Node refDateChild = resRefDateNode.getFirstChild();
										if (refDateChild != null)
										{
											String refDateText = refDateChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:" + escapeHtml(refDateText) + "<br>");
											sbTxt.append("        日期:" + refDateText + "\r\n");
										}
									}
									else if (resRefDateNodeName.equals("refDateType"))
									{
										Node refDateTypeChild = resRefDateNode.getFirstChild();
										if (refDateTypeChild != null)
										{
											String refDateTypeText = refDateTypeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:" + escapeHtml(refDateTypeText) + "<br>");
											sbTxt.append("        日期类型:" + refDateTypeText + "\r\n");												
										}
									}
								}
							}
							else if (catCitationNodeName.equals("citId"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;标识符:</font><br>");
								sbTxt.append("      标识符:\r\n");
								
								NodeList citIdChilds = catCitationNode.getChildNodes();
								for (int m=0; m<citIdChilds.getLength(); m++)
								{
									Node citIdNode = citIdChilds.item(m);
									String citIdNodeName = citIdNode.getNodeName();
									if (citIdNodeName.equals("identCode"))
									{
										Node identCodeChild = citIdNode.getFirstChild();
										if (identCodeChild != null)
										{
											String identCodeText = identCodeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>");
											sbTxt.append("        代码:" + identCodeText + "\r\n");												
										}
									}
								}
							}
							else if (catCitationNodeName.equals("citRespParty"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;引用资料负责单位:</font><br>");
								sbTxt.append("      引用资料负责单位:\r\n");
								
								NodeList citRespPartyChilds = catCitationNode.getChildNodes();
								for (int m=0; m<citRespPartyChilds.getLength(); m++)
								{
									Node citRespPartyNode = citRespPartyChilds.item(m);
									String citRespPartyNodeName = citRespPartyNode.getNodeName();
									if (citRespPartyNodeName.equals("rpIndName"))
									{
										Node rpIndNameChild = citRespPartyNode.getFirstChild();
										if (rpIndNameChild != null)
										{
											String rpIndNameText = rpIndNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + escapeHtml(rpIndNameText) + "<br>");
											sbTxt.append("        负责人名:" + rpIndNameText + "\r\n");												
										}
									}
									else if (citRespPartyNodeName.equals("rpOrgName"))
									{
										Node rpOrgNameChild = citRespPartyNode.getFirstChild();
										if (rpOrgNameChild != null)
										{
											String rpOrgNameText = rpOrgNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + escapeHtml(rpOrgNameText) + "<br>");
											sbTxt.append("        负责单位名:" + rpOrgNameText + "\r\n");												
										}											
									}
									else if (citRespPartyNodeName.equals("rpPosName"))
									{
										Node rpPosNameChild = citRespPartyNode.getFirstChild();
										if (rpPosNameChild != null)
										{
											String rpPosNameText = rpPosNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:" + escapeHtml(rpPosNameText) + "<br>");
											sbTxt.append("        职务:" + rpPosNameText + "\r\n");												
										}												
									}
									else if (citRespPartyNodeName.equals("role"))
									{
										Node roleChild = citRespPartyNode.getFirstChild();
										if (roleChild != null)
										{
											String roleText = roleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:" + escapeHtml(roleText) + "<br>");
											sbTxt.append("        职责:" + roleText + "\r\n");											
										}
									}
									else if (citRespPartyNodeName.equals("rpCntInfo"))
									{
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
										sbTxt.append("        联系信息:\r\n");
										
										NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
										for (int n=0; n<rpCntInfoChilds.getLength(); n++)
										{
											Node rpCntInfoNode = rpCntInfoChilds.item(n);
											String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
											if (rpCntInfoNodeName.equals("cntHours"))
											{
												Node cntHoursChild = rpCntInfoNode.getFirstChild();
												if (cntHoursChild != null)
												{
													String cntHoursText = cntHoursChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + escapeHtml(cntHoursText) + "<br>");
													sbTxt.append("          服务时间:" + cntHoursText + "\r\n");														
												}
											}
											else if (rpCntInfoNodeName.equals("cntInstr"))
											{
												Node cntInstrChild = rpCntInfoNode.getFirstChild();
												if (cntInstrChild != null)
												{
													String cntInstrText = cntInstrChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + escapeHtml(cntInstrText) + "<br>");
													sbTxt.append("          联系办法:" + cntInstrText + "\r\n");														
												}												
											}
											else if (rpCntInfoNodeName.equals("cntPhone"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
												sbTxt.append("          电话:\r\n");
												
												NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
												for (int o=0; o<cntPhoneChilds.getLength(); o++)
												{
													Node cntPhoneNode = cntPhoneChilds.item(o);
													String cntPhoneNodeName = cntPhoneNode.getNodeName();
													if (cntPhoneNodeName.equals("voiceNum"))
													{
														Node voiceNumChild = cntPhoneNode.getFirstChild();
														if (voiceNumChild != null)
														{
															String voiceNumText = voiceNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + escapeHtml(voiceNumText) + "<br>");
															sbTxt.append("            电话:" + voiceNumText + "\r\n");															
														}
													}
													else if (cntPhoneNodeName.equals("faxNum"))
													{
														Node faxNumChild = cntPhoneNode.getFirstChild();
														if (faxNumChild != null)
														{
															String faxNumText = faxNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + escapeHtml(faxNumText) + "<br>");
															sbTxt.append("            传真:" + faxNumText + "\r\n");															
														}
													}
												}
											}
											else if (rpCntInfoNodeName.equals("cntAddress"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
												sbTxt.append("          地址:\r\n");
												
												NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
												for (int o=0; o<cntAddressChilds.getLength(); o++)
												{
													Node cntAddressNode = cntAddressChilds.item(o);
													String cntAddressNodeName = cntAddressNode.getNodeName();
													if (cntAddressNodeName.equals("delPoint"))
													{
														Node delPointChild = cntAddressNode.getFirstChild();
														if (delPointChild != null)
														{
															String delPointText = delPointChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + escapeHtml(delPointText) + "<br>");
															sbTxt.append("            详细地址:" + delPointText + "\r\n");															
														}
													}
													else if (cntAddressNodeName.equals("city"))
													{
														Node cityChild = cntAddressNode.getFirstChild();
														if (cityChild != null)
														{
															String cityText = cityChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + escapeHtml(cityText) + "<br>");
															sbTxt.append("            城市:" + cityText + "\r\n");															
														}														
													}
													else if (cntAddressNodeName.equals("adminArea"))
													{
														Node adminAreaChild = cntAddressNode.getFirstChild();
														if (adminAreaChild != null)
														{
															String adminAreaText = adminAreaChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + escapeHtml(adminAreaText) + "<br>");
															sbTxt.append("            行政区:" + adminAreaText + "\r\n");															
														}
													}
													else if (cntAddressNodeName.equals("postCode"))
													{
														Node postCodeChild = cntAddressNode.getFirstChild();
														if (postCodeChild != null)
														{
															String postCodeText = postCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + escapeHtml(postCodeText) + "<br>");
															sbTxt.append("            邮政编码:" + postCodeText + "\r\n");															
														}
													}
													else if (cntAddressNodeName.equals("country"))
													{
														Node countryChild = cntAddressNode.getFirstChild();
														if (countryChild != null)
														{
															String countryText = countryChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + escapeHtml(countryText) + "<br>");
															sbTxt.append("            国家:" + countryText + "\r\n");															
														}														
													}
													else if (cntAddressNodeName.equals("eMailAdd"))
													{
														Node eMailAddChild = cntAddressNode.getFirstChild();
														if (eMailAddChild != null)
														{
															String eMailAddText = eMailAddChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + escapeHtml(eMailAddText) + "<br>");
															sbTxt.append("            电子邮件地址:" + eMailAddText + "\r\n");															
														}														
													}
												}
											}
											else if (rpCntInfoNodeName.equals("cntOnlineRes"))
											{
												sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
												sbTxt.append("          在线资源:\r\n");
												
												NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
												for (int o=0; o<cntOnlineResChilds.getLength(); o++)
												{
													Node cntOnlineResNode = cntOnlineResChilds.item(o);
													String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
													if (cntOnlineResNodeName.equals("linkage"))
													{
														Node linkageChild = cntOnlineResNode.getFirstChild();
														if (linkageChild != null)
														{
															String linkageText = linkageChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(linkageText) + "<br>");
															sbTxt.append("            链接地址:" + linkageText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("protocol"))
													{
														Node protocolChild = cntOnlineResNode.getFirstChild();
														if (protocolChild != null)
														{
															String protocolText = protocolChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(protocolText) + "<br>");
															sbTxt.append("            协议:" + protocolText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("appProfile"))
													{
														Node appProfileChild = cntOnlineResNode.getFirstChild();
														if (appProfileChild != null)
														{
															String appProfileText = appProfileChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(appProfileText) + "<br>");
															sbTxt.append("            应用领域专业标准:" + appProfileText + "\r\n");															
														}
													}
													else if (cntOnlineResNodeName.equals("orName"))
													{
														Node orNameChild = cntOnlineResNode.getFirstChild();
														if (orNameChild != null)
														{
															String orNameText = orNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(orNameText) + "<br>");
															sbTxt.append("            名称:" + orNameText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("orDesc"))
													{
														Node orDescChild = cntOnlineResNode.getFirstChild();
														if (orDescChild != null)
														{
															String orDescText = orDescChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(orDescText) + "<br>");
															sbTxt.append("            说明:" + orDescText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("orFunct"))
													{
														Node orFunctChild = cntOnlineResNode.getFirstChild();
														if (orFunctChild != null)
														{
															String orFunctText = orFunctChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(orFunctText) + "<br>");
															sbTxt.append("            功能:" + orFunctText + "\r\n");															
														}														
													}
												}
											}
										}
									}
								}
							}
							else if (catCitationNodeName.equals("datasetSeries"))
							{
								sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;系列:</font><br>");
								sbTxt.append("      系列:\r\n");
								
								NodeList datasetSeriesChilds = catCitationNode.getChildNodes();
								for (int m=0; m<datasetSeriesChilds.getLength(); m++)
								{
									Node datasetSeriesNode = datasetSeriesChilds.item(m);
									String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
									if (datasetSeriesNodeName.equals("seriesName"))
									{
										Node seriesNameChild = datasetSeriesNode.getFirstChild();
										if (seriesNameChild != null)
										{
											String seriesNameText = seriesNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(seriesNameText) + "<br>");
											sbTxt.append("        名称:" + seriesNameText + "\r\n");											
										}
									}
									else if (datasetSeriesNodeName.equals("issId"))
									{
										Node issIdChild = datasetSeriesNode.getFirstChild();
										if (issIdChild != null)
										{
											String issIdText = issIdChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:" + escapeHtml(issIdText) + "<br>");
											sbTxt.append("        出版标识:" + issIdText + "\r\n");													
										}
									}
									else if (datasetSeriesNodeName.equals("artPage"))
									{
										Node artPageChild =	datasetSeriesNode.getFirstChild();
										if (artPageChild != null)
										{
											String artPageText = artPageChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:" + escapeHtml(artPageText) + "<br>");
											sbTxt.append("        页码:" + artPageText + "\r\n");												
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


    /**
     * 输出图示表达类目信息信息
     */
    private void resPorCatInfo(Node dmNode) {
        //输出图示表达类目信息信息
        sbHtml.append("<font color=\"green\">图示表达类目信息:</font><br>");
        // The section header is written before the children are examined, so it appears even when
        // dmNode has no children or none of them is recognized.
        sbTxt.append("图示表达类目信息:\r\n");
        //判断是否有子节点
        NodeList porCatInfoChilds = dmNode.getChildNodes();
        // Children are visited in document order, so the output follows the order of elements in
        // the XML, not the order of the branches below. Whitespace between elements comes back as
        // text nodes named "#text" and matches no branch. Any unknown element name is skipped the
        // same way.
        for (int j = 0; j < porCatInfoChilds.getLength(); j++) {
            Node porCatInfoNode = porCatInfoChilds.item(j);
            String porCatInfoNodeName = porCatInfoNode.getNodeName();
            // Names are compared exactly and case-sensitively with getNodeName, which returns the
            // qualified name. An element written with a namespace prefix, such as "x:portCatCit",
            // is therefore not matched. Each portCatCit element prints its own header, so repeated
            // citations give one block each.
            if (porCatInfoNodeName.equals("portCatCit")) {//输出图示表达类目引用
                sbHtml.append("<font color=\"green\">&nbsp;&nbsp;图示表达类目引用:</font><br>");
                sbTxt.append("  图示表达类目引用:\r\n");
                //判断是否有子节点
                NodeList portCatCitChilds = porCatInfoNode.getChildNodes();
                for (int k = 0; k < portCatCitChilds.getLength(); k++) {
                    Node portCatCitNode = portCatCitChilds.item(k);
                    String portCatCitNodeName = portCatCitNode.getNodeName();
                    if (portCatCitNodeName.equals("resTitle")) {//输出名称
                        // Only the first child is read, so a value split across several nodes (for
                        // example text, a comment, then more text) is shown only up to the split.
                        // If the first child is an element rather than text, getNodeValue returns
                        // null and both outputs read "名称:null".
                        Node resTitleChild = portCatCitNode.getFirstChild();
                        // An empty element such as <resTitle/> has no children, so the whole line
                        // is left out, label included, rather than printed with a blank value.
                        if (resTitleChild != null) {//判断是否为空
                            String resTitleText = resTitleChild.getNodeValue();
                            // Only the value taken from the XML is escaped, not the fixed label or
                            // the markup around it. The text buffer gets the same value raw,
                            // because plain text needs no entities.
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(resTitleText) + "<br>" );
                            sbTxt.append("    名称:" + resTitleText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("resAltTitle")) {//输出别名
                        Node resAltTitleChild = portCatCitNode.getFirstChild();
                        if (resAltTitleChild != null) {//判断是否为空
                            String resAltTitleText = resAltTitleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;别名:" + escapeHtml(resAltTitleText) + "<br>" );
                            sbTxt.append("    别名:" + resAltTitleText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("resEd")) {//输出版本
                        Node resEdChild = portCatCitNode.getFirstChild();
                        if (resEdChild != null) {//判断是否为空
                            String resEdText = resEdChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(resEdText) + "<br>" );
                            sbTxt.append("    版本:" + resEdText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("otherCitDet")) {//输出其他引用资料信息
                        Node otherCitDetChild = portCatCitNode.getFirstChild();
                        if (otherCitDetChild != null) {//判断是否为空
                            String otherCitDetText = otherCitDetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:" + escapeHtml(otherCitDetText) + "<br>" );
                            sbTxt.append("    其他引用资料信息:" + otherCitDetText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("collTitle")) {//输出集合名称
                        Node collTitleChild = portCatCitNode.getFirstChild();
                        if (collTitleChild != null) {//判断是否为空
                            String collTitleText = collTitleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;集合名称:" + escapeHtml(collTitleText) + "<br>" );
                            sbTxt.append("    集合名称:" + collTitleText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("isbn")) {//输出国际标准书号
                        Node isbnChild = portCatCitNode.getFirstChild();
                        if (isbnChild != null) {//判断是否为空
                            String isbnText = isbnChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:" + escapeHtml(isbnText) + "<br>" );
                            sbTxt.append("    国际标准书号:" + isbnText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("issn")) {//输出国际标准系列号
                        Node issnChild = portCatCitNode.getFirstChild();
                        if (issnChild != null) {//判断是否为空
                            String issnText = issnChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:" + escapeHtml(issnText) + "<br>" );
                            sbTxt.append("    国际标准系列号:" + issnText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("resEdDate")) {//输出版本日期
                        Node resEdDateChild = portCatCitNode.getFirstChild();
                        if (resEdDateChild != null) {//判断是否为空
                            String resEdDateText = resEdDateChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本日期:" + escapeHtml(resEdDateText) + "<br>" );
                            sbTxt.append("    版本日期:" + resEdDateText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("presForm")) {//输出表达形式
                        Node presFormChild = portCatCitNode.getFirstChild();
                        if (presFormChild != null) {//判断是否为空
                            String presFormText = presFormChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;表达形式:" + escapeHtml(presFormText) + "<br>" );
                            sbTxt.append("    表达形式:" + presFormText + "\r\n" );
                        }
                    } else if (portCatCitNodeName.equals("resRefDate")) {//输出日期
                        // Compound elements print their header first and then go one level down
                        // into their own children. Like the section header, this one appears even
                        // if no known child follows. Repeated refDate or refDateType children each
                        // add a line.
                        sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;日期:</font><br>");
                        sbTxt.append("    日期:\r\n");
                        //判断是否有子节点
                        NodeList resRefDateChilds = portCatCitNode.getChildNodes();
                        // Each refDate and refDateType is written as soon as it is met. A date and
                        // its type are not paired, so two dates followed by two types print in
                        // that order.
                        for (int l = 0; l < resRefDateChilds.getLength(); l++) {
                            Node resRefDateNode = resRefDateChilds.item(l);
                            String resRefDateNodeName = resRefDateNode.getNodeName();
                            if (resRefDateNodeName.equals("refDate")) {//输出日期
                                Node refDateChild = resRefDateNode.getFirstChild();
                                if (refDateChild != null) {//判断是否为空
                                    String refDateText = refDateChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:" + escapeHtml(refDateText) + "<br>" );
                                    sbTxt.append("      日期:" + refDateText + "\r\n" );
                                }
                            } else if (resRefDateNodeName.equals("refDateType")) {//输出日期类型
                                Node refDateTypeChild = resRefDateNode.getFirstChild();
                                if (refDateTypeChild != null) {//判断是否为空
                                    String refDateTypeText = refDateTypeChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:" + escapeHtml(refDateTypeText) + "<br>" );
                                    sbTxt.append("      日期类型:" + refDateTypeText + "\r\n" );
                                }
                            }
                        }
                    } else if (portCatCitNodeName.equals("citId")) {//输出标识符
                        sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;标识符:</font><br>");
                        sbTxt.append("    标识符:\r\n");
                        //判断是否有子节点
                        NodeList citIdChilds = portCatCitNode.getChildNodes();
                        for (int l = 0; l < citIdChilds.getLength(); l++) {
                            Node citIdNode = citIdChilds.item(l);
                            String citIdNodeName = citIdNode.getNodeName();
                            // Only identCode is read, and any other child of citId is skipped. The
                            // 标识符 header above is still printed even when no identCode is present.
                            if (citIdNodeName.equals("identCode")) {//输出代码
                                Node identCodeChild = citIdNode.getFirstChild();
                                if (identCodeChild != null) {//判断是否为空
                                    String identCodeText = identCodeChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText) + "<br>" );
                                    sbTxt.append("      代码:" + identCodeText + "\r\n" );
                                }
                            }
                        }
                    } else if (portCatCitNodeName.equals("citRespParty")) {//输出引用资料负责单位
                        // Of the five recognized children of the responsible party, only rpCntInfo
                        // nests further; the other four are single-value lines indented six
                        // spaces.
                        sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;引用资料负责单位:</font><br>");
                        sbTxt.append("    引用资料负责单位:\r\n");
                        //判断是否有子节点
                        NodeList citRespPartyChilds = portCatCitNode.getChildNodes();
                        for (int l = 0; l < citRespPartyChilds.getLength(); l++) {
                            Node citRespPartyNode = citRespPartyChilds.item(l);
                            String citRespPartyNodeName = citRespPartyNode.getNodeName();
                            if (citRespPartyNodeName.equals("rpIndName")) {//输出负责人名
                                Node rpIndNameChild = citRespPartyNode.getFirstChild();
                                if (rpIndNameChild != null) {//判断是否为空
                                    String rpIndNameText = rpIndNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + escapeHtml(rpIndNameText) + "<br>" );
                                    sbTxt.append("      负责人名:" + rpIndNameText + "\r\n" );
                                }
                            } else if (citRespPartyNodeName.equals("rpOrgName")) {//输出负责单位名
                                Node rpOrgNameChild = citRespPartyNode.getFirstChild();
                                if (rpOrgNameChild != null) {//判断是否为空
                                    String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + escapeHtml(rpOrgNameText) + "<br>" );
                                    sbTxt.append("      负责单位名:" + rpOrgNameText + "\r\n" );
                                }
                            } else if (citRespPartyNodeName.equals("rpPosName")) {//输出职务
                                Node rpPosNameChild = citRespPartyNode.getFirstChild();
                                if (rpPosNameChild != null) {//判断是否为空
                                    String rpPosNameText = rpPosNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:" + escapeHtml(rpPosNameText) + "<br>" );
                                    sbTxt.append("      职务:" + rpPosNameText + "\r\n" );
                                }
                            } else if (citRespPartyNodeName.equals("role")) {//输出职责
                                Node roleChild = citRespPartyNode.getFirstChild();
                                if (roleChild != null) {//判断是否为空
                                    String roleText = roleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:" + escapeHtml(roleText) + "<br>" );
                                    sbTxt.append("      职责:" + roleText + "\r\n" );
                                }
                            } else if (citRespPartyNodeName.equals("rpCntInfo")) {//输出联系信息
                                // Here the &nbsp; indentation sits outside the font tag, while the
                                // headers above put it inside. Only the colouring of the indent
                                // differs; the text is the same.
                                sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
                                sbTxt.append("      联系信息:\r\n");
                                //判断是否有子节点
                                NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
                                // Contact details sit three levels below portCatCit. Phone,
                                // address and online resource each open a further header and loop
                                // indented eight spaces, and their values sit at ten.
                                for (int m = 0; m < rpCntInfoChilds.getLength(); m++) {
                                    Node rpCntInfoNode = rpCntInfoChilds.item(m);
                                    String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
                                    if (rpCntInfoNodeName.equals("cntHours")) {//输出服务时间
                                        Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                        if (cntHoursChild != null) {//判断是否为空
                                            String cntHoursText = cntHoursChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + escapeHtml(cntHoursText) + "<br>" );
                                            sbTxt.append("        服务时间:" + cntHoursText + "\r\n" );
                                        }
                                    } else if (rpCntInfoNodeName.equals("cntInstr")) {//输出联系办法
                                        Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                        if (cntInstrChild != null) {//判断是否为空
                                            String cntInstrText = cntInstrChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + escapeHtml(cntInstrText) + "<br>" );
                                            sbTxt.append("        联系办法:" + cntInstrText + "\r\n" );
                                        }
                                    } else if (rpCntInfoNodeName.equals("cntPhone")) {//输出电话
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                        sbTxt.append("        电话:\r\n");
                                        //判断是否有子节点
                                        NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                        // A phone block may hold several voiceNum and faxNum
                                        // elements. Each is printed on its own line, in the order
                                        // it appears.
                                        for (int n = 0; n < cntPhoneChilds.getLength(); n++) {
                                            Node cntPhoneNode = cntPhoneChilds.item(n);
                                            String cntPhoneNodeName = cntPhoneNode.getNodeName();
                                            if (cntPhoneNodeName.equals("voiceNum")) {//输出电话
                                                Node voiceNumChild = cntPhoneNode.getFirstChild();
                                                if (voiceNumChild != null) {//判断是否为空
                                                    String voiceNumText = voiceNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + escapeHtml(voiceNumText) + "<br>" );
                                                    sbTxt.append("          电话:" + voiceNumText + "\r\n" );
                                                }
                                            } else if (cntPhoneNodeName.equals("faxNum")) {//输出传真
                                                Node faxNumChild = cntPhoneNode.getFirstChild();
                                                if (faxNumChild != null) {//判断是否为空
                                                    String faxNumText = faxNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + escapeHtml(faxNumText) + "<br>" );
                                                    sbTxt.append("          传真:" + faxNumText + "\r\n" );
                                                }
                                            }
                                        }
                                    } else if (rpCntInfoNodeName.equals("cntAddress")) {//输出地址
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                        sbTxt.append("        地址:\r\n");
                                        //判断是否有子节点
                                        NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                        // Address parts print in document order, not in a fixed
                                        // postal order, so the output matches however the XML
                                        // arranges delPoint, city, adminArea, postCode, country
                                        // and eMailAdd.
                                        for (int n = 0; n < cntAddressChilds.getLength(); n++) {
                                            Node cntAddressNode = cntAddressChilds.item(n);
                                            String cntAddressNodeName = cntAddressNode.getNodeName();
                                            if (cntAddressNodeName.equals("delPoint")) {//输出详细地址
                                                Node delPointChild = cntAddressNode.getFirstChild();
                                                if (delPointChild != null) {//判断是否为空
                                                    String delPointText = delPointChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + escapeHtml(delPointText) + "<br>" );
                                                    sbTxt.append("          详细地址:" + delPointText + "\r\n" );
                                                }
                                            } else if (cntAddressNodeName.equals("city")) {//输出城市
                                                Node cityChild = cntAddressNode.getFirstChild();
                                                if (cityChild != null) {//判断是否为空
                                                    String cityText = cityChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + escapeHtml(cityText) + "<br>" );
                                                    sbTxt.append("          城市:" + cityText + "\r\n" );
                                                }
                                            } else if (cntAddressNodeName.equals("adminArea")) {//输出行政区
                                                Node adminAreaChild = cntAddressNode.getFirstChild();
                                                if (adminAreaChild != null) {//判断是否为空
                                                    String adminAreaText = adminAreaChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + escapeHtml(adminAreaText) + "<br>" );
                                                    sbTxt.append("          行政区:" + adminAreaText + "\r\n" );
                                                }
                                            } else if (cntAddressNodeName.equals("postCode")) {//输出邮政编码
                                                Node postCodeChild = cntAddressNode.getFirstChild();
                                                if (postCodeChild != null) {//判断是否为空
                                                    String postCodeText = postCodeChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + escapeHtml(postCodeText) + "<br>" );
                                                    sbTxt.append("          邮政编码:" + postCodeText + "\r\n" );
                                                }
                                            } else if (cntAddressNodeName.equals("country")) {//输出国家
                                                Node countryChild = cntAddressNode.getFirstChild();
                                                if (countryChild != null) {//判断是否为空
                                                    String countryText = countryChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + escapeHtml(countryText) + "<br>" );
                                                    sbTxt.append("          国家:" + countryText + "\r\n" );
                                                }
                                            } else if (cntAddressNodeName.equals("eMailAdd")) {//输出电子邮件地址
                                                Node eMailAddChild = cntAddressNode.getFirstChild();
                                                if (eMailAddChild != null) {//判断是否为空
                                                    String eMailAddText = eMailAddChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + escapeHtml(eMailAddText) + "<br>" );
                                                    sbTxt.append("          电子邮件地址:" + eMailAddText + "\r\n" );
                                                }
                                            }
                                        }
                                    } else if (rpCntInfoNodeName.equals("cntOnlineRes")) {//输出在线资源
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                        sbTxt.append("        在线资源:\r\n");
                                        //判断是否有子节点
                                        NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                        for (int n = 0; n < cntOnlineResChilds.getLength(); n++) {
                                            Node cntOnlineResNode = cntOnlineResChilds.item(n);
                                            String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
                                            // The link text is escaped like every other value. A
                                            // character such as & in a query string appears as
                                            // &amp; in the HTML source and shows unchanged in a
                                            // browser, while the text copy keeps the raw &.
                                            if (cntOnlineResNodeName.equals("linkage")) {//输出链接地址
                                                Node linkageChild = cntOnlineResNode.getFirstChild();
                                                if (linkageChild != null) {//判断是否为空
                                                    String linkageText = linkageChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(linkageText) + "<br>" );
                                                    sbTxt.append("          链接地址:" + linkageText + "\r\n" );
                                                }
                                            } else if (cntOnlineResNodeName.equals("protocol")) {//输出协议
                                                Node protocolChild = cntOnlineResNode.getFirstChild();
                                                if (protocolChild != null) {//判断是否为空
                                                    String protocolText = protocolChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(protocolText) + "<br>" );
                                                    sbTxt.append("          协议:" + protocolText + "\r\n" );
                                                }
                                            } else if (cntOnlineResNodeName.equals("appProfile")) {//输出应用领域专业标准
                                                Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                if (appProfileChild != null) {//判断是否为空
                                                    String appProfileText = appProfileChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(appProfileText) + "<br>" );
                                                    sbTxt.append("          应用领域专业标准:" + appProfileText + "\r\n" );
                                                }
                                            } else if (cntOnlineResNodeName.equals("orName")) {//输出名称
                                                Node orNameChild = cntOnlineResNode.getFirstChild();
                                                if (orNameChild != null) {//判断是否为空
                                                    String orNameText = orNameChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(orNameText) + "<br>" );
                                                    sbTxt.append("          名称:" + orNameText + "\r\n" );
                                                }
                                            } else if (cntOnlineResNodeName.equals("orDesc")) {//输出说明
                                                Node orDescChild = cntOnlineResNode.getFirstChild();
                                                if (orDescChild != null) {//判断是否为空
                                                    String orDescText = orDescChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(orDescText) + "<br>" );
                                                    sbTxt.append("          说明:" + orDescText + "\r\n" );
                                                }
                                            } else if (cntOnlineResNodeName.equals("orFunct")) {//输出功能
                                                Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                if (orFunctChild != null) {//判断是否为空
                                                    String orFunctText = orFunctChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(orFunctText) + "<br>" );
                                                    sbTxt.append("          功能:" + orFunctText + "\r\n" );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (portCatCitNodeName.equals("datasetSeries")) {//输出系列
                        sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;系列:</font><br>");
                        sbTxt.append("    系列:\r\n");
                        //判断是否有子节点
                        NodeList datasetSeriesChilds = portCatCitNode.getChildNodes();
                        // Series children sit at the same depth as the date and identifier
                        // children, indented six spaces or six &nbsp;.
                        for (int l = 0; l < datasetSeriesChilds.getLength(); l++) {
                            Node datasetSeriesNode = datasetSeriesChilds.item(l);
                            String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
                            if (datasetSeriesNodeName.equals("seriesName")) {//输出名称
                                Node seriesNameChild = datasetSeriesNode.getFirstChild();
                                if (seriesNameChild != null) {//判断是否为空
                                    String seriesNameText = seriesNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(seriesNameText) + "<br>" );
                                    sbTxt.append("      名称:" + seriesNameText + "\r\n" );
                                }
                            } else if (datasetSeriesNodeName.equals("issId")) {//输出出版标识
                                Node issIdChild = datasetSeriesNode.getFirstChild();
                                if (issIdChild != null) {//判断是否为空
                                    String issIdText = issIdChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:" + escapeHtml(issIdText) + "<br>" );
                                    sbTxt.append("      出版标识:" + issIdText + "\r\n" );
                                }
                            } else if (datasetSeriesNodeName.equals("artPage")) {//输出页码
                                Node artPageChild = datasetSeriesNode.getFirstChild();
                                if (artPageChild != null) {//判断是否为空
                                    String artPageText = artPageChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:" + escapeHtml(artPageText) + "<br>" );
                                    sbTxt.append("      页码:" + artPageText + "\r\n" );
                                }
                            }
                        }
                    }
                }
            }
        }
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
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"分发单元:"+escapeHtml(unitsODistText)+"<br>");
							sbTxt.append("    "+"分发单元:"+unitsODistText+"\r\n");
						}
					}else if(distTranOpsNodeName.equals("transSize")){
						Node transSizeChild = distTranOpsNode.getFirstChild();
						if(transSizeChild!= null){
							String transSizeText = transSizeChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"传输量:"+escapeHtml(transSizeText)+"<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"链接地址:"+escapeHtml(linkageText)+"<br>");
									sbTxt.append("      "+"链接地址:"+linkageText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("protocol")){
								Node protocolChild = onLineSrcNode.getFirstChild();
								if(protocolChild!= null){
									String protocolText = protocolChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"协议:"+escapeHtml(protocolText)+"<br>");
									sbTxt.append("      "+"协议:"+protocolText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("appProfile")){
								Node appProfileChild = onLineSrcNode.getFirstChild();
								if(appProfileChild!= null){
									String appProfileText = appProfileChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"应用领域专业标准:"+escapeHtml(appProfileText)+"<br>");
									sbTxt.append("      "+"应用领域专业标准:"+appProfileText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("orName")){
								Node orNameChild = onLineSrcNode.getFirstChild();
								if(orNameChild!= null){
									String orNameText = orNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+escapeHtml(orNameText)+"<br>");
									sbTxt.append("      "+"名称:"+orNameText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("orDesc")){
								Node orDescChild = onLineSrcNode.getFirstChild();
								if(orDescChild!= null){
									String orDescText = orDescChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"说明:"+escapeHtml(orDescText)+"<br>");
									sbTxt.append("      "+"说明:"+orDescText+"\r\n");
								}
							}else if(onLineSrcNodeName.equals("orFunct")){
								Node orFunctChild = onLineSrcNode.getFirstChild();
								if(orFunctChild!= null){
									String orFunctText = orFunctChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"功能:"+escapeHtml(orFunctText)+"<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+escapeHtml(medNameText)+"<br>");
									sbTxt.append("      "+"名称:"+medNameText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medDensity")){
								Node medDensityChild = offLineMedNode.getFirstChild();
								if(medDensityChild!= null){
									String medDensityText = medDensityChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度:"+escapeHtml(medDensityText)+"<br>");
									sbTxt.append("      "+"密度:"+medDensityText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medDenUnits")){
								Node medDenUnitsChild = offLineMedNode.getFirstChild();
								if(medDenUnitsChild!= null){
									String medDenUnitsText = medDenUnitsChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度单位:"+escapeHtml(medDenUnitsText)+"<br>");
									sbTxt.append("      "+"密度单位:"+medDenUnitsText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medVol")){
								Node medVolChild = offLineMedNode.getFirstChild();
								if(medVolChild!= null){
									String medVolText = medVolChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"卷:"+escapeHtml(medVolText)+"<br>");
									sbTxt.append("      "+"卷:"+medVolText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medFormat")){
								Node medFormatChild = offLineMedNode.getFirstChild();
								if(medFormatChild!= null){
									String medFormatText = medFormatChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质格式:"+escapeHtml(medFormatText)+"<br>");
									sbTxt.append("      "+"介质格式:"+medFormatText+"\r\n");
								}
							}else if(offLineMedNodeName.equals("medNote")){
								Node medNoteChild = offLineMedNode.getFirstChild();
								if(medNoteChild!= null){
									String medNoteText = medNoteChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质注释:"+escapeHtml(medNoteText)+"<br>");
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
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"分发方格式:"+escapeHtml(distorFormatText)+"<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"负责人名:"+escapeHtml(rpIndNameText)+"<br>");
									sbTxt.append("      "+"负责人名:"+rpIndNameText+"\r\n");
								}
							}else if(distorContNodeName.equals("rpOrgName")){
								Node rpOrgNameChild = distorContNode.getFirstChild();
								if(rpOrgNameChild!= null){
									String rpOrgNameText = rpOrgNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"负责单位名:"+escapeHtml(rpOrgNameText)+"<br>");
									sbTxt.append("      "+"负责单位名:"+rpOrgNameText+"\r\n");
								}
							}else if(distorContNodeName.equals("rpPosName")){
								Node rpPosNameChild = distorContNode.getFirstChild();
								if(rpPosNameChild!= null){
									String rpPosNameText = rpPosNameChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"职务:"+escapeHtml(rpPosNameText)+"<br>");
									sbTxt.append("      "+"职务:"+rpPosNameText+"\r\n");
								}
							}else if(distorContNodeName.equals("role")){
								Node roleChild = distorContNode.getFirstChild();
								if(roleChild!= null){
									String roleText = roleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"职责:"+escapeHtml(roleText)+"<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"服务时间:"+escapeHtml(cntHoursText)+"<br>");
											sbTxt.append("        "+"服务时间:"+cntHoursText+"\r\n");
										}
									}else if(rpCntInfoNodeName.equals("cntInstr")){
										Node cntInstrChild = rpCntInfoNode.getFirstChild();
										if(cntInstrChild!= null){
											String cntInstrText = cntInstrChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"联系办法:"+escapeHtml(cntInstrText)+"<br>");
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
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"电话:"+escapeHtml(voiceNumText)+"<br>");
													sbTxt.append("          "+"电话:"+voiceNumText+"\r\n");
												}
											}else if(cntPhoneNodeName.equals("faxNum")){
												Node faxNumChild = cntPhoneNode.getFirstChild();
												if(faxNumChild!= null){
													String faxNumText = faxNumChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"传真:"+escapeHtml(faxNumText)+"<br>");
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
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"详细地址:"+escapeHtml(delPointText)+"<br>");
													sbTxt.append("          "+"详细地址:"+delPointText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("city")){
												Node cityChild = cntAddressNode.getFirstChild();
												if(cityChild!= null){
													String cityText = cityChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"城市:"+escapeHtml(cityText)+"<br>");
													sbTxt.append("          "+"城市:"+cityText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("adminArea")){
												Node adminAreaChild = cntAddressNode.getFirstChild();
												if(adminAreaChild!= null){
													String adminAreaText = adminAreaChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"行政区:"+escapeHtml(adminAreaText)+"<br>");
													sbTxt.append("          "+"行政区:"+adminAreaText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("postCode")){
												Node postCodeChild = cntAddressNode.getFirstChild();
												if(postCodeChild!= null){
													String postCodeText = postCodeChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"邮政编码:"+escapeHtml(postCodeText)+"<br>");
													sbTxt.append("          "+"邮政编码:"+postCodeText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("country")){
												Node countryChild = cntAddressNode.getFirstChild();
												if(countryChild!= null){
													String countryText = countryChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"国家:"+escapeHtml(countryText)+"<br>");
													sbTxt.append("          "+"国家:"+countryText+"\r\n");
												}
											}else if(cntAddressNodeName.equals("eMailAdd")){
												Node eMailAddChild = cntAddressNode.getFirstChild();
												if(eMailAddChild!= null){
													String eMailAddText = eMailAddChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"电子邮件地址:"+escapeHtml(eMailAddText)+"<br>");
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
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"链接地址:"+escapeHtml(linkageText)+"<br>");
													sbTxt.append("          "+"链接地址:"+linkageText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("protocol")){
												Node protocolChild = cntOnlineResNode.getFirstChild();
												if(protocolChild!= null){
													String protocolText = protocolChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"协议:"+escapeHtml(protocolText)+"<br>");
													sbTxt.append("          "+"协议:"+protocolText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("appProfile")){
												Node appProfileChild = cntOnlineResNode.getFirstChild();
												if(appProfileChild!= null){
													String appProfileText = appProfileChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"应用领域专业标准:"+escapeHtml(appProfileText)+"<br>");
													sbTxt.append("          "+"应用领域专业标准:"+appProfileText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("orName")){
												Node orNameChild = cntOnlineResNode.getFirstChild();
												if(orNameChild!= null){
													String orNameText = orNameChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+escapeHtml(orNameText)+"<br>");
													sbTxt.append("          "+"名称:"+orNameText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("orDesc")){
												Node orDescChild = cntOnlineResNode.getFirstChild();
												if(orDescChild!= null){
													String orDescText = orDescChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"说明:"+escapeHtml(orDescText)+"<br>");
													sbTxt.append("          "+"说明:"+orDescText+"\r\n");
												}
											}else if(cntOnlineResNodeName.equals("orFunct")){
												Node orFunctChild = cntOnlineResNode.getFirstChild();
												if(orFunctChild!= null){
													String orFunctText = orFunctChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"功能:"+escapeHtml(orFunctText)+"<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"分发单元:"+escapeHtml(unitsODistText)+"<br>");
									sbTxt.append("      "+"分发单元:"+unitsODistText+"\r\n");
								}
							}else if(distorTranNodeName.equals("transSize")){
								Node transSizeChild = distorTranNode.getFirstChild();
								if(transSizeChild!= null){
									String transSizeText = transSizeChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"传输量:"+escapeHtml(transSizeText)+"<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"链接地址:"+escapeHtml(linkageText)+"<br>");
											sbTxt.append("        "+"链接地址:"+linkageText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("protocol")){
										Node protocolChild = onLineSrcNode.getFirstChild();
										if(protocolChild!= null){
											String protocolText = protocolChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"协议:"+escapeHtml(protocolText)+"<br>");
											sbTxt.append("        "+"协议:"+protocolText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("appProfile")){
										Node appProfileChild = onLineSrcNode.getFirstChild();
										if(appProfileChild!= null){
											String appProfileText = appProfileChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"应用领域专业标准:"+escapeHtml(appProfileText)+"<br>");
											sbTxt.append("        "+"应用领域专业标准:"+appProfileText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("orName")){
										Node orNameChild = onLineSrcNode.getFirstChild();
										if(orNameChild!= null){
											String orNameText = orNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+escapeHtml(orNameText)+"<br>");
											sbTxt.append("        "+"名称:"+orNameText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("orDesc")){
										Node orDescChild = onLineSrcNode.getFirstChild();
										if(orDescChild!= null){
											String orDescText = orDescChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"说明:"+escapeHtml(orDescText)+"<br>");
											sbTxt.append("        "+"说明:"+orDescText+"\r\n");
										}
									}else if(onLineSrcNodeName.equals("orFunct")){
										Node orFunctChild = onLineSrcNode.getFirstChild();
										if(orFunctChild!= null){
											String orFunctText = orFunctChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"功能:"+escapeHtml(orFunctText)+"<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+escapeHtml(medNameText)+"<br>");
											sbTxt.append("        "+"名称:"+medNameText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medDensity")){
										Node medDensityChild = offLineMedNode.getFirstChild();
										if(medDensityChild!= null){
											String medDensityText = medDensityChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度:"+escapeHtml(medDensityText)+"<br>");
											sbTxt.append("        "+"密度:"+medDensityText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medDenUnits")){
										Node medDenUnitsChild = offLineMedNode.getFirstChild();
										if(medDenUnitsChild!= null){
											String medDenUnitsText = medDenUnitsChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"密度单位:"+escapeHtml(medDenUnitsText)+"<br>");
											sbTxt.append("        "+"密度单位:"+medDenUnitsText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medVol")){
										Node medVolChild = offLineMedNode.getFirstChild();
										if(medVolChild!= null){
											String medVolText = medVolChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"卷:"+escapeHtml(medVolText)+"<br>");
											sbTxt.append("        "+"卷:"+medVolText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medFormat")){
										Node medFormatChild = offLineMedNode.getFirstChild();
										if(medFormatChild!= null){
											String medFormatText = medFormatChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质格式:"+escapeHtml(medFormatText)+"<br>");
											sbTxt.append("        "+"介质格式:"+medFormatText+"\r\n");
										}
									}else if(offLineMedNodeName.equals("medNote")){
										Node medNoteChild = offLineMedNode.getFirstChild();
										if(medNoteChild!= null){
											String medNoteText = medNoteChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"介质注释:"+escapeHtml(medNoteText)+"<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"费用:"+escapeHtml(resFeesText)+"<br>");
									sbTxt.append("      "+"费用:"+resFeesText+"\r\n");
								}
							}else if(distorOrdPrcNodeName.equals("planAvDtTm")){
								Node planAvDtTmChild = distorOrdPrcNode.getFirstChild();
								if(planAvDtTmChild!= null){
									String planAvDtTmText = planAvDtTmChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"预期提供日期时间:"+escapeHtml(planAvDtTmText)+"<br>");
									sbTxt.append("      "+"预期提供日期时间:"+planAvDtTmText+"\r\n");
								}
							}else if(distorOrdPrcNodeName.equals("ordInstr")){
								Node ordInstrChild = distorOrdPrcNode.getFirstChild();
								if(ordInstrChild!= null){
									String ordInstrText = ordInstrChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"订购说明:"+escapeHtml(ordInstrText)+"<br>");
									sbTxt.append("      "+"订购说明:"+ordInstrText+"\r\n");
								}
							}else if(distorOrdPrcNodeName.equals("ordTurn")){
								Node ordTurnChild = distorOrdPrcNode.getFirstChild();
								if(ordTurnChild!= null){
									String ordTurnText = ordTurnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"回复:"+escapeHtml(ordTurnText)+"<br>");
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
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"名称:"+escapeHtml(formatNameText)+"<br>");
							sbTxt.append("    "+"名称:"+formatNameText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatVer")){
						Node formatVerChild = distFormatNode.getFirstChild();
						if(formatVerChild!= null){
							String formatVerText = formatVerChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"版本:"+escapeHtml(formatVerText)+"<br>");
							sbTxt.append("    "+"版本:"+formatVerText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatAmdNum")){
						Node formatAmdNumChild = distFormatNode.getFirstChild();
						if(formatAmdNumChild!= null){
							String formatAmdNumText = formatAmdNumChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"修订号:"+escapeHtml(formatAmdNumText)+"<br>");
							sbTxt.append("    "+"修订号:"+formatAmdNumText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatSpec")){
						Node formatSpecChild = distFormatNode.getFirstChild();
						if(formatSpecChild!= null){
							String formatSpecText = formatSpecChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"规范:"+escapeHtml(formatSpecText)+"<br>");
							sbTxt.append("    "+"规范:"+formatSpecText+"\r\n");
						}
					}else if(distFormatNodeName.equals("fileDecmTech")){
						Node fileDecmTechChild = distFormatNode.getFirstChild();
						if(fileDecmTechChild!= null){
							String fileDecmTechText = fileDecmTechChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"文件解压缩技术:"+escapeHtml(fileDecmTechText)+"<br>");
							sbTxt.append("    "+"文件解压缩技术:"+fileDecmTechText+"\r\n");
						}
					}else if(distFormatNodeName.equals("formatDist")){
						Node formatDistChild = distFormatNode.getFirstChild();
						if(formatDistChild!= null){
							String formatDistText = formatDistChild.getNodeValue();
							// The label "分发方格式:" is also used for distorFormat under the
							// distributor. The two are told apart only by the heading they appear
							// under.
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;"+"分发方格式:"+escapeHtml(formatDistText)+"<br>");
							sbTxt.append("    "+"分发方格式:"+formatDistText+"\r\n");
						}
					}
				}
			}
		}
	}


    //按顺序处理元数据扩展信息
    private void resMdExtInfo(Node dmNode) {
        //元数据扩展信息
        sbHtml.append("<font color=\"green\">元数据扩展信息:</font><br>");
        // The top-level header is written unconditionally, even when dmNode has no children. An
        // empty dmNode therefore still leaves one header line in each buffer.
        sbTxt.append("元数据扩展信息:\r\n");
        // Children are walked in document order, so the output follows the XML rather than a fixed
        // field order. An element that repeats is printed once per occurrence, and names that
        // match no branch are skipped silently. Whitespace between elements arrives as "#text"
        // nodes, which match nothing and so produce no output.
        NodeList mdExtInfoChilds = dmNode.getChildNodes();
        for (int j = 0; j < mdExtInfoChilds.getLength(); j++) {
            Node mdExtInfoNode = mdExtInfoChilds.item(j);
            // getNodeName returns the qualified name. A prefixed element such as "x:extOnRes"
            // therefore matches no branch and is skipped, along with everything under it.
            String mdExtInfoNodeName = mdExtInfoNode.getNodeName();

            //扩展在线资源
            if (mdExtInfoNodeName.equals("extOnRes")) {
                // Indentation encodes depth. Each nesting level adds two spaces in the text view
                // and two &nbsp; in the HTML view, so the two views line up. A group header at 2
                // places its fields at 4, a sub-group at 4 places its fields at 6, and so on down
                // to 10.
                sbHtml.append("<font color=\"green\">&nbsp;&nbsp;扩展在线资源:</font><br>");
                // The group header is written before the children are examined. An extOnRes with
                // no recognised children still yields this header with nothing under it.
                sbTxt.append("  扩展在线资源:\r\n");
                NodeList extOnResChilds = mdExtInfoNode.getChildNodes();
                for (int k = 0; k < extOnResChilds.getLength(); k++) {
                    Node extOnResNode = extOnResChilds.item(k);
                    String extOnResNodeName = extOnResNode.getNodeName();
                    
                    //链接地址
                    if (extOnResNodeName.equals("linkage")) {
                        Node linkageChild = extOnResNode.getFirstChild();
                        if (linkageChild != null) {
                            // Only the first child of the element is read. If that child is an
                            // element rather than text, DOM gives a null node value and the line
                            // shows the word "null". If the text is split across several nodes,
                            // such as plain text followed by a CDATA section, only the first piece
                            // is printed. Every leaf field below follows this same rule.
                            String linkageText = linkageChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(linkageText) + "<br>");
                            // The text line takes the raw value, so characters such as < and &
                            // appear unchanged here. Only the HTML line is escaped.
                            sbTxt.append("    链接地址:" + linkageText + "\r\n");
                        }
                    }
                    //协议
                    else if (extOnResNodeName.equals("protocol")) {
                        Node protocolChild = extOnResNode.getFirstChild();
                        if (protocolChild != null) {
                            String protocolText = protocolChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(protocolText) + "<br>");
                            sbTxt.append("    协议:" + protocolText + "\r\n");
                        }
                    }
                    //应用领域专业标准
                    else if (extOnResNodeName.equals("appProfile")) {
                        Node appProfileChild = extOnResNode.getFirstChild();
                        if (appProfileChild != null) {
                            String appProfileText = appProfileChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(appProfileText) + "<br>");
                            sbTxt.append("    应用领域专业标准:" + appProfileText + "\r\n");
                        }
                    }
                    //名称
                    else if (extOnResNodeName.equals("orName")) {
                        Node orNameChild = extOnResNode.getFirstChild();
                        if (orNameChild != null) {
                            String orNameText = orNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(orNameText) + "<br>");
                            sbTxt.append("    名称:" + orNameText + "\r\n");
                        }
                    }
                    //说明
                    else if (extOnResNodeName.equals("orDesc")) {
                        Node orDescChild = extOnResNode.getFirstChild();
                        if (orDescChild != null) {
                            String orDescText = orDescChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(orDescText) + "<br>");
                            sbTxt.append("    说明:" + orDescText + "\r\n");
                        }
                    }
                    //功能
                    else if (extOnResNodeName.equals("orFunct")) {
                        Node orFunctChild = extOnResNode.getFirstChild();
                        if (orFunctChild != null) {
                            String orFunctText = orFunctChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(orFunctText) + "<br>");
                            sbTxt.append("    功能:" + orFunctText + "\r\n");
                        }
                    }
                }
            }
            //扩展元素信息
            else if (mdExtInfoNodeName.equals("extEleInfo")) {
                sbHtml.append("<font color=\"green\">&nbsp;&nbsp;扩展元素信息:</font><br>");
                // Labels such as 名称 appear in more than one group, for extOnRes/orName, extEleName
                // and cntOnlineRes/orName. In the output, only the enclosing header and the
                // indentation tell them apart.
                sbTxt.append("  扩展元素信息:\r\n");
                NodeList extEleInfoChilds = mdExtInfoNode.getChildNodes();
                // Any name not listed in this chain is ignored, including a nested extOnRes. The
                // recognised set is fixed by the branches below.
                for (int k = 0; k < extEleInfoChilds.getLength(); k++) {
                    Node extEleInfoNode = extEleInfoChilds.item(k);
                    String extEleInfoNodeName = extEleInfoNode.getNodeName();
                    
                    //名称
                    if (extEleInfoNodeName.equals("extEleName")) {
                        Node extEleNameChild = extEleInfoNode.getFirstChild();
                        if (extEleNameChild != null) {
                            String extEleNameText = extEleNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(extEleNameText) + "<br>");
                            sbTxt.append("    名称:" + extEleNameText + "\r\n");
                        }
                    }
                    //缩写名
                    else if (extEleInfoNodeName.equals("extShortName")) {
                        Node extShortNameChild = extEleInfoNode.getFirstChild();
                        if (extShortNameChild != null) {
                            String extShortNameText = extShortNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;缩写名:" + escapeHtml(extShortNameText) + "<br>");
                            sbTxt.append("    缩写名:" + extShortNameText + "\r\n");
                        }
                    }
                    //域代码
                    else if (extEleInfoNodeName.equals("extDomCode")) {
                        Node extDomCodeChild = extEleInfoNode.getFirstChild();
                        if (extDomCodeChild != null) {
                            String extDomCodeText = extDomCodeChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;域代码:" + escapeHtml(extDomCodeText) + "<br>");
                            sbTxt.append("    域代码:" + extDomCodeText + "\r\n");
                        }
                    }
                    //定义
                    else if (extEleInfoNodeName.equals("extEleDef")) {
                        Node extEleDefChild = extEleInfoNode.getFirstChild();
                        if (extEleDefChild != null) {
                            String extEleDefText = extEleDefChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;定义:" + escapeHtml(extEleDefText) + "<br>");
                            sbTxt.append("    定义:" + extEleDefText + "\r\n");
                        }
                    }
                    //约束条件
                    else if (extEleInfoNodeName.equals("extEleOb")) {
                        Node extEleObChild = extEleInfoNode.getFirstChild();
                        if (extEleObChild != null) {
                            String extEleObText = extEleObChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;约束条件:" + escapeHtml(extEleObText) + "<br>");
                            sbTxt.append("    约束条件:" + extEleObText + "\r\n");
                        }
                    }
                    //条件
                    else if (extEleInfoNodeName.equals("extEleCond")) {
                        Node extEleCondChild = extEleInfoNode.getFirstChild();
                        if (extEleCondChild != null) {
                            String extEleCondText = extEleCondChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;条件:" + escapeHtml(extEleCondText) + "<br>");
                            sbTxt.append("    条件:" + extEleCondText + "\r\n");
                        }
                    }
                    //数据类型
                    else if (extEleInfoNodeName.equals("eleDataType")) {
                        Node eleDataTypeChild = extEleInfoNode.getFirstChild();
                        if (eleDataTypeChild != null) {
                            String eleDataTypeText = eleDataTypeChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;数据类型:" + escapeHtml(eleDataTypeText) + "<br>");
                            sbTxt.append("    数据类型:" + eleDataTypeText + "\r\n");
                        }
                    }
                    //最大出现次数
                    else if (extEleInfoNodeName.equals("extEleMxOc")) {
                        Node extEleMxOcChild = extEleInfoNode.getFirstChild();
                        if (extEleMxOcChild != null) {
                            String extEleMxOcText = extEleMxOcChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;最大出现次数:" + escapeHtml(extEleMxOcText) + "<br>");
                            sbTxt.append("    最大出现次数:" + extEleMxOcText + "\r\n");
                        }
                    }
                    //阈值
                    else if (extEleInfoNodeName.equals("extEleDomVal")) {
                        Node extEleDomValChild = extEleInfoNode.getFirstChild();
                        if (extEleDomValChild != null) {
                            String extEleDomValText = extEleDomValChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;阈值:" + escapeHtml(extEleDomValText) + "<br>");
                            sbTxt.append("    阈值:" + extEleDomValText + "\r\n");
                        }
                    }
                    //父实体
                    else if (extEleInfoNodeName.equals("extEleParEnt")) {
                        Node extEleParEntChild = extEleInfoNode.getFirstChild();
                        if (extEleParEntChild != null) {
                            String extEleParEntText = extEleParEntChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;父实体:" + escapeHtml(extEleParEntText) + "<br>");
                            sbTxt.append("    父实体:" + extEleParEntText + "\r\n");
                        }
                    }
                    //规则
                    else if (extEleInfoNodeName.equals("extEleRule")) {
                        Node extEleRuleChild = extEleInfoNode.getFirstChild();
                        if (extEleRuleChild != null) {
                            String extEleRuleText = extEleRuleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;规则:" + escapeHtml(extEleRuleText) + "<br>");
                            sbTxt.append("    规则:" + extEleRuleText + "\r\n");
                        }
                    }
                    //理由
                    else if (extEleInfoNodeName.equals("extEleRat")) {
                        Node extEleRatChild = extEleInfoNode.getFirstChild();
                        if (extEleRatChild != null) {
                            String extEleRatText = extEleRatChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;理由:" + escapeHtml(extEleRatText) + "<br>");
                            sbTxt.append("    理由:" + extEleRatText + "\r\n");
                        }
                    }
                    //来源
                    else if (extEleInfoNodeName.equals("extEleSrc")) {
                        // extEleSrc is a group, not a single value. It prints its own green header
                        // at 4 and walks its children one level deeper at 6, instead of reading a
                        // first child like its sibling fields.
                        sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;来源:</font><br>");
                        sbTxt.append("    来源:\r\n");
                        NodeList extEleSrcChilds = extEleInfoNode.getChildNodes();
                        // The loop counters j, k, l, m and n mark the nesting depth. n is reused
                        // by the three sibling loops under rpCntInfo, and each of those loops
                        // declares its own copy.
                        for (int l = 0; l < extEleSrcChilds.getLength(); l++) {
                            Node extEleSrcNode = extEleSrcChilds.item(l);
                            String extEleSrcNodeName = extEleSrcNode.getNodeName();
                            
                            //负责人名
                            if (extEleSrcNodeName.equals("rpIndName")) {
                                Node rpIndNameChild = extEleSrcNode.getFirstChild();
                                if (rpIndNameChild != null) {
                                    String rpIndNameText = rpIndNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + escapeHtml(rpIndNameText) + "<br>");
                                    sbTxt.append("      负责人名:" + rpIndNameText + "\r\n");
                                }
                            }
                            //负责单位名
                            else if (extEleSrcNodeName.equals("rpOrgName")) {
                                Node rpOrgNameChild = extEleSrcNode.getFirstChild();
                                if (rpOrgNameChild != null) {
                                    String rpOrgNameText = rpOrgNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + escapeHtml(rpOrgNameText) + "<br>");
                                    sbTxt.append("      负责单位名:" + rpOrgNameText + "\r\n");
                                }
                            }
                            //职务
                            else if (extEleSrcNodeName.equals("rpPosName")) {
                                Node rpPosNameChild = extEleSrcNode.getFirstChild();
                                if (rpPosNameChild != null) {
                                    String rpPosNameText = rpPosNameChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:" + escapeHtml(rpPosNameText) + "<br>");
                                    sbTxt.append("      职务:" + rpPosNameText + "\r\n");
                                }
                            }
                            //职责
                            else if (extEleSrcNodeName.equals("role")) {
                                Node roleChild = extEleSrcNode.getFirstChild();
                                if (roleChild != null) {
                                    String roleText = roleChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:" + escapeHtml(roleText) + "<br>");
                                    sbTxt.append("      职责:" + roleText + "\r\n");
                                }
                            }
                            //联系信息
                            else if (extEleSrcNodeName.equals("rpCntInfo")) {
                                // Contact information nests one level further. cntHours and
                                // cntInstr are plain values at 8, while cntPhone, cntAddress and
                                // cntOnlineRes are groups whose headers sit at 8 and whose values
                                // sit at 10.
                                sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系信息:</font><br>");
                                sbTxt.append("      联系信息:\r\n");
                                NodeList rpCntInfoChilds = extEleSrcNode.getChildNodes();
                                for (int m = 0; m < rpCntInfoChilds.getLength(); m++) {
                                    Node rpCntInfoNode = rpCntInfoChilds.item(m);
                                    String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
                                    
                                    //服务时间
                                    if (rpCntInfoNodeName.equals("cntHours")) {
                                        Node cntHoursChild = rpCntInfoNode.getFirstChild();
                                        if (cntHoursChild != null) {
                                            String cntHoursText = cntHoursChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + escapeHtml(cntHoursText) + "<br>");
                                            sbTxt.append("        服务时间:" + cntHoursText + "\r\n");
                                        }
                                    }
                                    //联系办法
                                    else if (rpCntInfoNodeName.equals("cntInstr")) {
                                        Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                        if (cntInstrChild != null) {
                                            String cntInstrText = cntInstrChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + escapeHtml(cntInstrText) + "<br>");
                                            sbTxt.append("        联系办法:" + cntInstrText + "\r\n");
                                        }
                                    }
                                    //电话
                                    else if (rpCntInfoNodeName.equals("cntPhone")) {
                                        // In this header the indent sits outside the font tag,
                                        // while the headers above put it inside. Either way the
                                        // visible indent is eight spaces, and only the label is
                                        // coloured.
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
                                        // The group header and its voiceNum entry both read 电话, so
                                        // a voice number shows as 电话 nested under 电话. Only faxNum
                                        // is labelled differently.
                                        sbTxt.append("        电话:\r\n");
                                        NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
                                        // faxNum and voiceNum may occur any number of times and in
                                        // any order. Each occurrence adds its own line under the
                                        // single 电话 header.
                                        for (int n = 0; n < cntPhoneChilds.getLength(); n++) {
                                            Node cntPhoneNode = cntPhoneChilds.item(n);
                                            String cntPhoneNodeName = cntPhoneNode.getNodeName();
                                            
                                            //电话
                                            if (cntPhoneNodeName.equals("voiceNum")) {
                                                Node voiceNumChild = cntPhoneNode.getFirstChild();
                                                if (voiceNumChild != null) {
                                                    String voiceNumText = voiceNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + escapeHtml(voiceNumText) + "<br>");
                                                    sbTxt.append("          电话:" + voiceNumText + "\r\n");
                                                }
                                            }
                                            //传真
                                            else if (cntPhoneNodeName.equals("faxNum")) {
                                                Node faxNumChild = cntPhoneNode.getFirstChild();
                                                if (faxNumChild != null) {
                                                    String faxNumText = faxNumChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + escapeHtml(faxNumText) + "<br>");
                                                    sbTxt.append("          传真:" + faxNumText + "\r\n");
                                                }
                                            }
                                        }
                                    }
                                    //地址
                                    else if (rpCntInfoNodeName.equals("cntAddress")) {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
                                        sbTxt.append("        地址:\r\n");
                                        NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
                                        // Address parts are printed in the order they appear in
                                        // the XML. A city placed before delPoint, for example, is
                                        // shown first in both views.
                                        for (int n = 0; n < cntAddressChilds.getLength(); n++) {
                                            Node cntAddressNode = cntAddressChilds.item(n);
                                            String cntAddressNodeName = cntAddressNode.getNodeName();
                                            
                                            //详细地址
                                            if (cntAddressNodeName.equals("delPoint")) {
                                                Node delPointChild = cntAddressNode.getFirstChild();
                                                if (delPointChild != null) {
                                                    String delPointText = delPointChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + escapeHtml(delPointText) + "<br>");
                                                    sbTxt.append("          详细地址:" + delPointText + "\r\n");
                                                }
                                            }
                                            //城市
                                            else if (cntAddressNodeName.equals("city")) {
                                                Node cityChild = cntAddressNode.getFirstChild();
                                                if (cityChild != null) {
                                                    String cityText = cityChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + escapeHtml(cityText) + "<br>");
                                                    sbTxt.append("          城市:" + cityText + "\r\n");
                                                }
                                            }
                                            //行政区
                                            else if (cntAddressNodeName.equals("adminArea")) {
                                                Node adminAreaChild = cntAddressNode.getFirstChild();
                                                if (adminAreaChild != null) {
                                                    String adminAreaText = adminAreaChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + escapeHtml(adminAreaText) + "<br>");
                                                    sbTxt.append("          行政区:" + adminAreaText + "\r\n");
                                                }
                                            }
                                            //邮政编码
                                            else if (cntAddressNodeName.equals("postCode")) {
                                                Node postCodeChild = cntAddressNode.getFirstChild();
                                                if (postCodeChild != null) {
                                                    String postCodeText = postCodeChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + escapeHtml(postCodeText) + "<br>");
                                                    sbTxt.append("          邮政编码:" + postCodeText + "\r\n");
                                                }
                                            }
                                            //国家
                                            else if (cntAddressNodeName.equals("country")) {
                                                Node countryChild = cntAddressNode.getFirstChild();
                                                if (countryChild != null) {
                                                    String countryText = countryChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + escapeHtml(countryText) + "<br>");
                                                    sbTxt.append("          国家:" + countryText + "\r\n");
                                                }
                                            }
                                            // 电子邮件地址
                                            else if (cntAddressNodeName.equals("eMailAdd")) {
                                                // The e-mail address is read only as a child of
                                                // cntAddress. An eMailAdd placed directly under
                                                // rpCntInfo matches no branch there and is not
                                                // printed.
                                                Node eMailAddChild = cntAddressNode.getFirstChild();
                                                if (eMailAddChild != null) {
                                                    String eMailAddText = eMailAddChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + escapeHtml(eMailAddText) + "<br>");
                                                    sbTxt.append("          电子邮件地址:" + eMailAddText + "\r\n");
                                                }
                                            }
                                        }
                                    }
                                    //在线资源
                                    else if (rpCntInfoNodeName.equals("cntOnlineRes")) {
                                        sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
                                        sbTxt.append("        在线资源:\r\n");
                                        NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
                                        for (int n = 0; n < cntOnlineResChilds.getLength(); n++) {
                                            Node cntOnlineResNode = cntOnlineResChilds.item(n);
                                            String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
                                            
                                            //链接地址
                                            if (cntOnlineResNodeName.equals("linkage")) {
                                                // These branches repeat the extOnRes fields by
                                                // element name, but they are reached only under
                                                // rpCntInfo/cntOnlineRes and print at 10 spaces
                                                // instead of 4. Editing one set leaves the other
                                                // unchanged.
                                                Node linkageChild = cntOnlineResNode.getFirstChild();
                                                if (linkageChild != null) {
                                                    String linkageText = linkageChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(linkageText) + "<br>");
                                                    sbTxt.append("          链接地址:" + linkageText + "\r\n");
                                                }
                                            }
                                            //协议
                                            else if (cntOnlineResNodeName.equals("protocol")) {
                                                Node protocolChild = cntOnlineResNode.getFirstChild();
                                                if (protocolChild != null) {
                                                    String protocolText = protocolChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(protocolText) + "<br>");
                                                    sbTxt.append("          协议:" + protocolText + "\r\n");
                                                }
                                            }
                                            //应用领域专业标准
                                            else if (cntOnlineResNodeName.equals("appProfile")) {
                                                Node appProfileChild = cntOnlineResNode.getFirstChild();
                                                if (appProfileChild != null) {
                                                    String appProfileText = appProfileChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(appProfileText) + "<br>");
                                                    sbTxt.append("          应用领域专业标准:" + appProfileText + "\r\n");
                                                }
                                            }
                                            //名称
                                            else if (cntOnlineResNodeName.equals("orName")) {
                                                Node orNameChild = cntOnlineResNode.getFirstChild();
                                                if (orNameChild != null) {
                                                    String orNameText = orNameChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(orNameText) + "<br>");
                                                    sbTxt.append("          名称:" + orNameText + "\r\n");
                                                }
                                            }
                                            //说明
                                            else if (cntOnlineResNodeName.equals("orDesc")) {
                                                Node orDescChild = cntOnlineResNode.getFirstChild();
                                                if (orDescChild != null) {
                                                    String orDescText = orDescChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(orDescText) + "<br>");
                                                    sbTxt.append("          说明:" + orDescText + "\r\n");
                                                }
                                            }
                                            //功能
                                            else if (cntOnlineResNodeName.equals("orFunct")) {
                                                Node orFunctChild = cntOnlineResNode.getFirstChild();
                                                if (orFunctChild != null) {
                                                    String orFunctText = orFunctChild.getNodeValue();
                                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(orFunctText) + "<br>");
                                                    sbTxt.append("          功能:" + orFunctText + "\r\n");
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


	/**
	 * 应用模式信息,即元数据数据集的Node解析成html
	 * @param dmNode
	 */
	private void resAppSchInfo(Node dmNode) {
		// The heading is written before any child is looked at, so it appears even when dmNode has
		// no recognised children.
		sbHtml.append("<font color=\"green\">应用模式信息:</font><br>");
		sbTxt.append("应用模式信息:\r\n");
		NodeList appSchInfoChilds = dmNode.getChildNodes();
		// getChildNodes also returns whitespace text and comment nodes. Their names ("#text",
		// "#comment") match no branch, so they are ignored.
		for (int j = 0; j < appSchInfoChilds.getLength(); j++) {
			Node appSchInfoNode = appSchInfoChilds.item(j);
			String appSchInfoNodeName = appSchInfoNode.getNodeName();
			
			// Names are compared exactly and case-sensitively with getNodeName, which includes any
			// namespace prefix, so a prefixed "x:asSchLang" is not matched.
			if (appSchInfoNodeName.equals("asSchLang")) { //模式语言
				// Only the first child's value is shown. An empty element such as <asSchLang/> has
				// no child and produces no line at all, not an empty one.
				Node asSchLangChild = appSchInfoNode.getFirstChild();
				if(asSchLangChild!=null){
					String asSchLangText=asSchLangChild.getNodeValue(); 
					// Labels are literals and need no escaping. Only the value from the document
					// goes through escapeHtml, and the plain-text line below keeps the raw value.
					sbHtml.append("&nbsp;&nbsp;模式语言:" + escapeHtml(asSchLangText)
							+ "<br>");
					sbTxt.append("  模式语言:" + asSchLangText
							+ "\r\n");
				}
			} else if (appSchInfoNodeName.equals("asCstLang")) { //约束语言
				Node asCstLangChild = appSchInfoNode.getFirstChild();
				if(asCstLangChild!=null){
					String asCstLangText=asCstLangChild.getNodeValue(); 
					sbHtml.append("&nbsp;&nbsp;约束语言:" + escapeHtml(asCstLangText)
							+ "<br>");
					sbTxt.append("  约束语言:" + asCstLangText
							+ "\r\n");
				}
			} else if (appSchInfoNodeName.equals("asAscii")) { //ASCII码文件
				Node asAsciiChild = appSchInfoNode.getFirstChild();
				if(asAsciiChild!=null){
					String asAsciiText=asAsciiChild.getNodeValue(); 
					sbHtml.append("&nbsp;&nbsp;ASCII码文件:" + escapeHtml(asAsciiText)
							+ "<br>");
					sbTxt.append("  ASCII码文件:" + asAsciiText
							+ "\r\n");
				}
			} else if (appSchInfoNodeName.equals("asGraFile")) { //图形文件
				Node asGraFileChild = appSchInfoNode.getFirstChild();
				if(asGraFileChild!=null){
					String asGraFileText=asGraFileChild.getNodeValue(); 
					sbHtml.append("&nbsp;&nbsp;图形文件:" + escapeHtml(asGraFileText)
							+ "<br>");
					sbTxt.append("  图形文件:" + asGraFileText
							+ "\r\n");
				}
			} else if (appSchInfoNodeName.equals("asSwDevFile")) { //软件开发文件
				Node asSwDevFileChild = appSchInfoNode.getFirstChild();
				if(asSwDevFileChild!=null){
					String asSwDevFileText=asSwDevFileChild.getNodeValue(); 
					sbHtml.append("&nbsp;&nbsp;软件开发文件:" + escapeHtml(asSwDevFileText)
							+ "<br>");
					sbTxt.append("  软件开发文件:" + asSwDevFileText
							+ "\r\n");
				}
			} else if (appSchInfoNodeName.equals("asSwDevFiFt")) { //软件开发文件格式
				Node asSwDevFiFtChild = appSchInfoNode.getFirstChild();
				if(asSwDevFiFtChild!=null){
					String asSwDevFiFtText=asSwDevFiFtChild.getNodeValue(); 
					sbHtml.append("&nbsp;&nbsp;软件开发文件格式:" + escapeHtml(asSwDevFiFtText)
							+ "<br>");
					sbTxt.append("  软件开发文件格式:" + asSwDevFiFtText
							+ "\r\n");
				}
			}else if (appSchInfoNodeName.equals("asName")) { //名称
				// Heading for the nested name block. Its items are indented one level deeper, with
				// four &nbsp; in HTML and four spaces in text.
				sbHtml.append("<font color=\"green\">&nbsp;&nbsp;名称:</font><br>");
				sbTxt.append("  名称:\r\n");
				// Only children of asName are walked here. The same element names placed directly
				// under dmNode are not recognised.
				NodeList asNameChilds = appSchInfoNode.getChildNodes();
				for (int k = 0; k < asNameChilds.getLength(); k++) {
					Node asNameNode = asNameChilds.item(k);
					String asNameNodeName = asNameNode.getNodeName();
					if (asNameNodeName.equals("resTitle")) { //名称
						Node resTitleChild = asNameNode.getFirstChild();
						if(resTitleChild!=null){
							String resTitleText=resTitleChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(resTitleText)
									+ "<br>");
							sbTxt.append("    名称:" + resTitleText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("resAltTitle")) { //别名
						Node resAltTitleChild = asNameNode.getFirstChild();
						if(resAltTitleChild!=null){
							String resAltTitleText=resAltTitleChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;别名:" + escapeHtml(resAltTitleText)
									+ "<br>");
							sbTxt.append("    别名:" + resAltTitleText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("resEd")) { //版本
						Node resEdChild = asNameNode.getFirstChild();
						if(resEdChild!=null){
							String resEdText=resEdChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本:" + escapeHtml(resEdText)
									+ "<br>");
							sbTxt.append("    版本:" + resEdText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("otherCitDet")) { //其他引用资料信息
						Node otherCitDetChild = asNameNode.getFirstChild();
						if(otherCitDetChild!=null){
							String otherCitDetText=otherCitDetChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:" + escapeHtml(otherCitDetText)
									+ "<br>");
							sbTxt.append("    其他引用资料信息:" + otherCitDetText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("collTitle")) { //集合名称
						Node collTitleChild = asNameNode.getFirstChild();
						if(collTitleChild!=null){
							String collTitleText=collTitleChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;集合名称:" + escapeHtml(collTitleText)
									+ "<br>");
							sbTxt.append("    集合名称:" + collTitleText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("isbn")) { //国际标准书号
						Node isbnChild = asNameNode.getFirstChild();
						if(isbnChild!=null){
							String isbnText=isbnChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:" + escapeHtml(isbnText)
									+ "<br>");
							sbTxt.append("    国际标准书号:" + isbnText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("issn")) { //国际标准系列号
						Node issnChild = asNameNode.getFirstChild();
						if(issnChild!=null){
							String issnText=issnChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:" + escapeHtml(issnText)
									+ "<br>");
							sbTxt.append("    国际标准系列号:" + issnText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("resEdDate")) { //版本日期
						Node resEdDateChild = asNameNode.getFirstChild();
						if(resEdDateChild!=null){
							String resEdDateText=resEdDateChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;版本日期:" + escapeHtml(resEdDateText)
									+ "<br>");
							sbTxt.append("    版本日期:" + resEdDateText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("presForm")) { //表达形式
						Node presFormChild = asNameNode.getFirstChild();
						if(presFormChild!=null){
							String presFormText=presFormChild.getNodeValue(); 
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;表达形式:" + escapeHtml(presFormText)
									+ "<br>");
							sbTxt.append("    表达形式:" + presFormText
									+ "\r\n");
						}
					} else if (asNameNodeName.equals("resRefDate")) { //日期
						// Groups at this depth open a third level (six &nbsp;, six spaces). Like
						// the top heading, they print their heading even when no refDate or
						// refDateType child is found.
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;日期:</font><br>");
						sbTxt.append("    日期:\r\n");
						NodeList resRefDateChilds = asNameNode.getChildNodes();
						for (int l = 0; l < resRefDateChilds.getLength(); l++) {
							Node resRefDateNode = resRefDateChilds.item(l);
							String resRefDateNodeName = resRefDateNode.getNodeName();
							if (resRefDateNodeName.equals("refDate")) { //日期
								Node refDateChild = resRefDateNode.getFirstChild();
								if(refDateChild!=null){
									String refDateText=refDateChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:" + escapeHtml(refDateText)
											+ "<br>");
									sbTxt.append("      日期:" + refDateText
											+ "\r\n");
								}
							} else if (resRefDateNodeName.equals("refDateType")) { //日期类型
								Node refDateTypeChild = resRefDateNode.getFirstChild();
								if(refDateTypeChild!=null){
									String refDateTypeText=refDateTypeChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:" + escapeHtml(refDateTypeText)
											+ "<br>");
									sbTxt.append("      日期类型:" + refDateTypeText
											+ "\r\n");
								}
							}
						}
					} else if (asNameNodeName.equals("citId")) { //标识符
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;标识符:</font><br>");
						sbTxt.append("    标识符:\r\n");
						// Only identCode is read from citId. Any other child of the identifier is
						// skipped.
						NodeList citIdChilds = asNameNode.getChildNodes();
						for (int l = 0; l < citIdChilds.getLength(); l++) {
							Node citIdNode = citIdChilds.item(l);
							String citIdNodeName = citIdNode.getNodeName();
							if (citIdNodeName.equals("identCode")) { //代码
								Node identCodeChild = citIdNode.getFirstChild();
								if(identCodeChild!=null){
									String identCodeText=identCodeChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + escapeHtml(identCodeText)
											+ "<br>");
									sbTxt.append("      代码:" + identCodeText
											+ "\r\n");
								}
							}
						}
					} else if (asNameNodeName.equals("citRespParty")) { //引用资料负责单位
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;引用资料负责单位:</font><br>");
						sbTxt.append("    引用资料负责单位:\r\n");
						NodeList citRespPartyChilds = asNameNode.getChildNodes();
						for (int l = 0; l < citRespPartyChilds.getLength(); l++) {
							Node citRespPartyNode = citRespPartyChilds.item(l);
							String citRespPartyNodeName = citRespPartyNode.getNodeName();
							if (citRespPartyNodeName.equals("rpIndName")) { //负责人名
								Node rpIndNameChild = citRespPartyNode.getFirstChild();
								if(rpIndNameChild!=null){
									String rpIndNameText=rpIndNameChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + escapeHtml(rpIndNameText)
											+ "<br>");
									sbTxt.append("      负责人名:" + rpIndNameText
											+ "\r\n");
								}
							} else if (citRespPartyNodeName.equals("rpOrgName")) { //负责单位名
								Node rpOrgNameChild = citRespPartyNode.getFirstChild();
								if(rpOrgNameChild!=null){
									String rpOrgNameText=rpOrgNameChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + escapeHtml(rpOrgNameText)
											+ "<br>");
									sbTxt.append("      负责单位名:" + rpOrgNameText
											+ "\r\n");
								}
							} else if (citRespPartyNodeName.equals("rpPosName")) { //职务
								Node rpPosNameChild = citRespPartyNode.getFirstChild();
								if(rpPosNameChild!=null){
									String rpPosNameText=rpPosNameChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:" + escapeHtml(rpPosNameText)
											+ "<br>");
									sbTxt.append("      职务:" + rpPosNameText
											+ "\r\n");
								}
							} else if (citRespPartyNodeName.equals("role")) { //职责
								Node roleChild = citRespPartyNode.getFirstChild();
								if(roleChild!=null){
									String roleText=roleChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:" + escapeHtml(roleText)
											+ "<br>");
									sbTxt.append("      职责:" + roleText
											+ "\r\n");
								}
							} else if (citRespPartyNodeName.equals("rpCntInfo")) { //联系信息
								// Fourth level: contact details under a responsible party are
								// indented by eight, and the phone, address and online-resource
								// entries beneath them by ten.
								sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">联系信息:</font><br>");
								sbTxt.append("      联系信息:\r\n");
								NodeList rpCntInfoChilds = citRespPartyNode.getChildNodes();
								// Only cntHours, cntInstr, cntPhone, cntAddress and cntOnlineRes
								// are recognised here. Each sub-group is read from its own child
								// list, so a voiceNum placed directly under rpCntInfo is skipped.
								for (int m = 0; m < rpCntInfoChilds.getLength(); m++) {
									Node rpCntInfoNode = rpCntInfoChilds.item(m);
									String rpCntInfoNodeName = rpCntInfoNode.getNodeName();
									if (rpCntInfoNodeName.equals("cntHours")) { //服务时间
										Node cntHoursChild = rpCntInfoNode.getFirstChild();
										if(cntHoursChild!=null){
											String cntHoursText=cntHoursChild.getNodeValue(); 
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + escapeHtml(cntHoursText)
													+ "<br>");
											sbTxt.append("        服务时间:" + cntHoursText
													+ "\r\n");
										}
									} else if (rpCntInfoNodeName.equals("cntInstr")) { //联系办法
										Node cntInstrChild = rpCntInfoNode.getFirstChild();
										if(cntInstrChild!=null){
											String cntInstrText=cntInstrChild.getNodeValue(); 
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + escapeHtml(cntInstrText)
													+ "<br>");
											sbTxt.append("        联系办法:" + cntInstrText
													+ "\r\n");
										}
									} else if (rpCntInfoNodeName.equals("cntPhone")) { //电话
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">电话:</font><br>");
										sbTxt.append("        电话:\r\n");
										NodeList cntPhoneChilds = rpCntInfoNode.getChildNodes();
										// voiceNum and faxNum can both repeat, and each occurrence
										// adds its own line under the single phone heading.
										for (int n = 0; n < cntPhoneChilds.getLength(); n++) {
											Node cntPhoneNode = cntPhoneChilds.item(n);
											String cntPhoneNodeName = cntPhoneNode.getNodeName();
											if (cntPhoneNodeName.equals("voiceNum")) { //电话
												Node voiceNumChild = cntPhoneNode.getFirstChild();
												if(voiceNumChild!=null){
													String voiceNumText=voiceNumChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + escapeHtml(voiceNumText)
															+ "<br>");
													sbTxt.append("          电话:" + voiceNumText
															+ "\r\n");
												}
											} else if (cntPhoneNodeName.equals("faxNum")) { //传真
												Node faxNumChild = cntPhoneNode.getFirstChild();
												if(faxNumChild!=null){
													String faxNumText=faxNumChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + escapeHtml(faxNumText)
															+ "<br>");
													sbTxt.append("          传真:" + faxNumText
															+ "\r\n");
												}
											} 
										}
									} else if (rpCntInfoNodeName.equals("cntAddress")) { //地址
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">地址:</font><br>");
										sbTxt.append("        地址:\r\n");
										NodeList cntAddressChilds = rpCntInfoNode.getChildNodes();
										for (int n = 0; n < cntAddressChilds.getLength(); n++) {
											Node cntAddressNode = cntAddressChilds.item(n);
											String cntAddressNodeName = cntAddressNode.getNodeName();
											if (cntAddressNodeName.equals("delPoint")) { //详细地址
												Node delPointChild = cntAddressNode.getFirstChild();
												if(delPointChild!=null){
													String delPointText=delPointChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + escapeHtml(delPointText)
															+ "<br>");
													sbTxt.append("          详细地址:" + delPointText
															+ "\r\n");
												}
											} else if (cntAddressNodeName.equals("city")) { //城市
												Node cityChild = cntAddressNode.getFirstChild();
												if(cityChild!=null){
													String cityText=cityChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + escapeHtml(cityText)
															+ "<br>");
													sbTxt.append("          城市:" + cityText
															+ "\r\n");
												}
											} else if (cntAddressNodeName.equals("adminArea")) { //行政区
												Node adminAreaChild = cntAddressNode.getFirstChild();
												if(adminAreaChild!=null){
													String adminAreaText=adminAreaChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + escapeHtml(adminAreaText)
															+ "<br>");
													sbTxt.append("          行政区:" + adminAreaText
															+ "\r\n");
												}
											} else if (cntAddressNodeName.equals("postCode")) { //邮政编码
												Node postCodeChild = cntAddressNode.getFirstChild();
												if(postCodeChild!=null){
													String postCodeText=postCodeChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + escapeHtml(postCodeText)
															+ "<br>");
													sbTxt.append("          邮政编码:" + postCodeText
															+ "\r\n");
												}
											} else if (cntAddressNodeName.equals("country")) { //国家
												Node countryChild = cntAddressNode.getFirstChild();
												if(countryChild!=null){
													String countryText=countryChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + escapeHtml(countryText)
															+ "<br>");
													sbTxt.append("          国家:" + countryText
															+ "\r\n");
												}
											} else if (cntAddressNodeName.equals("eMailAdd")) { //电子邮件地址
												Node eMailAddChild = cntAddressNode.getFirstChild();
												if(eMailAddChild!=null){
													String eMailAddText=eMailAddChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + escapeHtml(eMailAddText)
															+ "<br>");
													sbTxt.append("          电子邮件地址:" + eMailAddText
															+ "\r\n");
												}
											} 
										}
									} else if (rpCntInfoNodeName.equals("cntOnlineRes")) { //在线资源
										sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"green\">在线资源:</font><br>");
										sbTxt.append("        在线资源:\r\n");
										NodeList cntOnlineResChilds = rpCntInfoNode.getChildNodes();
										for (int n = 0; n < cntOnlineResChilds.getLength(); n++) {
											Node cntOnlineResNode = cntOnlineResChilds.item(n);
											String cntOnlineResNodeName = cntOnlineResNode.getNodeName();
											if (cntOnlineResNodeName.equals("linkage")) { //链接地址
												Node linkageChild = cntOnlineResNode.getFirstChild();
												if(linkageChild!=null){
													String linkageText=linkageChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + escapeHtml(linkageText)
															+ "<br>");
													sbTxt.append("          链接地址:" + linkageText
															+ "\r\n");
												}
											} else if (cntOnlineResNodeName.equals("protocol")) { //协议
												Node protocolChild = cntOnlineResNode.getFirstChild();
												if(protocolChild!=null){
													String protocolText=protocolChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + escapeHtml(protocolText)
															+ "<br>");
													sbTxt.append("          协议:" + protocolText
															+ "\r\n");
												}
											} else if (cntOnlineResNodeName.equals("appProfile")) { //应用领域专业标准
												Node appProfileChild = cntOnlineResNode.getFirstChild();
												if(appProfileChild!=null){
													String appProfileText=appProfileChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + escapeHtml(appProfileText)
															+ "<br>");
													sbTxt.append("          应用领域专业标准:" + appProfileText
															+ "\r\n");
												}
											} else if (cntOnlineResNodeName.equals("orName")) { //名称
												Node orNameChild = cntOnlineResNode.getFirstChild();
												if(orNameChild!=null){
													String orNameText=orNameChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(orNameText)
															+ "<br>");
													sbTxt.append("          名称:" + orNameText
															+ "\r\n");
												}
											} else if (cntOnlineResNodeName.equals("orDesc")) { //说明
												Node orDescChild = cntOnlineResNode.getFirstChild();
												if(orDescChild!=null){
													String orDescText=orDescChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + escapeHtml(orDescText)
															+ "<br>");
													sbTxt.append("          说明:" + orDescText
															+ "\r\n");
												}
											} else if (cntOnlineResNodeName.equals("orFunct")) { //功能
												Node orFunctChild = cntOnlineResNode.getFirstChild();
												if(orFunctChild!=null){
													String orFunctText=orFunctChild.getNodeValue(); 
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + escapeHtml(orFunctText)
															+ "<br>");
													sbTxt.append("          功能:" + orFunctText
															+ "\r\n");
												}
											} 
										}
									}
								}
							} 
						}
					} else if (asNameNodeName.equals("datasetSeries")) { //系列
						sbHtml.append("<font color=\"green\">&nbsp;&nbsp;&nbsp;&nbsp;系列:</font><br>");
						sbTxt.append("    系列:\r\n");
						NodeList datasetSeriesChilds = asNameNode.getChildNodes();
						// Series fields are read only inside datasetSeries under asName. An empty
						// datasetSeries still prints its heading with nothing below it.
						for (int l = 0; l < datasetSeriesChilds.getLength(); l++) {
							Node datasetSeriesNode = datasetSeriesChilds.item(l);
							String datasetSeriesNodeName = datasetSeriesNode.getNodeName();
							if (datasetSeriesNodeName.equals("seriesName")) { //名称
								Node seriesNameChild = datasetSeriesNode.getFirstChild();
								if(seriesNameChild!=null){
									String seriesNameText=seriesNameChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + escapeHtml(seriesNameText)
											+ "<br>");
									sbTxt.append("      名称:" + seriesNameText
											+ "\r\n");
								}
							} else if (datasetSeriesNodeName.equals("issId")) { //出版标识
								Node issIdChild = datasetSeriesNode.getFirstChild();
								if(issIdChild!=null){
									String issIdText=issIdChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:" + escapeHtml(issIdText)
											+ "<br>");
									sbTxt.append("      出版标识:" + issIdText
											+ "\r\n");
								}
							} else if (datasetSeriesNodeName.equals("artPage")) { //页码
								Node artPageChild = datasetSeriesNode.getFirstChild();
								if(artPageChild!=null){
									String artPageText=artPageChild.getNodeValue(); 
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:" + escapeHtml(artPageText)
											+ "<br>");
									sbTxt.append("      页码:" + artPageText
											+ "\r\n");
								}
							} 
						}
					} 
				}
			} 
		}
	}
}
