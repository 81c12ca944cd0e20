/*
 * Shows the home layout and, when its start button is tapped, starts SelectCollageActivity.
 */
package com.ralvilia.collage.familycollagemaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.BaseActivity;
import com.ralvilia.collage.familycollagemaker.R;

/**
 * Home screen and launcher. Its button opens SelectCollageActivity, where a template is chosen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The activity is the click listener, and onClick never checks the view id, so any view
        // given this listener would also open the template screen.
        findViewById(R.id.btn_Start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, SelectCollageActivity.class));
    }
}
