/**
 *  Mutable holder for an int value.
 */
public class IntContainer {
	int i;

	/**Constructor of a IntContainer Object. */
	public IntContainer() {
		this(0);
	}

	/**
	  Constructor of a IntContainer Object
	  @param i integer which value should be stored in this object
	*/
	public IntContainer(int i) {
		this.i = i;
	}

	/**
	  Sets the int value
	  @param i this int value should be stored
	  @return the previously stored int value
	*/
	public int setInt(int i) {
		int prev = this.i;
		this.i = i;
		return prev;
	}

	/**
	  @return int value
	*/
	public int getInt() {
		return i;
	}

}
