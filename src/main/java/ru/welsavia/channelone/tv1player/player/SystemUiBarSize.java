package ru.welsavia.channelone.tv1player.player;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the system bars, read from the platform's dimension resources. 0 where the platform
 * defines none.
 */
public class SystemUiBarSize {

    private final Resources resources;

    public SystemUiBarSize(Context context) {
        resources = context.getResources();
    }

    public int getNavigationBarHeight() {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
