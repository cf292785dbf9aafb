/*
 * Stand-in for the Systinet UDDI client library (org.systinet.uddi.*), which is not served.
 * Only the members that this program calls; inquiries are answered from a small registry file,
 * not from a UDDI server.
 */
package org.systinet.uddi.client.v3;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.systinet.uddi.client.UDDIException;
import org.systinet.uddi.client.v3.struct.AccessPoint;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessEntity;
import org.systinet.uddi.client.v3.struct.BusinessEntityArrayList;
import org.systinet.uddi.client.v3.struct.BusinessInfo;
import org.systinet.uddi.client.v3.struct.BusinessInfoArrayList;
import org.systinet.uddi.client.v3.struct.BusinessList;
import org.systinet.uddi.client.v3.struct.BusinessService;
import org.systinet.uddi.client.v3.struct.Find_business;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;
import org.systinet.uddi.client.v3.struct.Name;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The inquiry stub. Stand-in: the "inquiry URL" names a registry file (classpath:..., file:... or http:...)
 * in this form, read again on every call so edits show at once:
 * <pre>
 * &lt;registry&gt;
 *   &lt;business key="uddi:..." name="..."&gt;
 *     &lt;service key="uddi:..." name="..."&gt;
 *       &lt;binding key="uddi:..." accessPoint="http://..." useType="endPoint"/&gt;
 *     &lt;/service&gt;
 *   &lt;/business&gt;
 * &lt;/registry&gt;
 * </pre>
 */
public class UDDIInquiryStub implements UDDI_Inquiry_PortType {

	private final String url;

	private UDDIInquiryStub(String url) {
		this.url = url;
	}

	/**
	 * @param url where the registry is (classpath:..., file:..., http:...)
	 * @return the stub
	 */
	public static UDDI_Inquiry_PortType getInstance(String url) {
		return new UDDIInquiryStub(url);
	}

	@Override
	public BusinessList find_business(Find_business body) throws UDDIException {
		boolean approximate = body.getFindQualifiers().contains("approximateMatch");
		// Without caseSensitiveMatch, names in this stub are compared ignoring case, unlike UDDI
		// v3, where case-sensitive exact matching is the default when no find qualifier says
		// otherwise.
		boolean caseSensitive = body.getFindQualifiers().contains("caseSensitiveMatch");
		List<Pattern> patterns = new ArrayList<Pattern>();
		for (Name name : body.getNameArrayList()) {
			patterns.add(toPattern(name.getValue(), approximate, caseSensitive));
		}
		int max = body.getMaxRows() == null ? Integer.MAX_VALUE : body.getMaxRows().intValue();
		BusinessInfoArrayList found = new BusinessInfoArrayList();
		for (Element b : children(read().getDocumentElement(), "business")) {
			if (found.size() >= max) {
				break;
			}
			List<String> names = names(b);
			if (patterns.isEmpty() || matches(patterns, names)) {
				BusinessInfo info = new BusinessInfo(b.getAttribute("key"));
				for (String n : names) {
					info.getNameArrayList().add(new Name(n));
				}
				found.add(info);
			}
		}
		return new BusinessList(found.isEmpty() ? null : found);
	}

	@Override
	public BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException {
		BusinessEntityArrayList entities = new BusinessEntityArrayList();
		Element root = read().getDocumentElement();
		for (String key : body.getBusinessKeyArrayList()) {
			for (Element b : children(root, "business")) {
				// A key that matches no business is skipped here, and only when none match does
				// the detail carry a null list, whereas a UDDI registry rejects an unknown
				// business key with an E_invalidKeyPassed error.
				if (b.getAttribute("key").equals(key)) {
					entities.add(toEntity(b));
				}
			}
		}
		return new BusinessDetail(entities.isEmpty() ? null : entities);
	}

	private BusinessEntity toEntity(Element b) {
		BusinessEntity entity = new BusinessEntity(b.getAttribute("key"));
		for (String n : names(b)) {
			entity.getNameArrayList().add(new Name(n));
		}
		for (Element s : children(b, "service")) {
			BusinessService service = new BusinessService(s.getAttribute("key"));
			for (String n : names(s)) {
				service.getNameArrayList().add(new Name(n));
			}
			for (Element t : children(s, "binding")) {
				service.addBindingTemplate(new BindingTemplate(t.getAttribute("key"),
						new AccessPoint(t.getAttribute("accessPoint"), t.getAttribute("useType"))));
			}
			entity.addBusinessService(service);
		}
		return entity;
	}

	/**
	 * the name attribute and any &lt;name&gt; child elements
	 */
	private static List<String> names(Element e) {
		List<String> names = new ArrayList<String>();
		if (e.getAttribute("name").length() > 0) {
			names.add(e.getAttribute("name"));
		}
		for (Element n : children(e, "name")) {
			names.add(n.getTextContent().trim());
		}
		return names;
	}

	private static boolean matches(List<Pattern> patterns, List<String> names) {
		for (Pattern p : patterns) {
			for (String n : names) {
				if (p.matcher(n).matches()) {
					return true;
				}
			}
		}
		return false;
	}

	private static Pattern toPattern(String name, boolean approximate, boolean caseSensitive) {
		StringBuilder re = new StringBuilder();
		for (char c : name.toCharArray()) {
			if (approximate && c == '%') {
				re.append(".*");
			} else if (approximate && c == '_') {
				re.append('.');
			} else {
				re.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(re.toString(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element && name.equals(n.getNodeName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private Document read() throws UDDIException {
		InputStream in = null;
		try {
			if (url == null) {
				throw new UDDIException("no registry URL");
			}
			if (url.startsWith("classpath:")) {
				String path = url.substring("classpath:".length());
				if (path.startsWith("/")) {
					path = path.substring(1);
				}
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				in = (cl == null ? UDDIInquiryStub.class.getClassLoader() : cl).getResourceAsStream(path);
				if (in == null) {
					throw new UDDIException("registry not found: " + url);
				}
			} else {
				in = new URL(url).openStream();
			}
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setExpandEntityReferences(false);
			return f.newDocumentBuilder().parse(in);
		} catch (UDDIException e) {
			throw e;
		} catch (Exception e) {
			throw new UDDIException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignored
				}
			}
		}
	}
}
