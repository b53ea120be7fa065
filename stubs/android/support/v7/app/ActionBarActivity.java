package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's ActionBarActivity: a support {@link FragmentActivity} whose c()
 * (getSupportActionBar) gives the window's action bar, or null when the theme has none.
 */
public class ActionBarActivity extends FragmentActivity {

	public ActionBar c() {
		android.app.ActionBar bar = getActionBar();
		return bar == null ? null : new ActionBar(bar);
	}
}
