package ir.belroto.arbaeenreport;

import java.util.Locale;

/**
 * Gregorian (Miladi) to Jalali (Solar Hijri) dates, by the arithmetic 33-year leap cycle.
 */
public class JalaliCalendar {

    /** Days of a common Gregorian year before each month. */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /** A date as year, 1-based month and day; toString gives yyyy/MM/dd. */
    public static class gDate {
        public final int year, month, day;

        public gDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
        }
    }

    /** A Jalali date. */
    public static class jDate extends gDate {
        public jDate(int year, int month, int day) {
            super(year, month, day);
        }
    }

    public static jDate MiladiToJalali(gDate g) {
        // Leap days up to this date count the current year's only from March on.
        int gy2 = g.month > 2 ? g.year + 1 : g.year;
        int days = 355666 + 365 * g.year + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + g.day + DAYS_BEFORE_MONTH[g.month - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next ones 30.
        if (days < 186)
            return new jDate(jy, 1 + days / 31, 1 + days % 31);
        return new jDate(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30);
    }
}
