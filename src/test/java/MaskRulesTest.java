import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

// The rules the masks, dates, times and ranges rest on
public class MaskRulesTest {
	static Page page;

	@BeforeClass
	public static void open() throws Exception {
		page = new Page("src/test/resources/forms.html");
	}

	/**
	 * Enters the keys afresh, then asks the field on the event thread whether its value passes.
	 */
	boolean valid(int id, String keys) throws Exception {
		ExtendedTextField field = page.enter(id, keys);
		// A one-element array lets the lambda hand back its result.
		boolean[] valid = new boolean[1];
		Page.run(() -> valid[0] = field.checkValidity());
		return valid[0];
	}

	@Test
	public void dateMasksAndLeapYears() throws Exception {
		// Keys the mask refuses, such as a, are skipped; the slashes are the mask's constants.
		assertEquals("29/02/00", page.enter(104, "2902a00").getData());
		assertTrue(valid(104, "290200"));     // YY 00 is 2000 with CenturyYear 1950: a leap year
		assertFalse(valid(104, "290250"));    // 1950
		assertFalse(valid(104, "290201"));
		// November has 30 days, so 31 is refused.
		assertFalse(valid(104, "311100"));
		assertEquals("12/  /", page.enter(104, "122").getData());   // a month starts with 0 or 1
		// Day 366 exists in 2000 but not in 2001.
		assertTrue(valid(105, "3662000"));    // day of the year
		assertFalse(valid(105, "3662001"));
		assertEquals("1  /", page.enter(105, "41").getData());      // a day of the year starts with 0 to 3
		assertEquals("3 Thu", page.enter(106, "93th").getData());    // weekday 1-7, then a name
	}

	@Test
	public void timeMasks() throws Exception {
		// The x is skipped and the p picks PM.
		ExtendedTextField time = page.enter(107, "107304x5p");
		assertEquals("10:30:45PM", time.getData());
		assertTrue(valid(107, "103045"));
		assertEquals("10:30:45AM", page.control(107).getData());
		// An hour above 12 is shown as a 12-hour hour with PM.
		assertTrue(valid(107, "143000"));
		assertEquals("02:30:00PM", page.control(107).getData());
		assertFalse(valid(107, "1030"));      // seconds left empty: refused, not thrown
	}

	@Test
	public void numericRangeOfTheMask() throws Exception {
		// 4000 is inside the mask's range and 7000 is not. The refusal only shows in the log.
		page.enter(108, "4000");
		assertFalse(Page.output().contains("Not in numeric range"));
		page.enter(108, "7000");
		assertTrue(Page.output().contains("Not in numeric range"));
	}

	@Test
	public void rangeCreators() throws Exception {
		assertTrue(valid(113, "c"));
		assertTrue(valid(113, "z"));          // a single value
		assertFalse(valid(113, "q"));
		assertTrue(valid(114, "42"));
		assertFalse(valid(114, "7"));
		assertTrue(valid(114, "-3"));         // escaped '-' in a negative bound
		assertTrue(valid(115, "0930"));
		assertFalse(valid(115, "1800"));
	}
}
