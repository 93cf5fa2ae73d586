import static org.junit.Assert.*;

import java.io.File;
import java.util.Hashtable;
import org.junit.Test;

// J1: a page's form definition is loaded and its forms are built
public class LoadFormTest {

	@Test
	public void pageBuildsTheFormsOfItsApplets() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		ControlApplet rules = page.applet("rules"), table = page.applet("table");
		assertSame(rules.propertiesDB, table.propertiesDB);
		assertTrue(rules.control instanceof ContainerControl);
		assertEquals(19, ((ContainerControl)rules.control).getChildren().size());
		assertSame(table.control, page.control(200));
		assertTrue(page.control(212).isVisible());
	}

	@Test
	public void propertiesFileFormat() throws Exception {
		PropertiesDB db = new PropertiesDB(new File("src/test/resources/format.tmp").toURI().toURL());
		Hashtable defaults = db.get(1), record = db.get(2);
		assertEquals("a#b\tc", defaults.get("Text"));
		assertEquals(new Float(1.5f), defaults.get("Ratio"));
		assertEquals(new Integer(7), record.get("Size"));     // from the DefaultID record
		assertEquals(new Integer(3), record.get("Count"));    // its own value first
		assertNull(record.get("Comment"));
		assertEquals("x", record.get("Data_1"));
		assertEquals("y", record.get("Data_2"));
		assertEquals("true", record.get("MultipleValues"));
		assertEquals(java.awt.Color.red, record.get("Color"));
		assertNull(record.get("Bad"));                        // the bad line is skipped...
		assertEquals("after", record.get("Next"));            // ...and the record goes on
		assertTrue(Page.output().contains("couldn't parse token Integer Bad=x1"));
	}

	@Test
	public void missingPropertiesFileIsLoggedNotFatal() throws Exception {
		Page page = new Page("src/test/resources/missing.html");
		assertNull(page.applet("form").control);
		assertTrue(Page.output().contains("IOException reading propertiesDB"));
	}
}
