package com.velratro.tmc.common.component.nine_pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * One picture of a picture grid shown large; a tap closes it.
 */
public class BigPicActivity extends AppCompatActivity {

    /** A picture of the grid: a phone address or a server address. */
    public interface Model extends Serializable {
        String getUrl();
    }

    public static void launch(Context context, Model model) {
        context.startActivity(new Intent(context, BigPicActivity.class).putExtra("model", model));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xFF000000);
        setContentView(image);
        Model model = (Model) getIntent().getSerializableExtra("model");
        if (model != null) {
            Glide.with(this).load(model.getUrl()).into(image);
        }
        image.setOnClickListener(v -> finish());
    }
}
