/*
 * Hosts the four main tabs in a RadioGroup and keeps one fragment per tab in a FrameLayout.
 * onCreate registers the activity with AppManager, may start push work, initialises AppConfig and
 * network monitoring, registers TabCheckReceiver, and then runs initViews. Tapping a radio button,
 * or receiving a broadcast that checks one, calls showFragment. showFragment hides every cached
 * fragment and then adds or shows the chosen one. onDestroy undoes the network and receiver
 * registrations made in onCreate.
 */
package cn.evranor.fruituser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.manager.AppConfig;
import cn.evranor.fruituser.manager.UserManager;
import cn.evranor.fruituser.fragment.FightGroupsFragment;
import cn.evranor.fruituser.fragment.HomeFragment;
import cn.evranor.fruituser.fragment.MyInfoFragment;
import cn.evranor.fruituser.fragment.OrderFragment;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.BackPressHandler;
import cn.evranor.fruituser.utils.NetworkUtils;

import com.b.a.h.a.d;
import com.baidu.android.pushservice.PushManager;

public class MainActivity extends BaseActivity {


    /**
     * Intent extra key for the tab index read by TabCheckReceiver; values 0 to 3 select the four
     * tabs in order.
     */
    public static String indexExtraKey = "indexcheckedindexkey";
    /**
     * Passed to BroadcastUtils.registerReceiver in onCreate together with TabCheckReceiver, so
     * other screens can switch tabs through it.
     */
    public static String broadcastReceiverCheckedIndexKey = "broadcastreceiverchechedindexkey";

    @d(a = R.id.rg_main)
    RadioGroup tabGroup;
    @d(a = R.id.fl_content_main)
    FrameLayout contentLayout;


    private TabCheckReceiver receiver;
    private BackPressHandler keyHandler;

    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    /**
     * Fragments created so far, keyed by tab index 0 to 3. Each one is created on first display
     * and afterwards only hidden or shown, so a tab keeps its state while the activity lives.
     */
    private SparseArray<BaseFragment> fragments;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(context);
        // Push work starts when no user is stored, or when push is already enabled.
        if(UserManager.getInstance(context).getUser() == null || PushManager.isPushEnabled(context)){
            PushManager.startWork(context, 0,
                    "YOUR_BAIDU_PUSH_API_KEY");
        }
        AppConfig.getInstance().init(context,false);
        NetworkUtils.register(context);

        receiver = new TabCheckReceiver();
        BroadcastUtils.registerReceiver(context,receiver,broadcastReceiverCheckedIndexKey);

        keyHandler = new BackPressHandler(this);

        initViews();
    }

    /**
     * Sets up the tab switching and shows the first tab.
     */
    @Override
    protected void initViews() {

        fragmentManager = getSupportFragmentManager();
        fragments = new SparseArray<BaseFragment>();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        showFragment(0);
                        break;
                    case R.id.rb2:
                        showFragment(1);
                        break;
                    case R.id.rb3:
                        showFragment(2);
                        break;
                    case R.id.rb4:
                        showFragment(3);
                        break;

                }

            }
        });
        // showFragment(0) adds the home fragment and caches it at once. If check then fires the
        // listener, the second showFragment(0) finds it cached and takes the show branch instead
        // of adding it twice.
        showFragment(0);
        tabGroup.check(R.id.rb1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to BackPressHandler, and its return value decides whether the event
        // counts as handled.
        return keyHandler.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregister(context);
        unregisterReceiver(receiver);
    }

    /**
     * Builds one transaction that hides each cached fragment and then adds or shows the one for
     * index, so only that tab is visible after the commit; callers pass 0 to 3.
     */
    private void showFragment(int index) {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);

        if (fragments.get(index) == null) {

            BaseFragment fragment = null;
            switch (index) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new FightGroupsFragment();
                    break;
                case 2:
                    fragment = new OrderFragment();
                    break;
                case 3:
                    fragment = new MyInfoFragment();
                    break;

            }
            // The fragment is cached before commit, which runs later, so a repeated call for the
            // same index shows this instance rather than adding a second one.
            fragments.append(index, fragment);

            transaction.add(R.id.fl_content_main, fragments.get(index));
        } else {

            transaction.show(fragments.get(index));
        }

        transaction.commit();

    }

    private void hideFragments(FragmentTransaction transaction) {

        // Walks indices up to the radio group's child count; this matches the four fragment
        // indices while the group holds only the four buttons.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            if (fragments.get(i) != null) {

                transaction.hide(fragments.get(i));
            }
        }

    }

    private class TabCheckReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra falls back to index 0, the home tab; any index outside 0 to 3 leaves
            // checkId at 0.
            int index = intent.getIntExtra(indexExtraKey,0);
            int checkId = 0;
            switch (index) {
                case 0:
                    checkId = R.id.rb1;
                    break;
                case 1:
                    checkId = R.id.rb2;
                    break;
                case 2:
                    checkId = R.id.rb3;
                    break;
                case 3:
                    checkId = R.id.rb4;
                    break;

            }
            // Checking a button fires the group's change listener, which calls showFragment, so
            // one broadcast updates both the selected button and the visible fragment.
            tabGroup.check(checkId);
        }
    }

}
