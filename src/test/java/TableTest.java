/*
 * Tests a form's table. PgDn, Ctrl-Home and Down must move the current row and scroll it into
 * view. A click in a row's field must make that row current and keep the focus in that field. A
 * row change must be refused while a field holds changed input.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import org.junit.Test;

// Tables
public class TableTest {

	@Test
	public void keysChangeTheRowAndScrollItIntoView() throws Exception {
		Page page = new Page("example/form.html");
		ContainerControl form = (ContainerControl)page.control(1000);
		ExtendedTable table = (ExtendedTable)page.field(1013);
		ControlInterface item1 = page.control(1111);
		Page.run(() -> { Control.setLastControl(item1); item1.beginEditing(); });
		// From row 1, PgDn goes to row 5. getRowNum counts from 1, while tableFields and the
		// on-screen rows count from 0, so row 5 is index 4.
		Page.key(item1.getFocusAWTComponent(), Event.PGDN);
		assertEquals(5, form.getRowNum());
		assertTrue(table.getFirstRowOnScreen() <= 4 && table.getLastRowOnScreen() >= 4);
		ControlInterface item5 = form.getControlFromID(form.tableFields[4][0]);
		Page.key(item5.getFocusAWTComponent(), Event.HOME, Event.CTRL_MASK);
		assertEquals(1, form.getRowNum());
		assertEquals(0, table.getFirstRowOnScreen());
		Page.key(item1.getFocusAWTComponent(), Event.DOWN);
		assertEquals(2, form.getRowNum());
		// tableFields[1][0] is the first field of row 2, the row Down has just made current.
		assertEquals("pear", form.getControlFromID(form.tableFields[1][0]).getData());
		ControlInterface qty3 = form.getControlFromID(form.tableFields[2][1]);
		Page.click(qty3.getFocusAWTComponent());
		assertEquals(3, form.getRowNum());
		assertSame(qty3.getFocusAWTComponent(), Page.focusOwner());   // not the radio, reset by the row change
	}

	@Test
	public void rowChangeRefusedWhileAFieldIsChanged() throws Exception {
		Page page = new Page("example/form.html");
		ContainerControl form = (ContainerControl)page.control(1000);
		ControlInterface item1 = page.control(1111);
		Page.run(() -> { Control.setLastControl(item1); item1.beginEditing(); });
		Page.type(item1.getFocusAWTComponent(), "x");
		Page.output();
		// After x has been typed into the item, Down must leave the table on row 1 and show the
		// status that asks for Submit or Clear.
		Page.key(item1.getFocusAWTComponent(), Event.DOWN);
		assertEquals(1, form.getRowNum());
		assertTrue(Page.output().contains("showStatus Use Submit/Clear before row change"));
	}
}
