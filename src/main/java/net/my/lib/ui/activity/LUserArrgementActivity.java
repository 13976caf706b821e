/*
 * Shows the agreement layout under a titled toolbar; it loads no data and handles no clicks.
 */
package net.my.lib.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;

/** The shop's user agreement. */
public class LUserArrgementActivity extends LibBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_user_arrgement);
        initToolbar("用户协议");
    }
}
