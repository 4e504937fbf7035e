/*
 * Callback told when the player enters or leaves full screen.
 */
package ru.welsavia.channelone.tv1player.widget;

public interface OnFullScreenChangeListener {
    void onFullScreenChange(boolean isFullScreen);
}
