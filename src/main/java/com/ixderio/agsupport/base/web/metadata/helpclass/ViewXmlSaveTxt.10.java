package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Walks a DOM subtree and writes the same information twice. The HTML copy uses <br> for line
 * breaks and &nbsp; for indentation. The plain-text copy uses CRLF line endings and spaces. Each
 * nesting level adds two spaces in the text and two &nbsp; in the HTML, so the two outputs stay
 * parallel line for line.
 */
public class ViewXmlSaveTxt {
    // 将XML转换成文字形式
    private StringBuffer sbHtml = new StringBuffer();// 转换成Html格式存储xml信息
    /**
     * Both buffers only grow. Every call appends to what earlier calls wrote, and nothing here
     * clears them, so one instance collects the output of every section it is given.
     */
    private StringBuffer sbTxt = new StringBuffer();// 转换成文本存储xml信息

    /**
     * 将文本中的HTML特殊字符转义
     */
    private static String escapeHtml(String text) {
        // A null value comes back as null. Callers that concatenate the result then write the four
        // letters "null" into the HTML.
        if (text == null) {
            return null;
        }
        // Each character is mapped once in a single pass, so an entity already present in the
        // input is escaped again: "&lt;" becomes "&amp;lt;". Example: "a<b & 'c'" becomes "a&lt;b
        // &amp; &#39;c&#39;". The starting capacity is the input length, and the builder grows
        // when entities make the output longer.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Both kinds of quote are escaped as well as the angle brackets, so the result can
            // also sit inside a quoted attribute value.
            switch (c) {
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
}
