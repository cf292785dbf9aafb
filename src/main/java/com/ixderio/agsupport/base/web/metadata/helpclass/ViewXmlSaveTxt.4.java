package com.ixderio.agsupport.base.web.metadata.helpclass;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the same report twice: as HTML in sbHtml and as plain text with CRLF line ends in sbTxt.
 * Nothing clears the buffers, so each call adds to what earlier calls wrote.
 */
public class ViewXmlSaveTxt {
    private StringBuffer sbHtml = new StringBuffer();
    private StringBuffer sbTxt = new StringBuffer();

    /**
     * Replaces the five HTML-special characters and keeps every other character as it is, so "a<b"
     * becomes "a&lt;b". Each input character is read once, so an existing "&amp;" becomes
     * "&amp;amp;" and is not left as it was.
     */
    private static String escapeHtml(String s) {
        // When this null is concatenated, the output gets the text "null".
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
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
}
