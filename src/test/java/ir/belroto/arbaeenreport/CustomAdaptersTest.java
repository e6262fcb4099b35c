/*
 * Checks that the three list adapters in Models each fill a row's Title and GroupID text views.
 * assertRows binds an adapter to a ListView shown inside a started AddActivity, idles the looper
 * so the rows are laid out, and compares each row with a pair of expected strings.
 */
package ir.belroto.arbaeenreport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import Models.Answer;
import Models.AnswerCustomAdapter;
import Models.Consultant;
import Models.ConsultantIDCustomAdapter;
import Models.Group;
import Models.GroupIDCustomAdapter;

@RunWith(RobolectricTestRunner.class)
public class CustomAdaptersTest {

    /**
     * The varargs alternate title and id, so four strings mean two rows and the child count must
     * equal half their number.
     */
    private static void assertRows(ListView list, BaseAdapter adapter, String... titlesAndIds) {
        list.setAdapter(adapter);
        shadowOf(getMainLooper()).idle();
        assertEquals(titlesAndIds.length / 2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(titlesAndIds[2 * i], ((TextView) row.findViewById(R.id.Title)).getText().toString());
            assertEquals(titlesAndIds[2 * i + 1], ((TextView) row.findViewById(R.id.GroupID)).getText().toString());
        }
    }

    @Test
    public void rowsShowTitleAndId() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        ListView list = new ListView(activity);
        // The ListView must be the content view to be measured and laid out; otherwise it would
        // create no child rows to inspect.
        activity.setContentView(list);

        assertRows(list, new GroupIDCustomAdapter(activity, Arrays.asList(new Group(7, "گروه یک"), new Group(9, "گروه دو"))),
                "گروه یک", "7", "گروه دو", "9");
        assertRows(list, new ConsultantIDCustomAdapter(activity, Arrays.asList(new Consultant(3, 30, "مشاور"), new Consultant(4, 40, "استاد"))),
                "مشاور", "3", "استاد", "4");
        // The first Answer shows its first value in both views; the second shows a title built
        // from its first and fourth values and its first value as id, while its second and third
        // values do not appear.
        assertRows(list, new AnswerCustomAdapter(activity, Arrays.asList(new Answer("---انتخاب شماره پیگیری---", "", "", ""),
                        new Answer("125", "device", "pass", "1403/05/01"))),
                "---انتخاب شماره پیگیری---", "---انتخاب شماره پیگیری---", "شماره پیگیری: 125| تاریخ: 1403/05/01", "125");
    }
}
