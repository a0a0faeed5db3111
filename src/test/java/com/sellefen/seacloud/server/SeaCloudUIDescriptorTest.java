/*
 * Integration test of SeaCloudUI against a descriptor posted to its server through the
 * CloudManagement web service. The first test builds the descriptor's resources, creates the UI,
 * posts the descriptor and calls refreshAll. It then checks the registry counts, the topology
 * items painted, the hit band of two links, a drag of the CEP item, and the property values shown
 * when the mouse hovers over the ESB item. The second test checks that read nodes are keyed by
 * their descriptor address, and that a refresh throws WSOUIClientException when a listed ESB node
 * does not answer. Painted items are found by probing the view every 4 pixels with synthetic mouse
 * events, so positions are only as exact as that grid.
 */
package com.sellefen.seacloud.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sellefen.easycommons.research.util.cxf.CXFHelper;
import com.sellefen.easyesb.soa.api.node.Node;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.petalslink.easiestdemo.client.WSOUIClientException;
import org.petalslink.easiestdemo.client.topology.TopologyView;

import seacloud.petalslink.com.data._1.AddResourcesDescriptor;
import seacloud.petalslink.com.data._1.Resource;
import seacloud.petalslink.com.data._1.ResourceType;
import seacloud.petalslink.com.data._1.ResourcesDescriptor;
import seacloud.petalslink.com.service.management.cloud._1_0.CloudManagement;

/**
 * Once its server has a descriptor with governance, an ESB node, a CEP engine and an event cloud, a refreshed
 * SeaCloudUI knows each node, draws it, lets it be dragged and shows its properties on hover.
 */
public class SeaCloudUIDescriptorTest {

	/**
	 * The UI is built on this address and the descriptor is posted to it, so both sides must use
	 * the same constant.
	 */
	private static final String SEACLOUD = "http://localhost:8234/SeaCloudAdmin";

	/**
	 * The hover check expects this same string with "?wsdl" appended among the property values.
	 */
	private static final String ESB = "http://localhost:9901/services/adminExternalEndpoint";

	@Test(timeout = 120000)
	public void showsEachNodeOfTheDescriptor() throws Exception {
		ResourcesDescriptor descriptor = new ResourcesDescriptor();
		add(descriptor, ResourceType.GOVERNANCE, "http://localhost:9910/services/adminManager");
		add(descriptor, ResourceType.ESB, ESB);
		add(descriptor, ResourceType.CEP_ENGINE, "http://localhost:9920/CepEngine");
		add(descriptor, ResourceType.EVENT_CLOUD, "http://localhost:9930/EventCloud");
		// the resources run; the UI only reads them (create=false) once the server has the descriptor
		DeployerResult started = SeaCloudManagementImpl.createDeployerResultFromDescriptor(descriptor, true, true, true,
				false);
		// The UI exists before the descriptor is posted, so the check below shows the later counts
		// come from refreshAll, not from construction.
		SeaCloudUI ui = new SeaCloudUI(SEACLOUD, SeaCloud.CEP_MODE.ESPER, null, false, true);
		try {
			SeaCloudRegistry registry = (SeaCloudRegistry) ui.getRegistry();
			assertEquals(0, registry.getCepNodes().size());
			AddResourcesDescriptor add = new AddResourcesDescriptor();
			add.setResourcesDescriptor(descriptor);
			// Sends the descriptor over CXF to the server the UI reads; refreshAll then pulls it
			// back into the registry.
			CXFHelper.getClient(SEACLOUD, CloudManagement.class).addResourcesDescriptor(add);
			ui.refreshAll();
			// Each of the four types was added once, so every count expected here is one.
			assertEquals(1, registry.getSeaCloudNode().getProvidedServices().size());
			assertEquals(1, registry.getCepNodes().size());
			assertEquals(1, registry.getEventCloudNodes().size());
			assertEquals(1, registry.getNodes().size());
			assertEquals(1, registry.getGovNode().getConnectedNodes().size());

			// Assumes the topology view is the panel's first child; any other component gives a
			// ClassCastException.
			TopologyView view = (TopologyView) ui.getJPanelView().getComponent(0);
			// Keys are simple class names, so containsAll only proves at least one painted item of
			// each class; on failure the message lists the keys found.
			Map<String, Point> drawn = scan(view);
			assertTrue(drawn.keySet().toString(), drawn.keySet().containsAll(Arrays.asList("SeaCloudG", "CepG",
					"EventCloudG", "SocialFilterG", "EsbG", "GovG", "ProvidedServiceG", "ExternalClientEndpointG")));

			// each link is found along the line it draws, 10 wide
			SeaCloudG sea = (SeaCloudG) item(view, drawn.get("SeaCloudG"));
			// The links are built on the painted items but placed by hand below, so the hit test
			// does not depend on the layout.
			LineSeaCloudToCepG toCep = new LineSeaCloudToCepG(sea, (CepG) item(view, drawn.get("CepG")));
			LineSeaCloudToEventCloudG toCloud = new LineSeaCloudToEventCloudG(sea, (EventCloudG) item(view, drawn.get("EventCloudG")));
			toCep.setLocation(0, 0, 100, 0);
			toCloud.setLocation(0, 0, 0, 100);
			// At x=50 the horizontal line lies at y=0, so y=4 is inside its band and y=20 is
			// outside; the next line swaps the axes for the vertical line.
			assertTrue(toCep.contains(50, 4) && !toCep.contains(50, 20));
			assertTrue(toCloud.contains(4, 50) && !toCloud.contains(20, 50));

			Point cep = drawn.get("CepG");
			mouse(view, MouseEvent.MOUSE_PRESSED, cep.x, cep.y);
			mouse(view, MouseEvent.MOUSE_DRAGGED, 400, 500);
			mouse(view, MouseEvent.MOUSE_RELEASED, 400, 500);
			// 400 and 500 are multiples of 4, so the point lies on the scan grid the rescan uses.
			assertEquals(new Point(400, 500), scan(view).get("CepG"));

			Point esb = drawn.get("EsbG");
			mouse(view, MouseEvent.MOUSE_MOVED, esb.x, esb.y);
			List<Object> shown = new ArrayList<Object>();
			// Collects column 1 of every row; the list is printed if the address is missing.
			for (int row = 0; row < ui.getjTableProperties().getRowCount(); row++) {
				shown.add(ui.getjTableProperties().getModel().getValueAt(row, 1));
			}
			assertTrue(shown.toString(), shown.contains(ESB + "?wsdl"));
		} finally {
			// Stops the server, the UI and every started ESB node even when an assertion fails.
			ui.getServer().stop();
			ui.dispose();
			for (Node node : started.getEsbNodes().values()) {
				node.stop();
			}
		}
	}

	@Test(timeout = 120000)
	public void uiScreenKeysNodesByAddressAndReportsAFailedRefresh() throws Exception {
		// These ports differ from the first test's ports.
		String cloud = "http://localhost:9931/EventCloud";
		String bsm = "http://localhost:9941/services/adminExternalEndpoint";
		ResourcesDescriptor descriptor = new ResourcesDescriptor();
		add(descriptor, ResourceType.EVENT_CLOUD, cloud);
		add(descriptor, ResourceType.MONITORING, bsm);
		DeployerResult read = com.sellefen.seacloud.server.ui.SeaCloudUI.createDeployerResultFromDescriptor(descriptor,
				false, true, true, true);
		// A singleton key set proves each node is keyed by exactly the address given in the
		// descriptor.
		assertEquals(Collections.singleton(cloud), read.getEventCloudNodes().keySet());
		assertEquals(Collections.singleton(bsm), read.getBsmNodes().keySet());

		// an ESB node of the descriptor that does not answer fails the refresh
		com.sellefen.seacloud.server.ui.SeaCloudUI ui = new com.sellefen.seacloud.server.ui.SeaCloudUI(
				"http://localhost:8238/SeaCloudAdmin", SeaCloud.CEP_MODE.ESPER, null, false, true, true);
		try {
			// Added after the read above, so only the refresh meets this ESB address.
			add(descriptor, ResourceType.ESB, "http://localhost:9951/services/adminExternalEndpoint");
			AddResourcesDescriptor add = new AddResourcesDescriptor();
			add.setResourcesDescriptor(descriptor);
			CXFHelper.getClient(ui.getServer().getAddress(), CloudManagement.class).addResourcesDescriptor(add);
			ui.refreshAll();
			// Reached only if refreshAll returns normally. The AssertionError from fail is not a
			// WSOUIClientException, so the empty catch does not swallow it.
			fail("the refresh of a descriptor whose ESB node does not answer succeeded");
		} catch (WSOUIClientException expected) {
		} finally {
			ui.getServer().stop();
			ui.dispose();
		}
	}

	private static void add(ResourcesDescriptor descriptor, ResourceType type, String address) {
		Resource resource = new Resource();
		resource.setType(type);
		resource.setAddress(address);
		// Appends to the descriptor's list, so calling twice with one type adds two resources.
		descriptor.getResource().add(resource);
	}

	/** @return the top left point where each kind of item is found, after painting the view */
	private static Map<String, Point> scan(TopologyView view) {
		// Paints into an offscreen image of the view's size before probing; a view of zero width
		// or height makes the BufferedImage constructor throw.
		view.paint(new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		Map<String, Point> found = new HashMap<String, Point>();
		// With x in the outer loop, each class is first found in its leftmost sampled column, at
		// the topmost sampled row there. For example, an item spanning x 10..30 and y 6..20 is
		// found at (12,8).
		for (int x = 0; x < view.getWidth(); x += 4) {
			for (int y = 0; y < view.getHeight(); y += 4) {
				Object item = item(view, new Point(x, y));
				// Only the first hit per class name is kept, so a second item of the same class is
				// never located.
				if (item != null && !found.containsKey(item.getClass().getSimpleName())) {
					found.put(item.getClass().getSimpleName(), new Point(x, y));
				}
			}
		}
		return found;
	}

	private static Object item(TopologyView view, Point point) {
		// The lookup is driven by a mouse event built as MOUSE_MOVED at the probed point.
		return view.getObjectContainedIn(event(view, MouseEvent.MOUSE_MOVED, point.x, point.y));
	}

	private static MouseEvent event(Component view, int id, int x, int y) {
		// The event has time 0, no modifiers, a click count of 1 and no popup trigger.
		return new MouseEvent(view, id, 0, 0, x, y, 1, false);
	}

	private static void mouse(Component view, int id, int x, int y) {
		// dispatchEvent delivers the event straight to the component rather than through the event
		// queue, so its effect is visible when the call returns.
		view.dispatchEvent(event(view, id, x, y));
	}
}
