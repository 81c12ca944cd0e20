/*
 * onCreate decodes the file named by CollageEditingActivity.imageToEdit into photo, which always
 * holds what is on screen. Rotate replaces photo and Done writes it out. Input and output pass
 * only through CollageEditingActivity's static fields, and the result code tells the fragment
 * whether to read them.
 */
package com.ralvilia.collage.familycollagemaker.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.BaseActivity;
import com.ralvilia.collage.familycollagemaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits the photo of the slot a fragment was tapped on. The fragment leaves that slot's entry in
 * CollageEditingActivity.imageToEdit: a path, or the Uri of an earlier edit, which is a path
 * too. Done writes a new file and hands its Uri back through CollageEditingActivity.imageUri.
 */
public class ImageEditActivity extends BaseActivity implements View.OnClickListener {

    private ImageView photoView;
    private Bitmap photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        photoView = (ImageView) findViewById(R.id.iv_EditPhoto);
        findViewById(R.id.tv_Rotate).setOnClickListener(this);
        findViewById(R.id.tv_EditDone).setOnClickListener(this);

        // imageToEdit must be set before this screen starts. toString turns either a path or a
        // path-only Uri into the file path.
        photo = decode(CollageEditingActivity.imageToEdit.toString());
        if (photo == null) {
            Toast.makeText(this, "This photo cannot be opened", Toast.LENGTH_SHORT).show();
            // The screen leaves without setResult, so the caller sees RESULT_CANCELED and
            // editResultPending stays as it was.
            finish();
            return;
        }
        photoView.setImageBitmap(photo);
    }

    /**
     * Null when the file is missing or is no image.
     */
    private Bitmap decode(String path) {
        // try-with-resources closes the stream on every path. decodeStream gives null for data
        // that is not an image.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Rotate turns the photo 90 degrees clockwise. Done saves it as a new JPEG in the app's files
     * folder and returns RESULT_OK; editResultPending is set so the fragment applies this result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Rotate:
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Each turn creates a new bitmap with width and height swapped, and four turns
                // bring back the first orientation. true filters the resampling.
                photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                photoView.setImageBitmap(photo);
                break;
            case R.id.tv_EditDone:
                try {
                    // createTempFile picks a new unique name each time, so every Done writes a
                    // separate file and the source file is never overwritten.
                    File file = File.createTempFile("edit_", ".jpg", getFilesDir());
                    FileOutputStream out = new FileOutputStream(file);
                    photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    out.close();
                    // A Uri parsed from a bare path has no scheme and prints back as that path,
                    // which is what lets decode open it on a later edit.
                    CollageEditingActivity.imageUri = Uri.parse(file.getAbsolutePath());
                    // Set before finish, so the fragment's onActivityResult finds it true.
                    CollageEditingActivity.editResultPending = true;
                    setResult(RESULT_OK);
                    finish();
                } catch (IOException e) {
                    // On failure the screen stays open with no result set, so Done can be tried
                    // again.
                    Toast.makeText(this, "The photo could not be saved", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
