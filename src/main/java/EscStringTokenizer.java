/*
 * Splits a string into tokens like StringTokenizer, except that an escape character before a
 * delimiter keeps the delimiter inside the token. nextToken removes that escape character from the
 * working buffer as it scans. Static helpers strip escapes from whole strings, and
 * removeEscSpecials also turns "\n" and "\t" into newline and tab.
 */
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class EscStringTokenizer implements Enumeration
{
	public static final String ESC_CHARS = "\\";
	private int currentPosition = 0;
	private int maxPosition;
	private StringBuffer str;
	private String delimiters;
	private boolean retDelimiters;
	private String escChars;
	/**
	 * Paired by position: 'n' maps to newline and 't' to tab.
	 */
	static final String SpecialFrom = "nt";
	static final String SpecialTo = "\n\t";

	/**
	 * Scans from currentPosition without moving it, stepping over escaped delimiters instead of
	 * removing them. With returnTokens set, a lone delimiter counts as a token.
	 */
	public int countTokens()
	{
		int count = 0;
		int currpos = currentPosition;
		while (currpos < maxPosition) {
			while (!retDelimiters && (currpos < maxPosition) && (delimiters.indexOf(str.charAt(currpos)) >= 0)) currpos++;

			if (currpos >= maxPosition) break;

			int start = currpos;
			while((currpos < maxPosition) && (delimiters.indexOf(str.charAt(currpos)) < 0))	{
				if( ((escChars.indexOf(str.charAt(currpos))) >= 0) &&
					 (currpos + 1 < maxPosition) &&
				   (delimiters.indexOf(str.charAt(currpos + 1)) >= 0) ) currpos++;
				currpos++;
			}
			if (retDelimiters && (start == currpos) && (delimiters.indexOf( str.charAt(currpos)) >= 0)) currpos++;
			count++;
		}
		return count;
	}

	public Object nextElement()
	{
		return nextToken();
	}

	public String nextToken()
	{
		skipDelimiters();

		if (currentPosition >= maxPosition) throw new NoSuchElementException();
		int start = currentPosition;
		while ((currentPosition < maxPosition) &&
					 (delimiters.indexOf(str.charAt(currentPosition)) < 0))	{
			// check for escape character
			if( (escChars.indexOf(str.charAt(currentPosition))) >= 0) skipEsc();
			// After skipEsc shifts the escaped delimiter into this position, this step keeps it in
			// the token. With space delimiters, "a\ b c" gives "a b" and "c".
			currentPosition++;
		}
		// In return-delimiters mode, a delimiter at the token start is returned as a one-character
		// token.
		if (retDelimiters && (start == currentPosition) && (delimiters.indexOf( str.charAt(currentPosition)) >= 0) ) currentPosition++;
		// Reads from the edited buffer, so removed escape characters do not appear.
		return str.toString().substring(start,currentPosition);
	}

	public String nextToken(String delim)
	{
		// The new delimiter set stays in effect for later calls.
		delimiters = delim;
		return nextToken();
	}

	public EscStringTokenizer(String str, String delim, String escChars, boolean returnTokens)
	{
		// Copied into a buffer because skipEsc edits it in place.
		this.str = new StringBuffer(str);
		maxPosition = str.length();
		delimiters = delim;
		retDelimiters = returnTokens;
		this.escChars = escChars;
	}

	public EscStringTokenizer(String str, String delim)	{
		this(str, delim, ESC_CHARS, false);
	}

	public EscStringTokenizer(String str) { this(str, " \t\n\r", ESC_CHARS, false); }

	public boolean hasMoreElements() { return hasMoreTokens(); }

	public boolean hasMoreTokens() {
		skipDelimiters();
		if(currentPosition >= maxPosition) return false;
		else return true;
	}

	private void skipEsc() {
		// An escape character in the last position is left as is; one before a non-delimiter is
		// also kept.
		if(currentPosition + 1 == maxPosition) return;

		// the escape char is only removed when it precedes a delimiter
		if( (delimiters.indexOf(str.charAt(currentPosition + 1))) >= 0) {
			for(int i =currentPosition; i < maxPosition - 1; i++) {
				str.setCharAt(i,str.charAt(i + 1));
			}
			// Shortening the range keeps later scans and countTokens within the shifted text.
			maxPosition--;
			return;
		}
	}

	/**
	 * Drops each escape character and keeps the next character literally, whatever it is. So "a\b"
	 * gives "ab", and a trailing lone escape such as "ab\" stays "ab\".
	 */
	public static String removeEsc(String str,String escChars)
	{
		if(str == null || str.equals("")) return str;
		int len = str.length();
		int i;
		StringBuffer buf = new StringBuffer(len);
		for(i = 0; i < (len - 1); i++){
			if((escChars.indexOf(str.charAt(i))) >= 0) i++;
			buf.append(str.charAt(i));
		}
		// add last char
		if(i < len) buf.append(str.charAt(i));
		return buf.toString();
	}

	public static String removeEscSpecials(String str,String escChars)
	{
		if(str == null || str.equals("")) return str;
		int len = str.length();
		int i,pos;
		StringBuffer buf = new StringBuffer(len);
		i = 0;
		while(i < (len - 1))	{
			if((escChars.indexOf(str.charAt(i))) >= 0) {
				i++;
				// For example "a\nb" gives 'a', newline, 'b', while "\\" gives a single backslash.
				if((pos = (SpecialFrom.indexOf(str.charAt(i)))) >= 0) { buf.append(SpecialTo.charAt(pos)); i++; }
				else { buf.append(str.charAt(i)); i++; }
			} else {buf.append(str.charAt(i)); i++; }
		}
		// add last char
		if(i < len) buf.append(str.charAt(i));
		return buf.toString();
	}

	private void skipDelimiters()
	{
		while (!retDelimiters && (currentPosition < maxPosition) && (delimiters.indexOf( str.charAt(currentPosition)) >= 0) )	currentPosition++;
	}
}
