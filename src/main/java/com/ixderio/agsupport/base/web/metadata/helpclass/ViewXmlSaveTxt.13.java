package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds two renderings of the same metadata side by side: sbHtml for display and sbTxt as plain
 * text with CRLF line ends. Every matched element appends one line to each, so both keep the same
 * line order. Keep that pairing when adding a field.
 */
public class ViewXmlSaveTxt {

	/**
	 * This buffer grows across calls and this class never clears it, so parsing a second node on
	 * the same instance appends after the first.
	 */
	private StringBuffer sbHtml = new StringBuffer();
	
	/**
	 * Plain-text twin of sbHtml. Values go in unescaped, and each nesting level indents by two
	 * spaces where the HTML uses two &nbsp;.
	 */
	private StringBuffer sbTxt = new StringBuffer();

	/**
	 * 将文本转义为HTML文本
	 * @param text
	 * @return
	 */
	private static String escapeHtml(String text) {
		// Null in gives null out, not an empty string.
		if (text == null) {
			return null;
		}
		// The length is only a starting capacity, and each replaced character makes the output
		// longer: "a<b" (3 chars) becomes "a&lt;b" (6 chars).
		StringBuilder sb = new StringBuilder(text.length());
		// Each character is looked at once and replaced at most once, so entities already in the
		// text are escaped again: "&lt;" becomes "&amp;lt;". Because no output is rescanned, the
		// order of the cases does not matter.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		// Characters outside the five cases, including non-ASCII labels and values, pass through
		// unchanged.
		return sb.toString();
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
