/*
 * Pins MiladiToJalali to three Gregorian dates: the first day of a Jalali year, a date late in the
 * 30-day half, and day 30 of the last month in a leap year.
 */
package ir.belroto.arbaeenreport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JalaliCalendarTest {

    private static String jalali(int year, int month, int day) {
        return JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(year, month, day)).toString();
    }

    @Test
    public void knownDates() {
        assertEquals("1405/01/01", jalali(2026, 3, 21));
        assertEquals("1405/09/26", jalali(2026, 12, 17));
        // The last day of the leap year 1403.
        assertEquals("1403/12/30", jalali(2025, 3, 20));
    }
}
