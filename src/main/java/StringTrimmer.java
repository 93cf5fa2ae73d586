/**
 * Strips only trailing space characters, not tabs or other whitespace, from a string, printing
 * input and result; an all-space string becomes empty.
 */
public class StringTrimmer {
	
	public static String trimRight(String command) {
		int i;
System.out.println("StringTrimmer.trimRight(): string=\"" + command + "\"");
		if (command.length() == 0) {
			return command;
		}
		for (i = command.length()-1; (i >= 0) 
			&& (command.charAt(i) == ' '); i--);
		String newString = command.substring(0, i + 1);
System.out.println("StringTrimmer.trimRight(): newString=\"" + newString + "\"");
		return newString;
	}
}
