package com.velratro.tmc.personalcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterNationalDetailActivity;

/**
 * The older entry to an international inquiry (extra "orderno"): opens the inquiry's detail
 * screen with the same extra and closes.
 */
public class PlaneInterSheetDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, PlaneInterNationalDetailActivity.class);
        intent.putExtra("orderno", getIntent().getStringExtra("orderno"));
        startActivity(intent);
        finish();
    }
}
