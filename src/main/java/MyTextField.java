/*
 * A TextField whose layout() only prints a trace line to standard output and does no layout.
 */
import java.awt.TextField;

class MyTextField extends TextField {

    public void layout(){
        System.out.println("MyTextField.layout()");
    }
}
