/*
 * Callback told of a visibility change as a shown-or-hidden flag.
 */
package ru.welsavia.channelone.tv1player.widget;

public interface OnVisibilityChangeListener {
    void onVisibilityChange(boolean visible);
}
