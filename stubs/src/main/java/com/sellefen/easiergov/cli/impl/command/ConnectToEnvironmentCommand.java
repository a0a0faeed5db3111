/* Stand-in for the EasierGov console command "co" (not served): connects an ESB node, by its admin endpoint, to the governance. */
package com.sellefen.easiergov.cli.impl.command;

import com.petalslink.esstar.execution_environment_synchronizer_impl._1.ConnectToEnvironment;
import com.sellefen.easiergov.client.impl.soap.ConnexionManagerClientImplSOAP;
import com.sellefen.easyesb.cli.impl.AbstractCommand;
import com.sellefen.easyesb.soa.api.ESBException;

import java.util.List;

public class ConnectToEnvironmentCommand extends AbstractCommand<ConnexionManagerClientImplSOAP> {

    public ConnectToEnvironmentCommand(ConnexionManagerClientImplSOAP client) throws ESBException {
        super(client);
        setName("Connect To Environment");
        setDescription("Connect an ESB node, by its admin endpoint, to the governance");
        setShortcut("co");
    }

    @Override
    protected int doProcess(List<String> args) {
        ConnectToEnvironment request = new ConnectToEnvironment();
        request.setEndpointAddress(args.get(0));
        try {
            setResult("Connect to " + getClient().connectToEnvironment(request));
            return 1;
        } catch (Exception e) {
            setResult(e.getLocalizedMessage());
            return -1;
        }
    }

    @Override
    protected boolean validateArgs(List<String> args) {
        return args.size() == 1;
    }
}
