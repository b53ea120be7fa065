package cn.evranor.fruituser.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.manager.ShareHelper;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.PagerTab;

import com.b.a.h.a.d;

/**
 * 订单详细信息Activity
 *
 */
public class GroupOrderDetailActivity extends BaseActivity {
    public static String EXTRA_ORDER_ID = "INTENTKEYOIDGROUPSORDER";
    public static String EXTRA_SHOW_WX_CODE = "INTENTKEYISSHOWWXCODE";
    @d(a = R.id.title_view)
    View titleView;
    @d(a = R.id.ib_title_back_back)
    ImageButton backButton;
    @d(a = R.id.tv_title_back_title)
    TextView titleText;
    @d(a = R.id.indicator_groups_order_detail)
    PagerTab tabIndicator;
    @d(a = R.id.viewpager_groups_order_detail)
    ViewPager viewPager;
    @d(a = R.id.tv_groups_order_detail_buttom)
    TextView bottomButton;
    
    String orderId;
    String[] tabTitles = { "拼团详情", "订单详情" };
    
    private boolean showWxCode = false;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_groups_order_detail;
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        showWxCode = getIntent().getBooleanExtra(EXTRA_SHOW_WX_CODE,false);
    }
    
    @Override
    public void initView() {
        titleText.setText(UiUtils.getString2(R.string.groups));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));        
        backButton.setImageResource(R.drawable.narrow_left_gray);
        backButton.setBackgroundResource(R.color.white);
        titleView.setBackgroundResource(R.color.white);        
    }

    @Override
    public void initData() {
        GroupOrderPagerAdapter adapter = new GroupOrderPagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
    }

    public boolean isShowWxCode() {
        return showWxCode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_groups_order_detail_buttom:
            if (bottomClickListener != null) {
                bottomClickListener.onButtonClick(bottomButton);
            }
            break;
        case R.id.ib_title_back_back:
            closeActivity();
            break;
        default:
            break;
        }
    }

    private void closeActivity() {
        ActivityStack.getInstance().finish2(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ButtonClickListener bottomClickListener;

    public void setBottomClickListener(String text, ButtonClickListener l) {
        if (!TextUtils.isEmpty(text)) {
            bottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText(text);
        }
        bottomClickListener = l;
    }

    public void showShare(String text, String shareTitle, String content, String shareUrl, String imgUrl) {
        if (!TextUtils.isEmpty(text)) {
            bottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText(text);
        }
        ShareHelper.getInstance().share(this, bottomButton, shareTitle, content, shareUrl, imgUrl, false);
    }

    public interface ButtonClickListener {
        public void onButtonClick(View v);
    }

}
