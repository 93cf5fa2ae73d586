/*
 * Tests a choice (1008), a list (1009) and a radio group (1010). It checks their starting data and
 * changes made by action, list-select and arrow-key events. It also checks that data set by
 * setData survives when editing begins and when a change is refused.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.List;
import org.junit.Test;

// Choice, list and radio selection
public class SelectionTest {

	@Test
	public void initialAndNewSelections() throws Exception {
		Page page = new Page("example/form.html");
		assertEquals("Red", page.control(1008).getData());
		assertEquals("Pear", page.control(1009).getData());
		assertEquals("Small", page.control(1010).getData());

		Page.run(() -> page.field(1008).postEvent(new Event(page.field(1008), Event.ACTION_EVENT, "Blue")));
		assertEquals("Blue", page.control(1008).getData());
		List list = (List)page.field(1009);
		Page.run(() -> { list.select(3); list.postEvent(new Event(list, Event.LIST_SELECT, new Integer(3))); });
		assertEquals("Cherry", page.control(1009).getData());
		// Starting from Small, right gives Large, down gives Huge and left gives Medium.
		Page.key(page.field(1010), Event.RIGHT);        // two rows: right moves a column
		assertEquals("Large", page.control(1010).getData());
		Page.key(page.field(1010), Event.DOWN);
		assertEquals("Huge", page.control(1010).getData());
		Page.key(page.field(1010), Event.LEFT);
		assertEquals("Medium", page.control(1010).getData());

		Page.run(() -> { page.control(1010).setData("Small"); page.control(1010).beginEditing(); });
		assertEquals("Small", page.control(1010).getData());  // a set value stays when editing begins
		// All three steps run in one event-thread call. The choice's action is therefore judged
		// while the last control is a code field with no input.
		Page.run(() -> {
			page.control(1008).setData("Green");
			Control.setLastControl(page.control(1004));       // the empty must-input code field
			page.field(1008).postEvent(new Event(page.field(1008), Event.ACTION_EVENT, "Red"));
		});
		assertEquals("Green", page.control(1008).getData());  // a refused change keeps the set value
	}
}
