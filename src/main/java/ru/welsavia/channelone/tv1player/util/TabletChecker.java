package ru.welsavia.channelone.tv1player.util;

import ru.welsavia.channelone.tv1player.Tv1PlayerApplication;

/**
 * A device counts as a tablet when its smallest screen width is at least 600 dp. Without the
 * application instance it is not a tablet.
 */
public final class TabletChecker {

    private static final int TABLET_MIN_WIDTH_DP = 600;

    private TabletChecker() {
    }

    public static boolean isTablet() {
        Tv1PlayerApplication application = Tv1PlayerApplication.getInstance();
        return application != null
                && application.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }
}
