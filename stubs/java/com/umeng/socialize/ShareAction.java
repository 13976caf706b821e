// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize), which no registry serves. No share platform
// runs here, so share() sends nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMImage media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /** Nothing is shared: no platform is installed. */
    public void share() {
        Log.w("ShareAction", "no share platform here; nothing shared to " + platform);
    }
}
