package com.nortaro.ontv;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the TV guide and of the channel search. The logo is either a drawable resource
 * (Image) or an icon file name under files/icons (ImageFile).
 */
public class Channel {
    public String Name;
    /**
     * Drawable resource id of the logo, or null.
     */
    public Integer Image;
    /**
     * Icon file name under files/icons, used when Image is null.
     */
    public String ImageFile;
    public boolean DVR;
    public boolean IsPrivate;
    public List<TVGuideProgram> Programs = new ArrayList<>();

    public Channel(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public List<TVGuideProgram> getPrograms() {
        return Programs;
    }

    /**
     * The drawable resource id when there is one, else the icon file name (may be null).
     */
    public Object getImage() {
        return Image != null ? Image : ImageFile;
    }

    public boolean isImageDrawableResource() {
        return Image != null;
    }
}
