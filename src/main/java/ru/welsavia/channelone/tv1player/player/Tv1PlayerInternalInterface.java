/*
 * Internal contract for holding the current Item and switching playback among the main video and
 * pre-, mid-, pause- and post-roll adverts.
 */
package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.entities.Item;

public interface Tv1PlayerInternalInterface {

    void setItem(Item item);

    Item getItem();

    void showMainVideo(boolean autoPlay, boolean isChangedSource);

    void showPreRoll(boolean autoPlay);

    void showMidRoll(double start);

    void showPauseRoll();

    void showPostRoll();
}
