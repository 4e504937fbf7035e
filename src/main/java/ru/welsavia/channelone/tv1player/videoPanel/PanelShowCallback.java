package ru.welsavia.channelone.tv1player.videoPanel;

/**
 * Told when the live controls with the video preview panel are shown or hidden.
 */
public interface PanelShowCallback {
    void onPanelShow(boolean isShown);
}
