/*
 * Reaches the share screen the way a user does. A one-photo collage is saved in the editor, and
 * the intent the editor starts is used to build ShareActivity. The tests then check the saved file
 * and its preview, the chooser and WhatsApp send intents, and the back control. State passes
 * through static fields of Gallery, SelectCollageActivity and CollageEditingActivity, so
 * saveACollage sets the fields the editor reads before it builds the editor.
 */
package com.ralvilia.collage.familycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.Activity.SelectCollageActivity;
import com.ralvilia.collage.familycollagemaker.Activity.ShareActivity;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class ShareActivityTest extends AppTestBase {

    private ShareActivity share;

    /** Saves a one-photo collage in the editor, as a user does, and opens the share screen it starts. */
    @Before
    public void saveACollage() throws Exception {
        File photo = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), 40, 20, 0x2E7D32);
        Gallery.selectedImages = new ArrayList();
        Gallery.selectedImages.add(photo.getAbsolutePath());
        SelectCollageActivity.selectedCollageKey = "one_1";
        // Write access is granted so the save can place the collage on external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CollageEditingActivity editor = Robolectric.buildActivity(CollageEditingActivity.class).setup().get();
        // Runs the tasks the editor posted while starting, so the save acts on a fully set-up
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.iv_save).performClick();
        // Drains any work the save click posted, so the started intent is read only after it is
        // done.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        // Building from the editor's own intent gives ShareActivity exactly the extras the editor
        // put in.
        share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
    }

    @Test
    public void showsTheSavedCollageAndItsPath() {
        File saved = new File(CollageEditingActivity.savedImagePath);
        assertTrue(saved.isFile());
        // The collage is saved in a "Family Collage Maker" folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Family Collage Maker"), saved.getParentFile());
        ImageView image = (ImageView) share.findViewById(R.id.ivFinalImage);
        // assertSame requires the preview to show the very Bitmap held in
        // CollageEditingActivity.savedBitmap, not a copy decoded again from the file.
        assertSame(CollageEditingActivity.savedBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(saved.getPath(), ((TextView) share.findViewById(R.id.path)).getText().toString());
    }

    @Test
    public void shareMoreOffersTheFileThroughTheProvider() {
        share.findViewById(R.id.iv_Share_More).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share more wraps an ACTION_SEND in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is offered as a content URI under the app's provider authority, with the saved
        // file's name at the end of the path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.ralvilia.collage.familycollagemaker.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(CollageEditingActivity.savedImagePath).getName()));
        // The read grant lets whichever app receives the intent open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void whatsappSharesOnlyWhenInstalled() {
        // With no com.whatsapp package installed, the click only shows a toast.
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("Whatsapp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp with the shadow package manager is enough for
        // the same click to send.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send is aimed at the com.whatsapp package itself rather than going through a
        // chooser.
        assertEquals("com.whatsapp", send.getPackage());
    }

    @Test
    public void backFinishesEvenWithNoSavedPath() {
        share.findViewById(R.id.imageBack).performClick();
        assertTrue(share.isFinishing());

        // As when the screen comes back after its process was ended: the saved path is gone.
        CollageEditingActivity.savedImagePath = null;
        // Built with no intent while savedImagePath is null, the screen must still start, and its
        // back control must still finish it.
        ShareActivity restored = Robolectric.buildActivity(ShareActivity.class).setup().get();
        restored.findViewById(R.id.imageBack).performClick();
        assertTrue(restored.isFinishing());
    }
}
