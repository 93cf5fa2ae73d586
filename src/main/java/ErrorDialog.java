/**
 * Holds an error message and, on show, writes it to the default logger prefixed with
 * "ErrorDialog:".
 */
public class ErrorDialog
{
	String errMsg;
	static Logger log = Logger.getDefaultLogger();
	public static boolean debug = false;
	boolean oneShot = true;

	public ErrorDialog(String msg) { errMsg = msg; }

	public void show(){
		log.log("ErrorDialog:"+errMsg);
	}
}
