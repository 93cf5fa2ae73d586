import java.awt.Event;
import java.awt.Frame;

public class ClosableFrame extends Frame
{
      public ClosableFrame() { }
      public ClosableFrame(String title) { super(title); }
      public boolean handleEvent(Event evt) {
	  if (evt.id == Event.WINDOW_DESTROY) { 
              dispose();
          }
    		  return super.handleEvent(evt);
      }
}
