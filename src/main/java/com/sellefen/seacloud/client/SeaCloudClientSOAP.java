/*
 * Wraps one CloudManagement SOAP proxy built for a server address. Calls that take XML turn a DOM
 * document into the matching JAXB request type with SOAJAXBContext before sending it. The
 * resources descriptor is read from a URL and parsed before any request is made.
 */
package com.sellefen.seacloud.client;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;

import easybox.org.oasis_open.docs.wsn.b_2.EJaxbNotify;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribe;
import easybox.org.oasis_open.docs.wsn.b_2.EJaxbSubscribeResponse;

import engine.cep.admin.api.AddStatementResponseWithActions;
import engine.cep.admin.api.AddStatementWithActions;

import java.io.InputStream;
import java.net.URL;

import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.AddResourcesDescriptorResponse;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * The SOAP client of the SeaCloud server at an address.
 */
public class SeaCloudClientSOAP implements SeaCloudClient {

	/**
	 * Kept only so callers can read back the address the client was built for.
	 */
	private final String address;

	private final CloudManagement client;

	public SeaCloudClientSOAP(String address) {
		this.address = address;
		// Built once here and reused for every call made through this client.
		this.client = CXFHelper.getClient(address, CloudManagement.class);
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Sends the resources descriptor read at the URL
	 * @param eraseOlders true to replace the resources known so far
	 */
	public AddResourcesDescriptorResponse addResourcesDescriptorFromURL(String url, boolean eraseOlders)
			throws Exception {
		AddResourcesDescriptor request = new AddResourcesDescriptor();
		// Try-with-resources closes the URL stream right after parsing, before the request is
		// sent; a read or parse failure means nothing is sent.
		try (InputStream is = new URL(url).openStream()) {
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(is);
			// Converts the parsed document to a ResourcesDescriptor for the request.
			request.setResourcesDescriptor(SOAJAXBContext.getInstance().marshallAnyType(doc, ResourcesDescriptor.class));
		}
		request.setEraseOlders(eraseOlders);
		return client.addResourcesDescriptor(request);
	}

	@Override
	public AddStatementResponseWithActions addStatementWithActions(AddStatementWithActions parameters)
			throws CloudManagementException {
		return client.addStatementWithActions(parameters);
	}

	public EJaxbSubscribeResponse subscribe(Document subscribe) throws Exception {
		// The document is converted to a subscribe request before sending; conversion errors
		// surface as the declared Exception.
		return client.subscribe(SOAJAXBContext.getInstance().marshallAnyType(subscribe, EJaxbSubscribe.class));
	}

	public void notify(Document notify) throws Exception {
		// Sends the converted notification and gives back no response.
		client.notify(SOAJAXBContext.getInstance().marshallAnyType(notify, EJaxbNotify.class));
	}
}
