package cn.evranor.fruituser.listener;

/**
 * Single-method callback that hands one int value to its implementer.
 */
public interface IntCallback {
    void onValue(int value);
}
