/*
 * Checks two routes into the shown "Logging Frame" list. Opening the framed form puts that frame
 * up, and its list then gets each Logger line. Logger.main writes both to System.out and to that
 * list.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.List;
import org.junit.Test;

// Logging to the stream and the "Logging Frame" window
public class LoggingTest {

	/**
	 * Returns the first component, as a List, of the first showing frame titled "Logging Frame",
	 * or null when no such frame is showing.
	 */
	static List loggingList() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].getTitle().equals("Logging Frame") && frames[i].isShowing())
				return (List)frames[i].getComponent(0);
		return null;
	}

	@Test
	public void debugFormOpensTheLoggingFrame() throws Exception {
		new Page("src/test/resources/framed.html");
		List list = loggingList();
		assertNotNull(list);
		Logger.dlog("after the form");
		assertTrue(list.getItem(list.getItemCount() - 1).endsWith(" after the form"));
	}

	@Test
	public void mainLogsToTheStreamAndTheWindow() throws Exception {
		Page.output();
		Logger.main(new String[0]);
		assertTrue(Page.output().contains("Logger.main ending"));
		List list = loggingList();
		assertTrue(list.getItem(list.getItemCount() - 1).endsWith("Logger.main ending"));
	}
}
