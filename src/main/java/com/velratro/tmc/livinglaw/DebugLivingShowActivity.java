/*
 * Hosts a PostedShowMsgFragment alone in its own activity, placing a new instance into
 * card_living_show_layout each time the activity is created.
 */
package com.velratro.tmc.livinglaw;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velratro.tmc.R;

public class DebugLivingShowActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_living_show);
        // commitAllowingStateLoss lets the transaction commit even after state was saved. The
        // fragment is tagged with its simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.card_living_show_layout
                        ,PostedShowMsgFragment.newInstance()
                        ,PostedShowMsgFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
