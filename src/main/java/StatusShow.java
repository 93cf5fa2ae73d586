import java.applet.AppletContext;

/** Singleton koji sluzi za prikazivanje statusa aplikacije
 */

public class StatusShow {

	/** nema logovanja
	 */
	public static final int LOG_MODE_NO_LOG = 0;

	/** loguj istu poruku kao drugu puta uzastopno
	 */
	public static final int LOG_MODE_SEEN_MESSAGES = 1;

	/** loguj razlicitu poruku od prethodne
	 */
	public static final int LOG_MODE_UNSEEN_MESSAGES = 2;

	/** loguj sve poruke
	 */
	public static final int LOG_MODE_ALL_MESSAGES = 3;

	/** jedina instanca ove klase
	 */
	private static StatusShow statusShow = new StatusShow();

	/** logger
	 */
	private Logger log = Logger.getDefaultLogger();

	/** applet cija je status linija
	 */
	private AppletContext appletContext = null;

	/** sta ce logovati
	 */
	private int logMode = LOG_MODE_NO_LOG;

	/** vreme apsolutno u milisekundama do koga je zabranjeno prikazivanje poruka zbog stoperice
	 */
	private long nextTimeMillis = 0;

	/** Mora se pozvati da bi se status mogao prikazivati
	@param appletContext aplet cija je status linija
	*/
	public final void setAppletContext(AppletContext appletContext) {
		this.appletContext = appletContext;
	}

	/** spreceno je pravljenje bilo kojeg objekta osim jedinstvene instance ove klase
	 */
	private StatusShow() {
	}

	/** Postavlja sta se loguje
	 */
	public final void setLogMode(int logMode) {
		this.logMode = logMode;
	}

	/** Prikazuje status poruku
	 */
	public final synchronized void showStatus(String msg, int stayTime) {
		long thisTime = System.currentTimeMillis();
		if ((thisTime >= nextTimeMillis) || (stayTime > 0)) {
			appletContext.showStatus(msg);
			if (logMode == LOG_MODE_ALL_MESSAGES)
				log.log("StatusShow.showStatus showed msg:" + msg);
			nextTimeMillis = thisTime + stayTime;
		} else {
			if (logMode == LOG_MODE_ALL_MESSAGES)
				log.log("StatusShow.showStatus rejected " + msg);
		}
	}

	/** Prikazuje status poruku bez zabrane da posle stavi novu
	 */
	public final void showStatus(String msg) {
		showStatus(msg, 0);
	}

	/** Normalno se uvek treba koristi ovaj, da bi posredstvom uvek iste instance ove klase
	 * to bilo osigurano
	 */
	public static StatusShow getInstance() {
		return statusShow;
	}
}
