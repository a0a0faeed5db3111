/*
 * Registers a resources descriptor with SeaCloud from one URL given on the command line, through
 * the SOAP client. The static block adds the data ObjectFactory to the shared JAXB context once,
 * when the class loads, and ignores any error. doProcess stores the URL before calling execute, so
 * calling execute alone leaves url null. execute reports the outcome as a result text and a result
 * code: 1 on success, -1 on failure.
 */
package com.sellefen.seacloud.cli.impl.command;

import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easyesb.cli.impl.AbstractCommand;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.seacloud.client.SeaCloudClientSOAP;

import java.util.List;

import seacloud.petalslink.com.data._1.ObjectFactory;

public class AddDescriptorFromURLCommand extends AbstractCommand<SeaCloudClientSOAP> {
	private String url;
	static {
		try
		{
			SOAJAXBContext.getInstance().addOtherObjectFactory( new Class<?>[] { ObjectFactory.class});
		} catch ( Exception e) { }
	}
	public AddDescriptorFromURLCommand(SeaCloudClientSOAP client) throws ESBException {
		super(client);
		setName("Add descriptor from URL");
		setDescription("Add descriptor from URL");
		setShortcut("adfu");

	}

	public void execute() {
		try {
			System.out.println("send descriptor : "+this.url+" to "+this.getClient().getAddress());
			this.getClient().addResourcesDescriptorFromURL( url,true);
			this.setResult( "descriptor loaded");
			this.resultCode = 1;
		} catch (Throwable e) {
			// Any Throwable lands here, Errors included, and its localized message, which may be
			// null, becomes the result.
			e.printStackTrace();
			this.setResult( e.getLocalizedMessage());
			this.resultCode = -1;
		}
	}

	@Override
	protected int doProcess(List<String> args) {
		this.url = args.get( 0);
		this.execute();
		return this.resultCode;
	}

	@Override
	protected boolean validateArgs(List<String> args) {
		// Only a list of exactly one element passes, and doProcess reads that element as the URL.
		if( args.size() == 1) {
			return true;
		} 
		return false;
	}
	
	@Override
	public String toString() {
		return "da <url>  \t\t\t\t\t{Add descriptor in seacloud}";
	}
}
