package android.support.v7.app;

/**
 * Stand-in for appcompat-v7's ActionBar over the framework action bar; n() hides it.
 */
public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void n() {
		bar.hide();
	}
}
