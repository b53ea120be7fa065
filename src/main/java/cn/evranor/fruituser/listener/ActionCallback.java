package cn.evranor.fruituser.listener;

/**
 * Single-method callback that takes no arguments and returns nothing.
 */
public interface ActionCallback {
    void onAction();
}
