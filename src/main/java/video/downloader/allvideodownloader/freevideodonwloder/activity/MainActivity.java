/*
 * Home screen of the downloader. It wires shortcut buttons and a navigation drawer to the other
 * screens, fills two native ad slots, and can show a full-screen ad. It also loads cross-promotion
 * lists that drive a popup dialog and a rotating entry in the drawer header. onCreate builds
 * everything in a fixed order. Links that arrive as intent extras or are copied to the clipboard
 * are matched by host substring and routed through the open methods, which set the static
 * lastOpenedSource and forward sharedText as "CopyIntent". A copied link raises a notification
 * whose tap relaunches this activity with a "Notification" extra, which feeds the same routing.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.AppUtils;
import data.AdItem;
import helper.ClipChangedListener;
import loader.AppAdsLoader;
import loader.SliderAdsLoader;
import loader.TopAdsLoader;
import receiver.NetworkChangeReceiver;
import startup.StartupHelper;

import video.downloader.allvideodownloader.freevideodonwloder.R;
import video.downloader.allvideodownloader.freevideodonwloder.model.DownloadModel;
import video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity.HotAppsActivityExit;
import video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity.HotAppsActivitySplash;
import video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity.ThirdSplashActivity;
import video.downloader.allvideodownloader.freevideodonwloder.splashexit.activity.WebActivity;

public class MainActivity extends AppCompatActivity implements TopAdsLoader.Callback, AppAdsLoader.Callback, SliderAdsLoader.Callback {
    /**
     * Assigned in onCreate and again in onResume; the clip listener added in onCreate reads the
     * clip through whatever instance this field holds when the clip changes.
     */
    public ClipboardManager clipboardManager;
    /**
     * Static, so the last URI built by shareAppImage outlives this instance; on API 23 and up it
     * is a FileProvider URI, below that a plain file URI.
     */
    public static Uri shareImageUri;
    /**
     * Key of the extra being processed by onCreate's extras loop; after the loop it holds the last
     * key iterated.
     */
    String lastIntentKey = "";
    /**
     * Forwarded as the "CopyIntent" extra by the four open methods; it stays empty unless the
     * current extra key is EXTRA_TEXT or "Notification".
     */
    String sharedText = "";
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    private ListView drawerListView;
    private String[] drawerItemTitles;
    private DrawerLayout drawerLayout;
    ImageView topAdImage;
    TextView topAdCountView;
    LinearLayout sliderAdLayout;
    TextView sliderCountView;
    /**
     * The three loaders are created in onCreate and started together by loadAllAds, each reporting
     * back through this activity's callback methods.
     */
    private TopAdsLoader firstAdLoader;
    private AppAdsLoader secondAdLoader;
    private SliderAdsLoader thirdAdLoader;
    /**
     * Set in onCreate before the extras loop, because that loop can call the open methods and
     * showCopiedLinkNotification, which use it as their Context.
     */
    MainActivity selfActivity;
    public FrameLayout adContainer;
    // 1 = Facebook, 2 = Instagram, 3 = Twitter, 4 = TikTok
    public static int lastOpenedSource;
    /**
     * A new receiver is built and registered in each onResume and unregistered in the matching
     * onPause, so at most one registration is live at a time.
     */
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * Index into adItems for the drawer header entry; it advances on every drawer close and every
     * header tap, and wraps to 0 at the list size.
     */
    int currentAdIndex = 0;
    /**
     * Replaced by onAppAdsLoaded; the popup dialog and the drawer header both read this list.
     */
    ArrayList<AdItem> adItems = new ArrayList<>();
    /**
     * Set just before the popup is shown, so later onAppAdsLoaded callbacks do not open a second
     * popup in this instance.
     */
    private boolean adDialogShown = false;
    /**
     * These four are set only inside showInterstitialAd, so onDestroy treats a null delayHandler
     * as meaning the interstitial flow never started.
     */
    private Handler delayHandler;
    private Runnable loadingRunnable;
    private ProgressDialog loadingDialog;
    private InterstitialAd interstitialAd;

    /**
     * Requests a native banner from the Facebook SDK. On load it inflates the banner layout into
     * nativeAdLayout and binds the advertiser name, social context, icon and call-to-action. On
     * error it hides cardView and falls back to an AdMob native ad.
     */
    private void loadFacebookBannerAd(final Context context, final CardView cardView, final NativeAdLayout nativeAdLayout) {
        // A one-slot array lets the anonymous listener store the inflated view, since a local
        // captured by an inner class must be effectively final.
        final LinearLayout[] adViews = new LinearLayout[1];

        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AppUtils.fbNativeBannerId);
       NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                cardView.setVisibility(View.GONE);
                // The fallback fills a different card (cv_native_ad) from the one passed in, so
                // the failed banner card stays hidden while the AdMob ad shows in its own
                // container.
                loadAdmobNativeAd((CardView) findViewById(R.id.cv_native_ad), (LinearLayout) findViewById(R.id.native_ad_container));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                cardView.setVisibility(View.VISIBLE);
                // Ignores callbacks for any ad object other than this request.
                if (nativeBannerAd == null || nativeBannerAd != ad)
                    return;
                // Drops any earlier view registration before the freshly inflated layout is
                // registered below.
                nativeBannerAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(context);
                adViews[0] = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                // Clears the container first so a repeated load replaces the banner instead of
                // stacking a second one.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adViews[0]);
                RelativeLayout adChoicesContainer = adViews[0].findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView nativeAdTitle = adViews[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adViews[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adViews[0].findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdIcon = adViews[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adViews[0].findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift when the ad has no call-to-action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText("Sponsored");
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                // Only the call-to-action button is registered as clickable; the MediaView is
                // passed as the ad icon.
                nativeBannerAd.registerViewForInteraction(adViews[0], nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // MediaCacheFlag.ALL asks the SDK to cache all media before reporting onAdLoaded.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(nativeAdListener)
                .build());
    }

    private void openSocialLink(String uri) {
        try {
            if (uri.contains("likee")) {
                return;
            }
            if (uri.contains("instagram.com")) {
                openInstagram();
            } else if (uri.contains("facebook.com")) {
                openFacebook();
            } else if (uri.contains("tiktok.com")) {
                openTiktok();
            } else if (uri.contains("twitter.com")) {
                openTwitter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats setupActionBar's steps; onCreate calls both.
     */
    private void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Each shortcut either calls one of the open methods or hands a fixed URL to
     * BrowserActivity.openUrl; the search button passes an empty string.
     */
    private void setupShortcutButtons() {
        findViewById(R.id.btnsearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.openUrl(MainActivity.this, "");
            }
        });
        findViewById(R.id.ivFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook();
            }
        });
        findViewById(R.id.ivInsta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstagram();
            }
        });
        findViewById(R.id.ivTwitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTwitter();
            }
        });
        findViewById(R.id.btnwhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsapp();
            }
        });
        findViewById(R.id.btntiktok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTiktok();
            }
        });
        findViewById(R.id.btnvidstatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.openUrl(MainActivity.this, "https://www.vidstatusapp.com/");
            }
        });
        findViewById(R.id.ivDailymotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.openUrl(MainActivity.this, "https://www.dailymotion.com");
            }
        });
        findViewById(R.id.ivVimeo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.openUrl(MainActivity.this, "https://vimeo.com/watch");
            }
        });
    }

    /**
     * Sets up the shortcut buttons, the Downloads and Settings tiles, and looks up adContainer.
     */
    private void setupMainViews() {
        setupShortcutButtons();

        LinearLayout downloadLayout = (LinearLayout) findViewById(R.id.llDownload);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, DownloadActivity.class));
            }
        });
        LinearLayout settingLayout = (LinearLayout) findViewById(R.id.llSettings);
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        adContainer = findViewById(R.id.frameLayout);
        ProgressBar progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Binds a loaded AdMob native ad to the small ad layout. A video ad uses the MediaView and
     * hides the static image; otherwise the first entry of getImages() fills the image view and
     * the MediaView is hidden. Any exception thrown here is absorbed by the try in
     * loadAdmobNativeAd.
     */
    private void populateAdmobAd(UnifiedNativeAd nativeAd,
                                 UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Exactly one of the two media views stays visible, depending on whether the ad carries
        // video.
        if (videoController.hasVideoContent()) {

            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);

            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon collapses its view with GONE, while the other optional assets below use
        // INVISIBLE and keep their space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(
                            nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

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

        // Called after every asset view has been set, so the ad is registered with the complete
        // set of views.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Starts all three loaders; each one reports back through onTopAdsLoaded, onAppAdsLoaded or
     * onSliderAdsLoaded.
     */
    private void loadAllAds() {
        firstAdLoader.load(this);
        secondAdLoader.load(this);
        thirdAdLoader.load(this);
    }

    /**
     * Positions follow the order of navItems built in onCreate: 0 Home, 1 how-to, 2 demo video, 3
     * History, 4 Settings, 5 Downloads, 6 rate, 7 share, 8 policy. Cases 6 to 8 rely on the common
     * tail below to close the drawer. For example, position 3 opens History, checks row 3, and
     * sets the title to drawerItemTitles[3].
     */
    private void onDrawerItemSelected(int position) {
        switch (position) {

            case 0:
                this.drawerLayout.closeDrawer(Gravity.START);
                break;
            case 1:
                startActivity(new Intent(MainActivity.this, Howtodownload.class));
                this.drawerLayout.closeDrawer(Gravity.START);
                break;
            case 2:
                BrowserActivity.openUrl(MainActivity.this, "https://vimeo.com/360972207");
                this.drawerLayout.closeDrawer(Gravity.START);
                break;
            case 3:
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
                this.drawerLayout.closeDrawer(Gravity.START);
                break;
            case 4:
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                this.drawerLayout.closeDrawer(Gravity.START);
                break;
            case 5:
                startActivity(new Intent(MainActivity.this, DownloadActivity.class));
                this.drawerLayout.closeDrawer(Gravity.START);
                break;

            case 6:
                rateApp();
                break;
            case 7:
                shareAppImage();
                break;

            case 8:
                // The policy screen opens only when the device is online and AppUtils.policyUrl is
                // set; otherwise a toast is shown.
                if (AppUtils.isOnline(MainActivity.this) && AppUtils.policyUrl != null) {
                    startActivity(new Intent(MainActivity.this, WebActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // The title comes from the string-array resource, not from navItems, so that array must
        // have at least as many entries as the drawer has rows.
        this.drawerListView.setItemChecked(position, true);
        this.drawerListView.setSelection(position);
        setTitle(this.drawerItemTitles[position]);
        this.drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Writes the banner bitmap as image.png in the external cache, overwriting the previous copy,
     * then shares it together with a store link through a chooser. A write failure is rethrown as
     * a RuntimeException.
     */
    private void shareAppImage() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.banner);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        File mediaStorageDir = new File(getExternalCacheDir() + "/image.png");

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(mediaStorageDir);
            // PNG is lossless, so the quality argument of 100 has no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The authority must match the FileProvider declared as the package name plus
            // ".provider".
            shareImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mediaStorageDir);
        } else {
            shareImageUri = Uri.fromFile(mediaStorageDir);
        }
        share.putExtra(Intent.EXTRA_STREAM, shareImageUri);
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * Shows a non-cancelable popup for a random entry of adItems, or a toast when offline or when
     * the list is empty.
     */
    private void showAdDialog() {
        String mes = "";
        if (AppUtils.isOnline(MainActivity.this)) {
            if (adItems.size() > 0) {
                // This is the same list object as adItems, not a copy, so the shuffle below
                // reorders adItems (and AppUtils.adList when it shares that list) in place.
                ArrayList<AdItem> myadlist = adItems;
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.ad_dialog_ad);
                ImageView image_dismiss = (ImageView) dialog.findViewById(R.id.dialog_dismiss);
                TextView tv_download = (TextView) dialog.findViewById(R.id.dialog_download);
                TextView tv_adtitle = (TextView) dialog.findViewById(R.id.dialog_ad_title);
                TextView tv_description = (TextView) dialog.findViewById(R.id.tv_description);
                TextView tv_nothanks = (TextView) dialog.findViewById(R.id.tv_nothanks);
                ImageView iv_icon = (ImageView) dialog.findViewById(R.id.dialog_ad_icon);

                // With the dismiss icon hidden and the dialog non-cancelable, only "no thanks" or
                // the download button closes it.
                image_dismiss.setVisibility(View.GONE);
                tv_adtitle.setSelected(true);

                Collections.shuffle(myadlist);
                    tv_adtitle.setText(myadlist.get(0).getTitle());
                    tv_description.setText(myadlist.get(0).getDescription());
                    Glide.with(this).load(myadlist.get(0).getIconUrl())
                            .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                            .into(iv_icon);


                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_shake).setRepeatCount(Animation.INFINITE);
                tv_nothanks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_download.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                            // Reading index 0 of adItems gets the entry shown in the dialog,
                            // because the shuffle reordered that same list.
                            intent.setData(Uri.parse(MainActivity.this.adItems.get(0).getLink()));

                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                image_dismiss.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The flag is set before show so the delayed check in onAppAdsLoaded sees it.
                adDialogShown = true;
                dialog.show();
                return;
            }
            mes = "No Data Found!!";
        } else {
            mes = "Check Your Internet Conncetion!!!";
        }
        Toast.makeText(MainActivity.this, mes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the ad loaders only when AppUtils.isOnline reports a connection.
     */
    public void loadAdsIfOnline() {
        if (AppUtils.isOnline(MainActivity.this)) {
            loadAllAds();
        }
    }

    @Override
    public void onTopAdsLoaded(ArrayList<AdItem> ad1) {
        // Displays the loader's static adCount, not the size of the list passed in.
        this.topAdCountView.setText(String.valueOf(TopAdsLoader.adCount));
    }

    @Override
    public void onSliderAdsLoaded(ArrayList<AdItem> ad2) {
        // Same pattern as onTopAdsLoaded, using SliderAdsLoader's static count.
        this.sliderCountView.setText(String.valueOf(SliderAdsLoader.adCount));
    }

    @Override
    public void onAppAdsLoaded(ArrayList<AdItem> arrayList) {
        // A null result becomes an empty list. In that case AppUtils.adList and adItems are two
        // separate empty lists; otherwise both refer to the one list passed in.
        ArrayList<AdItem> res = arrayList;
        if (res != null) {
            AppUtils.adList = res;
        } else {
            AppUtils.adList = new ArrayList<>();
            res = new ArrayList<>();
        }
        adItems = res;
        if (AppUtils.adList.size() > 0) {
            // The popup appears 1500 ms later, only for a non-empty list and only if no popup has
            // been shown yet; a RuntimeException raised while building it is ignored.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (!adDialogShown) {
                            showAdDialog();
                        }
                    } catch (RuntimeException e) {
                    }
                }
            }, 1500);
        }
    }

    /**
     * setDrawerListener adds the toggle alongside the header listener added earlier with
     * addDrawerListener, so both receive drawer events.
     */
    void setupDrawerToggle() {
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.app_name, R.string.app_name);
        this.drawerLayout.setDrawerListener(this.drawerToggle);

        // Aligns the toolbar icon with the current drawer state; onPostCreate calls this again
        // after any state restore.
        this.drawerToggle.syncState();
    }

    void setupActionBar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Back first closes an open drawer. Otherwise the activity goes back and adStatus is reset to
     * "0", so a later onCreate skips the interstitial unless the splash flow sets it to "1" again.
     */
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        super.onBackPressed();
        ThirdSplashActivity.adStatus = "0";
    }

    /**
     * Order matters: the layout must be inflated before any findViewById, the drawer views must
     * exist before the toggle, and selfActivity must be set before the extras loop.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        // The interstitial runs only when the splash flow left adStatus at "1"; onDestroy cleans
        // up the flow it started.
        if (ThirdSplashActivity.adStatus.equals("1")) {
            showInterstitialAd(MainActivity.this);
        }

        loadFacebookBannerAd(MainActivity.this, (CardView) findViewById(R.id.cv_native_ad1), (NativeAdLayout) findViewById(R.id.native_banner_ad_container));


        // Three separate receivers listen for the same download-complete broadcast.
        registerReceiver(DownloadHelper.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(DownloadModel.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        registerReceiver(DetectVideoList.downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        this.drawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerListView = (ListView) findViewById(R.id.left_drawer);
        topAdImage = findViewById(R.id.iv_adtop);
        topAdCountView = findViewById(R.id.tv_counttop);
        sliderAdLayout = findViewById(R.id.ll_sliderad);
        sliderCountView = findViewById(R.id.tv_countslider);
        firstAdLoader = new TopAdsLoader();
        secondAdLoader = new AppAdsLoader();
        thirdAdLoader = new SliderAdsLoader();

        setupActionBar();
        // The order of this array defines the positions handled in onDrawerItemSelected.
        DrawerItem[] navItems = {
                new DrawerItem(R.drawable.navhome, "Home"),
                new DrawerItem(R.drawable.navhow, "How to Download?"),
                new DrawerItem(R.drawable.navvideo, "Try Download Demo Video"),
                new DrawerItem(R.drawable.navhistory, "History"),
                new DrawerItem(R.drawable.navsetting, "Settings"),
                new DrawerItem(R.drawable.navdownload, "Downloaded Files"),
                new DrawerItem(R.drawable.ad_ic_rate_drawer, "Rate for us"),
                new DrawerItem(R.drawable.ad_ic_share_drawer, "Share"),
                new DrawerItem(R.drawable.ad_ic_privacy_drawer, "Policy")
        };

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        DrawerItemAdapter adapter = new DrawerItemAdapter(this, R.layout.ad_list_view_item_row, navItems);
        this.drawerListView.setAdapter(adapter);
        this.drawerListView.setOnItemClickListener(new DrawerItemClickListener());
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int i) {
            }

            @Override
            public void onDrawerOpened(View view) {
                // The header shows adItems[currentAdIndex]. Since adItems starts as an empty list
                // and onAppAdsLoaded never stores null, an empty list leaves the header as the
                // layout defines it.
                ArrayList<AdItem> mylist = MainActivity.this.adItems;
                if (mylist != null) {

                    if (mylist.size() > 0) {
                        ((TextView) MainActivity.this.findViewById(R.id.tv_appname)).setText(MainActivity.this.adItems.get(MainActivity.this.currentAdIndex).getTitle());
                        Glide.with(MainActivity.this).load(MainActivity.this.adItems.get(MainActivity.this.currentAdIndex).getIconUrl())
                                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                .into((ImageView) MainActivity.this.findViewById(R.id.iv_appicon));
                    }
                } else {

                    ((TextView) MainActivity.this.findViewById(R.id.tv_appname)).setText(MainActivity.this.getResources().getString(R.string.app_name));
                Glide.with(MainActivity.this).load(R.mipmap.ic_launcher)
                            .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                            .into((ImageView) MainActivity.this.findViewById(R.id.iv_appicon));
                }
                LinearLayout button = (LinearLayout) MainActivity.this.findViewById(R.id.ll_applayout);

                // A new click listener replaces the previous one on every open, so it always uses
                // the current list and index.
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // With three items and index 2, a tap opens item 2, moves the index to 3,
                        // wraps it to 0 and shows item 0. With no items, the tap opens this app's
                        // own store page.
                        if (MainActivity.this.adItems.size() > 0) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(MainActivity.this.adItems.get(MainActivity.this.currentAdIndex).getLink()));
                            MainActivity.this.startActivity(intent);
                            if (MainActivity.this.adItems != null) {
                                MainActivity.this.currentAdIndex++;
                                if (MainActivity.this.currentAdIndex >= MainActivity.this.adItems.size()) {
                                    MainActivity.this.currentAdIndex = 0;
                                }
                            }
                            if (MainActivity.this.adItems.size() > 0) {
                                ((TextView) MainActivity.this.findViewById(R.id.tv_appname)).setText(MainActivity.this.adItems.get(MainActivity.this.currentAdIndex).getTitle());
                                Glide.with(MainActivity.this).load(MainActivity.this.adItems.get(MainActivity.this.currentAdIndex).getIconUrl())
                                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                        .into((ImageView) MainActivity.this.findViewById(R.id.iv_appicon));
                            }
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
                            MainActivity.this.startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onDrawerClosed(View view) {
                // Advances so the next open shows the next entry; with an empty list the index
                // goes to 1, which is not below size 0, so it resets to 0.
                if (MainActivity.this.adItems != null) {
                    MainActivity.this.currentAdIndex++;
                    if (MainActivity.this.currentAdIndex >= MainActivity.this.adItems.size()) {
                        MainActivity.this.currentAdIndex = 0;
                    }
                }
            }

            @Override
            public void onDrawerSlide(View view, float v) {
            }
        });
        setupDrawerToggle();
        // Both cards close the drawer after launching their promo screen.
        this.topAdImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, HotAppsActivitySplash.class));
                MainActivity.this.drawerLayout.closeDrawer(Gravity.START);
            }
        });
        this.sliderAdLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, HotAppsActivityExit.class));
                MainActivity.this.drawerLayout.closeDrawer(Gravity.START);
            }
        });

        this.selfActivity = this;
        clipboardManager = (ClipboardManager) this.selfActivity.getSystemService("clipboard");
        if (clipboardManager != null) {
            // Reads the first clip item's text; a clip that is null or not text throws, and the
            // exception is caught and logged.
            clipboardManager.addPrimaryClipChangedListener(new ClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        showCopiedLinkNotification(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Each extra is passed to openSocialLink, so an intent whose extras match several hosts
        // can start more than one screen.
        if (this.selfActivity.getIntent().getExtras() != null) {
            for (String key : this.selfActivity.getIntent().getExtras().keySet()) {

                lastIntentKey = key;

                String uri = this.selfActivity.getIntent().getExtras().getString(key);

                // Reset for every key, so only the EXTRA_TEXT value or the copied-link
                // notification's "Notification" value is forwarded as "CopyIntent"; screens opened
                // for other keys receive "".
                sharedText = "";

                if (lastIntentKey.equals("android.intent.extra.TEXT") || lastIntentKey.equals("Notification")) {

                    sharedText = this.selfActivity.getIntent().getExtras().getString(key);
                }
                openSocialLink(uri);
            }

        }
        setupToolbar();

        StartupHelper.init(MainActivity.this);
        setupMainViews();
        // These re-lookups return the same views already stored in these fields.
        drawerListView = (ListView) findViewById(R.id.left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

    }

    /**
     * Timeline: one second after onCreate, a non-cancelable progress dialog appears and the
     * interstitial starts loading. A five-second timeout then dismisses the dialog and drops the
     * ad. If the ad loads at, say, 3 seconds, the dialog closes and the ad is shown. If it loads
     * at 7 seconds, the timeout has already cleared interstitialAd, so onAdLoaded returns without
     * showing it.
     */
    private void showInterstitialAd(final Context context) {
        delayHandler = new Handler();
        loadingRunnable = new Runnable() {
            @Override
            public void run() {

                loadingDialog = new ProgressDialog(context, R.style.FbAdDialogStyle);
                loadingDialog.setMessage("Please wait ad is loading..");
                loadingDialog.setCancelable(false);
                loadingDialog.show();


                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (loadingDialog.isShowing()) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    // Clearing the field here is what makes a late onAdLoaded
                                    // return early.
                                    interstitialAd = null;
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                }, 5000);


                loadingDialog.setCancelable(false);

                interstitialAd = new InterstitialAd(context, AppUtils.fbInterstitialId);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Drops the reference once the user closes the ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                        interstitialAd = null;
                        try {
                            if (loadingDialog.isShowing()) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Returns early when the timeout or an error has already cleared the
                        // field, or when the ad reports that it is not loaded.
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            return;
                        }
                        try {
                            if (loadingDialog.isShowing()) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();

                                }

                            }
                        } catch (Exception e) {
                        }

                        interstitialAd.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                interstitialAd.setAdListener(interstitialAdListener);
                interstitialAd.loadAd();
            }
        };
        // The one-second delay is removed in onDestroy if the activity is destroyed first.
        delayHandler.postDelayed(loadingRunnable, 1000);
    }

    protected void onDestroy() {
        super.onDestroy();

        // delayHandler exists only when onCreate started the interstitial flow (onBackPressed may
        // have reset adStatus since); the pending runnable is dropped so no dialog is shown after
        // destroy, and a dialog already showing is closed.
        if (delayHandler != null) {

            delayHandler.removeCallbacks(loadingRunnable);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (interstitialAd != null) {

                interstitialAd = null;
            }
        }
    }

    /**
     * Lets the drawer toggle consume the home-button press before the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The four social open methods all start FacebookActivity with sharedText as "CopyIntent" and
     * differ only in the value written to the static lastOpenedSource before the launch.
     */
    public void openFacebook() {
        lastOpenedSource = 1;
        Intent intent = new Intent(this.selfActivity, FacebookActivity.class);
        intent.putExtra("CopyIntent", this.sharedText);
        startActivity(intent);
    }

    public void openInstagram() {
        lastOpenedSource = 2;
        Intent intent = new Intent(this.selfActivity, FacebookActivity.class);
        intent.putExtra("CopyIntent", this.sharedText);
        startActivity(intent);
    }

    public void openTiktok() {
        lastOpenedSource = 4;
        Intent intent = new Intent(this.selfActivity, FacebookActivity.class);
        intent.putExtra("CopyIntent", this.sharedText);
        startActivity(intent);
    }

    public void openTwitter() {
        lastOpenedSource = 3;
        Intent intent = new Intent(this.selfActivity, FacebookActivity.class);
        intent.putExtra("CopyIntent", this.sharedText);
        startActivity(intent);
    }

    /**
     * Unlike the social methods, this neither sets lastOpenedSource nor forwards sharedText.
     */
    public void openWhatsapp() {
        startActivity(new Intent(this.selfActivity, WhatsappActivity.class));
    }

    /**
     * Pairs with the registration in onResume; each onPause follows an onResume, so the receiver
     * is always registered at this point.
     */
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Syncs the drawer toggle again after onCreate and any state restore have run.
     */
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        drawerToggle.syncState();
    }

    /**
     * Saves the "Rate_Dialog" flag before launching, so it is stored even when no store app
     * handles the market: URI and the toast is shown instead.
     */
    public void rateApp() {
        AppUtils.putBoolean(this, "Rate_Dialog", true);
        Uri parse = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new connectivity receiver on each resume; it is registered here and unregistered in
     * onPause.
     */
    protected void onResume() {
        super.onResume();
        this.selfActivity = this;
        clipboardManager = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

    }

    /**
     * Loads one AdMob unified native ad into frameLayout, replacing its children, and shows or
     * hides cardView from the load result. Binding failures are swallowed and leave the container
     * unchanged.
     */
    public void loadAdmobNativeAd(CardView cardView
            , LinearLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppUtils.admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // Inflated without a parent, so the addView below gives the ad view the
                    // container's default layout params.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.s_ad_unit_admob_small, null);
                    populateAdmobAd(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {

                }
            }
        });
        // Default video options, attached so the loader can return video ads.
        VideoOptions videoOptions
                = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()

                .setVideoOptions(videoOptions)

                .build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                cardView.setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                cardView.setVisibility(View.VISIBLE);
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Forwards the tapped row's position to onDrawerItemSelected.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            onDrawerItemSelected(i);
        }
    }

    public void showCopiedLinkNotification(String copiedText) {

        if (copiedText.contains("instagram.com")) {
        } else if (copiedText.contains("facebook.com")) {
        } else if (copiedText.contains("tiktok.com")) {
        } else if (copiedText.contains("twitter.com")) {
        } else if (copiedText.contains("likee")) {
        } else {
            return;
        }

        // Tapping relaunches this activity with the copied text under "Notification", which
        // onCreate's extras loop copies into sharedText and routes.
        Intent intent = new Intent(selfActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Notification", copiedText);
        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(selfActivity, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) selfActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name are both the app name; creating a channel that already
            // exists does not change its importance.
            NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(selfActivity, getResources().getString(R.string.app_name));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setColor(getResources().getColor(R.color.black));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(selfActivity.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        notificationBuilder.setContentTitle("Copied text");
        notificationBuilder.setContentText(copiedText);
        notificationBuilder.setChannelId(getResources().getString(R.string.app_name));
        // A full-screen intent combined with high priority lets the system open it directly or
        // show it as a heads-up alert.
        notificationBuilder.setFullScreenIntent(pendingIntent, true);
        // The fixed id 1 makes each newly copied link replace the previous notification.
        notificationManager.notify(1, notificationBuilder.build());
    }

}
