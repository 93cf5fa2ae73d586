/**
 * Holds a calendar date whose year, month, day and weekday may each be unset (-1), checking each
 * part as it is set and comparing dates field by field. Two-digit years are placed in a century
 * window kept in static state that setCenturyYear fills, and setYY fails until that call has
 * happened. Day limits depend on the month and year already set, so the order is year, then month,
 * then day; setDDD follows this order for a day-of-year. Comparisons need both dates to have the
 * same unset fields, as reported by getMask.
 */
class InternalDate {
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int wday = -1;

    public int getYear() { return year; }
    public int getDay() { return day; }
    public boolean isEqual(InternalDate date) {
        // Dates with different unset fields cannot be compared, so a mismatch throws instead of
        // returning false.
        if (getMask() != date.getMask()) throw new IllegalArgumentException("Dates doesn't have same mask a=" + getMask() + " b=" + date.getMask());
        if (getYear() != date.getYear()) return false;
        if (getMonth() != date.getMonth()) return false;
        if (getDay() != date.getDay()) return false;
        if (getWeekDay() != date.getWeekDay()) return false;
        return true;
    }
    public void setMM(int mm) throws NumberFormatException {
        if (mm < 1 || mm > 12) throw new NumberFormatException("invalid mm=" + mm);
        month = mm;
    }

    public InternalDate() { ; }

    public void setYYYY(int yyyy) throws NumberFormatException {
        if (yyyy < 0) throw new NumberFormatException("invalid yyyy=" + yyyy);
        year = yyyy;
    }

    public int getWeekDay() { return wday; }

    static private boolean initialized = false;
    private static int centuryYear;
    private static int maxYY;
    private static int lowCentury;
    private static int highCentury;

    static {
        // The window for 1950 is filled here, but the flag is then cleared, so setYY throws until
        // setCenturyYear is called explicitly.
        setCenturyYear(1950);
        initialized = false;
    }

    public static boolean initialized() { return initialized; }

    public int getMonth() { return month; }

    public int daysInMonth(int month) {
        switch (month) {
            // February has 29 days in a leap year and also when the year is unset, since
            // leapYear(-1) returns 1.
            case 2 : return 28 + leapYear(year);
            case 4 :
            case 6 :
            case 9 :
            case 11 : return 30;
            default : return 31;
        }
    }
    public int getYY() { return year % 100; }
    public static void setCenturyYear(int year) {
        if (year < 0 || year > 9999) {
            throw new IllegalArgumentException("CenturyYear not in range. year=" + year);
        }
        centuryYear = year;
        maxYY = centuryYear % 100;
        lowCentury = centuryYear / 100 * 100;
        highCentury = lowCentury + 100;
        initialized = true;
    }

    public static int leapYear(int year) {
        if (year == -1) return 1;   // looking for the maximum
        if (year % 4 != 0) return 0;
        if (year % 100 != 0) return 1;
        if (year % 400 != 0) return 0;
        return 1;
    }
    public void setYY(int yy) throws IllegalArgumentException {
        if (yy > 99 || yy < 0) throw new NumberFormatException("invalid yy=" + yy);
        if (!initialized) {
            System.err.println("InternalDate.setYY CenturyYear was not initialized");
            throw new IllegalArgumentException("CenturyYear was not initialized");
        }
        // Two-digit years below maxYY go to the upper century and the rest to the lower one. With
        // 1950, maxYY is 50, lowCentury 1900 and highCentury 2000, so yy 49 gives 2049, yy 50
        // gives 1950 and yy 99 gives 1999.
        if (yy < maxYY) year = highCentury + yy;
        else year = lowCentury + yy;
    }
    /* mask is
     * 7 : empty
     * 6 : empty
     * 5 : empty
     * 4 : empty
     * 3 : year empty
     * 2 : month empty
     * 1 : day empty
     * 0 : wday empty
     */
    public int getMask() {
        int mask = 0;
        // Each unset field adds its bit. For example, a date with only year and month set yields 2
        // + 1 = 3.
        if (year == -1) mask += 8;
        if (month == -1) mask += 4;
        if (day == -1) mask += 2;
        if (wday == -1) mask += 1;
        return mask;
    }

    public void print() {
        System.out.println("" + year + "/" + month + "/" + day + "/" + wday);
    }

    public void setDD(int dd) throws NumberFormatException {
        // The upper bound comes from the current month and year, so the month should be set first.
        // With the month unset, daysInMonth falls to its default of 31.
        if (dd > daysInMonth(this.month) || dd <= 0) throw new NumberFormatException("invalid dd=" + dd);
        day = dd;
    }
    public void setDDD(int ddd) throws NumberFormatException {
        if (ddd < 1 || ddd > 366) throw new NumberFormatException("invalid ddd=" + ddd);
        int origddd = ddd;
        int month = 1;
        int numDays = 0;
        // Subtracts whole months from ddd until it fits. For example, ddd 60 gives February 29
        // when the year is a leap year or unset, and March 1 otherwise. setMM must run before
        // setDD so the day limit uses the new month.
        while (true) {
            numDays = daysInMonth(month);
            if (ddd <= numDays) {
                setMM(month);
                setDD(ddd);
                return;
            }
            ddd -= numDays;
            month ++;
            if (month > 12) throw new NumberFormatException("invalid ddd=" + origddd + " possibly not a leap  year");
        }
    }
    public boolean isGreaterEqual(InternalDate date) {
        if (getMask() != date.getMask()) throw new IllegalArgumentException("Dates doesn't have same mask a=" + getMask() + " b=" + date.getMask());
        // Compares year, then month, then day, then weekday. Returns true when this date is later
        // or when all four fields match.
        if (getYear() == date.getYear()) {
            if (getMonth() == date.getMonth()) {
                if (getDay() == date.getDay()) {
                    if (getWeekDay() >= date.getWeekDay()) return true;
                    return false;
                } else if (getDay() <= date.getDay()) return false;
                else return true;
            } else if (getMonth() <= date.getMonth()) return false;
            else return true;
        } else if (getYear() <= date.getYear()) return false;
        else return true;
    }
    public void setW(int w) throws NumberFormatException {
        if (w < 1 || w > 7) throw new NumberFormatException("invalid w=" + w);
        wday = w;
    }
}
