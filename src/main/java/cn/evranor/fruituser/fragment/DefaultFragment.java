/*
 * Placeholder fragment whose content is one TextView showing the fragment's own class name;
 * initViews does nothing, so no data or action bar is set up.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.base.BaseFragment;

public class DefaultFragment extends BaseFragment
{
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        TextView view = new TextView(context);
        view.setText(getClass().getName());
        return view;
    }

    @Override
    public void initViews()
    {

    }
}
