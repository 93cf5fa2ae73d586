/**
 * Sluzi da interpretira zapise nule u obliku prijateljskom korisniku.
 * Ako je nula #0.0#, $0.00, 0.000, onda da li je nula?
*/
public interface ZeroValidator {
    
    /**
     * Ispituje da li vrednost predstavlja nulu.
     *
     * @param newValue nova vrednost koja se testira na nulu
     */
    public boolean isZero(String newValue);
}
