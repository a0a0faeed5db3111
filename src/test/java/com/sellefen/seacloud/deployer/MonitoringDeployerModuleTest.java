/*
 * Tests the monitoring deployer module against BSM nodes. With two nodes listening, the deployment
 * report must name the file and only the first node in the URL list. With an empty list, deploy
 * must throw CloudManagementException. Each node is stopped in finally, and only if it was
 * created.
 */
package com.sellefen.seacloud.deployer;

import com.sellefen.easiestdemo.helper.BusManagement;
import com.sellefen.easyesb.soa.api.node.Node;

import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbDeploy;
import easybox.esstar.petalslink.com.management.model.datatype._1.EJaxbResourceType;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.Assert;
import org.junit.Test;

import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagementException;

public class MonitoringDeployerModuleTest {

	/**
	 * Only the file URI of the main resource is set; the report is expected to echo its file name.
	 */
	private static EJaxbDeploy deploy(String fileURI) {
		EJaxbDeploy deploy = new EJaxbDeploy();
		deploy.setMainResource(new EJaxbResourceType());
		deploy.getMainResource().setFileURI(fileURI);
		return deploy;
	}

	@Test(timeout = 60000)
	public void deploysToTheFirstBSMNode() throws Exception {
		Node first = null;
		Node second = null;
		try {
			first = BusManagement.getInstance().createBSMNode(
					new QName("http://www.petalslink.org", "EasierBSM_1"), "localhost", 9461, 9810);
			second = BusManagement.getInstance().createBSMNode(
					new QName("http://www.petalslink.org", "EasierBSM_2"), "localhost", 9462, 9811);
			// Admin URLs are given in node order; the module is expected to deploy to the first
			// one only.
			MonitoringDeployerModule module = new MonitoringDeployerModule(Arrays.asList(
					new URL("http://localhost:9810/services/adminExternalEndpoint"),
					new URL("http://localhost:9811/services/adminExternalEndpoint")));

			String report = module.deploy(deploy("file:/tmp/monitoring.ela")).getReport();

			Assert.assertTrue(report, report.contains("monitoring.ela")
					&& report.contains("EasierBSM_1") && !report.contains("EasierBSM_2"));
		} finally {
			if (first != null) {
				first.stop();
			}
			if (second != null) {
				second.stop();
			}
		}
	}

	@Test(expected = CloudManagementException.class)
	public void deployWithoutMonitoringNodeFails() throws Exception {
		// No monitoring URL at all: the failure must come from deploy, not from the constructor.
		new MonitoringDeployerModule(new ArrayList<URL>()).deploy(deploy("file:/tmp/monitoring.ela"));
	}
}
