/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): the served umeng common 9.3.8 jar fails
 * bytecode verification under Robolectric, and the analytics service it reports to does not run here. Events are
 * dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
