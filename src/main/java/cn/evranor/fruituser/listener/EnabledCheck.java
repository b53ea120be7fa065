package cn.evranor.fruituser.listener;

/**
 * Single-method query that reports a yes-or-no enabled state to callers.
 */
public interface EnabledCheck {
    boolean isEnabled();
}
