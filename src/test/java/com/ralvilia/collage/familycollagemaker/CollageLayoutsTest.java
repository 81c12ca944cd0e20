/*
 * Checks the editor's template fragments for every key. A key like three_4 opens the fragment
 * Collage_3_4 with the picked paths as slot tags in order. A drop swaps two slots' photos and tags
 * without reordering Gallery.selectedImages, and a result that isn't pending changes nothing. An
 * edit after a swap replaces the list entry of the photo the slot now shows. openEditor sets the
 * statics as the gallery would leave them before building the activity. There are ten templates
 * for one to six photos and six for seven.
 */
package com.ralvilia.collage.familycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.Activity.SelectCollageActivity;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollageLayoutsTest extends AppTestBase {

    /**
     * COUNTS[x - 1] is the word for x photos in a key: x = 3 and y = 4 give key three_4 and tag
     * Collage_3_4.
     */
    private static final String[] COUNTS = {"one", "two", "three", "four", "five", "six", "seven"};
    /**
     * SLOTS[n - 1] is the view id of slot n.
     */
    private static final int[] SLOTS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3,
            R.id.iv_Image4, R.id.iv_Image5, R.id.iv_Image6, R.id.iv_Image7};
    /**
     * Each photo gets its own colour, so a decoded pixel shows which photo a slot holds.
     */
    private static final int[] COLOURS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF,
            0x00FFFF, 0xFF8000};

    /** Seven real JPEG paths, one colour each. */
    private static List<String> photos() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            paths.add(writeJpeg(new File(dir, "photo" + i + ".jpg"), 80, 60, COLOURS[i]).getAbsolutePath());
        }
        return paths;
    }

    /** Opens the editor on the key with the photos picked in the gallery, as the gallery leaves them. */
    private static CollageEditingActivity openEditor(String key, List<String> photos) {
        // A copy, because the editor writes edited Uris into this list and photos may be a subList
        // view of the shared list, which set() would write through.
        Gallery.selectedImages = new ArrayList(photos);
        // collageType matches the count the gallery would leave after exactly this many picks.
        Gallery.collageType = photos.size();
        SelectCollageActivity.selectedCollageKey = key;
        return Robolectric.buildActivity(CollageEditingActivity.class).setup().get();
    }

    private static ImageView slot(Activity editor, String tag, int n) {
        Fragment fragment = editor.getFragmentManager().findFragmentByTag(tag);
        return (ImageView) fragment.getView().findViewById(SLOTS[n - 1]);
    }

    @Test
    public void everyKeyOpensItsLayoutWithThePhotosInItsSlots() throws Exception {
        List<String> photos = photos();
        for (int x = 1; x <= 7; x++) {
            // Seven-photo templates stop at 6, so this opens 6 × 10 + 6 = 66 editors.
            for (int y = 1; y <= (x < 7 ? 10 : 6); y++) {
                List<String> picked = photos.subList(0, x);
                CollageEditingActivity editor = openEditor(COUNTS[x - 1] + "_" + y, picked);
                String tag = "Collage_" + x + "_" + y;
                assertNotNull(tag, editor.getFragmentManager().findFragmentByTag(tag));
                for (int n = 1; n <= x; n++) {
                    // Slot n's tag must be the nth picked path.
                    assertEquals(tag + " slot " + n, picked.get(n - 1), slot(editor, tag, n).getTag());
                }
            }
        }
    }

    @Test
    public void slotsShowTheirPhotosAndADropSwapsTwoSlots() throws Exception {
        List<String> photos = photos().subList(0, 2);
        CollageEditingActivity editor = openEditor("two_7", photos);
        ImageView slot1 = slot(editor, "Collage_2_7", 1);
        ImageView slot2 = slot(editor, "Collage_2_7", 2);
        // Waits until slot 1 holds the decoded first photo before reading its pixels.
        Bitmap red = awaitBitmap(slot1, 700, 700);
        // The first photo, a red JPEG, decoded and resized to 700x700.
        assertEquals(0xF00000, red.getPixel(350, 350) & 0xF0F0F0);
        Drawable drawable1 = slot1.getDrawable();
        Drawable drawable2 = slot2.getDrawable();

        // The long-press starts a drag of slot 1; Robolectric's window has no surface, so the
        // framework stops it there. The drop on slot 2 carries slot 1, as the long-press passes it.
        assertTrue(slot1.performLongClick());
        assertTrue(ShadowLog.getLogsForTag("View").stream()
                .anyMatch(log -> log.msg.equals("startDragAndDrop called with an invalid surface.")));
        // Drop on slot 2 with slot 1 as the local state, the way a real drag started from slot 1
        // would arrive.
        slot2.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(slot1).build());

        assertSame(drawable2, slot1.getDrawable());
        assertSame(drawable1, slot2.getDrawable());
        assertEquals(photos.get(1), slot1.getTag());
        assertEquals(photos.get(0), slot2.getTag());
        // The pick list keeps its order; only the slots' tags and drawables are swapped.
        assertEquals(photos, Gallery.selectedImages);
    }

    @Test
    public void aResultWhileIsFirstLaunchIsClearedChangesNoSlot() throws Exception {
        List<String> photos = photos().subList(0, 3);
        CollageEditingActivity editor = openEditor("three_9", photos);
        ImageView slot2 = slot(editor, "Collage_3_9", 2);
        Drawable shown = slot2.getDrawable();
        slot2.performClick();
        // A slot tap records the slot name and the slot's photo in statics before starting the
        // edit.
        assertEquals("img2", CollageEditingActivity.selectedSlot);
        assertEquals(photos.get(1), CollageEditingActivity.imageToEdit);

        // As after an earlier result was applied.
        CollageEditingActivity.editResultPending = false;
        // A Uri that differs from the slot's photo, so any apply would show up in the tag.
        CollageEditingActivity.imageUri = Uri.parse(photos.get(2));
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // RESULT_OK with no intent data; the editor reads the edit through the statics instead.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        // Nothing was pending, so the slot keeps its tag and drawable.
        assertEquals(photos.get(1), slot2.getTag());
        assertSame(shown, slot2.getDrawable());
        assertEquals(photos, Gallery.selectedImages);
        assertEquals("img2", CollageEditingActivity.selectedSlot);
    }

    /**
     * What the slot's long-press hands its drag: the slot, or the fragment's holder of it, as the
     * fragment's onDrag reads it back. Robolectric's window has no surface to carry a real drag.
     */
    private static Object dragState(Fragment fragment, View slot) throws Exception {
        // Candidates are the fragment's nested classes plus a top-level class named with Fragment
        // swapped for DragPayload, so X.FooFragment gives X.FooDragPayload.
        List<Class<?>> holders = new ArrayList<>(Arrays.asList(fragment.getClass().getDeclaredClasses()));
        try {
            holders.add(Class.forName(fragment.getClass().getName().replace("Fragment", "DragPayload")));
        } catch (ClassNotFoundException noSeparateHolder) {
            // The holder is an inner class, or the slot travels itself.
        }
        for (Class<?> holder : holders) {
            for (Constructor<?> constructor : holder.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // The first constructor whose last parameter is a View is taken as the holder's.
                if (types[types.length - 1] == View.class) {
                    // The fragment fills every other parameter: outer instance and owner.
                    Object[] arguments = new Object[types.length];
                    // Each parameter except the last gets the fragment, which fits an inner
                    // class's outer instance and an owner typed as the fragment.
                    Arrays.fill(arguments, fragment);
                    arguments[types.length - 1] = slot;
                    constructor.setAccessible(true);
                    return constructor.newInstance(arguments);
                }
            }
        }
        // No holder was found, so the slot itself travels as the local state, as in
        // slotsShowTheirPhotosAndADropSwapsTwoSlots.
        return slot;
    }

    @Test
    public void anEditAfterADropReplacesOnlyTheEditedPhoto() throws Exception {
        List<String> photos = photos();
        // A Uri, so it never equals any of the String paths in the pick list, even the seventh
        // photo's own path.
        Uri edited = Uri.parse(photos.get(6));
        // Starts at two photos because a swap needs two slots: 5 × 10 + 6 = 56 editors.
        for (int x = 2; x <= 7; x++) {
            for (int y = 1; y <= (x < 7 ? 10 : 6); y++) {
                List<String> picked = photos.subList(0, x);
                CollageEditingActivity editor = openEditor(COUNTS[x - 1] + "_" + y, picked);
                String tag = "Collage_" + x + "_" + y;
                ImageView slot1 = slot(editor, tag, 1);
                ImageView slot2 = slot(editor, tag, 2);
                slot2.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                        .setLocalState(dragState(editor.getFragmentManager().findFragmentByTag(tag), slot1)).build());

                // Slot 1 now shows the second photo, so its edit replaces that photo's entry.
                slot1.performClick();
                // Set after the tap so that, whatever the tap stores, the result counts as pending
                // with this Uri.
                CollageEditingActivity.editResultPending = true;
                CollageEditingActivity.imageUri = edited;
                ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
                shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
                List<Object> expected = new ArrayList<>(picked);
                // Index 1 is the second photo's entry, which slot 1 shows after the swap; the
                // first photo, now in slot 2, stays at index 0.
                expected.set(1, edited);
                assertEquals(tag, expected, Gallery.selectedImages);
                assertEquals(tag, edited, slot1.getTag());
                assertEquals(tag, photos.get(0), slot2.getTag());
            }
        }
    }
}
