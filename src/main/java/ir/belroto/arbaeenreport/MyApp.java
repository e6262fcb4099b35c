/*
 * Application subclass that sets up the Prefs library once at process start and keeps a static
 * reference to itself. It also offers a helper that hides the soft keyboard for a given activity.
 */
package ir.belroto.arbaeenreport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pixplicity.easyprefs.library.Prefs;

public class MyApp extends Application {

	public static final String TAG = "MyApp";

	private static MyApp mInstance;

	@Override
	public void onCreate() {
		super.onCreate();

		// Prefs must be built before any Prefs call, such as MainActivity's IsFirst write, and
		// Application.onCreate runs before any activity is created.
		new Prefs.Builder()
				.setContext(this)
				.setMode(Context.MODE_PRIVATE)
				.setPrefsName(getPackageName())
				.setUseDefaultSharedPreference(true)
				.build();

		mInstance = this;
	}

	public static void hideKeyboard(Activity context) {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// check if no view has focus:
		View v = context.getCurrentFocus();
		// A throwaway View stands in when nothing has focus, so the call below always has a view
		// to take a window token from.
		if (v == null)
			v = new View(context);

		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized MyApp getInstance() {
		return mInstance;
	}

}
