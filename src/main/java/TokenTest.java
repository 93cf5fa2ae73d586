/*
 * Applet that fills a list with every system property as key=value and shows the applet context's
 * class name in a label below it. Any action event rebuilds the listing.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Hashtable;

public class TokenTest extends Applet
{
    TextField text = new TextField("this is a test", 20);
    TextField delim = new TextField(",", 3);
    TextField escChars = new TextField("\\");
    Checkbox retTok = new Checkbox();
    List list = new List();
    TextField count = new TextField("0", 2);

	 public boolean action(Event e, Object what) {
        System.out.println(this.getAppletContext().getClass() );
        // Under an applet security manager, System.getProperties can throw a SecurityException.
        // The catch reports it on standard output and leaves the list as it stands.
        try {
            Hashtable hash = System.getProperties();
            Enumeration stt = hash.keys();
            // Clearing first keeps repeated actions from appending duplicate entries.
            list.clear();
            while (stt.hasMoreElements()) {
                Object key = stt.nextElement();
                list.addItem(""+key+"="+hash.get(key));
            }
        } catch (Exception er) {
            System.out.println("init "+er);
        }
        text.getText();
		  // Returning true marks the event as handled, so AWT does not pass it on to the
		  // container.
		  return true;
	 }

    public void init()
    {
				setLayout(new BorderLayout());
				add("Center", list);
            add("South", new Label(this.getAppletContext().getClass().getName() ) );

        try {
            Hashtable hash = System.getProperties();
            Enumeration stt = hash.keys();

            list.clear();
            while (stt.hasMoreElements()) {
                Object key = stt.nextElement();
                list.addItem(""+key+"="+hash.get(key));
            }
        } catch (Exception er) {
            System.out.println("init "+er);
        }
	}
}
