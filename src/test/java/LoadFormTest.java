/*
 * Tests loading a page's properties file and building its forms from it. It covers the file format
 * rules and two applets sharing one PropertiesDB. It also checks that a missing file or an unknown
 * form is logged rather than thrown. The late-file test writes a page into a temporary directory.
 * A second thread copies the properties file there only after the first read has failed, so the
 * page must read it on a later try.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import org.junit.Test;

// A page's form definition is loaded and its forms are built
public class LoadFormTest {

	@Test
	public void pageBuildsTheFormsOfItsApplets() throws Exception {
		Page page = new Page("src/test/resources/forms.html");
		ControlApplet rules = page.applet("rules"), table = page.applet("table");
		// Both applets of the page get the same PropertiesDB object.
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
		assertEquals("caf\u00e9", record.get("Word"));        // UTF-8
		assertTrue(Page.output().contains("couldn't parse token Integer Bad=x1"));
	}

	@Test
	public void missingPropertiesFileIsLoggedNotFatal() throws Exception {
		Page page = new Page("src/test/resources/missing.html");
		// A missing file leaves the applet with no control and prints the IOException text, so the
		// page still opens.
		assertNull(page.applet("form").control);
		assertTrue(Page.output().contains("IOException reading propertiesDB"));
	}

	@Test
	public void unknownFormIsLoggedNotFatal() throws Exception {
		Page page = new Page("src/test/resources/unknown.html");
		assertNull(page.applet("form").control);
		assertTrue(Page.output().contains("couldn't create controlId=999"));
	}

	@Test
	public void propertiesFileThatComesLateIsTriedAgain() throws Exception {
		File dir = Files.createTempDirectory("late").toFile();
		File html = new File(dir, "late.html");
		Files.write(html.toPath(), ("<applet code=\"ControlApplet\" name=\"form\" width=\"600\" height=\"300\">"
				+ "<param name=\"PropertiesFile\" value=\"forms.tmp\"><param name=\"ControlID\" value=\"100\"></applet>").getBytes());
		Page.output();
		new Thread(() -> {
			try {
				// Page.out is read directly, not through output(), which would clear it. The
				// thread checks every 50 ms until the failed first read has been printed.
				while (!Page.out.toString().contains("IOException reading propertiesDB"))   // once the first try failed
					Thread.sleep(50);
				Files.copy(new File("src/test/resources/forms.tmp").toPath(), new File(dir, "forms.tmp").toPath());
			} catch (Exception e) {
				// A failed copy is rethrown as a RuntimeException, which ends only this thread.
				throw new RuntimeException(e);
			}
		}).start();
		// The constructor waits for idle after opening the page, so a non-null control shows the
		// file was read on a later try.
		assertNotNull(new Page(html.getPath()).applet("form").control);
	}
}
