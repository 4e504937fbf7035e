package ru.welsavia.channelone.tv1player.entities;

/**
 * Kind of content the older player fragment plays: a live stream, or an on-demand playlist (news
 * videos are sent with watch type 1, other on-demand videos with 2).
 */
public enum ContentType {
    LIVE,
    VOD,
    VOD_NEWS
}
