package com.sellefen.seacloud.StartDiCEPE.util;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * These names must match the namespace and element names in the wrapper annotations on
	 * StartDiCEPE, or the start messages will not bind to these classes.
	 */
	private final static QName _Start_QNAME = new QName(
			"http://impl.alerts.frascati.ow2.org/", "start");
	private final static QName _StartResponse_QNAME = new QName(
			"http://impl.alerts.frascati.ow2.org/", "startResponse");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for this package
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link StartResponse }
	 * 
	 */
	public StartResponse createStartResponse() {
		return new StartResponse();
	}

	/**
	 * Create an instance of {@link Start }
	 * 
	 */
	public Start createStart() {
		return new Start();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Start }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.alerts.frascati.ow2.org/", name = "start")
	public JAXBElement<Start> createStart(Start value) {
		// A null scope makes this a global element. The start call carries no parameters, so the
		// Start value is empty.
		return new JAXBElement<Start>(_Start_QNAME, Start.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link StartResponse }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.alerts.frascati.ow2.org/", name = "startResponse")
	public JAXBElement<StartResponse> createStartResponse(
			StartResponse value) {
		// The start operation returns no data, so a StartResponse only wraps the empty reply.
		return new JAXBElement<StartResponse>(_StartResponse_QNAME,
				StartResponse.class, null, value);
	}

}
