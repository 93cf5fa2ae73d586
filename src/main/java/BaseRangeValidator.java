/*
 * Accepts an object when any added range contains it, checking the ranges in insertion order and
 * stopping at the first match, so with no ranges nothing is in range.
 */
import java.util.Enumeration;
import java.util.Vector;

public class BaseRangeValidator
  implements RangeValidator
{
    Vector vector = new Vector();
    public boolean inRange(Object object) {
        Enumeration enumeration = vector.elements();
        while (enumeration.hasMoreElements()) {
            Range range = (Range)enumeration.nextElement();
            if (!range.inRange(object)) continue;
            return true;
        }
        return false;
    }
    /**
     * Vector removes only the first equal entry, so a range added twice still matches after one
     * removal.
     */
    public void removeRange(Range range) { vector.removeElement(range); }
    public void addRange(Range range) { vector.addElement(range); }
}
