/**
 * Holds a time of day whose hour, minute and second may each be unset (-1), checking each part as
 * it is set and comparing times field by field. Equality and ordering need both times to have the
 * same unset fields, as reported by getMask.
 */
class InternalTime {
    private int hour = -1;
    private int minute = -1;
    private int second = -1;
    public int getHour() { return hour; } 
    public void setHour(int hour) throws NumberFormatException {
        // Hours are accepted from 0 to 99, while minutes and seconds stop at 59.
        if (hour < 0 || hour > 99) throw new NumberFormatException("invalid hour=" + hour);
        this.hour = hour;
    }
    public boolean isEqual(InternalTime time) {
        if (getMask() != time.getMask()) throw new IllegalArgumentException("Times doesn't have same mask a=" + getMask() + " b=" + time.getMask());
        if (getHour() != time.getHour()) return false;
        if (getMinute() != time.getMinute()) return false;
        if (getSecond() != time.getSecond()) return false;
        return true;
    }
    public InternalTime() { ; }

    public int getMinute() { return minute; }

    public void setMinute(int minute) throws NumberFormatException {
        if (minute < 0 || minute > 59) throw new NumberFormatException("invalid minute=" + minute);
        this.minute = minute;
    }

    /* mask is
     * 7 : empty
     * 6 : empty
     * 5 : empty
     * 4 : empty
     * 3 : hour empty
     * 2 : minute empty
     * 1 : second empty
     * 0 :
     */
    public int getMask() {
        int mask = 0;
        // Bit 0 is never set, so the mask is always even. For example, a time with only the hour
        // set yields 4 + 2 = 6.
        if (hour == -1) mask += 8;
        if (minute == -1) mask += 4;
        if (second == -1) mask += 2;
        return mask;
    }

    public void print() {
        System.out.println("" + hour + ":" + minute + ":" + second);
    }
    public int getSecond() { return second; }

    public void setSecond(int second) throws NumberFormatException  {
        if (second < 0 || second > 59) throw new NumberFormatException("invalid second=" + second);
        this.second = second;
    }
    public boolean isGreaterEqual(InternalTime time) {
        if (getMask() != time.getMask()) throw new IllegalArgumentException("Times doesn't have same mask a=" + getMask() + " b=" + time.getMask());
        // Orders by hour, then minute, then second, and equal times count as greater-or-equal.
        if (getHour() == time.getHour()) {
            if (getMinute() == time.getMinute()) {
                if (getSecond() >= time.getSecond()) return true;
                return false;
            } else if (getMinute() <= time.getMinute()) return false;
            else return true;
        } else if (getHour() <= time.getHour()) return false;
        else return true;
    }
}
