package cn.evranor.fruituser.listener;

/**
 * Four no-argument callbacks, paired as show/hide and enable/disable notifications.
 */
public interface StateListener {
    void onShow();
    void onHide();
    void onEnable();
    void onDisable();
}
