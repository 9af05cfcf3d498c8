/*
 * Keeps per-device ad click counts in private shared preferences named "ad_statistics", one
 * integer per ad id and source id, bumped by one on each call.
 */
package com.smart.system.advertisement.n;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告统计: keeps the ad click counts on the device.
 */
public class a_2 {
    private static final String PREFS = "ad_statistics";

    /**
     * 记录一次点击: adds one to the click count of this ad from this place.
     */
    public static synchronized void d(Context context, com.smart.system.advertisement.k.a_2 adConfigData, String fromId) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The key joins both ids, so the same ad shown from two sources gets two separate
        // counters.
        String key = "click_" + adConfigData.getAdId() + "_" + fromId;
        // Read and write happen inside the synchronized method, so two calls here never both add
        // to the same old count.
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).apply();
    }
}
