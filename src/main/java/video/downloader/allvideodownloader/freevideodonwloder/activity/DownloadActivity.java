/*
 * Lists the user's downloaded media files and surrounds the list with ads. onCreate schedules a
 * Facebook interstitial behind a blocking progress dialog, loads a Facebook native banner that
 * falls back to an AdMob native ad on error, registers the shared download-complete receivers and
 * binds the list and empty-state views. Each onPostResume starts a LoadFilesTask, which sorts and
 * filters files off the main thread into videoFiles and then, on the main thread, sets a new
 * DownloadedFileAdapter and toggles noImageView. The handler, adLoadingRunnable, progressDialog
 * and interstitialAd fields are shared by showInterstitialAd, its callbacks and onDestroy.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import common.AppUtils;
import downloads.DownloadedFileAdapter;
import fileutils.FileUtils;
import fileutils.MediaUtils;

import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;
import video.downloader.allvideodownloader.freevideodonwloder.model.MediaFile;

public class DownloadActivity extends AppCompatActivity {
    /**
     * Static, so it holds the view from the most recently created instance; onCreate sets it
     * before onPostResume's task can read it.
     */
    public static TextView noImageView;
    public DownloadedFileAdapter adapter;
    public ListView listView;
    /**
     * Created in showInterstitialAd, which onCreate calls, so onDestroy can rely on it being set.
     */
    private Handler handler;
    private ProgressDialog progressDialog;
    private Runnable adLoadingRunnable;
    private InterstitialAd interstitialAd;

    /**
     * Rebuilt on the background thread whenever files exist and read on the main thread in
     * onPostExecute; when no files exist it keeps its previous value.
     */
    public ArrayList<MediaFile> videoFiles;

    /**
     * Loads a Facebook native banner into nativeAdLayout. The card is shown when the ad
     * loads, and hidden on error, where AdMob is tried instead.
     */
    private void loadNativeBannerAd(final Context context, final CardView cardView, final NativeAdLayout nativeAdLayout) {
        // A one-element array lets the anonymous listener store the inflated container, since
        // captured locals must be effectively final.
        final LinearLayout[] nativeBannerAdContainer = new LinearLayout[1];
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AppUtils.fbNativeBannerId);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                cardView.setVisibility(View.VISIBLE);
                // The identity check makes sure the callback is for this banner before views are
                // bound to it.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    // Clears any earlier view registration before the ad is bound to a fresh
                    // layout.
                    nativeBannerAd.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated without attaching, then added after removeAllViews, so the layout
                    // holds only this one ad view.
                    nativeBannerAdContainer[0] = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeBannerAdContainer[0]);
                    RelativeLayout adChoicesContainer = nativeBannerAdContainer[0].findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    TextView nativeAdTitle = nativeBannerAdContainer[0].findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = nativeBannerAdContainer[0].findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = nativeBannerAdContainer[0].findViewById(R.id.native_ad_sponsored_label);
                    MediaView nativeAdIcon = nativeBannerAdContainer[0].findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = nativeBannerAdContainer[0].findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    // INVISIBLE keeps the button's space so the row does not shift when there is
                    // no call to action.
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText("Sponsored");
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdCallToAction);
                    // Only the call-to-action button is registered as clickable; the icon goes in
                    // as the ad's media view.
                    nativeBannerAd.registerViewForInteraction(nativeBannerAdContainer[0], nativeAdIcon, clickableViews);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                cardView.setVisibility(View.GONE);
                // Fall back to an AdMob native ad
                loadAdMobNativeAd(findViewById(R.id.cv_native_ad), findViewById(R.id.native_ad_container));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        }).build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Only posts a delayed runnable here; the dialog and interstitial appear a second later,
        // after the rest of onCreate has run.
        this.showInterstitialAd(DownloadActivity.this);
        NativeAdLayout adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        CardView cardView = (CardView) findViewById(R.id.cv_native_ad1);
        loadNativeBannerAd(DownloadActivity.this, cardView, adContainer);

        registerReceiver(DownloadHelper.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        // Registered on each onCreate against this activity, so the shared static receivers hear
        // download-complete broadcasts while it is alive.
        registerReceiver(DownloadModel.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(DetectVideoList.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        this.listView = (ListView) findViewById(R.id.lv_downloaded);
        noImageView = (TextView) findViewById(R.id.noimage);
        findViewById(R.id.btnback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear handler and callbacks, and close the ad-loading dialog if it is still showing
        handler.removeCallbacks(adLoadingRunnable);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // With the field null, a late onAdLoaded no longer shows the interstitial, since it checks
        // the field first.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs on every resume so files that finished downloading while the activity was in the
        // background appear; each run shows its own loading dialog.
        loadDownloadedFiles();
    }


    private void loadDownloadedFiles() {
        // A fresh task is built each time because an AsyncTask instance can be executed only once.
        new LoadFilesTask().execute(new Void[0]);
    }


    /**
     * Registers every asset view with adView and fills it, then calls setNativeAd last so the SDK
     * binds the ad to views already in place.
     */
    private void populateAdMobAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);


        // Video ads use the media view and hide the image; other ads show the first image, so they
        // must carry at least one.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(((NativeAd.Image) nativeAd.getImages().get(0)).getDrawable());
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Optional text and rating assets are hidden with INVISIBLE, keeping their space, while a
        // missing icon uses GONE and frees it.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

    }


    /**
     * Loads one AdMob native ad: on success the small ad layout is filled, replaces the
     * container's children and the card is shown; on failure only the card is hidden.
     */
    public void loadAdMobNativeAd(final CardView nativeCardView, final LinearLayout nativeAdContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppUtils.admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                try {
                    // Any exception while inflating or filling the view is swallowed, leaving the
                    // container as it was.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.s_ad_unit_admob_small, null);
                    populateAdMobAdView(nativeAd, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                } catch (Exception e) {
                }
            }
        });
        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adOptions.build());

        // Set an AdListener for the AdLoader.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The Facebook card was already hidden before this fallback ran, so after this
                // failure neither native card shows.
                nativeCardView.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                nativeCardView.setVisibility(View.VISIBLE);
            }
        });

        // Create the AdLoader.
        AdLoader adLoader = builder.build();

        // Load a new advertisement.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * The result works as a reversed flag: "OK" means there were no downloaded files at all, and
     * null means videoFiles has been rebuilt.
     */
    private class LoadFilesTask extends AsyncTask<Void, Void, String> {
        /**
         * Separate from the activity's progressDialog field; it only covers the file scan.
         */
        private ProgressDialog progressDialog;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(DownloadActivity.this);
            this.progressDialog.setMessage(DownloadActivity.this.getString(R.string.loading));
            this.progressDialog.show();
        }


        @Override
        public String doInBackground(Void... voids) {
            File[] listFiles = FileUtils.getInstance(DownloadActivity.this).getDownloadedFiles();
            // Newest files first
            Arrays.sort(listFiles, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    File file = (File) obj;
                    File file2 = (File) obj2;
                    if (file.lastModified() > file2.lastModified()) {
                        return -1;
                    }
                    return file.lastModified() < file2.lastModified() ? 1 : 0;
                }
            });
            // No files: return early without touching videoFiles.
            if (listFiles.length <= 0) {
                return "OK";
            }
            String str = null;
            // A new list each scan, so entries from earlier scans do not pile up.
            DownloadActivity.this.videoFiles = new ArrayList<>();
            for (File file : listFiles) {
                // Subfolders are skipped, not searched.
                if (file.isDirectory()) {
                    Log.d("myLog", "Is directory");
                } else {
                    String name = file.getName();
                    String extension = FileUtils.getExtension(name);
                    // The extension is lowercased before comparing, so "clip.MP4" passes; other
                    // types such as .webm are left out of the list.
                    if (extension.toLowerCase().equals("mp4") || extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("png")) {
                        String baseName = FileUtils.getBaseName(name);
                        String path = file.getPath();
                        // Each kept file becomes a MediaFile of base name, extension, full path, a
                        // duration read through MediaUtils and the last-modified date.
                        DownloadActivity.this.videoFiles.add(new MediaFile(baseName, extension, path, MediaUtils.getDuration(DownloadActivity.this, Uri.fromFile(new File(path))), FileUtils.getLastModifiedDate(path)));
                    } else {
                        Log.d("myLog", "Do not add");
                    }
                }
            }
            return str;
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            // Closes the scan dialog in both outcomes before the list is updated.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // In the empty case the list is emptied, and noImageView is left unchanged.
            if (str != null) {
                // Clears any adapter from an earlier load so no stale rows stay once all files are
                // gone.
                DownloadActivity.this.listView.setAdapter(null);
                Toast.makeText(DownloadActivity.this, "You do not have any video!", Toast.LENGTH_SHORT).show();
                return;
            }
            DownloadActivity.this.adapter = new DownloadedFileAdapter(DownloadActivity.this, DownloadActivity.this.videoFiles);
            DownloadActivity.this.listView.setAdapter(DownloadActivity.this.adapter);
            // The "no image" text shows only when files
            // existed but none passed the filter.
            int visibility = View.VISIBLE;
            // Example: three files found but none of them mp4, jpg or png gives an empty list and
            // shows the label.
            if (DownloadActivity.this.videoFiles.size() != 0) {
                visibility = View.GONE;
            }
            DownloadActivity.noImageView.setVisibility(visibility);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showInterstitialAd(Context context) {
        // Built in onCreate on the main thread, so both runnables run on the main thread and may
        // touch views.
        handler = new Handler();
        adLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                // Create and show ProgressDialog
                progressDialog = new ProgressDialog(context, R.style.FbAdDialogStyle);
                progressDialog.setMessage("Please wait ad is loading..");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Timeout: if the dialog is still up after five seconds, it is closed and the ad
                // reference dropped, so an ad that loads after that is never shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (progressDialog.isShowing() && progressDialog != null) {
                                progressDialog.dismiss();
                                interstitialAd = null;
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 5000); // 5000 milliseconds = 5 seconds
                progressDialog.setCancelable(false);

                // Starts loading only after the dialog and timeout are in place; the listener
                // below closes the dialog on either outcome.
                interstitialAd = new InterstitialAd(context, AppUtils.fbInterstitialId);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                        // Handle failure
                        interstitialAd = null;
                        try {
                            if (progressDialog.isShowing() && progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show ad immediately if still there
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            try {
                                if (progressDialog.isShowing() && progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                            }
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Releases the finished ad; a new one is only made by another
                        // showInterstitialAd call.
                        interstitialAd = null;
                    }
                });
                interstitialAd.loadAd();
            }
        };
        // One second after onCreate, on the main thread, the dialog opens and loading starts.
        handler.postDelayed(adLoadingRunnable, 1000);
    }
}
