/*
 * Applet with one absolutely positioned text field. Each layout call shifts it and grows it by one
 * pixel.
 */
import java.applet.Applet;
import java.awt.TextField;

public class Test extends Applet {
	TextField textField = new MyTextField();
	int i = 0;
	public void layout() {
		System.out.println("Test.layout()");
		textField.reshape(50+i++, 50+i, 150+i, 50+i);
	}
	public void init() {
		setLayout(null);
		textField.reshape(10, 10, 150, 25);
		add(textField);
	}
}
