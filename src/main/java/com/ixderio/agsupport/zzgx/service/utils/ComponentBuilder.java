/*
 * Reads the WSDL at a ServiceBean's wsdllocation with wsdl4j and fills a ServiceInfo with the SOAP
 * endpoint and one OperationInfo per binding operation, each with its input and output parameters.
 * buildserviceinformation loads the definition and its imports, gathers the inline schemas of all
 * of them, then walks services and ports until it meets a port that has both a SOAP 1.1 or 1.2
 * address and a SOAP binding. For that port, buildOperation fills each OperationBean, and
 * addParameters resolves message parts against the gathered schemas. Blank name, target namespace
 * and endpoint values on the ServiceBean are filled in place.
 */
package com.ixderio.agsupport.zzgx.service.utils;

import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**** 
 * ComponentBuilder
 * <p>Description: 读取服务对象的WSDL（wsdl4j），得到服务地址、各操作及其请求、响应参数</p>
 */
public class ComponentBuilder {

	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	/***
	 * buildserviceinformation() 
	 * @function 按服务对象的wsdllocation读取WSDL，把SOAP绑定下的每个操作加入serviceInfo
	 * @param serviceInfo 含所要解析的服务对象
	 * @return ServiceInfo
	 * @throws Exception WSDL无法读取时
	 */
	public ServiceInfo buildserviceinformation(ServiceInfo serviceInfo) throws Exception {
		// serviceInfo must already hold a ServiceBean with a readable wsdllocation; the same
		// ServiceInfo is filled and returned. If the WSDL cannot be read, the reader's exception
		// reaches the caller before anything is changed.
		ServiceBean bean = serviceInfo.getServiceBean();
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", false);
		// importDocuments must stay on; otherwise imported definitions are not loaded and
		// collectSchemas finds none of their schemas.
		reader.setFeature("javax.wsdl.importDocuments", true);
		Definition def = reader.readWSDL(null, bean.getWsdllocation());
		if (isBlank(bean.getTargetnamespace())) {
			bean.setTargetnamespace(def.getTargetNamespace());
		}
		List<Element> schemas = getSchemas(def);
		// getAllServices also returns services from imported definitions; the first qualifying
		// port reached in map iteration order is the one used.
		for (Iterator<?> sit = def.getAllServices().values().iterator(); sit.hasNext();) {
			Service service = (Service) sit.next();
			// The name comes from the first service visited, even if that service has no SOAP port
			// and is skipped below.
			if (isBlank(bean.getName()) && service.getQName() != null) {
				bean.setName(service.getQName().getLocalPart());
			}
			for (Iterator<?> pit = service.getPorts().values().iterator(); pit.hasNext();) {
				Port port = (Port) pit.next();
				String address = getAddress(port);
				Binding binding = port.getBinding();
				String style = getStyle(binding);
				// 只取SOAP绑定下的端口；同一服务的多个SOAP端口只取第一个
				if (address == null || style == null) {
					continue;
				}
				// The ServiceInfo endpoint always takes this port's address, while a non-blank
				// endpoint already on the bean is kept.
				serviceInfo.setEndpoint(address);
				if (isBlank(bean.getEndpoint())) {
					bean.setEndpoint(address);
				}
				for (Iterator<?> oit = binding.getBindingOperations().iterator(); oit.hasNext();) {
					BindingOperation bop = (BindingOperation) oit.next();
					serviceInfo.addOperation(buildOperation(def, schemas, bop, address, style));
				}
				// Returning here stops after the first SOAP port, so later ports and services add
				// nothing. If no port qualifies, the ServiceInfo comes back with no operations and
				// its endpoint unchanged.
				return serviceInfo;
			}
		}
		return serviceInfo;
	}

	/**
	 * The binding's style is the default, and a style on the operation's own SOAP element
	 * overrides it: binding style rpc with operation style document gives document. A missing
	 * SOAPAction becomes an empty string. When the binding operation has no SOAP operation
	 * element, soapActionURI is left unset.
	 */
	private OperationInfo buildOperation(Definition def, List<Element> schemas, BindingOperation bop,
			String address, String style) {
		OperationInfo info = new OperationInfo();
		Operation op = bop.getOperation();
		info.getOperationBean().setTargetMethodName(bop.getName());
		info.getOperationBean().setTargetURL(address);
		info.getOperationBean().setTargetObjectURI(def.getTargetNamespace());
		info.getOperationBean().setOperationType(style);
		for (Object o : bop.getExtensibilityElements()) {
			if (o instanceof SOAPOperation) {
				info.getOperationBean().setSoapActionURI(nvl(((SOAPOperation) o).getSoapActionURI()));
				if (((SOAPOperation) o).getStyle() != null) {
					info.getOperationBean().setOperationType(((SOAPOperation) o).getStyle());
				}
			} else if (o instanceof SOAP12Operation) {
				info.getOperationBean().setSoapActionURI(nvl(((SOAP12Operation) o).getSoapActionURI()));
				if (((SOAP12Operation) o).getStyle() != null) {
					info.getOperationBean().setOperationType(((SOAP12Operation) o).getStyle());
				}
			}
		}
		if (op != null && op.getDocumentationElement() != null) {
			info.getOperationBean().setDescription(op.getDocumentationElement().getTextContent());
		}
		if (op != null && op.getInput() != null) {
			// Input parts become IN parameters and output parts OUT parameters.
			addParameters(schemas, op.getInput().getMessage(), ParameterInfo.IN, info.getInparameters());
		}
		if (op != null && op.getOutput() != null) {
			addParameters(schemas, op.getOutput().getMessage(), ParameterInfo.OUT, info.getOutparameters());
		}
		return info;
	}

	/**
	 * 消息的每个部件：按元素声明的（document风格）取其元素下的子元素为参数，按类型声明的（rpc风格）部件本身为参数
	 */
	private void addParameters(List<Element> schemas, Message message, int type, List<ParameterInfo> result) {
		// A null message adds nothing; parts are read in message order.
		if (message == null) {
			return;
		}
		for (Object o : message.getOrderedParts(null)) {
			Part part = (Part) o;
			if (part.getElementName() != null) {
				// The element is looked up by local name only. Example: element getWeather, whose
				// complex type holds city of type xs:string and days of type xs:int, gives (city,
				// String) and (days, Int). An element that is not found gives one String parameter
				// named after the element, and an element of type xs:long gives one Long
				// parameter.
				Element el = findGlobal(schemas, "element", part.getElementName().getLocalPart());
				List<String[]> children = el == null ? null : childElements(schemas, el);
				if (children == null) {
					result.add(newParameter(part.getElementName().getLocalPart(),
							el == null ? "String" : kindOf(el.getAttribute("type")), type));
				} else {
					for (String[] c : children) {
						result.add(newParameter(c[0], c[1], type));
					}
				}
			} else {
				QName t = part.getTypeName();
				// For a part declared by type, such as xsd:int, the part name and the kind Int
				// form one parameter; a part with no type gives String.
				result.add(newParameter(part.getName(), t == null ? "String" : kindOf(t.getLocalPart()), type));
			}
		}
	}

	private ParameterInfo newParameter(String name, String kind, int type) {
		ParameterInfo pi = new ParameterInfo();
		pi.setName(name);
		pi.setKind(kind);
		pi.setType(type);
		return pi;
	}

	/**
	 * 元素的子元素（名称、类型）；元素无复杂类型时返回null
	 */
	private List<String[]> childElements(List<Element> schemas, Element el) {
		// A named type is resolved as a global complexType, and an anonymous type is taken from
		// the element's first complexType child. Null marks a simple type, since type xs:string
		// finds no complexType named string. A complex type with no elements returns an empty
		// list, so the caller adds no parameter for that part.
		Element complex = null;
		if (el.getAttribute("type").length() > 0) {
			String t = localName(el.getAttribute("type"));
			complex = findGlobal(schemas, "complexType", t);
			if (complex == null) {
				return null;
			}
		} else {
			complex = firstChild(el, "complexType");
			if (complex == null) {
				return null;
			}
		}
		List<String[]> list = new ArrayList<String[]>();
		collectElements(complex, list);
		return list;
	}

	/**
	 * Descends through every schema-namespace child except attributes, such as sequence, choice or
	 * extension, but stops at each element it finds, so every element written inside the type
	 * becomes one flat parameter. A ref element takes the ref's local name and, having no type
	 * attribute, the kind String.
	 */
	private void collectElements(Element parent, List<String[]> list) {
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (!(n instanceof Element) || !XSD_NS.equals(n.getNamespaceURI())) {
				continue;
			}
			Element e = (Element) n;
			if ("element".equals(e.getLocalName())) {
				String name = e.getAttribute("name");
				if (name.length() == 0) {
					name = localName(e.getAttribute("ref"));
				}
				list.add(new String[] { name, kindOf(e.getAttribute("type")) });
			} else if (!"attribute".equals(e.getLocalName())) {
				collectElements(e, list);
			}
		}
	}

	/**
	 * Scans only the top-level children of each schema, in gathering order, and returns the first
	 * with a matching local name and name attribute, whatever its namespace.
	 */
	private Element findGlobal(List<Element> schemas, String kind, String name) {
		for (Element schema : schemas) {
			NodeList nl = schema.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if (n instanceof Element && kind.equals(n.getLocalName())
						&& name.equals(((Element) n).getAttribute("name"))) {
					return (Element) n;
				}
			}
		}
		return null;
	}

	private Element firstChild(Element parent, String localName) {
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private List<Element> getSchemas(Definition def) {
		List<Element> list = new ArrayList<Element>();
		collectSchemas(def, list);
		return list;
	}

	private void collectSchemas(Definition def, List<Element> list) {
		collectSchemas(def, list, new HashSet<Definition>());
	}

	/**
	 * The visited set stops a definition from being read twice, which also ends import cycles.
	 * Only schemas held inline in each definition's types section are gathered.
	 */
	private void collectSchemas(Definition def, List<Element> list, Set<Definition> visited) {
		if (!visited.add(def)) {
			return;
		}
		Types types = def.getTypes();
		if (types != null) {
			for (Object o : types.getExtensibilityElements()) {
				if (o instanceof Schema) {
					list.add(((Schema) o).getElement());
				}
			}
		}
		for (Object imports : def.getImports().values()) {
			for (Object imp : (List<?>) imports) {
				// An import whose definition was not loaded gives null and is skipped.
				Definition d = ((javax.wsdl.Import) imp).getDefinition();
				if (d != null && d != def) {
					collectSchemas(d, list, visited);
				}
			}
		}
	}

	/**
	 * A port with no SOAP address element, such as one with only an HTTP address, gives null, and
	 * the caller skips it.
	 */
	private String getAddress(Port port) {
		for (Object o : port.getExtensibilityElements()) {
			if (o instanceof SOAPAddress) {
				return ((SOAPAddress) o).getLocationURI();
			}
			if (o instanceof SOAP12Address) {
				return ((SOAP12Address) o).getLocationURI();
			}
		}
		return null;
	}

	/**
	 * A SOAP binding with no style attribute counts as document; a binding without a SOAP element
	 * gives null.
	 */
	private String getStyle(Binding binding) {
		if (binding == null) {
			return null;
		}
		for (Object o : binding.getExtensibilityElements()) {
			if (o instanceof SOAPBinding) {
				return nvl(((SOAPBinding) o).getStyle(), "document");
			}
			if (o instanceof SOAP12Binding) {
				return nvl(((SOAP12Binding) o).getStyle(), "document");
			}
		}
		return null;
	}

	/**
	 * XML Schema类型名转成参数类型名（String、Long、Int、Double、Float、Boolean），其它类型取其本地名
	 */
	static String kindOf(String xsdType) {
		// Examples: xsd:decimal gives Double, tns:Address gives Address, and an empty or missing
		// type gives String.
		String t = localName(xsdType);
		if (t.length() == 0 || "string".equals(t) || "anyType".equals(t)) {
			return "String";
		}
		if ("long".equals(t)) {
			return "Long";
		}
		if ("int".equals(t) || "integer".equals(t) || "short".equals(t)) {
			return "Int";
		}
		if ("double".equals(t) || "decimal".equals(t)) {
			return "Double";
		}
		if ("float".equals(t)) {
			return "Float";
		}
		if ("boolean".equals(t)) {
			return "Boolean";
		}
		return t;
	}

	/**
	 * Drops everything up to the first colon, so xs:int gives int; null gives an empty string.
	 */
	private static String localName(String qname) {
		if (qname == null) {
			return "";
		}
		int i = qname.indexOf(':');
		return i < 0 ? qname : qname.substring(i + 1);
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static String nvl(String s) {
		return s == null ? "" : s;
	}

	private static String nvl(String s, String def) {
		return s == null ? def : s;
	}
}
