package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds two parallel renderings of a metadata extension XML fragment: an HTML view in sbHtml and
 * a plain-text view in sbTxt. Every printed field adds one line to each buffer, in the same order,
 * so the two views always list the same fields.
 */
public class ViewXmlSaveTxt {
    /**
     * Values taken from the XML go through escapeHtml before they reach this buffer. Labels, the
     * font tags, &nbsp; and <br> are fixed markup written as they are.
     */
    private StringBuffer sbHtml = new StringBuffer();
    /**
     * Values go in unescaped, and each line ends in CRLF. Neither buffer is cleared in this class,
     * so a second call to resMdExtInfo appends after the earlier output.
     */
    private StringBuffer sbTxt = new StringBuffer();

    private static String escapeHtml(String text) {
        // A null value is returned as null rather than an empty string. Callers join it to a label
        // with +, so a missing value appears as the literal text "null" in the HTML.
        if (text == null) {
            return null;
        }
        // The initial capacity is only the input length, and replacements make the output longer.
        // For example, "a<b" (3 chars) becomes "a&lt;b" (6 chars), and the builder grows as
        // needed.
        StringBuilder sb = new StringBuilder(text.length());
        // Each input character is examined once, so an ampersand written by an earlier replacement
        // is never escaped again within the same call. Text that is already escaped is still
        // escaped a second time, e.g. "&lt;" becomes "&amp;lt;", so only raw XML text should be
        // passed in.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // The switch maps exactly five characters. Every other character, including
                // non-ASCII text such as the Chinese labels' values, is copied unchanged.
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Both double and single quotes are encoded, so the result can sit inside an
                // attribute value quoted either way, not only in element text.
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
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

}
