/*
 * Shows seven grids of collage layout thumbnails and, on a tap, records the chosen layout in
 * static fields before sending the user on to the image gallery. onCreate inflates the screen,
 * fills each grid through its setupCollageGridN and loadThumbnailsN pair, then requests a native
 * banner ad. A tap stores collageIndex, Gallery.collageType and selectedCollageKey, then calls
 * showInterstitialAd. That method shows a loading dialog and requests an interstitial ad. The
 * gallery opens either when the ad is dismissed or when it fails to load. The grid, adapter and
 * thumbnail fields are shared by all grids, so each setup step must load its thumbnails before it
 * builds its adapter.
 */
package com.ralvilia.collage.familycollagemaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;
import com.ralvilia.collage.familycollagemaker.R;
import com.ralvilia.collage.familycollagemaker.View.ExpandableGridView;
import com.BaseActivity;
import com.CollageThumbAdapter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class SelectCollageActivity extends BaseActivity {

	/**
	 * These three fields are reassigned by every setupCollageGridN. After onCreate they point at
	 * the seventh grid, its adapter and its six thumbnails, so code that needs an earlier grid
	 * must look it up again.
	 */
	private ExpandableGridView collageGrid;
	private CollageThumbAdapter collageAdapter;
	/**
	 * Raw list of Integer drawable ids. Each loadThumbnailsN replaces it with a new list, so an
	 * adapter already built keeps the list it was given.
	 */
	private ArrayList thumbnails;
	/**
	 * Static, so it lives as long as the process does. It is passed to the gallery as the
	 * "image_uris" extra only when the interstitial is dismissed and the list is non-null.
	 */
	public static ArrayList selectedImageUris = new ArrayList<>();
	/**
	 * Set on each tap to the grid's word prefix and the 1-based position. For example, the seventh
	 * thumbnail of grid 4 (position 6) gives "four_7".
	 */
	public static String selectedCollageKey;
	/**
	 * Holds the grid number, 1 to 7, of the last tap; the same number is written to
	 * Gallery.collageType.
	 */
	public static int collageIndex;
	/**
	 * Replaced on every tap; showInterstitialAd destroys the previous instance before it creates a
	 * new one.
	 */
	InterstitialAd interstitialAd;
	 /**
	  * Builds the banner by hand from the native_ad layout. It inflates a row into
	  * native_banner_ad_container, puts the AdChoices view in its slot, and fills the title,
	  * social context, sponsored label and call-to-action. It then registers the row with the ad.
	  * It is called only from loadNativeBannerAd's onAdLoaded, once the ad has data to show.
	  */
	 private void showNativeBannerAd(final NativeBannerAd nativeBannerAd) {
		 // Detaches the ad from any view it was registered with before, so the registration at the
		 // end binds it to this new row only.
		 nativeBannerAd.unregisterView();

		 NativeAdLayout nativeBannerAdContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
		 LayoutInflater inflater = LayoutInflater.from(SelectCollageActivity.this);
		 // Inflated with attachToRoot false so the cast applies to the row itself; the row is
		 // attached explicitly on the next line.
		 LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad, nativeBannerAdContainer, false);
		 nativeBannerAdContainer.addView(adView);
		 LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
		 AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeBannerAdContainer);
		 // Clears whatever the inflated layout placed in the AdChoices slot, so the options view
		 // added at index 0 is the only child.
		 adChoicesContainer.removeAllViews();
		 adChoicesContainer.addView(adOptionsView, 0);
		 TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		 TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		 TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		 AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
		 Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		 nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
		 // INVISIBLE, not GONE, keeps the button's space, so the row layout does not shift when an
		 // ad has no call to action.
		 nativeAdCallToAction.setVisibility(
				 nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		 nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		 nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		 sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
		 List<View> clickableViews = new ArrayList<>();
		 clickableViews.add(nativeAdTitle);
		 clickableViews.add(nativeAdCallToAction);
		 // The icon view receives the ad's icon. Only the title and the button are passed as
		 // clickable, so taps elsewhere on the row do not count as ad clicks.
		 nativeBannerAd.registerViewForInteraction(adView,nativeAdIcon,clickableViews);
	 }
	/**
	 * Runs after setContentView in onCreate, because each step looks up its grid by id. The order
	 * decides which grid the shared fields point at last.
	 */
	private void setupCollageGrids() {
		setupCollageGrid1();
		setupCollageGrid2();
		setupCollageGrid3();
		setupCollageGrid4();
		setupCollageGrid5();
		setupCollageGrid6();
		setupCollageGrid7();
	}

	/**
	 * Called on every thumbnail tap, after the tap has stored the selection. The gallery is
	 * started only from the ad callbacks below, so a tap leaves this screen only once the ad
	 * finishes or fails.
	 */
	private void showInterstitialAd() {
		// Destroys an ad left over from an earlier tap, so at most one interstitial is held at a
		// time.
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}

		// Modal dialog with a transparent window background. It stays up until the ad loads or
		// fails.
		final Dialog dialog = new Dialog(this, R.style.Custom_Dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_layout);
		((TextView) dialog.findViewById(R.id.title)).setText("Loading Ad..");
		dialog.show();

		// The placement id comes from the fb_Interstitial string resource. The application context
		// is used rather than the activity.
		interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_Interstitial));
		interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The loading dialog is closed before the ad is shown, so it is not left behind
				// the full-screen ad.
				dialog.dismiss();
				interstitialAd.show();
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// On failure the gallery is opened at once, with no "image_uris" extra and no
				// request code. The user still moves on with the stored selection.
				dialog.dismiss();
				Intent intent = new Intent(SelectCollageActivity.this, Gallery.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// After the ad is closed, the gallery gets the stored URIs when there are any. It
				// is started with request code 2, and this activity then finishes.
				Intent intent = new Intent(SelectCollageActivity.this, Gallery.class);
				if (selectedImageUris != null) {
					intent.putParcelableArrayListExtra("image_uris", selectedImageUris);
				}
				startActivityForResult(intent, 2);
				finish();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});

	}

	/**
	 * Wires grid 1: it fills the shared thumbnail list, wraps it in a CollageThumbAdapter and sets
	 * a tap handler. The handler records grid 1 and the tapped position, then starts the ad step.
	 */
	private void setupCollageGrid1() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_1);
		collageGrid.setExpanded(true);
		loadThumbnails1();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both the local static and Gallery.collageType get the same grid number, so code
				// reading either sees the same choice.
				collageIndex = 1;
				Gallery.collageType = 1;
				// Tapping the third thumbnail gives "one_3" because position is 0-based.
				selectedCollageKey = "one_" + (position + 1);
				showInterstitialAd();
			}
		});



	}


	/**
	 * Rebuilds thumbnails with ten drawable ids in order, thume_1_1 to thume_1_10. List index i
	 * holds thumbnail i+1, matching the 1-based key built on tap.
	 */
	private void loadThumbnails1() {
		thumbnails = new ArrayList();
		for (int i = 0; i < 10; i++) {
			// Default id before the switch. Each i from 0 to 9 has a case, so it is always
			// overwritten.
			int resId = R.drawable.thume_1_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_1_1;
					break;
				case 1:
					resId = R.drawable.thume_1_2;
					break;
				case 2:
					resId = R.drawable.thume_1_3;
					break;
				case 3:
					resId = R.drawable.thume_1_4;
					break;
				case 4:
					resId = R.drawable.thume_1_5;
					break;
				case 5:
					resId = R.drawable.thume_1_6;
					break;
				case 6:
					resId = R.drawable.thume_1_7;
					break;
				case 7:
					resId = R.drawable.thume_1_8;
					break;
				case 8:
					resId = R.drawable.thume_1_9;
					break;
				case 9:
					resId = R.drawable.thume_1_10;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Same scheme as grid 1 with grid number 2 and prefix "two_". Positions 0 to 9 give keys
	 * "two_1" to "two_10".
	 */
	private void setupCollageGrid2() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_2);
		collageGrid.setExpanded(true);
		loadThumbnails2();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				collageIndex = 2;
				Gallery.collageType = 2;
				selectedCollageKey = "two_" + (position + 1);
				showInterstitialAd();
			}
		});
	}

	private void loadThumbnails2() {
		thumbnails = new ArrayList();
		for (int i = 0; i < 10; i++) {
			int resId = R.drawable.thume_2_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_2_1;
					break;
				case 1:
					resId = R.drawable.thume_2_2;
					break;
				case 2:
					resId = R.drawable.thume_2_3;
					break;
				case 3:
					resId = R.drawable.thume_2_4;
					break;
				case 4:
					resId = R.drawable.thume_2_5;
					break;
				case 5:
					resId = R.drawable.thume_2_6;
					break;
				case 6:
					resId = R.drawable.thume_2_7;
					break;
				case 7:
					resId = R.drawable.thume_2_8;
					break;
				case 8:
					resId = R.drawable.thume_2_9;
					break;
				case 9:
					resId = R.drawable.thume_2_10;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Same scheme with grid number 3. For example, position 4 gives "three_5".
	 */
	private void setupCollageGrid3() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_3);
		collageGrid.setExpanded(true);
		loadThumbnails3();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				collageIndex = 3;
				Gallery.collageType = 3;
				selectedCollageKey = "three_" + (position + 1);
				showInterstitialAd();
			}
		});
	}

	private void loadThumbnails3() {
		thumbnails = new ArrayList();
		for (int i = 0; i < 10; i++) {
			int resId = R.drawable.thume_3_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_3_1;
					break;
				case 1:
					resId = R.drawable.thume_3_2;
					break;
				case 2:
					resId = R.drawable.thume_3_3;
					break;
				case 3:
					resId = R.drawable.thume_3_4;
					break;
				case 4:
					resId = R.drawable.thume_3_5;
					break;
				case 5:
					resId = R.drawable.thume_3_6;
					break;
				case 6:
					resId = R.drawable.thume_3_7;
					break;
				case 7:
					resId = R.drawable.thume_3_8;
					break;
				case 8:
					resId = R.drawable.thume_3_9;
					break;
				case 9:
					resId = R.drawable.thume_3_10;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Same scheme with grid number 4 and prefix "four_", over ten thumbnails.
	 */
	private void setupCollageGrid4() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_4);
		collageGrid.setExpanded(true);
		loadThumbnails4();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				collageIndex = 4;
				Gallery.collageType = 4;
				selectedCollageKey = "four_" + (position + 1);
				showInterstitialAd();
			}
		});
	}

	private void loadThumbnails4() {
		thumbnails = new ArrayList();
		for (int i = 0; i < 10; i++) {
			int resId = R.drawable.thume_4_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_4_1;
					break;
				case 1:
					resId = R.drawable.thume_4_2;
					break;
				case 2:
					resId = R.drawable.thume_4_3;
					break;
				case 3:
					resId = R.drawable.thume_4_4;
					break;
				case 4:
					resId = R.drawable.thume_4_5;
					break;
				case 5:
					resId = R.drawable.thume_4_6;
					break;
				case 6:
					resId = R.drawable.thume_4_7;
					break;
				case 7:
					resId = R.drawable.thume_4_8;
					break;
				case 8:
					resId = R.drawable.thume_4_9;
					break;
				case 9:
					resId = R.drawable.thume_4_10;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Same scheme with grid number 5 and prefix "five_", over ten thumbnails.
	 */
	private void setupCollageGrid5() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_5);
		collageGrid.setExpanded(true);
		loadThumbnails5();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				collageIndex = 5;
				Gallery.collageType = 5;
				selectedCollageKey = "five_" + (position + 1);
				showInterstitialAd();
			}
		});
	}

	private void loadThumbnails5() {
		thumbnails = new ArrayList();
		for (int i = 0; i < 10; i++) {
			int resId = R.drawable.thume_5_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_5_1;
					break;
				case 1:
					resId = R.drawable.thume_5_2;
					break;
				case 2:
					resId = R.drawable.thume_5_3;
					break;
				case 3:
					resId = R.drawable.thume_5_4;
					break;
				case 4:
					resId = R.drawable.thume_5_5;
					break;
				case 5:
					resId = R.drawable.thume_5_6;
					break;
				case 6:
					resId = R.drawable.thume_5_7;
					break;
				case 7:
					resId = R.drawable.thume_5_8;
					break;
				case 8:
					resId = R.drawable.thume_5_9;
					break;
				case 9:
					resId = R.drawable.thume_5_10;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Same scheme with grid number 6 and prefix "six_", over ten thumbnails.
	 */
	private void setupCollageGrid6() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_6);
		collageGrid.setExpanded(true);
		loadThumbnails6();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				collageIndex = 6;
				Gallery.collageType = 6;
				selectedCollageKey = "six_" + (position + 1);
				showInterstitialAd();
			}
		});
	}

	private void loadThumbnails6() {
		thumbnails = new ArrayList();
		for (int i = 0; i < 10; i++) {
			int resId = R.drawable.thume_6_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_6_1;
					break;
				case 1:
					resId = R.drawable.thume_6_2;
					break;
				case 2:
					resId = R.drawable.thume_6_3;
					break;
				case 3:
					resId = R.drawable.thume_6_4;
					break;
				case 4:
					resId = R.drawable.thume_6_5;
					break;
				case 5:
					resId = R.drawable.thume_6_6;
					break;
				case 6:
					resId = R.drawable.thume_6_7;
					break;
				case 7:
					resId = R.drawable.thume_6_8;
					break;
				case 8:
					resId = R.drawable.thume_6_9;
					break;
				case 9:
					resId = R.drawable.thume_6_10;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Same scheme with grid number 7. Its list has only six entries, so keys run from "seven_1" to
	 * "seven_6".
	 */
	private void setupCollageGrid7() {
		collageGrid = (ExpandableGridView) findViewById(R.id.grid_collage_7);
		collageGrid.setExpanded(true);
		loadThumbnails7();
		collageAdapter = new CollageThumbAdapter(this, thumbnails);
		collageGrid.setAdapter(collageAdapter);
		collageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				collageIndex = 7;
				Gallery.collageType = 7;
				selectedCollageKey = "seven_" + (position + 1);
				showInterstitialAd();
			}
		});
	}

	private void loadThumbnails7() {
		thumbnails = new ArrayList();
		// Grid 7 loops six times, not ten, and its switch covers cases 0 to 5 only.
		for (int i = 0; i < 6; i++) {
			int resId = R.drawable.thume_7_1;
			switch (i) {
				case 0:
					resId = R.drawable.thume_7_1;
					break;
				case 1:
					resId = R.drawable.thume_7_2;
					break;
				case 2:
					resId = R.drawable.thume_7_3;
					break;
				case 3:
					resId = R.drawable.thume_7_4;
					break;
				case 4:
					resId = R.drawable.thume_7_5;
					break;
				case 5:
					resId = R.drawable.thume_7_6;
					break;
			}
			thumbnails.add(resId);
		}
	}

	/**
	 * Requests a banner from the fb_native_banner_2 placement. It shows the banner through
	 * showNativeBannerAd only when the load succeeds; errors leave the container empty.
	 */
	private void loadNativeBannerAd() {
		 final NativeBannerAd bannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner_2));
		 bannerAd.setAdListener(new NativeAdListener() {
			 @Override
			 public void onAdClicked(Ad ad) {

			 }

			 @Override
			 public void onAdLoaded(Ad ad) {
				 // bannerAd is final and set before the listener exists, so only the identity test
				 // can reject a callback: one for any other ad object is ignored.
				 if (bannerAd == null || bannerAd != ad) {
					 return;
				 }
				 // Inflate Native Banner Ad into Container
				 showNativeBannerAd(bannerAd);
			 }

			 @Override
			 public void onError(Ad ad, AdError adError) {

			 }

			 @Override
			 public void onLoggingImpression(Ad ad) {

			 }

			 @Override
			 public void onMediaDownloaded(Ad ad) {

			 }
		 });

		 // Loading starts after the listener is attached, so onAdLoaded has a receiver.
		 bannerAd.loadAd();
	 }

	/**
	 * Has the form of a click handler. It opens MainActivity and finishes this screen, so pressing
	 * back from there does not return here.
	 */
	public void back(View view) {

		Intent i = new Intent(SelectCollageActivity.this, MainActivity.class);
		startActivity(i);
		finish();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupCollageGrids, because every grid is looked up
        // by id in it.
        setContentView(R.layout.activity_select_collage);
        setupCollageGrids();

		// The banner request comes after the grids, so a slow or failed ad load does not delay the
		// thumbnails.
		loadNativeBannerAd();
	}

    @Override
    public void onResume() {
        super.onResume();
    }
}
