/*
 * Drives a CountdownHolder's display. onTick rewrites the seconds text, and onFinish borrows from
 * minutes, then from hours, and once both are zero moves the holder through a four-stage cycle.
 * Each stage loads new hours and minutes and notifies the holder's StateListener if one is set.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.cls.CountdownTimerBase;

class CountdownTimer extends CountdownTimerBase {
    final CountdownHolder holder;

    CountdownTimer(CountdownHolder countdownHolder, int period, int seconds) {
        super(period, seconds);
        holder = countdownHolder;
    }

    @Override
    public void onTick(int s) {
        holder.secondText.setText(holder.padTwoDigits(s));
    }

    @Override
    public void onFinish() {
        // A minute is borrowed first: minutes 5 becomes 4, and only the minute text changes.
        if (holder.minutes > 0) {
            CountdownHolder owner = holder;
            owner.minutes = owner.minutes - 1;
            holder.minuteText.setText(holder.padTwoDigits(holder.minutes));
        } else if (holder.hours > 0) {
            CountdownHolder owner = holder;
            owner.hours = owner.hours - 1;
            holder.hourText.setText(holder.padTwoDigits(holder.hours));
            holder.minutes = 59;
            holder.minuteText.setText(holder.padTwoDigits(holder.minutes));
        } else {
            // time is up: move on to the next stage and restart its countdown
            switch (holder.stage) {
                // Any stage outside 0 to 3, including the holder's initial -1, stops the timer and
                // shows 00 seconds instead of cycling.
                default:
                    cancel();
                    holder.secondText.setText(holder.padTwoDigits(0));
                    return;

                // Stage 0 loads 3h59m, calls onShow and becomes 1; stage 1 loads 15h59m, calls
                // onEnable and becomes 2; stage 2 loads 7h59m, calls onDisable and becomes 3;
                // stage 3 loads 3h59m, calls onHide and becomes 0.
                case 0:
                    holder.hours = 3;
                    holder.minutes = 59;
                    holder.stage = 1;
                    if (holder.listener != null) {
                        holder.listener.onShow();
                    }
                    break;

                case 1:
                    holder.hours = 15;
                    holder.minutes = 59;
                    holder.stage = 2;
                    if (holder.listener != null) {
                        holder.listener.onEnable();
                    }
                    break;

                case 2:
                    holder.hours = 7;
                    holder.minutes = 59;
                    holder.stage = 3;
                    if (holder.listener != null) {
                        holder.listener.onDisable();
                    }
                    break;

                case 3:
                    holder.hours = 3;
                    holder.minutes = 59;
                    holder.stage = 0;
                    if (holder.listener != null) {
                        holder.listener.onHide();
                    }
                    break;
            }
            // All three texts are redrawn for the new stage, with the seconds shown as 59.
            holder.hourText.setText(holder.padTwoDigits(holder.hours));
            holder.minuteText.setText(holder.padTwoDigits(holder.minutes));
            holder.secondText.setText(holder.padTwoDigits(59));
        }
    }
}
