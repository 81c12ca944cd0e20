/*
 * Drives CollageEditingActivity through Robolectric on the three_1 template with three small
 * coloured JPEGs. It covers the layout strip, slot edits through ImageEditActivity, picture
 * stickers and their handles, text stickers from AddTextActiity, flip, saving with and without
 * storage permission, and the leave dialog. Each test starts from openEditor, which writes the
 * photos, sets the statics the gallery and picker would leave, and builds the activity. The
 * helpers reach item views through a strip's first child, an inner row holding one view per item,
 * and send raw touch events to stickers.
 */
package com.ralvilia.collage.familycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.StickerImageView;
import com.ralvilia.collage.familycollagemaker.Activity.AddTextActiity;
import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.Activity.ImageEditActivity;
import com.ralvilia.collage.familycollagemaker.Activity.SelectCollageActivity;
import com.ralvilia.collage.familycollagemaker.Activity.ShareActivity;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class CollageEditingTest extends AppTestBase {

    private CollageEditingActivity editor;
    private ViewGroup mainFrame;

    @Before
    public void openEditor() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        ArrayList photos = new ArrayList();
        // Three distinct colours for three 40x20 photos; the small size keeps decoding and
        // rotation checks cheap.
        int[] colours = {0xE53935, 0x43A047, 0x1E88E5};
        for (int i = 0; i < 3; i++) {
            photos.add(writeJpeg(new File(dir, "photo" + i + ".jpg"), 40, 20, colours[i]).getAbsolutePath());
        }
        // Only the pick list and the template key are set; collageType stays at 0 from the reset.
        Gallery.selectedImages = photos;
        // The key three_1 opens the fragment tagged Collage_3_1, which the slot-edit test looks
        // up.
        SelectCollageActivity.selectedCollageKey = "three_1";
        editor = Robolectric.buildActivity(CollageEditingActivity.class).setup().get();
        // Runs posted work such as fragment commits, so the template's views exist before the
        // tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        mainFrame = (ViewGroup) editor.findViewById(R.id.FlMainFrame);
    }

    private View stripItem(int stripId, int position) {
        // Child 0 of the strip is the row of item views. A position past the row's size gives
        // null, and the performClick that follows throws.
        return ((ViewGroup) ((ViewGroup) editor.findViewById(stripId)).getChildAt(0)).getChildAt(position);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Idles after the click so work the click posts, such as strip changes or fragment
        // commits, has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StickerImageView pickSticker(int position) {
        click(R.id.iv_Sticker);
        stripItem(R.id.stickergallary, position).performClick();
        // The newest sticker is taken to be the main frame's last child, so each pick must append
        // to the frame.
        return (StickerImageView) mainFrame.getChildAt(mainFrame.getChildCount() - 1);
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // dispatchTouchEvent is called on the view itself, so x and y are in that view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The frame and both handles are children 1 to 3 of a sticker. */
    private boolean handlesShown(StickerImageView sticker) {
        return sticker.getChildAt(1).isShown() && sticker.getChildAt(2).isShown() && sticker.getChildAt(3).isShown();
    }

    @Test
    public void layoutStripTogglesAndThumbnailSwitchesLayout() {
        // The editor opens with the layout strip shown and the sticker strip hidden; the collage
        // button toggles the layout strip.
        View strip = editor.findViewById(R.id.hlv_Collage_1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.stickergallary).getVisibility());
        click(R.id.iv_collage);
        assertEquals(View.GONE, strip.getVisibility());
        click(R.id.iv_collage);
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Position 2 is the third thumbnail: it selects three_3 and makes Collage_3_3 the
        // container's only child.
        stripItem(R.id.hlv_Collage_1, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("three_3", SelectCollageActivity.selectedCollageKey);
        Fragment shown = editor.getFragmentManager().findFragmentByTag("Collage_3_3");
        ViewGroup container = (ViewGroup) editor.findViewById(R.id.iv_frm);
        assertEquals(1, container.getChildCount());
        assertSame(shown.getView(), container.getChildAt(0));
    }

    /** Drives a slot edit as the app does: slot tap, ImageEditActivity's Rotate and Done, result back. */
    private Bitmap rotateSlotPhoto(ImageView slot) {
        slot.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImageEditActivity.class.getName(), request.intent.getComponent().getClassName());
        // The edit request uses request code 20, which the editor's result handling must match.
        assertEquals(20, request.requestCode);
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, request.intent).setup().get();
        edit.findViewById(R.id.tv_Rotate).performClick();
        edit.findViewById(R.id.tv_EditDone).performClick();
        assertTrue(edit.isFinishing());
        // The edited image is written under ImageEditActivity's files folder, and its Uri is left
        // in the static imageUri for the editor to read when the result comes in.
        assertTrue(CollageEditingActivity.imageUri.getPath().startsWith(edit.getFilesDir().getPath()));
        // Hands the edit screen's result code and intent back to the editor, as the framework
        // would after the edit screen finishes.
        shadowOf(editor).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        return ((BitmapDrawable) slot.getDrawable()).getBitmap();
    }

    @Test
    public void editedSlotShowsRotatedPhotoAndASecondEditAppliesToo() throws Exception {
        ImageView slot = (ImageView) editor.getFragmentManager().findFragmentByTag("Collage_3_1")
                .getView().findViewById(R.id.iv_Image1);
        // Waits for the initial 700x700 load, so a late load can't replace the rotated photo after
        // the edit.
        awaitBitmap(slot, 700, 700);
        Bitmap first = rotateSlotPhoto(slot);
        // The 40x20 photo turned a quarter turn is 20x40, shown at its own size rather than
        // resized to 700x700.
        assertEquals(20, first.getWidth());
        assertEquals(40, first.getHeight());
        // After an edit the slot's tag is the edited Uri instead of the original path.
        assertEquals(CollageEditingActivity.imageUri, slot.getTag());
        // The second edit starts from the first one's file and writes another.
        Object firstUri = CollageEditingActivity.imageUri;
        Bitmap second = rotateSlotPhoto(slot);
        assertEquals(40, second.getWidth());
        assertEquals(20, second.getHeight());
        assertFalse(firstUri.equals(CollageEditingActivity.imageUri));
    }

    @Test
    public void backFromImageEditGivesNoResult() throws Exception {
        // Sets the photo the edit screen opens on, as a slot tap would, because this test starts
        // ImageEditActivity without the editor's request.
        CollageEditingActivity.imageToEdit = Gallery.selectedImages.get(0);
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        // Back gives RESULT_CANCELED and leaves imageUri null, so the editor has nothing to apply.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        assertNull(CollageEditingActivity.imageUri);
    }

    @Test
    public void pickedStickerLandsOnTheCollageAndClosesTheStrip() {
        View strip = editor.findViewById(R.id.stickergallary);
        click(R.id.iv_Sticker);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.hlv_Collage_1).getVisibility());
        // Opening the strip shows all 48 sticker thumbnails as items of its row.
        assertEquals(48, ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildCount());
        stripItem(R.id.stickergallary, 0).performClick();
        // Child 0 of the main frame is the collage, so the first sticker lands at index 1.
        assertTrue(mainFrame.getChildAt(1) instanceof StickerImageView);
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void tapOnEarlierStickerShowsOnlyItsHandles() {
        StickerImageView first = pickSticker(0);
        StickerImageView second = pickSticker(5);
        // A down and an up at the same point count as a tap on the first sticker, even though the
        // second was added on top of it later.
        touch(first, MotionEvent.ACTION_DOWN, 30, 30);
        touch(first, MotionEvent.ACTION_UP, 30, 30);
        assertTrue(handlesShown(first));
        assertFalse(handlesShown(second));
    }

    @Test
    public void stickerDragMovesItAndHandlesResizeAndRemoveIt() {
        StickerImageView sticker = pickSticker(0);
        touch(sticker, MotionEvent.ACTION_DOWN, 30, 30);
        // Moving from (30, 30) to (80, 60) shifts the sticker by (50, 30), which the translation
        // checks below read back.
        touch(sticker, MotionEvent.ACTION_MOVE, 80, 60);
        touch(sticker, MotionEvent.ACTION_UP, 80, 60);
        assertEquals(50, sticker.getTranslationX(), 0.01);
        assertEquals(30, sticker.getTranslationY(), 0.01);
        // A drag is no click: the handles stay hidden.
        assertFalse(handlesShown(sticker));

        // Shows the handles directly so the resize handle, child 3, can take touches.
        sticker.setControlItemsHidden(false);
        View resize = sticker.getChildAt(3);
        int width = sticker.getLayoutParams().width;
        touch(resize, MotionEvent.ACTION_DOWN, 5, 5);
        // A 10 px move to the right on the handle widens the sticker by 20, twice the drag.
        touch(resize, MotionEvent.ACTION_MOVE, 15, 5);
        assertEquals(width + 20, sticker.getLayoutParams().width);
        // Child 2 is the remove handle; clicking it takes the sticker out of the main frame.
        sticker.getChildAt(2).performClick();
        assertEquals(-1, mainFrame.indexOfChild(sticker));
    }

    @Test
    public void textDoneAddsTextStickerAndEmptyTextAddsNothing() {
        click(R.id.iv_Text);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CollageEditingActivity.REQUEST_CODE_TEXT, request.requestCode);
        AddTextActiity text = Robolectric.buildActivity(AddTextActiity.class, request.intent).setup().get();
        // Done with an empty field shows the toast and keeps the text screen open.
        text.findViewById(R.id.tv_TextDone).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        text.onBackPressed();
        // The canceled result carries no data and adds nothing: the frame still holds only the
        // collage.
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), null);
        assertEquals(1, mainFrame.getChildCount());

        click(R.id.iv_Text);
        request = shadowOf(editor).getNextStartedActivityForResult();
        text = Robolectric.buildActivity(AddTextActiity.class, request.intent).setup().get();
        ((EditText) text.findViewById(R.id.et_Text)).setText("Our family");
        text.findViewById(R.id.tv_TextDone).performClick();
        assertTrue(text.isFinishing());
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), null);
        StickerImageView sticker = (StickerImageView) mainFrame.getChildAt(1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
        // The sticker shows the same bitmap the text screen left in its static textBitmap; a
        // single line of text makes it wider than tall.
        assertSame(AddTextActiity.textBitmap, shown);
        assertTrue(shown.getWidth() > shown.getHeight());

        // A picture sticker added after the text sticker must not take a tap aimed at the text
        // sticker.
        StickerImageView picked = pickSticker(0);
        touch(sticker, MotionEvent.ACTION_DOWN, 30, 30);
        touch(sticker, MotionEvent.ACTION_UP, 30, 30);
        assertTrue(handlesShown(sticker));
        assertFalse(handlesShown(picked));
    }

    @Test
    public void flipTogglesTheMirror() {
        View collage = editor.findViewById(R.id.iv_frm);
        click(R.id.iv_Flip);
        // Each tap adds 180 degrees of Y rotation instead of switching between 0 and 180, so the
        // second tap reaches 360, which looks the same as 0.
        assertEquals(180, collage.getRotationY(), 0);
        click(R.id.iv_Flip);
        assertEquals(360, collage.getRotationY(), 0);
    }

    @Test
    public void saveWritesJpegAndOpensShareOnlyWithPermission() throws Exception {
        click(R.id.iv_save);
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        // Without permission, Save asks for write access with request code 1 and writes nothing.
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertNull(CollageEditingActivity.savedImagePath);
        // A denial is not asked again at once; the next tap on Save asks.
        editor.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(editor).getLastRequestedPermission());
        // Clears what was started so far, so getNextStartedActivity below sees only what the
        // granted save starts.
        shadowOf(editor).clearNextStartedActivities();

        // With write access already granted, the next Save writes at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A sticker on top checks that the saved image still has the main frame's size.
        pickSticker(0);
        click(R.id.iv_save);
        File saved = new File(CollageEditingActivity.savedImagePath);
        // Saves go to the "Family Collage Maker" folder at the root of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Family Collage Maker"), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The JPEG has the main frame's exact pixel size.
        assertEquals(mainFrame.getWidth(), jpeg.getWidth());
        assertEquals(mainFrame.getHeight(), jpeg.getHeight());
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteStaysInTheEditor() throws Exception {
        // A file where the folder should be makes the write fail.
        new File(Environment.getExternalStorageDirectory(), "Family Collage Maker").createNewFile();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.iv_save);
        // A failed write shows the toast, records no path and starts no share screen.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(CollageEditingActivity.savedImagePath);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backAsksAndOnlyYesLeaves() {
        click(R.id.iv_Back);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // No keeps the editor open and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // The system back key brings up the same dialog as the back button.
        editor.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Yes goes to SelectCollageActivity and finishes the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SelectCollageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
