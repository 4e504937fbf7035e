/*
 * Groups streams under a link; the stream list starts empty.
 */
package com.nortaro.ontv;

import java.util.ArrayList;

public class StreamContainer {
    public String Link;
    public ArrayList<Stream> Streams = new ArrayList<>();

    public StreamContainer(String link)
    {
        Link = link;
    }
}
