// Stand-in for kSOAP2's org.ksoap2.transport.HttpTransportSE: posts the envelope's request over HTTP
// as SOAP 1.1 and reads the answer's body into envelope.bodyIn.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
				.append(SOAP_NS).append("\"><soap:Body>");
		// kSOAP2 serializes through the envelope and honors its version and settings. This stub
		// always writes SOAP 1.1 and sends every property as escaped text.
		append(xml, request);
		xml.append("</soap:Body></soap:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", soapAction);
		OutputStream out = connection.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(in)
					.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
			// Text-only elements come back as plain Strings in this stub, where kSOAP2 gives
			// SoapPrimitive objects.
			envelope.bodyIn = read(firstChild(body), localName(firstChild(body)));
		} catch (Exception e) {
			// Parse failures surface here as IOException, where kSOAP2 throws
			// XmlPullParserException.
			throw new IOException("Unreadable SOAP answer from " + url, e);
		} finally {
			in.close();
		}
	}

	private static void append(StringBuilder xml, SoapObject object) {
		xml.append('<').append(object.getName()).append(" xmlns=\"")
				.append(object.getNamespace()).append("\">");
		for (int i = 0; i < object.getPropertyCount(); i++) {
			PropertyInfo property = object.getPropertyInfo(i);
			xml.append('<').append(property.name).append('>')
					.append(escape(property.value == null ? "" : property.value.toString()))
					.append("</").append(property.name).append('>');
		}
		xml.append("</").append(object.getName()).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// an element with child elements becomes a SoapObject, one with text its text, an empty one an empty SoapObject
	private static Object read(Element element, String name) {
		if (firstChild(element) == null && !element.getTextContent().isEmpty())
			return element.getTextContent();
		SoapObject object = new SoapObject(element.getNamespaceURI(), name);
		for (Element child = firstChild(element); child != null; child = next(child)) {
			PropertyInfo property = new PropertyInfo();
			property.setName(localName(child));
			property.setValue(read(child, "anyType"));
			object.addProperty(property);
		}
		return object;
	}

	private static String localName(Element element) {
		return element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
	}

	private static Element firstChild(Node node) {
		return element(node.getFirstChild());
	}

	private static Element next(Element element) {
		return element(element.getNextSibling());
	}

	private static Element element(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}
}
