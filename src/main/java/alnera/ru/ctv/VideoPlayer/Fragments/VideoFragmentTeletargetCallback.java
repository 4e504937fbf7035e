/*
 * Receives events from an HbbTeletarget overlay over a VideoFragment and routes them. Show, click
 * and error events go to AdvertasingStatisticsReporter, tagged with the block name and id fixed at
 * construction. Touch and pause/play requests act on the fragment's controls and player.
 */
package alnera.ru.ctv.VideoPlayer.Fragments;

import alnera.ru.ctv.Statitics.AdvertasingStatisticsReporter;
import alnera.ru.ctv.hbbTeletarget.HbbTeletarget;

class VideoFragmentTeletargetCallback implements HbbTeletarget.HbbTeletargetCallback {
    final VideoFragment videoFragment;
    final String blockName;
    final String blockId;

    VideoFragmentTeletargetCallback(VideoFragment videoFragment, String blockName, String blockId) {
        this.videoFragment = videoFragment;
        this.blockName = blockName;
        this.blockId = blockId;
    }

    @Override
    public void onTouch() {
        // Hides only when the controls are visible, so a touch while they are already hidden does
        // nothing.
        if (videoFragment.playerControlView.isVisible()) videoFragment.hideControlView();
    }

    @Override
    public void onShow() {
        AdvertasingStatisticsReporter.sendShowTeletarget(blockName, blockId);
    }

    @Override
    public void onSuccess() {
        // Success is handed to the fragment's disposeTvis; no statistics event is sent for it.
        videoFragment.disposeTvis();
    }

    @Override
    public void onError(String errorCode, String responseCode) {
        AdvertasingStatisticsReporter.sendErrorTeletarget(blockName, blockId, errorCode, responseCode);
    }

    @Override
    public void onClick() {
        AdvertasingStatisticsReporter.sendClickTeletarget(blockName, blockId);
    }

    @Override
    public void videoPause() {
        // Either the wrapper or its ExoPlayer may be null; the request is then dropped instead of
        // throwing. videoPlay below follows the same rule.
        if (videoFragment.player != null && videoFragment.player.getExoPlayer() != null)
            videoFragment.player.getExoPlayer().pause();
    }

    @Override
    public void videoPlay() {
        if (videoFragment.player != null && videoFragment.player.getExoPlayer() != null)
            videoFragment.player.getExoPlayer().play();
    }
}
