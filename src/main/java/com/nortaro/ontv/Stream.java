/*
 * Serializable holder of a stream's name, URL and type in public mutable fields.
 */
package com.nortaro.ontv;

import java.io.Serializable;

public class Stream implements Serializable {
    public String Name;
    public String URL;
    public String Type;

    public Stream(String name, String url, String type)
    {
        Name = name;
        URL = url;
        Type = type;
    }
}
