/*
 * Request sent to a Cast receiver, serialized by Gson with snake-case JSON names for the action
 * and receiver config URL. The id starts as null and is set through setRequestId.
 */
package ru.welsavia.channelone.tv1player.cast;

import com.google.gson.annotations.SerializedName;
import com.thirdegg.chromecast.api.v2.Request;

/**
 * Cast receivers request model
 */
public class CastRequest implements Request {

    @SerializedName("action")
    public final String action;

    @SerializedName("receiver_config_url")
    public final String receiverConfigUrl;

    /**
     * Has no SerializedName annotation, so Gson writes it under its field name.
     */
    public Long id;

    public CastRequest(String action, String receiverConfigUrl) {
        this.action = action;
        this.receiverConfigUrl = receiverConfigUrl;
    }

    @Override
    public Long getRequestId() {
        return id;
    }

    @Override
    public void setRequestId(Long aLong) {
        this.id = aLong;
    }

}
