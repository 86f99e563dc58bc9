/*
 * Channel record with getters only and no constructor arguments. Within this class the strings
 * stay null and the level stays 0 unless set from outside by reflection.
 */
package io.lorrivio.djpda.entity;

public class ChannelAtom {
    private String channelId;
    private String channelCode;
    private String channelName;
    private String opChannelPath;
    /**
     * A primitive int, so an absent level reads as 0 rather than null.
     */
    private int opChannelLevel;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getOpChannelPath() {
        return opChannelPath;
    }

    public int getOpChannelLevel() {
        return opChannelLevel;
    }
}
