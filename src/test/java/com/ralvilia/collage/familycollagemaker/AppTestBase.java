/*
 * Base class for the Robolectric tests; subclasses inherit the runner annotation. After each test
 * resetStatics puts back the static fields shared by the gallery, the template picker and the
 * editor, and clears Picasso's singleton and FileProvider's path cache through reflection, so no
 * state leaks into the next test. writeJpeg makes real image files for the app to decode, and
 * awaitBitmap polls until the loader has put a bitmap of the expected size into a view.
 */
package com.ralvilia.collage.familycollagemaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.Activity.SelectCollageActivity;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Runs a test class in Robolectric and resets what the app and its libraries keep in statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void resetStatics() throws Exception {
        SelectCollageActivity.selectedCollageKey = null;
        Gallery.collageType = 0;
        Gallery.selectedImages = new ArrayList();
        // Reset to true, the value a fresh editor starts from in these tests. CollageLayoutsTest
        // sets it to false to act as if an earlier result had already been applied.
        CollageEditingActivity.editResultPending = true;
        CollageEditingActivity.selectedSlot = null;
        CollageEditingActivity.imageToEdit = null;
        CollageEditingActivity.imageUri = null;
        CollageEditingActivity.savedBitmap = null;
        CollageEditingActivity.savedImagePath = null;
        // Nulling Picasso's default instance makes the next use build a new one bound to the new
        // test application, instead of reusing threads and caches from the last test.
        staticField(Picasso.class, "singleton").set(null, null);
        ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // These statics aren't public, so access checks are turned off before get and set.
        field.setAccessible(true);
        return field;
    }

    /** Writes a real JPEG of one colour, width x height. */
    protected static File writeJpeg(File file, int width, int height, int rgb) throws Exception {
        // Creates any missing parent folders; ImageIO.write creates the file itself.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // Uses the JVM's own JPEG writer, since Robolectric tests run on the desktop JVM. JPEG
        // compression can shift the colour slightly, so pixel checks compare only the high bits.
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Lets the main looper and Picasso's threads run until the view holds a decoded bitmap. */
    protected static Bitmap awaitBitmap(ImageView view, int width, int height) throws Exception {
        // At most 200 rounds: 10 seconds of looper time (200 × 50 ms) and about 4 seconds of real
        // sleep (200 × 20 ms) before the assertion fails.
        for (int i = 0; i < 200; i++) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The size must match too, so a placeholder or a bitmap of another size doesn't
                // end the wait.
                if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                    return bitmap;
                }
            }
            // Advances the paused main looper's clock and runs the tasks that fall due, so results
            // posted from Picasso's worker threads reach the view; the real sleep gives those
            // threads time to decode.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        throw new AssertionError("no decoded bitmap of " + width + "x" + height);
    }
}
