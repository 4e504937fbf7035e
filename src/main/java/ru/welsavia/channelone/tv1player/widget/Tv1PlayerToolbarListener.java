/*
 * The two calls a toolbar receives to show or hide itself.
 */
package ru.welsavia.channelone.tv1player.widget;

public interface Tv1PlayerToolbarListener {
    void show();
    void hide();
}
