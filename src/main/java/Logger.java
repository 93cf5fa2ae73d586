/*
 * Writes timestamped, named log lines to a print stream and/or an AWT list window, with a level
 * that can drop messages or collapse runs of identical ones. The stream and the list are static
 * and shared by every Logger, but the ready flag belongs to each instance. A logger therefore
 * prints only after its own setLogModeStream or setLogModeList call, and until then it echoes to
 * standard output. A default logger is created at class load for dlog.
 */
import java.awt.Frame;
import java.awt.List;
import java.io.PrintStream;
import java.util.Date;

public class Logger {
    private static Logger defaultLogger = new Logger("DefaultLogger");
    public static final int LogLevelAll = 3;
    public static final int LogLevelSum = 1;
    public static final int LogLevelNone = 0;
    public static final int DefaultLogLevel = LogLevelAll;
    /**
     * Counts constructed loggers to build default names, and it is incremented even when a name is
     * passed in.
     */
    private static int loggerNum = 0;

    private static PrintStream out = null;
    private static List list = null;
    private boolean ready = false;
    private String loggerName = null;
    private int logLevel = DefaultLogLevel;

    private String lastMsg = null;
    private Date lastMsgStart = null;
    private Date lastMsgEnd = null;
    private int lastCount = 0;

    static public void dlog(String msg) {
        getDefaultLogger().log(msg);
    }
    final synchronized public void log(String origMsg) {
        String msg = getMsgToPrint(origMsg);
        if (msg == null) return;
        if (ready) {
            if (out != null) out.println(msg);
            if (list != null) list.addItem(msg);
        } else System.out.println("logger not ready. msg=" + msg);
    }
    final public void log(byte[] b) {
        // Uses the String(byte[], int hibyte) constructor with hibyte 0, so each byte becomes one
        // char in the range 0 to 255.
        log(new String(b, 0));
    }
    public Logger() {
        synchronized(getClass()) {
            loggerName = "Logger " + loggerNum + " ";
            loggerNum ++;
        }
    }
    public Logger(String newName) {
        this();
        loggerName = newName + " ";
    }
    public Logger(String newName, int logLevel) {
        this(newName);
        setLogLevel(logLevel);
    }
    private void setMsg(String msg) {
        lastMsg = msg;
        lastMsgStart = new Date();
        lastMsgEnd = lastMsgStart;
        lastCount = 1;
    }

    final synchronized public void setLogModeList() {
        // Returns early when the shared list already exists, which leaves this logger's ready flag
        // as it was.
        if (list != null) return;
        Frame f = new ClosableFrame("Logging Frame");
        f.resize(400, 400);
        list = new List();
        f.add("Center", list);
        f.show();
        ready = true;
        log("Logger.setLogModeList");
    }
    static public void main(String[] args) {
        Logger log = getDefaultLogger();
        log.log("error");
        log.setLogModeStream(System.out);
        log.setLogModeList();
        log.log("Logger.main starting");
        log.log("Logger.main ending");
    }

    static final char Filler = '0';
    private String getMsgToPrint(String msg) {
        if (logLevel == LogLevelNone) return null;
        // In summary mode a message is held back until a different one arrives. Logging a, a, a, b
        // emits "3X name start until end a" when b arrives, and b then stays pending.
        if (logLevel == LogLevelSum) {
            if (lastMsg == null) {
                setMsg(msg);
                return null;
            }
            if (lastMsg.equals(msg)) {
                lastCount ++;
                lastMsgEnd = new Date();
                return null;
            }
            // last was different, yet there was previous message
            String msgToSend = null;
            if (lastCount == 1) {
                msgToSend = loggerName + printTime(lastMsgStart) + " " + lastMsg;
            } else {
                msgToSend = lastCount + "X " + loggerName + printTime(lastMsgStart) + " until " + printTime(lastMsgEnd) + " " + lastMsg;
            }
            setMsg(msg);
            return msgToSend;
        }
        // Any level other than None and Sum prints each message at once with the current time.
        return loggerName + printTime(new Date()) + " " + msg;
    }
    public void setLogLevel(int newLevel) {
        logLevel = newLevel;
    }
    final synchronized public void setLogModeStream(PrintStream s) {
        out = s;
        ready = true;
        log("Logger.setLogModeStream");
    }
    public int getLogLevel() {
        return logLevel;
    }
    public static String padToLeft(int data, int length) {
        String str = Integer.toString(data);
        StringBuffer buf = new StringBuffer(str);
        // Prepends zeros until the length is reached, so padToLeft(7, 2) gives 07 and longer
        // numbers are returned unchanged.
        for (length -= buf.length(); length > 0; length --)
            buf.insert(0, Filler);
        return buf.toString();
    }
    static public Logger getDefaultLogger() { return defaultLogger; }
    public static String printTime(Date date) {
        return padToLeft(date.getHours(), 2) + ":" + padToLeft(date.getMinutes(), 2) + ":" +
            padToLeft(date.getSeconds(), 2);
    }
}
