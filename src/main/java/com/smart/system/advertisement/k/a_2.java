/*
 * Holds the ad id of one ad's config data, which the click counter reads.
 */
package com.smart.system.advertisement.k;

/**
 * 广告配置数据: the ad's config data that an ad view carries and the click record reads.
 */
public class a_2 {
    private String mAdId;

    public void setAdId(String mAdId) {
        this.mAdId = mAdId;
    }

    public String getAdId() {
        return mAdId;
    }
}
