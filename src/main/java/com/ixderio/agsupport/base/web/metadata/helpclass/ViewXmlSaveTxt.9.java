package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renders XML metadata into HTML and plain text.
 * The content-information branch walks the content-info node tree and appends
 * each labelled value to the HTML and text buffers.
 */
public class ViewXmlSaveTxt
{
	private StringBuffer sbHtml = new StringBuffer();
	private StringBuffer sbTxt = new StringBuffer();
	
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
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;属性说明:" + attDescText + "<br>");
							sbTxt.append("    属性说明:" + attDescText + "\r\n");
						}
					}
					else if (CovDescNodeName.equals("contentTyp"))
					{
						Node contentTypChild =	CovDescNode.getFirstChild();
						if (contentTypChild != null)
						{
							String contentTypText = contentTypChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;内容类型:" + contentTypText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;序列标识符:" + seqIDText + "<br>");
									sbTxt.append("      序列标识符:" + seqIDText + "\r\n");
								}
							}
							else if (covDimNodeName.equals("dimDescrp"))
							{
								Node dimDescrpChild = covDimNode.getFirstChild();
								if (dimDescrpChild != null)
								{
									String dimDescrpText = dimDescrpChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;描述符:" + dimDescrpText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最大波长:" + maxValText + "<br>");
											sbTxt.append("        最大波长:" + maxValText + "\r\n");
										}
									}
									else if (BandNodeName.equals("minVal"))
									{
										Node minValChild = BandNode.getFirstChild();
										if (minValChild != null)
										{
											String minValText = minValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;最小波长:" + minValText + "<br>");
											sbTxt.append("        最小波长:" + minValText + "\r\n");
										}
									}
									else if (BandNodeName.equals("valUnit"))
									{
										Node valUnitChild = BandNode.getFirstChild();
										if (valUnitChild != null)
										{
											String valUnitText = valUnitChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;波长单位:" + valUnitText + "<br>");
											sbTxt.append("        波长单位:" + valUnitText + "\r\n");
										}
									}
									else if (BandNodeName.equals("pkResp"))
									{
										Node pkRespChild = BandNode.getFirstChild();
										if (pkRespChild != null)
										{
											String pkRespText = pkRespChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;波峰响应:" + pkRespText + "<br>");
											sbTxt.append("        波峰响应:" + pkRespText + "\r\n");
										}
									}
									else if (BandNodeName.equals("bitsPerVal"))
									{
										Node bitsPerValChild = BandNode.getFirstChild();
										if (bitsPerValChild != null)
										{
											String bitsPerValText =	bitsPerValChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;每个值比特数:" + bitsPerValText + "<br>");
											sbTxt.append("        每个值比特数:" + bitsPerValText + "\r\n");
										}
									}
									else if (BandNodeName.equals("toneGrad"))
									{
										Node toneGradChild = BandNode.getFirstChild();
										if (toneGradChild != null)
										{
											String toneGradText = toneGradChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;色阶:" + toneGradText + "<br>");
											sbTxt.append("        色阶:" + toneGradText + "\r\n");
										}
									}
									else if (BandNodeName.equals("sclFac"))
									{
										Node sclFacChild = BandNode.getFirstChild();
										if (sclFacChild != null)
										{
											String sclFacText = sclFacChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;比例因子:" + sclFacText + "<br>");
											sbTxt.append("        比例因子:" + sclFacText + "\r\n");
										}
									}
									else if (BandNodeName.equals("offset"))
									{
										Node offsetChild = BandNode.getFirstChild();
										if (offsetChild != null)
										{
											String offsetText = offsetChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;偏移量:" + offsetText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;入射高度角:" + illElevAngText + "<br>");
									sbTxt.append("      入射高度角:" + illElevAngText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("illAziAng"))
							{
								Node illAziAngChild = ImgDescNode.getFirstChild();
								if (illAziAngChild != null)
								{
									String illAziAngText = illAziAngChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;入射方位角:" + illAziAngText + "<br>");
									sbTxt.append("      入射方位角:" + illAziAngText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("imagCond"))
							{
								Node imagCondChild = ImgDescNode.getFirstChild();
								if (imagCondChild != null)
								{
									String imagCondText = imagCondChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;摄影条件:" + imagCondText + "<br>");
									sbTxt.append("      摄影条件:" + imagCondText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("cloudCovPer"))
							{
								Node cloudCovPerChild =	ImgDescNode.getFirstChild();
								if (cloudCovPerChild != null)
								{
									String cloudCovPerText = cloudCovPerChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;云斑覆盖比例:" + cloudCovPerText + "<br>");
									sbTxt.append("      云斑覆盖比例:" + cloudCovPerText + "\r\n");
								}
							}
							else if (ImgDescNodeName.equals("cmpGenQuan"))
							{
								Node cmpGenQuanChild = ImgDescNode.getFirstChild();
								if (cmpGenQuanChild != null)
								{
									String cmpGenQuanText =	cmpGenQuanChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;压缩次数:" + cmpGenQuanText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;三角测量指示符:" + trianIndText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;辐射校正数据可用性:" + radCalDatAvText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;相机验校信息可用性:" + camCalInAvText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;胶片畸变信息可用性:" + filmDistInAvText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;镜头畸变信息可用性:" + lensDistInAvText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + identCodeText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + identCodeText + "<br>");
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
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;符合代码:" + compCodeText + "<br>");
							sbTxt.append("    符合代码:" + compCodeText + "\r\n");
						}
					}
					else if (FetCatDescNodeName.equals("catLang"))
					{
						Node catLangChild = FetCatDescNode.getFirstChild();
						if (catLangChild != null)
						{
							String catLangText = catLangChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;语种:" + catLangText + "<br>");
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
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;包含要素类目:" + incWithDSText + "<br>");
							sbTxt.append("    包含要素类目:" + incWithDSText + "\r\n");
						}
					}
					else if (FetCatDescNodeName.equals("catFetTyps"))
					{
						Node catFetTypsChild = FetCatDescNode.getFirstChild();
						if (catFetTypsChild != null)
						{
							String catFetTypsText = catFetTypsChild.getNodeValue();
							sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;要素类型:" + catFetTypsText + "<br>");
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
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + resTitleText + "<br>");
									sbTxt.append("      名称:" + resTitleText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("resAltTitle"))
							{
								Node resAltTitleChild = catCitationNode.getFirstChild();
								if (resAltTitleChild != null)
								{
									String resAltTitleText = resAltTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;别名:" + resAltTitleText + "<br>");
									sbTxt.append("      别名:" + resAltTitleText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("resEd"))
							{
								Node resEdChild = catCitationNode.getFirstChild();
								if (resEdChild != null)
								{
									String resEdText = resEdChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本:" + resEdText + "<br>");
									sbTxt.append("      版本:" + resEdText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("otherCitDet"))
							{
								Node otherCitDetChild = catCitationNode.getFirstChild();
								if (otherCitDetChild != null)
								{
									String otherCitDetText = otherCitDetChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;其他引用资料信息:" + otherCitDetText + "<br>");
									sbTxt.append("      其他引用资料信息:" + otherCitDetText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("collTitle"))
							{
								Node collTitleChild = catCitationNode.getFirstChild();
								if (collTitleChild != null)
								{
									String collTitleText = collTitleChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;集合名称:" + collTitleText + "<br>");
									sbTxt.append("      集合名称:" + collTitleText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("isbn"))
							{
								Node isbnChild = catCitationNode.getFirstChild();
								if (isbnChild != null)
								{
									String isbnText = isbnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准书号:" + isbnText + "<br>");
									sbTxt.append("      国际标准书号:" + isbnText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("issn"))
							{
								Node issnChild = catCitationNode.getFirstChild();
								if (issnChild != null)
								{
									String issnText = issnChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国际标准系列号:" + issnText + "<br>");
									sbTxt.append("      国际标准系列号:" + issnText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("resEdDate"))
							{
								Node resEdDateChild = catCitationNode.getFirstChild();
								if (resEdDateChild != null)
								{
									String resEdDateText = resEdDateChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;版本日期:" + resEdDateText + "<br>");
									sbTxt.append("      版本日期:" + resEdDateText + "\r\n");
								}
							}
							else if (catCitationNodeName.equals("presForm"))
							{
								Node presFormChild = catCitationNode.getFirstChild();
								if (presFormChild != null)
								{
									String presFormText = presFormChild.getNodeValue();
									sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;表达形式:" + presFormText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期:" + refDateText + "<br>");
											sbTxt.append("        日期:" + refDateText + "\r\n");
										}
									}
									else if (resRefDateNodeName.equals("refDateType"))
									{
										Node refDateTypeChild = resRefDateNode.getFirstChild();
										if (refDateTypeChild != null)
										{
											String refDateTypeText = refDateTypeChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;日期类型:" + refDateTypeText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;代码:" + identCodeText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + rpIndNameText + "<br>");
											sbTxt.append("        负责人名:" + rpIndNameText + "\r\n");												
										}
									}
									else if (citRespPartyNodeName.equals("rpOrgName"))
									{
										Node rpOrgNameChild = citRespPartyNode.getFirstChild();
										if (rpOrgNameChild != null)
										{
											String rpOrgNameText = rpOrgNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + rpOrgNameText + "<br>");
											sbTxt.append("        负责单位名:" + rpOrgNameText + "\r\n");												
										}											
									}
									else if (citRespPartyNodeName.equals("rpPosName"))
									{
										Node rpPosNameChild = citRespPartyNode.getFirstChild();
										if (rpPosNameChild != null)
										{
											String rpPosNameText = rpPosNameChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职务:" + rpPosNameText + "<br>");
											sbTxt.append("        职务:" + rpPosNameText + "\r\n");												
										}												
									}
									else if (citRespPartyNodeName.equals("role"))
									{
										Node roleChild = citRespPartyNode.getFirstChild();
										if (roleChild != null)
										{
											String roleText = roleChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;职责:" + roleText + "<br>");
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
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + cntHoursText + "<br>");
													sbTxt.append("          服务时间:" + cntHoursText + "\r\n");														
												}
											}
											else if (rpCntInfoNodeName.equals("cntInstr"))
											{
												Node cntInstrChild = rpCntInfoNode.getFirstChild();
												if (cntInstrChild != null)
												{
													String cntInstrText = cntInstrChild.getNodeValue();
													sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + cntInstrText + "<br>");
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
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + voiceNumText + "<br>");
															sbTxt.append("            电话:" + voiceNumText + "\r\n");															
														}
													}
													else if (cntPhoneNodeName.equals("faxNum"))
													{
														Node faxNumChild = cntPhoneNode.getFirstChild();
														if (faxNumChild != null)
														{
															String faxNumText = faxNumChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + faxNumText + "<br>");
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
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + delPointText + "<br>");
															sbTxt.append("            详细地址:" + delPointText + "\r\n");															
														}
													}
													else if (cntAddressNodeName.equals("city"))
													{
														Node cityChild = cntAddressNode.getFirstChild();
														if (cityChild != null)
														{
															String cityText = cityChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + cityText + "<br>");
															sbTxt.append("            城市:" + cityText + "\r\n");															
														}														
													}
													else if (cntAddressNodeName.equals("adminArea"))
													{
														Node adminAreaChild = cntAddressNode.getFirstChild();
														if (adminAreaChild != null)
														{
															String adminAreaText = adminAreaChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + adminAreaText + "<br>");
															sbTxt.append("            行政区:" + adminAreaText + "\r\n");															
														}
													}
													else if (cntAddressNodeName.equals("postCode"))
													{
														Node postCodeChild = cntAddressNode.getFirstChild();
														if (postCodeChild != null)
														{
															String postCodeText = postCodeChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + postCodeText + "<br>");
															sbTxt.append("            邮政编码:" + postCodeText + "\r\n");															
														}
													}
													else if (cntAddressNodeName.equals("country"))
													{
														Node countryChild = cntAddressNode.getFirstChild();
														if (countryChild != null)
														{
															String countryText = countryChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + countryText + "<br>");
															sbTxt.append("            国家:" + countryText + "\r\n");															
														}														
													}
													else if (cntAddressNodeName.equals("eMailAdd"))
													{
														Node eMailAddChild = cntAddressNode.getFirstChild();
														if (eMailAddChild != null)
														{
															String eMailAddText = eMailAddChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + eMailAddText + "<br>");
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
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + linkageText + "<br>");
															sbTxt.append("            链接地址:" + linkageText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("protocol"))
													{
														Node protocolChild = cntOnlineResNode.getFirstChild();
														if (protocolChild != null)
														{
															String protocolText = protocolChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + protocolText + "<br>");
															sbTxt.append("            协议:" + protocolText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("appProfile"))
													{
														Node appProfileChild = cntOnlineResNode.getFirstChild();
														if (appProfileChild != null)
														{
															String appProfileText = appProfileChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + appProfileText + "<br>");
															sbTxt.append("            应用领域专业标准:" + appProfileText + "\r\n");															
														}
													}
													else if (cntOnlineResNodeName.equals("orName"))
													{
														Node orNameChild = cntOnlineResNode.getFirstChild();
														if (orNameChild != null)
														{
															String orNameText = orNameChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + orNameText + "<br>");
															sbTxt.append("            名称:" + orNameText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("orDesc"))
													{
														Node orDescChild = cntOnlineResNode.getFirstChild();
														if (orDescChild != null)
														{
															String orDescText = orDescChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + orDescText + "<br>");
															sbTxt.append("            说明:" + orDescText + "\r\n");															
														}														
													}
													else if (cntOnlineResNodeName.equals("orFunct"))
													{
														Node orFunctChild = cntOnlineResNode.getFirstChild();
														if (orFunctChild != null)
														{
															String orFunctText = orFunctChild.getNodeValue();
															sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + orFunctText + "<br>");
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
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + seriesNameText + "<br>");
											sbTxt.append("        名称:" + seriesNameText + "\r\n");											
										}
									}
									else if (datasetSeriesNodeName.equals("issId"))
									{
										Node issIdChild = datasetSeriesNode.getFirstChild();
										if (issIdChild != null)
										{
											String issIdText = issIdChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;出版标识:" + issIdText + "<br>");
											sbTxt.append("        出版标识:" + issIdText + "\r\n");													
										}
									}
									else if (datasetSeriesNodeName.equals("artPage"))
									{
										Node artPageChild =	datasetSeriesNode.getFirstChild();
										if (artPageChild != null)
										{
											String artPageText = artPageChild.getNodeValue();
											sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;页码:" + artPageText + "<br>");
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

}
