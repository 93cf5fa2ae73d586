/**
 *  This interfaces defines the Range Validator capabilities
 *
 */
public interface RangeValidator
		{
    public boolean inRange(Object object);

    public void removeRange(Range range);

    public void addRange(Range range);

}
