/*
 * Setters through which a player registers listeners for full-screen, toolbar, visibility,
 * seek-allowed and item changes. setInternalOnBufferingChangedListener is the only one that takes
 * no argument.
 */
package ru.welsavia.channelone.tv1player.player;

import ru.welsavia.channelone.tv1player.widget.OnFullScreenChangeListener;
import ru.welsavia.channelone.tv1player.widget.OnVisibilityChangeListener;
import ru.welsavia.channelone.tv1player.widget.Tv1PlayerToolbarListener;

public interface Tv1PlayerCallbacks {
    void setOnFullScreenChangeListener(OnFullScreenChangeListener listener);

    void setToolbarListener(Tv1PlayerToolbarListener listener);

    void setOnVisibilityChangeListener(OnVisibilityChangeListener listener);

    void setInternalOnBufferingChangedListener();

    void setOnSeekAllowedChangeListener(Tv1Player.OnSeekAllowedChangeListener listener);

    void setOnItemChangeListener(Tv1Player.OnItemChangeListener listener);
}
