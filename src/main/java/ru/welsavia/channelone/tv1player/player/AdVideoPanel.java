package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.widget.Tv1PlayerToolbarListener;

/**
 * Controls shown over an ad: loading indicator and the "ad n of m" label.
 */
public interface AdVideoPanel {

    void show();

    void gone();

    void showLoading();

    void hideLoading();

    /**
     * index is 0-based; e.g. (3, 0) reads "ad 1 of 3".
     */
    void showAdvertLabel(int count, int index);

    void setToolbarControl(Tv1PlayerToolbarListener listener);
}
