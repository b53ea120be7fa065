package cn.evranor.fruituser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;
import com.umeng.fb.fragment.FeedbackFragment;

/**
 * Hosts the {@link FeedbackFragment}
 * 
 */
public class FeedBackActivity extends FragmentActivity {
    private FeedbackFragment feedbackFragment;
    @d(a = R.id.ib_title_back_back)
    ImageButton backButton;
    @d(a = R.id.tv_title_back_title)
    TextView titleText;
    @d(a = R.id.view_title)
    View titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);
        f_2.a(this);
        if (savedInstanceState == null) {
            feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_fb, feedbackFragment).commit();
        } else {
            feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content_fb);
        }

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FeedBackCloseListener(this));
        titleText.setText("反馈");
        titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));
        backButton.setImageResource(R.drawable.narrow_left_gray);
        backButton.setBackgroundResource(R.color.white);
        titleView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        feedbackFragment.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
