/*
 * Home screen that prepares the ffmpeg binary for the editor screens and offers buttons to rate
 * the app, browse more apps or open EditCategory. onCreate first clears a stale cached binary,
 * then asks FfmpegAndroid for the binary path and stores it under "ffmpegPath" in the default
 * preferences, where Effects and ExtractImages read it. Without a path, a PromoDialog is shown
 * instead. It then sizes the layout from the screen metrics, shows a web view only when a network
 * is connected, and loads an interstitial ad. The back key opens an exit dialog, and every button
 * press goes through onClick, where clickLocked makes further presses do nothing while it is set.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.category.EditCategory;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;

import unnamed.AdLoadedListener;
import unnamed.CategoryUnlockRunnable;
import unnamed.ExitMoreAppsUnlockRunnable;
import unnamed.LeaveUnlockRunnable;
import unnamed.MoreAppsUnlockRunnable;
import unnamed.PromoDialog;
import unnamed.RateUnlockRunnable;

public class LaunchActivity extends Activity implements View.OnClickListener {

    WebView webView;
    String homeUrl = "";
    Button categoriesButton;
    Button marketButton;
    Button playStoreButton;
    Dialog exitDialog;
    private Context context;
    /**
     * Static, so the wrapper and its path can be read through the class without a reference to
     * this activity.
     */
    public static FfmpegAndroid ffmpeg;
    public static String ffmpegPath;
    private InterstitialAd interstitialAd;
    boolean enabled = true;
    /**
     * Cache version that clearOldCache compares with the stored "counter" preference.
     */
    private int counter = 1;
    /**
     * Set by every accepted button press; while it is true, onClick ignores all buttons.
     * setClickLocked is the shown way to change it from outside.
     */
    private boolean clickLocked = false;

    /**
     * Static accessors for helpers that hold only a LaunchActivity reference, such as the ad
     * listener built in onCreate.
     */
    public static InterstitialAd getInterstitialAd(LaunchActivity launchActivity) {
        return launchActivity.interstitialAd;
    }

    public static void setClickLocked(LaunchActivity launchActivity, boolean clickLocked) {
        launchActivity.clickLocked = clickLocked;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launch);

        context = LaunchActivity.this;
        ffmpeg = new FfmpegAndroid();
        // A failure while clearing the cache is ignored so startup continues.
        try {
            clearOldCache();
        } catch (Exception e) {
        }

        ffmpegPath = ffmpeg.getFfmpegPath(context);
        // A null path means the wrapper found no binary. In that case nothing is written, so any
        // "ffmpegPath" stored on an earlier launch stays as it was.
        if (ffmpegPath == null) {
            PromoDialog promoDialog = new PromoDialog(context);
            promoDialog.show();
        } else {
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(this).edit();
            pref.putString("ffmpegPath", ffmpegPath);
            // commit writes synchronously, so the path is in place before another screen is
            // started.
            pref.commit();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dWidth = dm.widthPixels;
        int dHeight = dm.heightPixels;
        // A third of the screen height is used as top padding to push the buttons down; for
        // example, 1920 px tall gives 640 px.
        int paddingTop = dHeight / 3;

        marketButton = (Button) findViewById(R.id.marketButton);
        playStoreButton = (Button) findViewById(R.id.playstoreButton);
        categoriesButton = (Button) findViewById(R.id.categoryButton);

        marketButton.setOnClickListener(this);
        playStoreButton.setOnClickListener(this);
        categoriesButton.setOnClickListener(this);

        LinearLayout buttonRootLayout = (LinearLayout) findViewById(R.id.buttonRootLayout);
        buttonRootLayout.setPadding(0, paddingTop, 0, 0);
        webView = (WebView) findViewById(R.id.advertWebView);

        try {
            if (isOnline()) {
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                // 66% of the screen width in integer math; for example, 1080 px wide gives 71280 /
                // 100 = 712 px.
                layoutParams.height = dWidth * 66 / 100;
                webView.setLayoutParams(layoutParams);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.loadUrl(homeUrl);
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Ad setup failures are swallowed so the screen still works without an ad;
            // AdLoadedListener receives this activity.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdLoadedListener(this));
        } catch (Exception e) {

        }
    }

    /**
     * Deletes the cached "ffmpeg" file only when the stored counter is below this field's value of
     * 1. For example, on first run the default 0 applies, the file is removed if present, and 1 is
     * stored so later launches skip the deletion. A stored value above 1 is left alone and nothing
     * is deleted.
     */
    private void clearOldCache() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int cacheCounter = pref.getInt("counter", 0);
        if (cacheCounter != counter) {
            if (cacheCounter < counter) {
                File ffmpegBinary = new File(context.getCacheDir(), "ffmpeg");
                if (ffmpegBinary.exists()) {
                    ffmpegBinary.delete();
                }
                SharedPreferences.Editor prefEdit = pref.edit();
                prefEdit.putInt("counter", counter);
                prefEdit.commit();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event opens the dialog, ignoring key repeats. The back key is
        // consumed, so the platform does not also finish the activity; the dialog's buttons do.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        exitDialog = new Dialog(context);
        // Both dialog buttons are sent to this activity's onClick, where they are matched by the
        // ids loop_id and abc_id.
        View customDialogView = getLayoutInflater().inflate(R.layout.adcustomdialog, (ViewGroup) findViewById(R.id.adDialogLayoutRoot));
        Button leaveButton = (Button) customDialogView.findViewById(R.id.loop_id);
        Button moreAppsButton = (Button) customDialogView.findViewById(R.id.abc_id);
        leaveButton.setBackgroundColor(Color.CYAN);
        moreAppsButton.setBackgroundColor(Color.GREEN);
        leaveButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        exitDialog.setContentView(customDialogView);
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each case checks and sets clickLocked before acting, then posts a runnable on the
        // pressed view to run 1000 ms later. While the lock is held, repeated taps on any button
        // do nothing.
        switch (v.getId()) {
            case R.id.playstoreButton:
                if (!clickLocked) {
                    clickLocked = true;
                    v.postDelayed(new RateUnlockRunnable(this), 1000);
                    String url = "https://play.google.com/store/apps/details?id=com.example.videoeditor";
                    // openUrl only shows a toast when offline, so the store page opens only with a
                    // connection.
                    openUrl(url);
                }
                break;
            case R.id.marketButton:
                if (!clickLocked) {
                    clickLocked = true;
                    v.postDelayed(new MoreAppsUnlockRunnable(this), 1000);
                    String url = "market://search?q=pub:Example+Publisher";
                    openUrl(url);
                }
                break;
            case R.id.categoryButton:
                if (!clickLocked) {
                    clickLocked = true;
                    v.postDelayed(new CategoryUnlockRunnable(this), 1000);
                    Intent categoryIntent = new Intent(LaunchActivity.this, EditCategory.class);
                    // EditCategory is started on top, and this activity stays below it.
                    startActivity(categoryIntent);
                }
                break;
            case R.id.loop_id:
                if (!clickLocked) {
                    clickLocked = true;
                    v.postDelayed(new LeaveUnlockRunnable(this), 1000);
                    // The exit dialog is dismissed before finishing so its window is not left
                    // attached to a finished activity.
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    LaunchActivity.this.finish();
                }
                break;
            case R.id.abc_id:
                if (!clickLocked) {
                    clickLocked = true;
                    v.postDelayed(new ExitMoreAppsUnlockRunnable(this), 1000);
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    String url = "market://search?q=pub:Example+Publisher";
                    // The activity finishes right after the request, whether or not openUrl could
                    // start anything.
                    openUrl(url);
                    LaunchActivity.this.finish();
                }
                break;
        }
    }

    /**
     * Checks connectivity first; offline, it only shows a toast. Online, a failure to start the
     * view intent, such as no app handling the scheme, is printed and swallowed.
     */
    private void openUrl(String url) {
        if (isOnline()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please Check Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing manager, a missing network
     * list, no connected network or an exception all give false.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++)
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                            return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
