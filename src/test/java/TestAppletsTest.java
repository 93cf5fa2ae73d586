/*
 * Loads the example applet pages, takes the first applet from page.viewer, and checks what it
 * shows before and after a call made through Page.run.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Label;


// The test applets
public class TestAppletsTest {

	@org.junit.Test
	public void tokenTestListsTheSystemProperties() throws Exception {
		Page page = new Page("example/tokentest.html");
		TokenTest applet = (TokenTest)page.viewer.getApplets().nextElement();
		assertEquals(System.getProperties().size(), applet.list.getItemCount());
		assertEquals("AppletViewer", ((Label)applet.getComponent(1)).getText());
		// A new property changes the count, so the next assertion holds only if the action event
		// rebuilds the list.
		System.setProperty("token.test", "again");
		Page.run(() -> applet.postEvent(new Event(applet, Event.ACTION_EVENT, null)));
		assertEquals(System.getProperties().size(), applet.list.getItemCount());
	}

	@org.junit.Test
	public void testMovesItsFieldOnEachLayout() throws Exception {
		Page page = new Page("example/test.html");
		Test applet = (Test)page.viewer.getApplets().nextElement();
		int x = applet.textField.getX();
		assertTrue(x > 50);
		Page.run(() -> applet.doLayout());
		// One extra doLayout must move the field exactly one pixel right.
		assertEquals(x + 1, applet.textField.getX());
	}
}
