/*
 * Parses its single argument as XML text, not as a URL, and sends the statement it describes to
 * the SeaCloud client. The static block registers both the data and the CEP admin ObjectFactory
 * classes so that the shared JAXB context can bind AddStatementWithActions. Registration errors
 * are ignored at class load. execute parses the text, prints it pretty-printed and binds it to the
 * JAXB type before the client call. It sets resultCode to 1 on success or -1 on failure.
 */
package com.sellefen.seacloud.cli.impl.command;

import com.sellefen.easycommons.research.util.dom.DOMUtil;
import com.sellefen.easycommons.research.util.jaxb.SOAJAXBContext;
import com.sellefen.easycommons.xml.XMLPrettyPrinter;
import com.sellefen.easyesb.cli.impl.AbstractCommand;
import com.sellefen.easyesb.soa.api.ESBException;
import com.sellefen.seacloud.client.SeaCloudClient;

import engine.cep.admin.api.AddStatementWithActions;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;

import seacloud.petalslink.com.data._1.ObjectFactory;

public class AddStatementWithActionsFromURLCommand extends AbstractCommand<SeaCloudClient> {
	private String request;

	static {
		try
		{
			SOAJAXBContext.getInstance().addOtherObjectFactory( new Class<?>[] { ObjectFactory.class,
							engine.cep.admin.api.ObjectFactory.class});
		} catch ( Exception e) { }
	}
	public AddStatementWithActionsFromURLCommand(SeaCloudClient client) throws ESBException {
		super(client);
		setName("Add Statement With Action");
		setDescription("Add Statement With Action");
		setShortcut("asu");

	}

	public void execute() {
		try {
	    	DocumentBuilder builder = DOMUtil.getInstance ().getDocumentBuilderFactory ().newDocumentBuilder ();

			// getBytes uses the platform default charset, so non-ASCII XML text depends on the
			// runtime's encoding.
			Document doc = builder.parse( new ByteArrayInputStream(request.getBytes()));
			System.out.println ("AddStatementsWithActions: "+"\n"+ XMLPrettyPrinter.prettyPrint( doc));
			// The DOM is turned into an AddStatementWithActions object, which needs the CEP admin
			// factory registered in the static block.
			AddStatementWithActions addRsc = SOAJAXBContext.getInstance ().marshallAnyType( doc, AddStatementWithActions.class);

			this.getClient().addStatementWithActions( addRsc);
			this.setResult( "CEP Rules loaded");
			this.resultCode = 1;
		} catch (Throwable e) {
			// Parse, binding and client failures all end here with code -1, and no stack trace is
			// printed, only the message.
			this.setResult( e.getLocalizedMessage());
			this.resultCode = -1;
		}
	}

	@Override
	protected int doProcess(List<String> args) {
		this.request = args.get( 0);
		this.execute();
		return this.resultCode;
	}

	@Override
	protected boolean validateArgs(List<String> args) {
		// Zero or several arguments are rejected, so the whole XML text must arrive as one list
		// element.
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
