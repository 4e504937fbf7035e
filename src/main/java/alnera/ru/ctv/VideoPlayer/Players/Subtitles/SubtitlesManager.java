/*
 * Tracks which subtitle languages the current media offers and whether subtitles are switched on,
 * and reports both through SubtitlesManagerInterface. checkAvailability rebuilds the language list
 * from the player's mapped track info and fires either the available or the unavailable callback.
 * switchSubtitles flips the on/off flag, records it in TechAnalytics and fires a toggle callback.
 * setPictureInPictureMode uses switchSubtitles to hide subtitles on entering picture-in-picture
 * and to bring them back on leaving. If no listener is set, callbacks are skipped but the state
 * still changes.
 */
package alnera.ru.ctv.VideoPlayer.Players.Subtitles;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;

import alnera.ru.domain.utils.LogD;

import tv.alnera.vitrinaevents.TechAnalytics;

public class SubtitlesManager {

    private SubtitlesManagerInterface subtitlesManagerInterface;
    private final List<String> languagesList = new ArrayList<>();
    /**
     * Only tracks whose sample MIME type equals one of these count as subtitles; here that is
     * WebVTT alone.
     */
    private final String[] availableSubtitleFormats = new String[]{
            MimeTypes.TEXT_VTT
    };
    private boolean isSubtitlesEnabled = false;
    /**
     * Remembers whether subtitles were on when picture-in-picture started, so leaving it can turn
     * them back on.
     */
    private boolean subtitlesBeforePip = false;

    public void setSubtitlesManagerInterface(SubtitlesManagerInterface subtitlesManagerInterface) {
        this.subtitlesManagerInterface = subtitlesManagerInterface;
    }

    public void checkAvailability(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        // Cleared first, so a null mappedTrackInfo leaves an empty list and leads to the
        // unavailable callback.
        languagesList.clear();

        if (mappedTrackInfo != null) {
            LogD.d("VideoFragmentText", "mappedTrackInfo = " + mappedTrackInfo.toString());

            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                for (int j = 0; j < mappedTrackInfo.getTrackGroups(i).length; j++) {
                    TrackGroup trackGroup = mappedTrackInfo.getTrackGroups(i).get(j);
                    for (int k = 0; k < trackGroup.length; k++) {
                        Format format = trackGroup.getFormat(k);
                        if (format.sampleMimeType != null) {
                            for (String subtitleFormat : availableSubtitleFormats) {
                                if (format.sampleMimeType.equals(subtitleFormat)) {
                                    String language = format.language;
                                    if (language != null) {
                                        // Duplicates are kept, so two WebVTT tracks in one
                                        // language add it twice. A track with no language is
                                        // skipped and does not make subtitles available on its
                                        // own.
                                        languagesList.add(language);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (subtitlesManagerInterface != null) {
            if (languagesList.size() > 0) {
                subtitlesManagerInterface.onSubtitlesAvailable();
            } else {
                subtitlesManagerInterface.onSubtitlesUnavailable();
            }
        }
    }

    public boolean isSubtitlesEnabled() {
        return isSubtitlesEnabled;
    }

    public void setPictureInPictureMode(final boolean isPip) {
        if (isPip) {
            subtitlesBeforePip = isSubtitlesEnabled;
            if (isSubtitlesEnabled) switchSubtitles(false);
        } else {
            // The flag is cleared before switching, so a second exit does not toggle again. The
            // switch turns subtitles back on because entering turned them off.
            if (subtitlesBeforePip) {
                subtitlesBeforePip = false;
                switchSubtitles(false);
            }
        }
    }

    public void switchSubtitles(boolean isNeedSendValvoro) {
        isSubtitlesEnabled = !isSubtitlesEnabled;

        TechAnalytics.setSubtitleMode(isSubtitlesEnabled);

        if (subtitlesManagerInterface != null) {
            if (isSubtitlesEnabled) {
                subtitlesManagerInterface.onUserTurnOnSubtitles();
            } else {
                subtitlesManagerInterface.onUserTurnOffSubtitles();
            }
        }
    }

    public String[] getLanguagesAsArray() {
        return languagesList.toArray(new String[0]);
    }
}
