/*
 * Tests how masked fields filter and place typed keys, on one forms page shared by every test
 * through open(). Most tests go through Page.enter. It resets the last control and the field and
 * begins editing before typing, so earlier entries don't end up in the field's data.
 */
import static org.junit.Assert.*;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import org.junit.BeforeClass;
import org.junit.Test;

// Typed keys are filtered and placed by the field's masks
public class MaskedEntryTest {
	static Page page;

	@BeforeClass
	public static void open() throws Exception {
		page = new Page("src/test/resources/forms.html");
	}

	@Test
	public void numericFieldWithPrefixAndCommas() throws Exception {
		// The numeric mask drops the letter, so 12a34 shows as 1,234 after a $ prefix. The
		// submitted data keeps only the digits and the decimal point.
		ExtendedTextField amount = page.enter(108, "12a34");
		assertEquals(" $    1,234.", amount.getText());
		assertEquals("1234.", amount.getSubmitData());
		// A typed minus takes the place of the leading blank, and it also appears in the submitted
		// data.
		Page.type(amount, "-");
		assertEquals("-$    1,234.", amount.getText());
		assertEquals("-1234.", amount.getSubmitData());
	}

	@Test
	public void realKeysAreInsertedOnce() throws Exception {
		// Robot presses go to the focused component. So the field is clicked to get the focus and
		// put in editing before 1, 2, A and 3 are pressed, and each digit must appear once.
		ExtendedTextField amount = page.enter(108, "");
		Page.click(amount);
		Page.run(() -> page.control(108).beginEditing());
		Page.press(KeyEvent.VK_1);
		Page.press(KeyEvent.VK_2);
		Page.press(KeyEvent.VK_A);
		Page.press(KeyEvent.VK_3);
		assertEquals(" $      123.", amount.getText());
	}

	@Test
	public void letterAndConstantMasks() throws Exception {
		assertEquals("AB1", page.enter(101, "ab1").getData());
		assertEquals("abc", page.enter(102, "ABC").getData());
		ExtendedTextField code = page.enter(103, "abcd");
		// The mask's constant dash appears in the data but is left out of the submitted data.
		assertEquals("ab-cd", code.getData());
		assertEquals("abcd", code.getSubmitData());
	}

	@Test
	public void zeroAndPadCharacters() throws Exception {
		assertEquals("     5.", page.enter(109, "5").getText());
		assertEquals("****5.", page.enter(110, "5").getText());
	}

	@Test
	public void passwordFieldEchoes() throws Exception {
		TextField password = page.enter(111, "ab");
		assertEquals('*', password.getEchoChar());
		assertEquals("ab", page.control(111).getData());
	}

	@Test
	public void autoSkipMovesOnWhenFull() throws Exception {
		page.enter(112, "ab");
		// Two keys fill field 112, and auto-skip must then move editing to the first mask of field
		// 113.
		assertSame(((ExtendedTextField)page.field(113)).masks.elementAt(0), Control.getLastEditedMask());
	}

	@Test
	public void arrowsBackspaceAndDelete() throws Exception {
		ExtendedTextField code = page.enter(103, "abcd");
		Page.key(code, 8);                    // backspace
		assertEquals("ab-c", code.getData());
		Page.run(() -> code.select(3, 3));
		// Key 1006 is at least 1000, so Page.key posts it as KEY_ACTION rather than KEY_PRESS.
		Page.key(code, 1006);                 // left, over the constant
		assertEquals(2, code.getSelectionStart());
		Page.run(() -> code.select(0, 0));
		Page.key(code, 127);                  // delete
		// Delete at position 0 removes the a and shifts the b left, leaving a blank before the
		// dash.
		assertEquals("b -c", code.getData());
	}
}
