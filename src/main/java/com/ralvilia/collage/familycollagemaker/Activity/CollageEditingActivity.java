/*
 * Runs the collage editing screen. It reads the chosen layout key from SelectCollageActivity and
 * the picked images from Gallery, then adds the matching layout fragment into the collage frame.
 * Below it, a strip of thumbnails offers only the layouts for that image count. Stickers and text
 * images are added as StickerImageView children of the main frame, and their view ids are recorded
 * so their control items can be hidden together. Saving shows an interstitial first, then draws
 * the main frame into a bitmap, writes it as a JPEG, and opens ShareActivity if the write
 * succeeded. The calls must run in order: initViews, then loadCollageFragment, then
 * showCollagesByCount.
 */
package com.ralvilia.collage.familycollagemaker.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;
import com.ralvilia.collage.familycollagemaker.R;
import com.ralvilia.collage.familycollagemaker.multiselect.view.HorizontalListView;
import com.BaseActivity;
import com.CollageThumbAdapter;
import com.StickerAdapter;
import com.Collage1_1Fragment;
import com.Collage1_10Fragment;
import com.Collage1_2Fragment;
import com.Collage1_3Fragment;
import com.Collage1_4Fragment;
import com.Collage1_5Fragment;
import com.Collage1_6Fragment;
import com.Collage1_7Fragment;
import com.Collage1_8Fragment;
import com.Collage1_9Fragment;
import com.Collage2_1Fragment;
import com.Collage2_10Fragment;
import com.CollageLayout2_2Fragment;
import com.CollageLayout2_3Fragment;
import com.CollageLayout2_4Fragment;
import com.CollageLayout2_5Fragment;
import com.CollageLayout2_6Fragment;
import com.Collage2_7Fragment;
import com.Collage2_8Fragment;
import com.Collage2_9Fragment;
import com.Collage3_1Fragment;
import com.CollageFragmentVariant10;
import com.CollageFragmentVariant2;
import com.CollageFragmentVariant3;
import com.CollageFragmentVariant4;
import com.Collage35Fragment;
import com.Collage36Fragment;
import com.Collage37Fragment;
import com.Collage38Fragment;
import com.Collage3_9Fragment;
import com.Collage4_1Fragment;
import com.Collage4_10Fragment;
import com.Collage4_2Fragment;
import com.Collage4_3Fragment;
import com.Collage4_4Fragment;
import com.Collage4_5Fragment;
import com.Collage4_6Fragment;
import com.Collage4_7Fragment;
import com.Collage4_8Fragment;
import com.Collage4_9Fragment;
import com.Collage5_1Fragment;
import com.Collage5_10Fragment;
import com.Collage5_2Fragment;
import com.Collage5_3Fragment;
import com.Collage5_4Fragment;
import com.Collage5_5Fragment;
import com.Collage5_6Fragment;
import com.Collage5_7Fragment;
import com.Collage5_8Fragment;
import com.Collage5_9Fragment;
import com.Collage6_1Fragment;
import com.Collage6_10Fragment;
import com.Collage6_2Fragment;
import com.Collage6_3Fragment;
import com.Collage6_4Fragment;
import com.Collage6_5Fragment;
import com.Collage6_6Fragment;
import com.Collage6_7Fragment;
import com.Collage6_8Fragment;
import com.Collage6_9Fragment;
import com.Collage71Fragment;
import com.Collage72Fragment;
import com.CollageLayout73Fragment;
import com.CollageLayout74Fragment;
import com.Collage75Fragment;
import com.Collage76Fragment;
import com.BaseStickerView;
import com.StickerImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Random;

/**
 * Acts as the click listener for every toolbar button and for the main frame. onClick tells them
 * apart by view id. Nearly every action first hides the sticker control items, so they never stay
 * visible over a panel change or a capture.
 */
public class CollageEditingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code for the text entry screen. onActivityResult adds a text sticker only when this
     * code comes back with RESULT_OK.
     */
    public static int REQUEST_CODE_TEXT = 100;
    public static String FOLDER_NAME = "Family Collage Maker";
    /**
     * The most recent captured collage. It is assigned just before each save attempt, and being
     * static it is reachable from other classes without an instance.
     */
    public static Bitmap savedBitmap;
    public static Uri imageUri;
    /**
     * Raw list of the picked images. loadCollageFragment replaces it with the reference held by
     * Gallery.selectedImages, so both names point to the same list object. Its size chooses the
     * family of layouts offered.
     */
    public static ArrayList selectedImages = new ArrayList<>();
    /**
     * True while the layout thumbnail strip is hidden, which makes the next tap on the collage
     * button show the strip.
     */
    public boolean collageListHidden = false;
    /**
     * Set to true on every panel toggle in this class and not reset here.
     */
    public boolean panelChanged = false;
    /**
     * Root frame for both the collage and the stickers. captureCollage draws this view, so every
     * child added here, including stickers and text, ends up in the saved image.
     */
    private FrameLayout mainFrame;
    /**
     * The container with id iv_frm that receives the layout fragment. Flip rotates only this view,
     * so stickers in mainFrame keep their orientation.
     */
    private FrameLayout collageFrame;

    /**
     * Thumbnail strip of layouts. Its adapter and listener come from one of the setupXxxCollages
     * methods.
     */
    private HorizontalListView collageList;
    /**
     * Sticker picker strip. It is filled by showStickers and hidden again after a pick.
     */
    private HorizontalListView stickerList;
    private Integer selectedStickerRes;

    private LinearLayout textButton;
    private LinearLayout stickerButton;
    /**
     * Rebuilt by loadStickerIds each time the sticker panel opens. Position i in the list is the
     * sticker the adapter shows at position i.
     */
    ArrayList<Integer> stickerResIds;
    /**
     * View ids of every sticker and text image added in this session. hideAllControls walks this
     * list, and entries are only ever added.
     */
    ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Holds only the most recently created sticker. Earlier ones are reached through stickerIds.
     */
    private StickerImageView stickerView;
    /**
     * Last id generated for a new sticker view, made non-negative before it is used.
     */
    private int randomId;

    private LinearLayout collageButton;
    private LinearLayout flipButton;
    private ImageView saveButton;
    private ImageView backButton;
    /**
     * Number of picked images, set in loadCollageFragment. Only 1 through 7 select a thumbnail
     * family in showCollagesByCount.
     */
    private int collageCount;
    /**
     * Current interstitial. showAdThenSave destroys any earlier one before it creates a new one.
     */
    private InterstitialAd interstitialAd;
    /**
     * Drawable ids for the current layout family. Index i matches the layout key suffix i + 1.
     */
    private ArrayList<Integer> thumbnailResIds;
    private CollageThumbAdapter collageAdapter;
    /**
     * Tracks which face the collage frame shows. True means unrotated, so the next flip mirrors
     * it.
     */
    private boolean isFlippedFront = true;
    private LinearLayout headerLayout;
    StickerAdapter stickerAdapter;
    public static Object imageToEdit;
    public static String selectedSlot;
    public static int unusedInt;
    /**
     * Absolute path of the last JPEG written, or null after a failed write. The ad callbacks check
     * it before they open ShareActivity.
     */
    public static String savedImagePath;
    public static boolean editResultPending = true;
    /**
     * Shared by every sticker view. Whenever a sticker reports a touch, the control items on all
     * tracked stickers are hidden, including the touched one. A sticker's own click listener then
     * shows its controls again.
     */
    private BaseStickerView.OnStickerTouchListener stickerListener = new BaseStickerView.OnStickerTouchListener() {
        @Override
        public void onStickerTouched() {
            hideAllControls();
        }
    };
    /**
     * Writes the collage as a JPEG into a folder named FOLDER_NAME at the root of external
     * storage. It then asks the media scanner to index the file so gallery apps can list it. The
     * folder is created if absent; when it already exists, mkdirs returns false and that result is
     * not checked. A failure while writing is printed, shown in a toast and clears savedImagePath,
     * so neither caller goes on to ShareActivity.
     */
    private void saveBitmapToStorage(Bitmap collageBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        OutputStream fOutputStream = null;
        File externalDir = Environment.getExternalStorageDirectory();
        File file = new File(externalDir.getAbsolutePath() + "/" + FOLDER_NAME);
        file.mkdirs();

        // File names have one-second resolution. Two saves within the same second produce the same
        // name, and FileOutputStream then overwrites the earlier file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String imageFileName = dateFormat.format(date) + ".jpeg";

        File outputFile = new File(file, imageFileName);
        outputFile.renameTo(outputFile);
        String fileUri = "file://" + externalDir.getAbsolutePath() + "/" + FOLDER_NAME + "/" + imageFileName;
        // savedImagePath is set before the write is attempted; a failed write clears it again.
        savedImagePath = externalDir.getAbsolutePath() + "/" + FOLDER_NAME + "/" + imageFileName;
        Log.d("cache uri=", fileUri);
        try {
            // FileOutputStream creates the file, or truncates an existing file of the same name.
            fOutputStream = new FileOutputStream(outputFile);
            // Quality 100 is the highest JPEG setting. A false return is turned into an
            // IOException so that it goes through the same failure path as a stream error.
            if (!collageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream)) {
                throw new IOException("JPEG not written");
            }
            // The stream is flushed and closed before the scan request, so the media scanner reads
            // a complete file.
            fOutputStream.flush();
            fOutputStream.close();
            // The scan broadcast carries a file Uri for the new image so gallery apps can pick it
            // up.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(outputFile);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(),"Image Saved",Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
            savedImagePath = null;
            Toast.makeText(getApplicationContext(),"Image not saved",Toast.LENGTH_LONG).show();
            // On failure the stream may still be open, for example when compress returns false, so
            // it is closed here. A second failure while closing is ignored.
            try {
                if (fOutputStream != null) fOutputStream.close();
            } catch (IOException ignored) {
            }
        }
    }


    /**
     * Draws the main frame into an off-screen bitmap at its current on-screen size. The frame must
     * already be laid out, because a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    private Bitmap captureCollage() {
        // ARGB_8888 uses 4 bytes per pixel. For a 1080 x 1080 frame that is 1080 × 1080 × 4 =
        // 4,665,600 bytes, about 4.7 MB held in savedBitmap.
        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the frame and all its children as they look now. This is why the save
        // button hides the sticker control items before the capture runs.
        mainFrame.draw(canvas);
        return bitmap;
    }


    /**
     * Swaps the collage frame's content for the layout named by
     * SelectCollageActivity.selectedCollageKey. It runs from onCreate and again from each
     * thumbnail tap, and also refreshes collageCount from Gallery's list each time.
     */
    private void loadCollageFragment() {
        // Removes the previous layout's views so the new fragment's view is the only content of
        // the frame.
        collageFrame.removeAllViews();
        selectedImages = Gallery.selectedImages;
        // The count is re-read on each call, so showCollagesByCount, called once in onCreate, sees
        // the value from the first load.
        collageCount = selectedImages.size();
        FragmentTransaction ft;

        // Keys have the form word_n. The thumbnail listeners build them from the family prefix and
        // pos + 1, so the third thumbnail in the two-image strip gives "two_3" and adds
        // CollageLayout2_3Fragment. A key that matches no branch leaves the frame empty, and a
        // null key throws NullPointerException here.
        if (SelectCollageActivity.selectedCollageKey.equals("one_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_1Fragment fragment = new Collage1_1Fragment();
            // commit schedules the transaction rather than running it at once, so the fragment's
            // view appears in iv_frm on a later pass of the main thread. The tag repeats the key
            // as Collage_1_1 and so on.
            ft.add(R.id.iv_frm, fragment, "Collage_1_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_2")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_2Fragment fragment = new Collage1_2Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_3")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_3Fragment fragment = new Collage1_3Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_4")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_4Fragment fragment = new Collage1_4Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_5")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_5Fragment fragment = new Collage1_5Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_6")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_6Fragment fragment = new Collage1_6Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_6").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_7")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_7Fragment fragment = new Collage1_7Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_7").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_8")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_8Fragment fragment = new Collage1_8Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_8").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_9")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_9Fragment fragment = new Collage1_9Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_9").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("one_10")) {
            ft = getFragmentManager().beginTransaction();
            Collage1_10Fragment fragment = new Collage1_10Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_1_10").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage2_1Fragment fragment = new Collage2_1Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_2")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout2_2Fragment fragment = new CollageLayout2_2Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_3")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout2_3Fragment fragment = new CollageLayout2_3Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_4")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout2_4Fragment fragment = new CollageLayout2_4Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_5")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout2_5Fragment fragment = new CollageLayout2_5Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_6")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout2_6Fragment fragment = new CollageLayout2_6Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_6").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_7")) {
            ft = getFragmentManager().beginTransaction();
            Collage2_7Fragment fragment = new Collage2_7Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_7").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_8")) {
            ft = getFragmentManager().beginTransaction();
            Collage2_8Fragment fragment = new Collage2_8Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_8").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_9")) {
            ft = getFragmentManager().beginTransaction();
            Collage2_9Fragment fragment = new Collage2_9Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_9").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("two_10")) {
            ft = getFragmentManager().beginTransaction();
            Collage2_10Fragment fragment = new Collage2_10Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_2_10").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage3_1Fragment fragment = new Collage3_1Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_3_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_2")) {
            // The class names here do not follow the number pattern of the keys. This chain is the
            // only place that pairs each key with its fragment class.
            ft = getFragmentManager().beginTransaction();
            CollageFragmentVariant2 fragment = new CollageFragmentVariant2();
            ft.add(R.id.iv_frm, fragment, "Collage_3_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_3")) {
            ft = getFragmentManager().beginTransaction();
            CollageFragmentVariant3 fragment = new CollageFragmentVariant3();
            ft.add(R.id.iv_frm, fragment, "Collage_3_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_4")) {
            ft = getFragmentManager().beginTransaction();
            CollageFragmentVariant4 fragment = new CollageFragmentVariant4();
            ft.add(R.id.iv_frm, fragment, "Collage_3_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_5")) {
            ft = getFragmentManager().beginTransaction();
            Collage35Fragment fragment = new Collage35Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_3_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_6")) {
            ft = getFragmentManager().beginTransaction();
            Collage36Fragment fragment = new Collage36Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_3_6").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_7")) {
            ft = getFragmentManager().beginTransaction();
            Collage37Fragment fragment = new Collage37Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_3_7").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_8")) {
            ft = getFragmentManager().beginTransaction();
            Collage38Fragment fragment = new Collage38Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_3_8").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_9")) {
            ft = getFragmentManager().beginTransaction();
            Collage3_9Fragment fragment = new Collage3_9Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_3_9").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("three_10")) {
            ft = getFragmentManager().beginTransaction();
            CollageFragmentVariant10 fragment = new CollageFragmentVariant10();
            ft.add(R.id.iv_frm, fragment, "Collage_3_10").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_1Fragment fragment = new Collage4_1Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_2")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_2Fragment fragment = new Collage4_2Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_3")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_3Fragment fragment = new Collage4_3Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_4")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_4Fragment fragment = new Collage4_4Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_5")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_5Fragment fragment = new Collage4_5Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_6")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_6Fragment fragment = new Collage4_6Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_6").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_7")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_7Fragment fragment = new Collage4_7Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_7").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_8")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_8Fragment fragment = new Collage4_8Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_8").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_9")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_9Fragment fragment = new Collage4_9Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_9").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("four_10")) {
            ft = getFragmentManager().beginTransaction();
            Collage4_10Fragment fragment = new Collage4_10Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_4_10").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_1Fragment fragment = new Collage5_1Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_2")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_2Fragment fragment = new Collage5_2Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_3")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_3Fragment fragment = new Collage5_3Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_4")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_4Fragment fragment = new Collage5_4Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_5")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_5Fragment fragment = new Collage5_5Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_6")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_6Fragment fragment = new Collage5_6Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_6").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_7")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_7Fragment fragment = new Collage5_7Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_7").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_8")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_8Fragment fragment = new Collage5_8Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_8").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_9")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_9Fragment fragment = new Collage5_9Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_9").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("five_10")) {
            ft = getFragmentManager().beginTransaction();
            Collage5_10Fragment fragment = new Collage5_10Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_5_10").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_1Fragment fragment = new Collage6_1Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_2")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_2Fragment fragment = new Collage6_2Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_3")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_3Fragment fragment = new Collage6_3Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_4")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_4Fragment fragment = new Collage6_4Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_5")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_5Fragment fragment = new Collage6_5Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_6")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_6Fragment fragment = new Collage6_6Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_6").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_7")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_7Fragment fragment = new Collage6_7Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_7").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_8")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_8Fragment fragment = new Collage6_8Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_8").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_9")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_9Fragment fragment = new Collage6_9Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_9").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("six_10")) {
            ft = getFragmentManager().beginTransaction();
            Collage6_10Fragment fragment = new Collage6_10Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_6_10").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("seven_1")) {
            ft = getFragmentManager().beginTransaction();
            Collage71Fragment fragment = new Collage71Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_7_1").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("seven_2")) {
            ft = getFragmentManager().beginTransaction();
            Collage72Fragment fragment = new Collage72Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_7_2").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("seven_3")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout73Fragment fragment = new CollageLayout73Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_7_3").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("seven_4")) {
            ft = getFragmentManager().beginTransaction();
            CollageLayout74Fragment fragment = new CollageLayout74Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_7_4").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("seven_5")) {
            ft = getFragmentManager().beginTransaction();
            Collage75Fragment fragment = new Collage75Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_7_5").commit();
        } else if (SelectCollageActivity.selectedCollageKey.equals("seven_6")) {
            ft = getFragmentManager().beginTransaction();
            Collage76Fragment fragment = new Collage76Fragment();
            ft.add(R.id.iv_frm, fragment, "Collage_7_6").commit();
        }


    }

    /**
     * Fills the layout strip with the thumbnails for the current image count. For a count of 0 or
     * above 7 no branch runs, and the strip gets neither an adapter nor a click listener.
     */
    private void showCollagesByCount() {
        if (collageCount == 1) {
            setupOneCollages();
        } else if (collageCount == 2) {
            setupTwoCollages();
        } else if (collageCount == 3) {
            setupThreeCollages();
        } else if (collageCount == 4) {
            setupFourCollages();
        } else if (collageCount== 5) {
            setupFiveCollages();
        } else if (collageCount == 6) {
            setupSixCollages();
        } else if (collageCount == 7) {
            setupSevenCollages();
        }
    }

    /**
     * Binds the one-image thumbnails to the strip. A tap marks the thumbnail selected, rewrites
     * the shared layout key and reloads the fragment. The other setupXxxCollages methods follow
     * the same steps with their own prefix.
     */
    private void setupOneCollages() {
        loadOneThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The adapter stores the position, and notifyDataSetChanged redraws the items so
                // the selection highlight moves.
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                // Adapter positions start at 0 and key suffixes at 1, so position 0 gives "one_1"
                // and position 9 gives "one_10".
                SelectCollageActivity.selectedCollageKey = "one_" + (pos + 1);

                loadCollageFragment();
            }
        });
    }




    /**
     * The order here must match the key suffixes: entry i is the thumbnail for "one_" + (i + 1).
     * Reordering the list would make taps load a different layout from the one shown.
     */
    private void loadOneThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_1_1);
        thumbnailResIds.add(R.drawable.thume_1_2);
        thumbnailResIds.add(R.drawable.thume_1_3);
        thumbnailResIds.add(R.drawable.thume_1_4);
        thumbnailResIds.add(R.drawable.thume_1_5);
        thumbnailResIds.add(R.drawable.thume_1_6);
        thumbnailResIds.add(R.drawable.thume_1_7);
        thumbnailResIds.add(R.drawable.thume_1_8);
        thumbnailResIds.add(R.drawable.thume_1_9);
        thumbnailResIds.add(R.drawable.thume_1_10);
    }


    /**
     * Same flow as setupOneCollages, but with the two-image thumbnails and the "two_" key prefix.
     */
    private void setupTwoCollages() {
        loadTwoThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                SelectCollageActivity.selectedCollageKey = "two_" + (pos + 1);

                loadCollageFragment();

            }
        });
    }


    private void loadTwoThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_2_1);
        thumbnailResIds.add(R.drawable.thume_2_2);
        thumbnailResIds.add(R.drawable.thume_2_3);
        thumbnailResIds.add(R.drawable.thume_2_4);
        thumbnailResIds.add(R.drawable.thume_2_5);
        thumbnailResIds.add(R.drawable.thume_2_6);
        thumbnailResIds.add(R.drawable.thume_2_7);
        thumbnailResIds.add(R.drawable.thume_2_8);
        thumbnailResIds.add(R.drawable.thume_2_9);
        thumbnailResIds.add(R.drawable.thume_2_10);
    }


    /**
     * Same flow as setupOneCollages, but with the three-image thumbnails and the "three_" key
     * prefix.
     */
    private void setupThreeCollages() {
        loadThreeThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                SelectCollageActivity.selectedCollageKey = "three_" + (pos + 1);

                loadCollageFragment();

            }
        });
    }


    private void loadThreeThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_3_1);
        thumbnailResIds.add(R.drawable.thume_3_2);
        thumbnailResIds.add(R.drawable.thume_3_3);
        thumbnailResIds.add(R.drawable.thume_3_4);
        thumbnailResIds.add(R.drawable.thume_3_5);
        thumbnailResIds.add(R.drawable.thume_3_6);
        thumbnailResIds.add(R.drawable.thume_3_7);
        thumbnailResIds.add(R.drawable.thume_3_8);
        thumbnailResIds.add(R.drawable.thume_3_9);
        thumbnailResIds.add(R.drawable.thume_3_10);
    }

    /**
     * Same flow as setupOneCollages, but with the four-image thumbnails and the "four_" key
     * prefix.
     */
    private void setupFourCollages() {
        loadFourThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                SelectCollageActivity.selectedCollageKey = "four_" + (pos + 1);

                loadCollageFragment();

            }
        });
    }

    private void loadFourThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_4_1);
        thumbnailResIds.add(R.drawable.thume_4_2);
        thumbnailResIds.add(R.drawable.thume_4_3);
        thumbnailResIds.add(R.drawable.thume_4_4);
        thumbnailResIds.add(R.drawable.thume_4_5);
        thumbnailResIds.add(R.drawable.thume_4_6);
        thumbnailResIds.add(R.drawable.thume_4_7);
        thumbnailResIds.add(R.drawable.thume_4_8);
        thumbnailResIds.add(R.drawable.thume_4_9);
        thumbnailResIds.add(R.drawable.thume_4_10);
    }


    /**
     * Same flow as setupOneCollages, but with the five-image thumbnails and the "five_" key
     * prefix.
     */
    private void setupFiveCollages() {
        loadFiveThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                SelectCollageActivity.selectedCollageKey = "five_" + (pos + 1);

                loadCollageFragment();

            }
        });
    }

    private void loadFiveThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_5_1);
        thumbnailResIds.add(R.drawable.thume_5_2);
        thumbnailResIds.add(R.drawable.thume_5_3);
        thumbnailResIds.add(R.drawable.thume_5_4);
        thumbnailResIds.add(R.drawable.thume_5_5);
        thumbnailResIds.add(R.drawable.thume_5_6);
        thumbnailResIds.add(R.drawable.thume_5_7);
        thumbnailResIds.add(R.drawable.thume_5_8);
        thumbnailResIds.add(R.drawable.thume_5_9);
        thumbnailResIds.add(R.drawable.thume_5_10);
    }


    /**
     * Same flow as setupOneCollages, but with the six-image thumbnails and the "six_" key prefix.
     */
    private void setupSixCollages() {
        loadSixThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                SelectCollageActivity.selectedCollageKey = "six_" + (pos + 1);

                loadCollageFragment();

            }
        });
    }

    private void loadSixThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_6_1);
        thumbnailResIds.add(R.drawable.thume_6_2);
        thumbnailResIds.add(R.drawable.thume_6_3);
        thumbnailResIds.add(R.drawable.thume_6_4);
        thumbnailResIds.add(R.drawable.thume_6_5);
        thumbnailResIds.add(R.drawable.thume_6_6);
        thumbnailResIds.add(R.drawable.thume_6_7);
        thumbnailResIds.add(R.drawable.thume_6_8);
        thumbnailResIds.add(R.drawable.thume_6_9);
        thumbnailResIds.add(R.drawable.thume_6_10);
    }


    /**
     * Same flow as setupOneCollages, but with the seven-image thumbnails and the "seven_" key
     * prefix.
     */
    private void setupSevenCollages() {
        loadSevenThumbnails();
        collageAdapter = new CollageThumbAdapter(this, thumbnailResIds);
        collageList.setAdapter(collageAdapter);
        collageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                collageAdapter.setSelectedPosition(pos);
                collageAdapter.notifyDataSetChanged();
                SelectCollageActivity.selectedCollageKey = "seven_" + (pos + 1);

                loadCollageFragment();

            }
        });
    }

    /**
     * Six entries, so positions 0 to 5 map to keys seven_1 to seven_6.
     */
    private void loadSevenThumbnails() {
        thumbnailResIds = new ArrayList<>();
        thumbnailResIds.add(R.drawable.thume_7_1);
        thumbnailResIds.add(R.drawable.thume_7_2);
        thumbnailResIds.add(R.drawable.thume_7_3);
        thumbnailResIds.add(R.drawable.thume_7_4);
        thumbnailResIds.add(R.drawable.thume_7_5);
        thumbnailResIds.add(R.drawable.thume_7_6);
    }

    /**
     * Looks up every view and attaches the listeners. It must run before loadCollageFragment,
     * which calls removeAllViews on collageFrame, and before any click can reach onClick.
     */
    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.ll_Header);
        collageFrame = ((FrameLayout) findViewById(R.id.iv_frm));

        collageButton = ((LinearLayout) findViewById(R.id.iv_collage));
        collageButton.setOnClickListener(this);

        collageList = (HorizontalListView) findViewById(R.id.hlv_Collage_1);
        stickerList = (HorizontalListView) findViewById(R.id.stickergallary);
        flipButton = ((LinearLayout) findViewById(R.id.iv_Flip));
        flipButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.iv_Back);
        backButton.setOnClickListener(this);

        mainFrame = (FrameLayout) findViewById(R.id.FlMainFrame);
        mainFrame.setOnClickListener(this);
        // Any touch on the main frame hides all sticker controls. Returning false lets the touch
        // continue, so the frame's click listener and the child views still receive it.
        mainFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideAllControls();
                return false;
            }
        });

        textButton = ((LinearLayout) findViewById(R.id.iv_Text));
        textButton.setOnClickListener(this);
        stickerButton = ((LinearLayout) findViewById(R.id.iv_Sticker));
        stickerButton.setOnClickListener(this);
        // The banner request starts as soon as the views are ready. Its result only fills the
        // banner container and does not affect editing.
        loadNativeBannerAd();
    }

    /**
     * Rebuilds the sticker list and adapter each time the sticker button is tapped, and installs
     * the listener that places a picked sticker.
     */
    private void showStickers() {
        loadStickerIds();

        stickerAdapter = new StickerAdapter(this, stickerResIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Each tap creates a new view, so the same sticker can be placed many times.
                stickerView = new StickerImageView(CollageEditingActivity.this, stickerListener);
                selectedStickerRes = stickerResIds.get(pos);
                stickerView.setImageResource(selectedStickerRes);
                randomId = new Random().nextInt();
                // flip a negative random id to its positive value
                if (randomId < 0) {
                    // For example, -5 gives -5 - (-5 * 2) = -5 + 10 = 5.
                    randomId = randomId - randomId * 2;
                }
                stickerView.setId(randomId);
                // Recording the id lets hideAllControls find this view later by id inside
                // mainFrame.
                stickerIds.add(randomId);
                stickerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerImageView) view).setControlItemsHidden(false);
                    }
                });
                // Added to mainFrame above the collage frame. It is drawn into the saved image and
                // is not mirrored by flip.
                mainFrame.addView(stickerView);
                // The picker closes after one pick. Another sticker needs another tap on the
                // sticker button.
                stickerList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lists the 48 sticker drawables in the order the picker shows them.
     */
    private void loadStickerIds() {
        stickerResIds = new ArrayList<>();
        stickerResIds.add(R.drawable.familysticker_1);
        stickerResIds.add(R.drawable.familysticker_2);
        stickerResIds.add(R.drawable.familysticker_3);
        stickerResIds.add(R.drawable.familysticker_4);
        stickerResIds.add(R.drawable.familysticker_5);
        stickerResIds.add(R.drawable.familysticker_6);
        stickerResIds.add(R.drawable.familysticker_7);
        stickerResIds.add(R.drawable.familysticker_8);
        stickerResIds.add(R.drawable.familysticker_9);
        stickerResIds.add(R.drawable.familysticker_10);
        stickerResIds.add(R.drawable.familysticker_11);
        stickerResIds.add(R.drawable.familysticker_12);
        stickerResIds.add(R.drawable.familysticker_13);
        stickerResIds.add(R.drawable.familysticker_14);
        stickerResIds.add(R.drawable.familysticker_15);
        stickerResIds.add(R.drawable.familysticker_16);
        stickerResIds.add(R.drawable.familysticker_17);
        stickerResIds.add(R.drawable.familysticker_18);
        stickerResIds.add(R.drawable.familysticker_19);
        stickerResIds.add(R.drawable.familysticker_20);
        stickerResIds.add(R.drawable.familysticker_21);
        stickerResIds.add(R.drawable.familysticker_22);
        stickerResIds.add(R.drawable.familysticker_23);
        stickerResIds.add(R.drawable.familysticker_24);
        stickerResIds.add(R.drawable.familysticker_25);
        stickerResIds.add(R.drawable.familysticker_26);
        stickerResIds.add(R.drawable.familysticker_27);
        stickerResIds.add(R.drawable.familysticker_28);
        stickerResIds.add(R.drawable.familysticker_29);
        stickerResIds.add(R.drawable.familysticker_30);
        stickerResIds.add(R.drawable.familysticker_31);
        stickerResIds.add(R.drawable.familysticker_32);
        stickerResIds.add(R.drawable.familysticker_33);
        stickerResIds.add(R.drawable.familysticker_34);
        stickerResIds.add(R.drawable.familysticker_35);
        stickerResIds.add(R.drawable.familysticker_36);
        stickerResIds.add(R.drawable.familysticker_37);
        stickerResIds.add(R.drawable.familysticker_38);
        stickerResIds.add(R.drawable.familysticker_39);
        stickerResIds.add(R.drawable.familysticker_40);
        stickerResIds.add(R.drawable.familysticker_41);
        stickerResIds.add(R.drawable.familysticker_42);
        stickerResIds.add(R.drawable.familysticker_43);
        stickerResIds.add(R.drawable.familysticker_44);
        stickerResIds.add(R.drawable.familysticker_45);
        stickerResIds.add(R.drawable.familysticker_46);
        stickerResIds.add(R.drawable.familysticker_47);
        stickerResIds.add(R.drawable.familysticker_48);

    }





    /**
     * Looks up each recorded id inside mainFrame and hides that sticker's control items. An id
     * with no matching view returns null, and instanceof is false for null, so that id is skipped.
     */
    private void hideAllControls() {
        for (int i = 0; i < stickerIds.size(); i++) {
            View view = mainFrame.findViewById(stickerIds.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Places the bitmap produced by the text screen, read from the static
     * AddTextActiity.textBitmap, as a new sticker. It is called only from onActivityResult after a
     * successful text request.
     */
    private void addTextSticker() {
        // Other stickers are hidden first, so only the new text image shows whatever controls it
        // starts with.
        hideAllControls();
        stickerView = new StickerImageView(this, stickerListener);
        stickerView.setImageBitmap(AddTextActiity.textBitmap);
        randomId = new Random().nextInt();
        // flip a negative random id to its positive value
        if (randomId < 0) {
            randomId = randomId - randomId * 2;
        }
        stickerView.setId(randomId);
        stickerIds.add(randomId);

        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((StickerImageView) view).setControlItemsHidden(false);
            }
        });
        mainFrame.addView(stickerView);
    }

    /**
     * Shows a loading dialog and requests a full-screen ad. The collage is saved only after the ad
     * has been dismissed or has failed to load, and then ShareActivity opens if the file was
     * written. Any interstitial from an earlier save is destroyed and dropped first, so only one ad
     * instance is held at a time.
     */
    private void showAdThenSave() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // A custom dialog with a transparent window background stays on screen while the ad loads.
        // onAdLoaded or onError closes it.
        final Dialog dialog = new Dialog(this, R.style.Custom_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_layout);
        TextView tv = (TextView) dialog.findViewById(R.id.title);
        tv.setText("Loading Ad..");

        dialog.show();
        // The ad unit id comes from the fb_Interstitial string resource.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_Interstitial));

        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // Runs after the user closes a shown ad. The loading dialog was already closed in
            // onAdLoaded, so this path only captures, saves and, on success, opens ShareActivity.
            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.v("TAG", "saveImageInCache is called");

                // The capture happens after the ad is gone, so it draws the collage frame as it is
                // at that moment.
                savedBitmap = captureCollage();
                saveBitmapToStorage(savedBitmap);

                Intent intent = new Intent(CollageEditingActivity.this, ShareActivity.class);
                // savedImagePath is null only after a failed write, so the user stays on the
                // editor after the failure toast.
                if (savedImagePath != null)
                    startActivity(intent);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // When loading fails, onAdLoaded never runs, so the dialog is closed here. Saving
                // then goes ahead without an ad, using the same steps as a dismissed ad.
                dialog.dismiss();

                Log.v("TAG", "saveImageInCache is called");

                savedBitmap = captureCollage();
                saveBitmapToStorage(savedBitmap);

                Intent intent = new Intent(CollageEditingActivity.this, ShareActivity.class);
                if (savedImagePath != null)
                    startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Saving waits for onInterstitialDismissed, so the collage is written only after
                // the user closes the ad.
                dialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Asks before leaving. YES opens SelectCollageActivity and finishes this activity, so unsaved
     * edits are dropped. NO just closes the dialog.
     */
    private void confirmBack() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want Back ?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(CollageEditingActivity.this, SelectCollageActivity.class));
                finish();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }

    /**
     * Requests a small native banner. It is rendered into native_banner_ad_container only when
     * loading succeeds. A load error is ignored and the container stays empty.
     */
    void loadNativeBannerAd() {

        final NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes();
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner_2));

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The colours are set when the ad arrives, just before rendering, and apply to
                // this one banner.
                viewAttributes
                        .setBackgroundColor(Color.WHITE)
                        .setTitleTextColor(Color.BLACK)
                        .setDescriptionTextColor(Color.BLACK)
                        .setButtonBorderColor(Color.RED)
                        .setButtonTextColor(Color.RED);

                // HEIGHT_50 renders the banner in its 50-unit-high template with the attributes
                // set above.
                View nativeBanner = NativeBannerAdView.render(CollageEditingActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, viewAttributes);
                LinearLayout nativeBannerAdContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
                // The banner is appended to the container. initViews runs once per onCreate, so
                // one banner is requested per creation of the activity.
                nativeBannerAdContainer.addView(nativeBanner);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text screen returns a result other than RESULT_OK and adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TEXT) {
                addTextSticker();
            }

        }
    }

    /**
     * The system back action is replaced by the confirm dialog. super is not called, so back never
     * closes the screen directly.
     */
    @Override
    public void onBackPressed() {

        confirmBack();
    }

    @Override
    public void onClick(View v) {
        // Every case hides the sticker controls or a panel before acting, which keeps the canvas
        // free of sticker controls during capture and panel changes.
        switch (v.getId()) {
            case R.id.FlMainFrame:
                hideAllControls();
                break;
            case R.id.iv_Back:
                confirmBack();
                break;
            case R.id.iv_Text:
                // Opening the text screen hides both strips and marks the layout strip hidden. The
                // next tap on the collage button then shows it again.
                headerLayout.setVisibility(View.VISIBLE);
                hideAllControls();
                collageListHidden = true;
                panelChanged = true;
                collageList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, AddTextActiity.class), REQUEST_CODE_TEXT);
                break;
            case R.id.iv_Sticker:
                hideAllControls();
                collageList.setVisibility(View.GONE);
                showStickers();
                // This is the same view as stickerList. It is made visible after showStickers has
                // set its adapter.
                findViewById(R.id.stickergallary).setVisibility(View.VISIBLE);
                break;
            case R.id.iv_Flip:
                headerLayout.setVisibility(View.VISIBLE);
                hideAllControls();
                // Rotating the collage frame 180 degrees about Y mirrors it left to right. The
                // second tap sets 360, which looks the same as 0. isFlippedFront chooses which
                // value comes next.
                if (isFlippedFront) {
                    collageFrame.setRotationY(180);
                    isFlippedFront = false;
                    collageListHidden = true;
                    panelChanged = true;
                    collageList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                } else {
                    collageFrame.setRotationY(360);
                    isFlippedFront = true;
                    collageListHidden = true;
                    panelChanged = true;
                    collageList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_collage:
                stickerList.setVisibility(View.GONE);

                headerLayout.setVisibility(View.VISIBLE);
                hideAllControls();
                // collageListHidden is true while the strip is hidden, meaning the next tap here
                // shows it. The other buttons set it to true whenever they hide the strip, so the
                // first tap here after them always opens it.
                if (collageListHidden) {
                    collageListHidden = false;
                    panelChanged = true;
                    collageList.setVisibility(View.VISIBLE);
                    stickerList.setVisibility(View.GONE);
                } else {
                    collageList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                    collageListHidden = true;
                    panelChanged = true;
                }
                break;
            case R.id.iv_save:
                // Sticker controls are hidden first so that captureCollage, which draws all of
                // mainFrame, does not put them into the JPEG.
                hideAllControls();
                collageListHidden = true;
                panelChanged = true;
                collageList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                // Below API 23 the storage permission is granted at install time, so saving starts
                // at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showAdThenSave();
                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        showAdThenSave();
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 matches the case handled in onRequestPermissionsResult,
                        // which continues the save on a grant.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                    }
                }


                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editing);

        // initViews must come first because loadCollageFragment uses collageFrame.
        // loadCollageFragment must precede showCollagesByCount because it sets collageCount.
        initViews();
        loadCollageFragment();
        showCollagesByCount();
    }

    /**
     * Handles the storage prompt started from the save button. On a grant, the save flow continues
     * without a second tap; a denial is not asked again until the next tap.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // grantResults can be empty when the permission request is interrupted, which is
                // why the length is checked before the first entry is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showAdThenSave();
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Storage permission is needed to save the collage",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
