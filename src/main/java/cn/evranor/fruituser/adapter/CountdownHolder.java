/*
 * Shows an hours, minutes and seconds countdown from a bound millisecond value and hands the
 * ticking to CountdownTimer. That timer reads and writes this holder's package-private hours,
 * minutes, stage, listener and text views. Stage -1 from the constructor makes the countdown stop
 * at zero, while setStage with 0 to 3 enters the repeating cycle.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.cls.CountdownTimerBase;
import cn.evranor.fruituser.listener.StateListener;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class CountdownHolder extends BaseViewHolder<Integer> {

    @d(a = R.id.tv_countdown_s)
    TextView hourText;
    @d(a = R.id.tv_countdown_f)
    TextView minuteText;
    @d(a = R.id.tv_countdown_m)
    TextView secondText;

    private View rootView;
    private CountdownTimerBase timer;
    int stage;
    int hours;
    int minutes;
    private int seconds;
    private int secondsInHour;
    StateListener listener;

    public CountdownHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

        stage = -1;
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        rootView = UiUtils.inflate(context, R.layout.view_data_countdown, parentView);
        f_2.a(this, rootView);
        return rootView;
    }

    @Override
    public void bindData() {
        Integer mills = getData();
        // Integer division splits the value: 3725000 gives 3725 s, so hours 1, secondsInHour 125,
        // minutes 2, seconds 5. A null Integer throws NullPointerException on unboxing.
        hours = mills / 1000 / 3600;
        secondsInHour = mills / 1000 % 3600;
        minutes = secondsInHour / 60;
        seconds = secondsInHour % 60;
        hourText.setText(padTwoDigits(hours));
        minuteText.setText(padTwoDigits(minutes));
        secondText.setText(padTwoDigits(seconds));
        // Only the seconds go to the timer; CountdownTimer.onFinish counts the minutes and hours
        // down.
        timer = new CountdownTimer(this, 60, seconds);
        timer.start();
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Prefixes a zero only to one-character results: 7 gives "07", 12 gives "12", and 125 stays
     * "125".
     */
    final String padTwoDigits(int i) {
        String s = String.valueOf(i);
        s = s.length() != 1 ? String.valueOf(s) : String.valueOf("0" + i);
        return s;
    }

    /**
     * Cancels only the timer from the latest bindData, since each bind replaces the field.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setGrayStyle() {
        rootView.setBackgroundResource(R.color.main_gray_hint);
        hourText.setBackgroundResource(R.color.main_gray_hint);
        hourText.setTextColor(UiUtils.getColorStateListById(R.color.black));
        minuteText.setBackgroundResource(R.color.main_gray_hint);
        minuteText.setTextColor(UiUtils.getColorStateListById(R.color.black));
        secondText.setBackgroundResource(R.color.main_gray_hint);
        secondText.setTextColor(UiUtils.getColorStateListById(R.color.black));
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

}
