package ir.belroto.arbaeenreport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import Models.DBHelper;
import stubs.LocationsStub;

/**
 * Starts the app as its host does, not part of the test run: the stand-ins from stubs/ on a free
 * loopback port, then MyApp and MainActivity under Robolectric. Writes the screen with its help
 * dialog as a PNG to the path in the system property png (target/screen.png unless given).
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.idleUntil(() -> LocationsStub.answered.get() == 32);
        StandIns.settle();
        System.out.println("Provinces stored from the locations stand-in: " + new DBHelper(activity).GetProvinces().size());

        View screen = activity.getWindow().getDecorView();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        canvas.drawColor(0x99000000);
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        String png = System.getProperty("png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
