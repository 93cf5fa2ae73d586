/*
 * A frame that disposes itself when closed, whether the close comes as an old-style WINDOW_DESTROY
 * event or as a WINDOW_CLOSING window event.
 */
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;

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
      // a window listener (the input methods add one) keeps WINDOW_DESTROY from handleEvent
      protected void processWindowEvent(WindowEvent e) {
	  if (e.getID() == WindowEvent.WINDOW_CLOSING) handleEvent(new Event(this, Event.WINDOW_DESTROY, null));
    		  // The superclass call still hands the original event to any registered window
    		  // listeners.
    		  super.processWindowEvent(e);
      }
}
