/*
 * Holder for a location-error row that passes each tap on its two buttons to an optional
 * LocationErrorListener. The String data is never read, so bindData does nothing. Both buttons get
 * this holder as their click listener once, in createItemView, and onClick tells them apart by
 * view id.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class LocationErrorHolder extends BaseViewHolder<String> implements View.OnClickListener {
    @d(a = R.id.tv_location_error_go)
    TextView goButton;
    @d(a = R.id.tv_location_error_again)
    TextView againButton;

    /**
     * This is null until setListener is called, and taps made before then are ignored.
     */
    private LocationErrorListener listener;

    public LocationErrorHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_holder_location_error, root);
        f_2.a(this, view);
        goButton.setOnClickListener(this);
        againButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData() {

    }

    @Override
    public void onClick(View v) {
        // Any id other than the two buttons falls through with no action.
        switch (v.getId()) {
            case R.id.tv_location_error_go:
                if (listener != null) listener.onGoClick();
                break;
            case R.id.tv_location_error_again:
                if (listener != null) listener.onAgainClick();
                break;
        }
    }

    public void setListener(LocationErrorListener listener) {
        this.listener = listener;
    }

    public interface LocationErrorListener {
        void onGoClick();

        void onAgainClick();
    }
}
