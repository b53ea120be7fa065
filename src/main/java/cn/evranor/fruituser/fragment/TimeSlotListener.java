/*
 * Maps each StateListener callback onto a time slot of PanicBuyingFragment: onHide sets 0, onShow
 * sets 1, onEnable sets 2 and onDisable sets 3. Each one then calls updateSlotLabels, which
 * relabels the tabs, selects one and reloads its list.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.StateListener;

// 倒计时切换时间段时更新显示
class TimeSlotListener implements StateListener
{
    final PanicBuyingFragment fragment;

    @Override
    public void onDisable()
    {
        fragment.slot = 3;
        fragment.updateSlotLabels();
    }

    @Override
    public void onEnable()
    {
        fragment.slot = 2;
        fragment.updateSlotLabels();
    }

    @Override
    public void onHide()
    {
        fragment.slot = 0;
        fragment.updateSlotLabels();
    }

    @Override
    public void onShow()
    {
        fragment.slot = 1;
        fragment.updateSlotLabels();
    }

    TimeSlotListener(PanicBuyingFragment fragment)
    {
        this.fragment = fragment;
    }
}
