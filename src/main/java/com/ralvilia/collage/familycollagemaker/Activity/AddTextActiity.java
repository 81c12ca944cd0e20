/*
 * onCreate only wires the Done button, and onClick does all the rendering. Nothing travels in the
 * result Intent, so textBitmap is the only output, and each successful Done replaces it. A blank
 * entry leaves the screen open and leaves textBitmap as it was.
 */
package com.ralvilia.collage.familycollagemaker.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.BaseActivity;
import com.ralvilia.collage.familycollagemaker.R;

/**
 * Asks for a line of text and renders it into textBitmap, which CollageEditingActivity places as
 * a sticker when this screen returns RESULT_OK.
 */
public class AddTextActiity extends BaseActivity implements View.OnClickListener {

    /**
     * The rendered text, read by CollageEditingActivity after RESULT_OK.
     */
    public static Bitmap textBitmap;
    private EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textInput = (EditText) findViewById(R.id.et_Text);
        findViewById(R.id.tv_TextDone).setOnClickListener(this);
    }

    /**
     * Done with no text only shows a Toast; otherwise the text is drawn on a transparent bitmap
     * sized to it.
     */
    @Override
    public void onClick(View v) {
        String text = textInput.getText().toString();
        // trim() makes text of spaces only count as empty too.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(216, 27, 96));
        // 40dp in pixels: at density 2 the text is 80px and the margin 40px.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // A margin of half the text size keeps the sticker's corner handles off the letters.
        int margin = (int) (paint.getTextSize() / 2);
        // ascent is negative, so descent - ascent is the full line height; ceil keeps a fractional
        // pixel from being cut off.
        textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * margin,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * margin, Bitmap.Config.ARGB_8888);
        // The baseline sits at margin - ascent, for example 40 + 74 = 114 for an ascent of -74, so
        // the tallest glyphs start right at the margin.
        new Canvas(textBitmap).drawText(text, margin, margin - metrics.ascent, paint);
        setResult(RESULT_OK);
        finish();
    }
}
