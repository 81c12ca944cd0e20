/*
 * Drives the template picker and the custom photo gallery through Robolectric by tapping grid
 * cells and reading the intents the activities pass to startActivity. The screens share state
 * through static fields (SelectCollageActivity.selectedCollageKey, Gallery.collageType,
 * Gallery.selectedImages), so each test sets the fields it relies on before building an activity.
 * The helpers write sample image files to the emulated public storage folders and open the gallery
 * with read access already granted. The last test instead builds the gallery without the
 * permission to cover the request flow.
 */
package com.ralvilia.collage.familycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.Activity.MainActivity;
import com.ralvilia.collage.familycollagemaker.Activity.SelectCollageActivity;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SelectCollageGalleryTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads one start. It
     * throws a NullPointerException if nothing was started, so call it only where a start is
     * expected.
     */
    private static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Builds the cell view from the adapter and clicks it, so the grid's OnItemClickListener runs
     * as it would for a real tap even when the cell is not on screen. The position doubles as the
     * row id.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Writes photos under DCIM (one in a subfolder), one under Pictures, and a file that is no photo. */
    private static List<String> writePhotos() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // note.txt holds image bytes under a name that is not an image name. c.png holds the same
        // kind of bytes and is expected in the list. Together they show that photos are chosen by
        // file name, not by content.
        writeJpeg(new File(dcim, "note.txt"), 8, 8, 0);
        // The four expected photos sit in two public folders, one of them nested, with an
        // upper-case extension on b.JPEG. Listing all four shows that both folders are scanned,
        // subfolders are included and the extension match ignores case.
        return Arrays.asList(
                writeJpeg(new File(dcim, "a.jpg"), 64, 48, 0xFF0000).getAbsolutePath(),
                writeJpeg(new File(dcim, "Camera/b.JPEG"), 64, 48, 0x00FF00).getAbsolutePath(),
                writeJpeg(new File(dcim, "c.png"), 64, 48, 0x0000FF).getAbsolutePath(),
                writeJpeg(new File(pictures, "d.jpg"), 64, 48, 0xFFFF00).getAbsolutePath());
    }

    /**
     * Granting read access before the build lets the gallery list photos at once instead of
     * asking. collageType is set before the build so the new gallery sees it.
     */
    private static Gallery startGallery(int collageType) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Gallery.collageType = collageType;
        return Robolectric.buildActivity(Gallery.class).setup().get();
    }

    @Test
    public void thumbnailTapSetsTemplateAndOpensGalleryOnceTheAdAnswers() {
        SelectCollageActivity select = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        GridView grid3 = (GridView) select.findViewById(R.id.grid_collage_3);
        assertEquals(10, grid3.getAdapter().getCount());
        assertEquals(6, ((GridView) select.findViewById(R.id.grid_collage_7)).getAdapter().getCount());

        // Position 3 is the fourth cell. It is expected to select key three_4 and a three-photo
        // collage, so template keys count from 1.
        tap(grid3, 3);
        assertEquals("three_4", SelectCollageActivity.selectedCollageKey);
        assertEquals(3, Gallery.collageType);
        // Nothing has started yet. The gallery opens only once the ad answers, and that answer is
        // a task posted to the main looper.
        assertNull(shadowOf(select).getNextStartedActivity());

        // Running the queued main-looper tasks delivers the ad's answer. The picker then starts
        // the gallery and finishes itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gallery.class.getName(), startedClass(select));
        assertTrue(select.isFinishing());
    }

    @Test
    public void backControlOpensHome() {
        SelectCollageActivity select = Robolectric.buildActivity(SelectCollageActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        select.getWindow().getDecorView().findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();

        assertEquals(MainActivity.class.getName(), startedClass(select));
        assertTrue(select.isFinishing());
    }

    @Test
    public void pickedPhotosGoToTheEditorInPickOrder() throws Exception {
        List<String> photos = writePhotos();
        // The list is preloaded with leftover paths to show that opening the gallery clears
        // earlier picks.
        Gallery.selectedImages = new ArrayList(photos);
        Gallery gallery = startGallery(3);
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallery);
        assertTrue(Gallery.selectedImages.isEmpty());

        // The adapter's order is not pinned, so positions are mapped to paths through listed, and
        // only the sets of paths are compared.
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            listed.add((String) grid.getAdapter().getItem(i));
        }
        assertEquals(new HashSet<>(photos), new HashSet<>(listed));

        // Pick, unpick, pick three, then a fourth tap beyond collageType is ignored.
        int[] taps = {1, 1, 3, 0, 2, 1};
        for (int position : taps) {
            tap(grid, position);
        }
        // The taps go 1 (pick), 1 (unpick), 3, 0, 2, and the final 1 comes when three are already
        // picked. The result is listed[3], listed[0], listed[2], so selectedImages keeps pick
        // order rather than grid order.
        List<String> expected = Arrays.asList(listed.get(3), listed.get(0), listed.get(2));
        assertEquals(expected, Gallery.selectedImages);
        // A freshly built cell 0 shows "2", its place in the pick order counted from 1. This means
        // the adapter draws marks from selectedImages each time it builds a view.
        TextView mark = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("2", mark.getText().toString());

        // With a full pick, Done leaves selectedImages unchanged for the editor to read, starts
        // the editor and finishes the gallery.
        gallery.findViewById(R.id.btn_done).performClick();
        assertEquals(expected, Gallery.selectedImages);
        assertEquals(CollageEditingActivity.class.getName(), startedClass(gallery));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void doneWithTooFewPhotosSaysHowManyAndStays() throws Exception {
        writePhotos();
        Gallery gallery = startGallery(2);
        tap((GridView) gallery.findViewById(R.id.grid_gallery), 0);

        // collageType is 2 but only one photo was tapped, so Done is refused. The toast takes its
        // count from collageType.
        gallery.findViewById(R.id.btn_done).performClick();
        assertEquals("Please pick 2 photo(s)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void photosAreListedOnlyOnceStorageIsGranted() throws Exception {
        writePhotos();
        // No permission is granted here, so the gallery must ask for storage access before it
        // lists anything.
        Gallery.collageType = 1;
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid_gallery);
        assertEquals(0, grid.getAdapter().getCount());
        // Request code 1 is the code this test later hands back to onRequestPermissionsResult.
        assertEquals(1, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // Granting first keeps the app's permission state in line with the result passed to the
        // callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grid now lists all 4 photos without the activity being rebuilt.
        assertEquals(4, grid.getAdapter().getCount());
    }
}
