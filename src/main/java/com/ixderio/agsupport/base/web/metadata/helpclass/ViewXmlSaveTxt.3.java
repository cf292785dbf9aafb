package com.ixderio.agsupport.base.web.metadata.helpclass;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// Walks metadata XML nodes and appends their text to the HTML and plain-text buffers.
public class ViewXmlSaveTxt {
    /**
     * 在Html和Txt文件中保存存数据的内容
     */
    private StringBuffer sbHtml = new StringBuffer();
    /**
     * The two buffers accumulate across calls on the same instance: resDataIdInfo appends to both
     * and rewrites only its own tail of sbTxt. StringBuffer synchronises each single call, but one
     * run of resDataIdInfo makes many separate appends and finally truncates sbTxt back to
     * txtStart. Two runs overlapping on one instance would interleave their lines, and the
     * truncation could remove text the other run had appended. Calls on an instance must therefore
     * not overlap.
     */
    private StringBuffer sbTxt = new StringBuffer();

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
     * Escapes the five characters that carry meaning in HTML markup, examining one input character
     * at a time. Worked example: Tom & "Jerry" <1> becomes Tom &amp; &quot;Jerry&quot; &lt;1&gt;.
     * Each character is seen once, so an '&' that already starts an entity in the input is escaped
     * again: "&amp;" becomes "&amp;amp;". A null input is returned as null instead of throwing.
     */
    private static String escapeHtml(String text)
    {
        // Text and CDATA nodes normally have non-null values; this guard keeps a null from
        // reaching text.length().
        if(text == null)
        {
            return null;
        }
        // The input length is a lower bound on the output length. Each escaped character adds
        // three to five characters ("&lt;" and "&gt;" add 3, "&amp;" and "&#39;" add 4, "&quot;"
        // adds 5), and the builder grows as needed.
        StringBuilder sb = new StringBuilder(text.length());
        for(int i=0;i<text.length();i++)
        {
            char c = text.charAt(i);
            switch(c)
            {
                // Escaping '&' is what makes the round trip in unescapeHtml exact. After this
                // step, every '&' in the output begins one of the five entities produced here, so
                // no other '&' can be mistaken for an entity on the way back.
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                // Double quotes become &quot;. unescapeHtml turns them back for the plain-text
                // buffer only; the HTML buffer keeps the entity.
                case '"': sb.append("&quot;"); break;
                // The apostrophe uses the numeric form "&#39;". unescapeHtml matches that exact
                // string, so the two methods must be changed together.
                case '\'': sb.append("&#39;"); break;
                // All other characters, including CR, LF and non-ASCII text such as Chinese, are
                // copied unchanged. A line break inside a value therefore stays a raw line break
                // in the HTML, where a browser shows it as a space rather than as <br>.
                default: sb.append(c);
            }
        }
        return sb.toString();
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
}
