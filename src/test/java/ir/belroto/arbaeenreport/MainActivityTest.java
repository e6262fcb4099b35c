/*
 * Runs MainActivity under Robolectric with the StandIns rule, whose local HTTP servers take the
 * location and report requests. The tests cover the help dialog shown at start, the help button's
 * intent, storing provinces and cities without duplicates across two starts, the list's order and
 * upload colours, and uploading against a server that answers, one that is stopped and one that
 * answers 500. Reports are seeded through DBHelper before the activity starts, and
 * StandIns.idleUntil runs the main looper until the asynchronous callbacks have landed.
 */
package ir.belroto.arbaeenreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import Models.DBHelper;
import Models.cityDto;
import Models.reportDto;
import stubs.LocationsStub;
import stubs.ReportsStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * setup() drives the activity through create, start and resume, so the dialog and the first
     * requests have already been issued when it returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a report through setters only, so Id, Date, Time and IsSend stay at their defaults in
     * the object; the mobile is also the name's suffix, which lets later checks pair a name with
     * its mobile.
     */
    private static void store(DBHelper db, String mobile) {
        reportDto report = new reportDto();
        report.setSafirMobile("09120000000");
        report.setSafirName("سفیر");
        report.setName("زائر " + mobile);
        report.setMobile(mobile);
        report.setProvince("تهران");
        report.setCity("ری");
        report.setQuran("جلسه قرآن دارند");
        db.InsertIntoReports(report);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsHelpDialogOverTheMainScreen() {
        MainActivity activity = start();

        // The help dialog appears at start-up without any click, so it is the latest dialog.
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("راهنما!", ((TextView) help.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Not cancelable, so only the neutral button dismisses it.
        assertFalse(shadowOf(help).isCancelable());
        assertEquals("بستن", help.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        help.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(help.isShowing());

        // The main screen's controls are all visible behind the dialog once it is closed.
        for (int id : new int[]{R.id.help, R.id.add, R.id.upload, R.id.refresh, R.id.list})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertTrue(activity.findViewById(R.id.list) instanceof RecyclerView);
    }

    @Test
    public void helpButtonOpensTheSupportLink() {
        MainActivity activity = start();

        activity.findViewById(R.id.help).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://eitaa.com/example_support", started.getDataString());
    }

    @Test
    public void startStoresProvincesAndCitiesOnce() throws Exception {
        DBHelper db = new DBHelper(start());
        // The expected rows are read from the same stubs/locations.json file the server serves, so
        // the checks hold for whatever that file contains.
        List<LocationsStub.Province> file = LocationsStub.provinces();
        // One request for the provinces, one for each of the states 1 to 31.
        StandIns.idleUntil(() -> LocationsStub.answered.get() == 32 && db.GetCities(file.get(0).id).size() > 0);

        // A second start makes the same 32 requests again, bringing the counter to 64; settle lets
        // their callbacks finish, so any duplicate rows would already be stored when counted.
        start();
        StandIns.idleUntil(() -> LocationsStub.answered.get() == 64);
        StandIns.settle();

        // Matching sizes after two downloads show that neither provinces nor cities were doubled;
        // ids, names and order must also match the file.
        assertEquals(file.size(), db.GetProvinces().size());
        for (int i = 0; i < file.size(); i++) {
            assertEquals(file.get(i).id, db.GetProvinces().get(i).getId());
            assertEquals(file.get(i).name, db.GetProvinces().get(i).getName());
            List<cityDto> cities = db.GetCities(file.get(i).id);
            assertEquals(file.get(i).cities.size(), cities.size());
            for (int j = 0; j < cities.size(); j++) {
                assertEquals(file.get(i).cities.get(j), cities.get(j).getName());
                assertEquals(file.get(i).id, cities.get(j).getProvinceId());
            }
        }
    }

    @Test
    public void listShowsReportsNewestFirstWithTheirUploadState() throws Exception {
        // The database is seeded before the activity exists, so both rows are already present when
        // it loads its list.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        store(db, "09350000001");
        store(db, "09350000002");
        // Marks the report stored first as sent; the checks below find it in the second row, so
        // the list runs newest first.
        db.UpdateIsSendReport(1);
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.list);
        StandIns.idleUntil(() -> list.getChildCount() == 2);

        View newest = list.getChildAt(0), sent = list.getChildAt(1);
        assertEquals("09350000002", text(newest, R.id.mobile));
        assertEquals("زائر 09350000002", text(newest, R.id.name));
        assertEquals("تهران", text(newest, R.id.province));
        assertEquals("ری", text(newest, R.id.city));
        assertEquals("جلسه قرآن دارند", text(newest, R.id.quran));
        assertEquals("آپلود نشده", text(newest, R.id.up));
        // An unsent row shows its state in opaque red, a sent one in 0xFF006064, and a sent row's
        // upload icon is tinted with color1 using MULTIPLY.
        assertEquals(0xFFFF0000, ((TextView) newest.findViewById(R.id.up)).getCurrentTextColor());
        assertEquals("09350000001", text(sent, R.id.mobile));
        assertEquals("آپلود شده", text(sent, R.id.up));
        assertEquals(0xFF006064, ((TextView) sent.findViewById(R.id.up)).getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.color1), PorterDuff.Mode.MULTIPLY),
                ((ImageView) sent.findViewById(R.id.upload)).getColorFilter());

        store(db, "09350000003");
        // Refresh reloads the list without restarting the activity, and the newest report goes to
        // the top.
        activity.findViewById(R.id.refresh).performClick();
        StandIns.idleUntil(() -> list.getChildCount() == 3);
        assertEquals("09350000003", text(list.getChildAt(0), R.id.mobile));
    }

    /**
     * Clicks upload and accepts the confirmation; its message embeds the number of unsent reports,
     * compared as text, so "2" must appear exactly.
     */
    private static void confirmUpload(MainActivity activity, String count) {
        activity.findViewById(R.id.upload).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = confirm.findViewById(android.R.id.message);
        assertEquals("تعداد " + count + " آیتم ارسال نشده وجود دارد. مطمئنید ارسال میکنید؟", message.getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void uploadSendsEachUnsentReportAndMarksItSent() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        store(db, "09350000001");
        store(db, "09350000002");
        MainActivity activity = start();

        confirmUpload(activity, "2");
        // The upload is finished once the database counts no unsent rows; only then are the
        // received requests inspected.
        StandIns.idleUntil(() -> db.GetNotSendReportsNo() == 0);

        assertEquals(2, ReportsStub.received.size());
        for (Map<String, String> report : ReportsStub.received) {
            // The key order is fixed because ReportsStub keeps insertion order: the Referer header
            // and FormId first, then the report's keys as the app sends them, with no Id or
            // IsSend.
            assertEquals(Arrays.asList("Referer", "FormId", "SafirMobile", "SafirName", "Mobile", "Name", "Province",
                    "City", "Date", "Time", "Quran"), Arrays.asList(report.keySet().toArray()));
            assertEquals("ArbaeenReport", report.get("Referer"));
            assertEquals("ArbaeenReport", report.get("FormId"));
            // The name built in store() from the mobile shows that the keys and values parts were
            // paired by position.
            assertEquals("زائر " + report.get("Mobile"), report.get("Name"));
            assertEquals("ری", report.get("City"));
        }
        activity.findViewById(R.id.refresh).performClick();
        RecyclerView list = activity.findViewById(R.id.list);
        StandIns.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("آپلود شده", text(list.getChildAt(0), R.id.up));
        assertEquals("آپلود شده", text(list.getChildAt(1), R.id.up));
        // With every report sent, the confirmation still opens and counts 0.
        confirmUpload(activity, "0");
    }

    @Test
    public void failedUploadLeavesReportsUnsent() throws Exception {
        // Stopping the servers before start makes every request fail: the location downloads and
        // the upload.
        standIns.stop();
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        store(db, "09350000001");
        MainActivity activity = start();

        confirmUpload(activity, "1");
        // Nothing on screen marks the failure, so the looper simply runs for a fixed second.
        StandIns.settle();

        assertEquals(1, db.GetNotSendReportsNo());
        assertTrue(ReportsStub.received.isEmpty());
    }

    @Test
    public void errorStatusesStoreNoLocationsAndLeaveReportsUnsent() throws Exception {
        AtomicInteger answered = new AtomicInteger();
        // A separate server on a free loopback port answers every path with 500 and no body,
        // counting each answer.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            answered.incrementAndGet();
        });
        failing.start();
        // Replaces the base set by the StandIns rule; ApiProvider reads this property when it
        // builds its services, so the calls made after start() go to this server.
        System.setProperty("arbaeenreport.api.base", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
            store(db, "09350000001");
            MainActivity activity = start();

            confirmUpload(activity, "1");
            // The provinces, the cities of states 1 to 31 and the one report.
            StandIns.idleUntil(() -> answered.get() == 33);
            StandIns.settle();

            // A 500 stores no provinces or cities and leaves the report unsent.
            assertTrue(db.GetProvinces().isEmpty());
            assertTrue(db.GetCities(1).isEmpty());
            assertEquals(1, db.GetNotSendReportsNo());
        } finally {
            // The property still names this stopped server; the next test's StandIns rule sets it
            // again in before().
            failing.stop(0);
        }
    }
}
