package cn.evranor.fruituser.listener;

/**
 * Single-method callback that receives one int, passed as a position.
 */
public interface PositionCallback {
    void onPosition(int position);
}
