package com.sellefen.seacloud.CEPDeployer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

/**
 * This class is the admin module which manages the ETALIS statements of the CEP engines.
 * An ETALIS rule is "head <- body": its events are the event names of the body.
 */
public class CEPEtalisDeployerModule extends CEPEsperDeployerModule {

	/**
	 * A name starting with a lowercase letter and directly followed by "(".
	 */
	private static final Pattern EVENT = Pattern.compile("\\b([a-z]\\w*)\\(");

	public CEPEtalisDeployerModule(List<URL> engines, String seaCloudAddress, URL governance) {
		super(engines, seaCloudAddress, governance);
	}

	/**
	 * @return the event names of the body of an ETALIS rule (not the negation operators nor its where-clause)
	 */
	@Override
	protected List<String> findEventNamesInRule(String rule) throws CloudManagementException {
		int arrow = rule.indexOf("<-");
		if (arrow < 0) {
			throw new CloudManagementException("Not an ETALIS rule (head <- body): " + rule);
		}
		List<String> names = new ArrayList<String>();
		Matcher event = EVENT.matcher(rule.substring(arrow + 2).split("\\bwhere\\b")[0]);
		while (event.find()) {
			// Skips the not, cnot and fnot operators.
			if (!event.group(1).matches("[cf]?not")) {
				names.add(event.group(1));
			}
		}
		return names;
	}
}
