package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renders metadata DOM elements into two outputs kept in step: sbHtml gets escaped values with
 * green section headings and &nbsp; indents, and sbTxt gets the same labels and raw values with
 * space indents and CRLF line ends. Both buffers only ever grow, so each call appends after
 * whatever earlier calls wrote.
 */
public class ViewXmlSaveTxt
{
    // 生成的HTML文本
    private StringBuffer sbHtml = new StringBuffer();
    // 生成的TEXT文本
    private StringBuffer sbTxt = new StringBuffer();

    /**
     * Escapes the five characters that matter in HTML text and attribute values, one character at
     * a time. For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. Entities that are appended
     * are never scanned again, so an existing "&amp;" in the input comes out as "&amp;amp;" and
     * nothing is escaped twice by this method.
     */
    private static String encodeHtmlText(String text)
    {
        // A null value passes through as null, and the string concatenation at the callers then
        // writes the four letters "null" into the HTML.
        if (text == null)
        {
            return null;
        }
        // The input length is only a starting capacity. Any escaped character makes the result
        // longer, and the builder grows as needed.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Every character outside the five cases is copied unchanged, including line breaks. A
            // multi-line value therefore stays on one rendered HTML line.
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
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
                    sbHtml.append("&nbsp;&nbsp;维护和更新频率:" + encodeHtmlText(maintFreqText) + "<br>");
                    sbTxt.append("  维护和更新频率:" + maintFreqText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("dateNext"))
            {
                org.w3c.dom.Node dateNextChild = mdMaintNode.getFirstChild();
                if (dateNextChild != null)
                {
                    String dateNextText = dateNextChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;下次更新日期:" + encodeHtmlText(dateNextText) + "<br>");
                    sbTxt.append("  下次更新日期:" + dateNextText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("usrDefFreq"))
            {
                org.w3c.dom.Node usrDefFreqChild = mdMaintNode.getFirstChild();
                if (usrDefFreqChild != null)
                {
                    String usrDefFreqText = usrDefFreqChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;用户要求的维护频率:" + encodeHtmlText(usrDefFreqText) + "<br>");
                    sbTxt.append("  用户要求的维护频率:" + usrDefFreqText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("maintScp"))
            {
                org.w3c.dom.Node maintScpChild = mdMaintNode.getFirstChild();
                if (maintScpChild != null)
                {
                    String maintScpText = maintScpChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;更新范围:" + encodeHtmlText(maintScpText) + "<br>");
                    sbTxt.append("  更新范围:" + maintScpText + "\r\n");
                }
            }
            else if (mdMaintNodeName.equals("maintNote"))
            {
                org.w3c.dom.Node maintNoteChild = mdMaintNode.getFirstChild();
                if (maintNoteChild != null)
                {
                    String maintNoteText = maintNoteChild.getNodeValue();
                    sbHtml.append("&nbsp;&nbsp;维护注释:" + encodeHtmlText(maintNoteText) + "<br>");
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
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;属性:" + encodeHtmlText(attribSetText) + "<br>");
                            sbTxt.append("    属性:" + attribSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("featSet"))
                    {
                        org.w3c.dom.Node featSetChild = upScpDescNode.getFirstChild();
                        if (featSetChild != null)
                        {
                            String featSetText = featSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;要素:" + encodeHtmlText(featSetText) + "<br>");
                            sbTxt.append("    要素:" + featSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("featIntSet"))
                    {
                        org.w3c.dom.Node featIntSetChild = upScpDescNode.getFirstChild();
                        if (featIntSetChild != null)
                        {
                            String featIntSetText = featIntSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;要素实例:" + encodeHtmlText(featIntSetText) + "<br>");
                            sbTxt.append("    要素实例:" + featIntSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("attribIntSet"))
                    {
                        org.w3c.dom.Node attribIntSetChild = upScpDescNode.getFirstChild();
                        if (attribIntSetChild != null)
                        {
                            String attribIntSetText = attribIntSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;属性实例:" + encodeHtmlText(attribIntSetText) + "<br>");
                            sbTxt.append("    属性实例:" + attribIntSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("datasetSet"))
                    {
                        org.w3c.dom.Node datasetSetChild = upScpDescNode.getFirstChild();
                        if (datasetSetChild != null)
                        {
                            String datasetSetText = datasetSetChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;数据集:" + encodeHtmlText(datasetSetText) + "<br>");
                            sbTxt.append("    数据集:" + datasetSetText + "\r\n");
                        }
                    }
                    else if (upScpDescName.equals("other"))
                    {
                        org.w3c.dom.Node otherChild = upScpDescNode.getFirstChild();
                        if (otherChild != null)
                        {
                            String otherText = otherChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;其他:" + encodeHtmlText(otherText) + "<br>");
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
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;负责人名:" + encodeHtmlText(rpIndNameText) + "<br>");
                            sbTxt.append("    负责人名:" + rpIndNameText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("rpOrgName"))
                    {
                        org.w3c.dom.Node rpOrgNameChild = maintContNode.getFirstChild();
                        if (rpOrgNameChild != null)
                        {
                            String rpOrgNameText = rpOrgNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;负责单位名:" + encodeHtmlText(rpOrgNameText) + "<br>");
                            sbTxt.append("    负责单位名:" + rpOrgNameText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("rpPosName"))
                    {
                        org.w3c.dom.Node rpPosNameChild = maintContNode.getFirstChild();
                        if (rpPosNameChild != null)
                        {
                            String rpPosNameText = rpPosNameChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;职务:" + encodeHtmlText(rpPosNameText) + "<br>");
                            sbTxt.append("    职务:" + rpPosNameText + "\r\n");
                        }
                    }
                    else if (maintContNodeName.equals("role"))
                    {
                        org.w3c.dom.Node roleChild = maintContNode.getFirstChild();
                        if (roleChild != null)
                        {
                            String roleText = roleChild.getNodeValue();
                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;职责:" + encodeHtmlText(roleText) + "<br>");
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
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务时间:" + encodeHtmlText(cntHoursText) + "<br>");
                                    sbTxt.append("      服务时间:" + cntHoursText + "\r\n");
                                }
                            }
                            else if (rpCntInfoNodeName.equals("cntInstr"))
                            {
                                org.w3c.dom.Node cntInstrChild = rpCntInfoNode.getFirstChild();
                                if (cntInstrChild != null)
                                {
                                    String cntInstrText = cntInstrChild.getNodeValue();
                                    sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;联系办法:" + encodeHtmlText(cntInstrText) + "<br>");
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
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电话:" + encodeHtmlText(voiceNumText) + "<br>");
                                            sbTxt.append("        电话:" + voiceNumText + "\r\n");
                                        }
                                    }
                                    else if (cntPhoneNodeName.equals("faxNum"))
                                    {
                                        org.w3c.dom.Node faxNumChild = cntPhoneNode.getFirstChild();
                                        if (faxNumChild != null)
                                        {
                                            String faxNumText = faxNumChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;传真:" + encodeHtmlText(faxNumText) + "<br>");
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
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;详细地址:" + encodeHtmlText(delPointText) + "<br>");
                                            sbTxt.append("        详细地址:" + delPointText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("city"))
                                    {
                                        org.w3c.dom.Node cityChild = cntAddressNode.getFirstChild();
                                        if (cityChild != null)
                                        {
                                            String cityText = cityChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;城市:" + encodeHtmlText(cityText) + "<br>");
                                            sbTxt.append("        城市:" + cityText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("adminArea"))
                                    {
                                        org.w3c.dom.Node adminAreaChild = cntAddressNode.getFirstChild();
                                        if (adminAreaChild != null)
                                        {
                                            String adminAreaText = adminAreaChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;行政区:" + encodeHtmlText(adminAreaText) + "<br>");
                                            sbTxt.append("        行政区:" + adminAreaText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("postCode"))
                                    {
                                        org.w3c.dom.Node postCodeChild = cntAddressNode.getFirstChild();
                                        if (postCodeChild != null)
                                        {
                                            String postCodeText = postCodeChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;邮政编码:" + encodeHtmlText(postCodeText) + "<br>");
                                            sbTxt.append("        邮政编码:" + postCodeText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("country"))
                                    {
                                        org.w3c.dom.Node countryChild = cntAddressNode.getFirstChild();
                                        if (countryChild != null)
                                        {
                                            String countryText = countryChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;国家:" + encodeHtmlText(countryText) + "<br>");
                                            sbTxt.append("        国家:" + countryText + "\r\n");
                                        }
                                    }
                                    else if (cntAddressNodeName.equals("eMailAdd"))
                                    {
                                        org.w3c.dom.Node eMailAddChild = cntAddressNode.getFirstChild();
                                        if (eMailAddChild != null)
                                        {
                                            String eMailAddText = eMailAddChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;电子邮件地址:" + encodeHtmlText(eMailAddText) + "<br>");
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
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;链接地址:" + encodeHtmlText(linkageText) + "<br>");
                                            sbTxt.append("        链接地址:" + linkageText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("protocol"))
                                    {
                                        org.w3c.dom.Node protocolChild = cntOnlineResNode.getFirstChild();
                                        if (protocolChild != null)
                                        {
                                            String protocolText = protocolChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;协议:" + encodeHtmlText(protocolText) + "<br>");
                                            sbTxt.append("        协议:" + protocolText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("appProfile"))
                                    {
                                        org.w3c.dom.Node appProfileChild = cntOnlineResNode.getFirstChild();
                                        if (appProfileChild != null)
                                        {
                                            String appProfileText = appProfileChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;应用领域专业标准:" + encodeHtmlText(appProfileText) + "<br>");
                                            sbTxt.append("        应用领域专业标准:" + appProfileText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("orName"))
                                    {
                                        org.w3c.dom.Node orNameChild = cntOnlineResNode.getFirstChild();
                                        if (orNameChild != null)
                                        {
                                            String orNameText = orNameChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;名称:" + encodeHtmlText(orNameText) + "<br>");
                                            sbTxt.append("        名称:" + orNameText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("orDesc"))
                                    {
                                        org.w3c.dom.Node orDescChild = cntOnlineResNode.getFirstChild();
                                        if (orDescChild != null)
                                        {
                                            String orDescText = orDescChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;说明:" + encodeHtmlText(orDescText) + "<br>");
                                            sbTxt.append("        说明:" + orDescText + "\r\n");
                                        }
                                    }
                                    else if (cntOnlineResNodeName.equals("orFunct"))
                                    {
                                        org.w3c.dom.Node orFunctChild = cntOnlineResNode.getFirstChild();
                                        if (orFunctChild != null)
                                        {
                                            String orFunctText = orFunctChild.getNodeValue();
                                            sbHtml.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;功能:" + encodeHtmlText(orFunctText) + "<br>");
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
}
