/*
 * BaseTitleFragment subclass whose createContentView2 returns null and whose initContent has an
 * empty body, so it supplies no content view of its own.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * do nothing
 *
 */
@Deprecated
public class PlaceholderFragment extends BaseTitleFragment {

    @Override
    public View createContentView2(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initContent() {
    }

}
