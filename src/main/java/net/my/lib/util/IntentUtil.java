package net.my.lib.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class IntentUtil {

    /** Starts the screen cls for a result that comes back to fragment. */
    public static void startForResult(Fragment fragment, Class<?> cls, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), cls), requestCode);
    }

    /** Offers text to the apps that can send it. */
    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "送出心意"));
    }
}
