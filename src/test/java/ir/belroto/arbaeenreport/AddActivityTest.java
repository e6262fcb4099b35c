/*
 * Drives the report form under Robolectric, with the StandIns rule pointing the app's HTTP calls
 * at local servers so the province and city download can fill the database first. One test opens
 * the form from the main screen's add button, fills every field, submits, and checks the stored
 * row, its Jalali date, the main list and a second submission with a repeated mobile. The other
 * submits partial input to a form started directly and checks the toast of each failing check.
 */
package ir.belroto.arbaeenreport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import Models.DBHelper;
import Models.reportDto;
import stubs.LocationsStub;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Rule
    public final StandIns standIns = new StandIns();

    private static void type(AddActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Selects the last position whose item equals the text, then idles the main looper so posted
     * selection callbacks run before the next assertion, such as the one that fills the city
     * spinner once a province is chosen.
     */
    private static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(item))
                spinner.setSelection(i);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks add on the main screen and builds the form from the intent MainActivity actually
     * started, so it gets the same extras as a real launch.
     */
    private static AddActivity openForm(MainActivity main) {
        main.findViewById(R.id.add).performClick();
        return Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void addReportFromTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        DBHelper db = new DBHelper(main.get());
        // Waits for 32 answered location requests, one for the provinces plus states 1 to 31, and
        // for the three cities of state 3; the spinner counts asserted below depend on these rows
        // being stored.
        StandIns.idleUntil(() -> LocationsStub.answered.get() == 32 && db.GetCities(3).size() == 3);

        AddActivity form = openForm(main.get());
        Spinner province = form.findViewById(R.id.province), city = form.findViewById(R.id.city);
        // Six entries, where position 0 is the prompt checked on the next line and the rest come
        // from the stored provinces.
        assertEquals(6, province.getCount());
        assertEquals("لطفا نام استان را انتخاب نمایید", province.getItemAtPosition(0));
        choose(province, "تهران");
        // The city spinner holds four entries, again counting its prompt, only because choosing
        // the province ran its callback.
        assertEquals(4, city.getCount());
        assertEquals("لطفا نام شهرستان را انتخاب نمایید", city.getItemAtPosition(0));
        choose(city, "ری");
        type(form, R.id.safirname, "علی سفیر");
        type(form, R.id.safirmobile, "09121234567");
        type(form, R.id.name, "حسین زائر");
        type(form, R.id.mobile, "09351234567");
        ((RadioButton) form.findViewById(R.id.ch2)).setChecked(true);
        form.findViewById(R.id.ok).performClick();

        assertTrue(form.isFinishing());
        List<reportDto> reports = db.GetReports();
        assertEquals(1, reports.size());
        reportDto report = reports.get(0);
        assertEquals("تهران", report.getProvince());
        assertEquals("ری", report.getCity());
        assertEquals("حسین زائر", report.getName());
        assertEquals("09121234567", report.getSafirMobile());
        // The Quran field is stored as text tied to the checked button ch2, not as an index.
        assertEquals("تصمیم به برگزاری جلسه قرآن گرفتند", report.getQuran());
        LocalDate today = LocalDate.now();
        assertEquals(JalaliCalendar.MiladiToJalali(new JalaliCalendar.gDate(today.getYear(), today.getMonthValue(),
                today.getDayOfMonth())).toString(), report.getDate());
        // A newly added report starts unsent.
        assertEquals(0, report.getIsSend());

        // The main list is checked after a pause and resume cycle; idleUntil then waits until the
        // RecyclerView has laid out its single row.
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.list);
        StandIns.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("09351234567", ((TextView) list.getChildAt(0).findViewById(R.id.mobile)).getText().toString());

        // The ambassador is remembered; a report with a stored mobile is not stored again.
        form = openForm(main.get());
        // Both fields are filled in by the form itself from the earlier submission.
        assertEquals("علی سفیر", ((EditText) form.findViewById(R.id.safirname)).getText().toString());
        assertEquals("09121234567", ((EditText) form.findViewById(R.id.safirmobile)).getText().toString());
        choose(form.findViewById(R.id.province), "اصفهان");
        choose(form.findViewById(R.id.city), "کاشان");
        type(form, R.id.name, "دیگری");
        type(form, R.id.mobile, "09351234567");
        ((RadioButton) form.findViewById(R.id.ch1)).setChecked(true);
        form.findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        // The form finishes here even though nothing new is stored, so isFinishing alone does not
        // show that a save happened.
        assertEquals(1, db.GetReports().size());
    }

    @Test
    public void okShowsTheFirstFailingCheckAndStoresNothing() {
        // Started directly rather than from the main screen, so no province is selected and the
        // third case reaches the province check.
        AddActivity form = Robolectric.buildActivity(AddActivity.class).setup().get();
        // Each row fixes the earlier fields so that only the next check fails: empty input stops
        // at the first mobile, a ten-digit mobile fails the eleven-digit length check, and an
        // eleven-digit one moves on to the province check.
        String[][] cases = {
                // safir mobile, safir name, name, mobile, expected message
                {"", "", "", "", "وارد کردن شماره همراه سفیر الزامیست"},
                {"0912123456", "علی", "حسین", "09351234567", "شمراه همراه سفیر را به صورت 11 رقمی بنویسید"},
                {"09121234567", "علی", "حسین", "09351234567", "لطفا استان را انتخاب نمایید"},
        };
        for (String[] c : cases) {
            type(form, R.id.safirmobile, c[0]);
            type(form, R.id.safirname, c[1]);
            type(form, R.id.name, c[2]);
            type(form, R.id.mobile, c[3]);
            form.findViewById(R.id.ok).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
        // None of the three clicks closes the form or stores a row.
        assertTrue(new DBHelper(form).GetReports().isEmpty());
    }
}
