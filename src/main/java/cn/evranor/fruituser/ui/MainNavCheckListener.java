/*
 * Switches the main screen's visible fragment when one of its navigation radio buttons is checked.
 */
package cn.evranor.fruituser.ui;

import android.widget.RadioGroup;

import cn.evranor.fruituser.R;

class MainNavCheckListener implements RadioGroup.OnCheckedChangeListener{
    MainNavCheckListener( NewMainActivity activity ){
        this.activity = activity;
    }
    final NewMainActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button id maps to a fixed index, rb_main_nav0 to 0 through rb_main_nav3 to 3. Any
        // other id, such as -1 when the group's check is cleared, changes nothing.
        switch (checkedId) {
            case R.id.rb_main_nav0:
                activity.showFragment(0);
                break;
            case R.id.rb_main_nav1:
                activity.showFragment(1);
                break;
            case R.id.rb_main_nav2:
                activity.showFragment(2);
                break;
            case R.id.rb_main_nav3:
                activity.showFragment(3);
                break;
            default:
                break;
        }
    }
}
