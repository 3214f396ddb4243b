// Stand-in for the maker's app-update library com.jike.appupdate (no file of it in the first commit).
package com.jike.appupdate.bean;

/** What the update check sends: platform, product, channel, version code and name, device id. */
public class UpgradeRequestEntity {
    public final String platform;
    public final String productId;
    public final String channel;
    public final String versionCode;
    public final String versionName;
    public final String bid;

    public UpgradeRequestEntity(String platform, String productId, String channel, String versionCode,
                                String versionName, String bid) {
        this.platform = platform;
        this.productId = productId;
        this.channel = channel;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.bid = bid;
    }
}
