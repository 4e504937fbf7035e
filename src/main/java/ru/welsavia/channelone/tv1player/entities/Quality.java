/*
 * Value type for a selectable video quality whose equality and hash are built from all five
 * fields; the Low, Middle and High subclasses add no state and differ from the base only by their
 * class.
 */
package ru.welsavia.channelone.tv1player.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * One video quality: its label, frame size and bitrate (bits per second). Low, Middle and High
 * are the bands the quality dialog offers. Qualities are equal when all their values are.
 */
public class Quality implements Serializable {

    private final String name;
    private final int width;
    private final int height;
    private final long bitrate;
    private final boolean isAuto;

    public Quality(String name, int width, int height, long bitrate, boolean isAuto) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.isAuto = isAuto;
    }

    /**
     * Every quality made by this constructor, including all Low, Middle and High ones, has isAuto
     * false; only the five-argument constructor can mark the automatic choice.
     */
    public Quality(String name, int width, int height, long bitrate) {
        this(name, width, height, bitrate, false);
    }

    public static class Low extends Quality {
        public Low(String name, int width, int height, long bitrate) {
            super(name, width, height, bitrate);
        }
    }

    public static class Middle extends Quality {
        public Middle(String name, int width, int height, long bitrate) {
            super(name, width, height, bitrate);
        }
    }

    public static class High extends Quality {
        public High(String name, int width, int height, long bitrate) {
            super(name, width, height, bitrate);
        }
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getBitrate() {
        return bitrate;
    }

    public boolean isAuto() {
        return isAuto;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts any subclass, so the class is not compared: a Low and a High both
        // built with ("720p", 1280, 720, 2500000) are equal.
        if (!(o instanceof Quality)) return false;
        Quality other = (Quality) o;
        return width == other.width && height == other.height && bitrate == other.bitrate
                && isAuto == other.isAuto && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal qualities share a hash, as HashMap and
        // HashSet require.
        return Objects.hash(name, width, height, bitrate, isAuto);
    }

    @NonNull
    @Override
    public String toString() {
        return "Quality(name=" + name + ", width=" + width + ", height=" + height
                + ", bitrate=" + bitrate + ", isAuto=" + isAuto + ")";
    }
}
