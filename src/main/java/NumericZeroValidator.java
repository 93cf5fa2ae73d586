/**
 * Treats only the exact string "0" as zero; "00" does not.
 */
public class NumericZeroValidator implements ZeroValidator {
    public boolean isZero(String string) {
        if (string.equals("0")) {
            return true;
        }
        return false;
    }
}
