/*
 * Shows the finished collage and offers buttons that send it to a chosen app or through the system
 * chooser. initViews reads the bitmap and file path kept in CollageEditingActivity's static
 * fields, wires each button to onClick, and starts a native banner request. onClick builds one
 * ACTION_SEND intent carrying the image's content URI and a text line. Depending on the button, it
 * then finishes, opens the chooser, or targets one app package, checking first for three of the
 * packages whether that package is installed.
 */
package com.ralvilia.collage.familycollagemaker.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.ralvilia.collage.familycollagemaker.R;
import com.BaseActivity;

import java.io.File;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private ImageView finalImage, backButton;
    private LinearLayout whatsappButton, facebookButton, instagramButton, hikeButton, shareMoreButton;
    private String logTag = "Shareactiity";
    /**
     * Overwritten by each install check in onClick; it holds only the result of the latest check.
     */
    private boolean isAppInstalled;
    private TextView pathText;
    /**
     * Static and appended after " Created By : " in the EXTRA_TEXT of every share intent.
     */
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.ralvilia.collage.familycollagemaker";
    public static String appName = "Family Collage Maker";

    /**
     * PackageManager throws NameNotFoundException for a package that is not installed, which maps
     * to false. Any returned info means true; the GET_ACTIVITIES flag only changes what the info
     * holds.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Must run after setContentView, since every view is found by id. If the static bitmap is
     * null, setImageBitmap leaves the image view empty.
     */
    private void initViews() {
        finalImage = findViewById(R.id.ivFinalImage);

        finalImage.setImageBitmap(CollageEditingActivity.savedBitmap);
        finalImage.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        hikeButton = findViewById(R.id.iv_Hike);
        hikeButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);
        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(this);
        pathText = findViewById(R.id.path);
        pathText.setText(CollageEditingActivity.savedImagePath);
        loadNativeBannerAd();
    }

    /**
     * Uses the ad library's template renderer instead of a hand-built layout. The attributes
     * object is created up front, but its colours are set only once the ad has loaded.
     */
    void loadNativeBannerAd() {
        final NativeAdViewAttributes attributes = new NativeAdViewAttributes();

        final NativeBannerAd bannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_native_banner_2));

        bannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Set the attributes

                attributes.setBackgroundColor(Color.WHITE);
                attributes.setTitleTextColor(Color.BLACK);
                attributes.setDescriptionTextColor(Color.BLACK);
                attributes.setButtonBorderColor(Color.RED);
                attributes.setButtonTextColor(Color.RED);
                // Renders the ad into a fixed 120-height template view and appends it to
                // native_banner_ad_container. A failed load leaves the container untouched.
                View nativeBanner = NativeBannerAdView.render(ShareActivity.this, bannerAd, NativeBannerAdView.Type.HEIGHT_120, attributes);
                LinearLayout nativeBannerAdContainer = (LinearLayout) findViewById(R.id.native_banner_ad_container);
                nativeBannerAdContainer.addView(nativeBanner);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        bannerAd.loadAd();

    }

    @Override
    public void onClick(View v) {
        // The share intent is built before the switch, so it is built for every click, including
        // the back button; the file's URI only when a saved path is known.
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, appName + " Created By : " + appUrl);
        if (CollageEditingActivity.savedImagePath != null)
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", new File(CollageEditingActivity.savedImagePath)));
        // FLAG_ACTIVITY_NEW_TASK lets the receiving app run in its own task. The read grant lets
        // it open the content URI without storage permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            // Unlike the other app buttons, this case does not check the package first. It relies
            // on startActivity failing and catches any exception to show a toast.
            case R.id.iv_Hike:
                try {
                    intent.setPackage("com.bsb.hike");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Share_More:
                // The chooser lists every app that accepts ACTION_SEND with an image type.
                startActivity(Intent.createChooser(intent, "Share Image using"));

                break;
            case R.id.iv_facebook:
                // The install check runs before the package is set, so startActivity is only
                // called when a target exists.
                isAppInstalled = isPackageInstalled("com.facebook.katana");
                if (isAppInstalled) {
                    intent.setPackage("com.facebook.katana");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);

                } else
                    Toast.makeText(ShareActivity.this, "Facebook not Installed",
                            Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_instagram:
                // Same install check as above. Here an ActivityNotFoundException at launch is
                // caught and produces no message.
                isAppInstalled = isPackageInstalled("com.instagram.android");
                if (isAppInstalled) {

                    intent.setPackage("com.instagram.android");
                    try {

                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                    }
                } else {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.iv_whatsapp:
                // Same install check as above. A missing app gives a short toast instead of a
                // launch.
                isAppInstalled = isPackageInstalled("com.whatsapp");

                if (isAppInstalled) {
                    Log.e("TAG", "iv_whatsup_share");
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } else
                    Toast.makeText(ShareActivity.this, "Whatsapp not Installed",
                            Toast.LENGTH_SHORT).show();
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews looks up the buttons and image.
        setContentView(R.layout.activity_share);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
