/*
 * Extra context for the signed-in account: its storage and channel. All fields are strings with
 * getters only, null unless filled by reflection.
 */
package io.lorrivio.djpda.entity;

public class EntOtherInfos {
    private String storageId;
    private String storageName;
    private String storageCode;
    private String storageType;
    private String roleId;
    private String channelId;
    private String channelName;
    /**
     * A path string, kept separate from channelId and channelName.
     */
    private String channelPath;

    public String getStorageId() {
        return storageId;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPath() {
        return channelPath;
    }
}
