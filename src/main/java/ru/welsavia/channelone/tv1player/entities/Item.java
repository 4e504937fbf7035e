/*
 * Immutable holder of one video's id, name, URLs and per-roll ad lists, filled once by the
 * constructor and read through getters.
 */
package ru.welsavia.channelone.tv1player.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The video a player shows: its id, name, stream and image URLs and the ad URLs of each roll.
 */
public class Item implements Serializable {

    private final int id;
    private final String name;
    private final String mediaURL;
    private final String imageURL;
    /**
     * The constructor stores each list reference as given and the getters return that same list,
     * so a later change to a list by its owner shows through the item; a null list stays null.
     */
    private final List<String> prerollURL;
    private final List<String> postrollURL;
    private final List<String> midrollURL;
    private final List<String> pauseRollURL;

    /**
     * No argument is checked, so any of them may be null.
     */
    public Item(int id, String name, String mediaURL, String imageURL, List<String> prerollURL,
                List<String> postrollURL, List<String> midrollURL, List<String> pauseRollURL) {
        this.id = id;
        this.name = name;
        this.mediaURL = mediaURL;
        this.imageURL = imageURL;
        this.prerollURL = prerollURL;
        this.postrollURL = postrollURL;
        this.midrollURL = midrollURL;
        this.pauseRollURL = pauseRollURL;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public List<String> getPrerollURL() {
        return prerollURL;
    }

    public List<String> getPostrollURL() {
        return postrollURL;
    }

    public List<String> getMidrollURL() {
        return midrollURL;
    }

    public List<String> getPauseRollURL() {
        return pauseRollURL;
    }
}
