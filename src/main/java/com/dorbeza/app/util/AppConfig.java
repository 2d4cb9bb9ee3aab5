/*
 * A single process-wide instance that needs setContext before most calls, because resources and
 * the "app_settings" preferences are read through the stored context; only isUpdateCheckEnabled,
 * getContacts, J, isAdsEnabled and showMessage check for a missing context. setContext also
 * registers a lifecycle tracker once per Application. The tracker counts started activities for
 * isInForeground and keeps a weak reference to the latest resumed activity for starting intents.
 * VIP state is not cached: each check queries the payment table. Images load on a three-thread
 * pool into a shared 40-entry cache and reach their views on the main thread.
 */
package com.dorbeza.app.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.PaymentDaoImpl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import core.common.app.data.SkuItem;
import lib.common.base.model.UserInfo;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's one configuration object: the settings resource (res/values/settings.xml), the
 * preferences the app keeps ("app_settings"), the user and VIP state, and small app-wide helpers
 * (images, ads, sharing, workers). The settings groups the code asks for (getPreferences,
 * getRemoteSettings, getAdSettings, getAdManager, getContacts()) are this object itself.
 */
public class AppConfig {
    public static final String PREFS_NAME = "app_settings";
    public static final String KEY_CARD_LAYOUT = "card_layout";
    public static final String KEY_SINGLE_COLUMN = "single_column";
    private static final String KEY_LAST_SYNC = "last_sync";
    /**
     * One hour in milliseconds (3600000), the age after which isSyncDue() reports a sync as due.
     */
    private static final long SYNC_INTERVAL = TimeUnit.HOURS.toMillis(1);

    private static AppConfig instance;
    /**
     * sizeOf is not overridden, so the limit counts entries: 40 bitmaps of any size, with the
     * least recently used evicted first.
     */
    private static final LruCache<String, Bitmap> imageCache = new LruCache<>(40);
    /**
     * At most three downloads run at once; further loadImage calls wait in the pool's queue.
     */
    private static final ExecutorService imageLoader = Executors.newFixedThreadPool(3);

    private Context context;
    /**
     * Held weakly so a finished activity can be collected; get() then returns null and
     * startFromCurrent falls back to the application context.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * The Application that already has the tracker, so repeated setContext calls register it only
     * once.
     */
    private Application trackedApplication;
    /**
     * Started minus stopped activities, counted by ActivityTracker and reset to 0 when a new
     * Application is tracked.
     */
    private int startedActivities;
    private Listener listener;
    /**
     * Set by setRefreshRequested and consumed by the next isSyncDue() call.
     */
    private boolean refreshRequested;
    private boolean interactionPending;
    private int lastInteraction = -1;
    private boolean exitAdShown;

    /**
     * The instance starts with no context; setContext must run before any method that reads
     * resources or preferences.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void setContext(Context ctx) {
        if (ctx == null) return;
        // The application context lives as long as the process, so the singleton keeps no activity
        // through it; ctx itself is the fallback when it has none.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (ctx instanceof Activity) {
            activity = new WeakReference<>((Activity) ctx);
        }
        // Activities started before this registration are not counted, since the count restarts at
        // 0 here.
        if (context instanceof Application && context != trackedApplication) {
            trackedApplication = (Application) context;
            startedActivities = 0;
            trackedApplication.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    // Taken to be: the home screen makes itself the app's current activity.
    public void v0(Activity activity) {
        // Same as setContext with an activity, so the activity also becomes the weakly held
        // current activity.
        setContext(activity);
    }

    /** Registers the screen told of VIP, login and connection changes. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Tells the listener (on the main thread) that the user's VIP status may have changed. */
    public void notifyVipStatusChanged() {
        // Always posted, even from the main thread, so the listener runs on a later loop turn and
        // is read when the post runs, not at the call.
        onMain(() -> {
            if (listener != null) listener.onVipStatusChanged();
        });
    }

    /** Analytics: the event goes to the log. */
    public void logEvent(String name, Bundle params) {
        Log.i("AppConfig", "event " + name + " " + params);
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * Throws a NullPointerException while no context is set, as does every method built on it.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- settings and preferences ----

    public AppConfig getPreferences() {
        return this;
    }

    public AppConfig getRemoteSettings() {
        return this;
    }

    public boolean isCardLayout() {
        // A stored choice wins; the resource default applies until the key is written.
        return prefs().getBoolean(KEY_CARD_LAYOUT, context.getResources().getBoolean(R.bool.card_layout_default));
    }

    public boolean isSingleColumn() {
        return prefs().getBoolean(KEY_SINGLE_COLUMN, context.getResources().getBoolean(R.bool.single_column_default));
    }

    public boolean isUpdateCheckEnabled() {
        return context != null && context.getResources().getBoolean(R.bool.update_check_enabled);
    }

    /** The app's store page (setting store_url and the package name). */
    public String getStoreUrl() {
        // The package name is appended as is, so the store_url setting must end exactly where the
        // package id goes.
        return context.getString(R.string.store_url) + context.getPackageName();
    }

    public String getVersionSelector() {
        return context.getString(R.string.version_selector);
    }

    /** The contacts (getHtml() is their HTML), or null when the settings have none. */
    public AppConfig getContacts() {
        // Returns this same object, not a copy, so callers then read getHtml() from it; no context
        // or an empty HTML setting gives null.
        return context == null || getHtml().isEmpty() ? null : this;
    }

    public String getHtml() {
        return context.getString(R.string.contacts_html);
    }

    /**
     * getDimension gives px for the current display; sizes saved by setTextSizeSettings replace
     * these defaults.
     */
    public TextSizeSettings getTextSizeSettings() {
        TextSizeSettings settings = new TextSizeSettings();
        settings.setHeaderTextSize(prefs().getFloat("text_header_size",
                context.getResources().getDimension(R.dimen.dimen_text_18sp)));
        settings.setBodyTextSize(prefs().getFloat("text_body_size",
                context.getResources().getDimension(R.dimen.dimen_text_24sp)));
        return settings;
    }

    public void setTextSizeSettings(TextSizeSettings settings) {
        prefs().edit()
                .putFloat("text_header_size", settings.getHeaderTextSize())
                .putFloat("text_body_size", settings.getBodyTextSize())
                .apply();
    }

    public int getColor(int colorRes) {
        return context.getColor(colorRes);
    }

    public CharSequence formatText(String text) {
        // Drops the markup and keeps plain text, trimmed of the newlines that block tags leave:
        // "<p>Hi</p>" gives "Hi", and null gives an empty string.
        return text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    // Taken to be: a flag that a home interaction (tab change) is pending; w0 sets it.
    public boolean L() {
        return interactionPending;
    }

    public void w0(boolean pending) {
        interactionPending = pending;
    }

    // Taken to be: records the last home interaction (0 tab change, 1 resume); ref is unused.
    public void I(int interaction, Object ref) {
        lastInteraction = interaction;
    }

    // ---- user, VIP and billing ----

    private String userId() {
        // The id is made once and stored, so it stays the same across launches until the app's
        // data is cleared; payment counts and getUser() use it.
        String id = prefs().getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("user_id", id).apply();
        }
        return id;
    }

    public UserInfo getUser() {
        // A new UserInfo is built on each call, and its last argument runs the database query of
        // J().
        return new UserInfo(userId(), prefs().getString("user_name", ""), prefs().getString("user_email", ""), J());
    }

    /** The VIP section is on (always). */
    public boolean T() {
        return true;
    }

    /** The user has a verified payment that has not expired. */
    public boolean J() {
        if (context == null) return false;
        try {
            // Any count above zero means a VIP user. The query runs on the calling thread, and a
            // database error is printed and answered as not VIP.
            return new PaymentDaoImpl(AppDatabase.getInstance(context))
                    .countVerified(userId(), System.currentTimeMillis()) > 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSubscriptionValid() {
        return J();
    }

    public boolean isPremium() {
        return J();
    }

    public List<SkuItem> getSkus() {
        List<SkuItem> skus = new ArrayList<>();
        for (String sku : context.getResources().getStringArray(R.array.skus)) {
            // Each entry reads "id|type": "gold|subs" gives SkuItem("gold", "subs"), while an
            // entry without exactly one bar is skipped.
            String[] parts = sku.split("\\|");
            if (parts.length == 2) skus.add(new SkuItem(parts[0].trim(), parts[1].trim()));
        }
        return skus;
    }

    /** Days in a product text: an ISO period (P7D, P1W, P1M, P1Y) or the first number; 0 if none. */
    public int parseDays(String text) {
        if (text == null) return 0;
        // The match is anchored and case-sensitive: "P2W" gives 14, "P1M" 30 and "P1Y" 365, while
        // "p1m" or "P1M2D" fall through to the first-number rule, which gives 1.
        Matcher period = Pattern.compile("^P(\\d+)([DWMY])$").matcher(text.trim());
        if (period.matches()) {
            int n = Integer.parseInt(period.group(1));
            switch (period.group(2)) {
                case "W":
                    return n * 7;
                case "M":
                    return n * 30;
                case "Y":
                    return n * 365;
                default:
                    return n;
            }
        }
        Matcher number = Pattern.compile("(\\d+)").matcher(text);
        // Takes the first digit run anywhere: "30 days" gives 30, "3-month" gives 3 and "monthly"
        // gives 0.
        return number.find() ? Integer.parseInt(number.group(1)) : 0;
    }

    /** The amount with groupSeparator between thousands, ending in decimalSeparator. */
    public String formatAmount(int amount, String groupSeparator, String decimalSeparator) {
        // Widening to long before abs keeps Integer.MIN_VALUE positive, so its digits come out
        // with a single minus sign.
        String digits = String.valueOf(Math.abs((long) amount));
        StringBuilder out = new StringBuilder(amount < 0 ? "-" : "");
        for (int i = 0; i < digits.length(); i++) {
            // A separator goes before each digit whose count of remaining digits is a multiple of
            // three: 1234567 with "," and "." gives "1,234,567.", and -1500 gives "-1,500.".
            if (i > 0 && (digits.length() - i) % 3 == 0) out.append(groupSeparator);
            out.append(digits.charAt(i));
        }
        return out.append(decimalSeparator).toString();
    }

    /** True (and the run is recorded) when the worker has not run within its interval. */
    public boolean isWorkerDue(Worker worker, WorkerInterval interval) {
        // Each worker has its own key; a worker never recorded reads 0 and is due at once.
        String key = "worker_" + worker.name();
        long now = System.currentTimeMillis();
        if (now - prefs().getLong(key, 0) < interval.millis) return false;
        // The caller that gets true has its time recorded: with WORKER_MINUTES_15, a check 14
        // minutes later answers false and one at 15 minutes answers true.
        prefs().edit().putLong(key, now).apply();
        return true;
    }

    public boolean isInForeground() {
        // Counts only activities started after setContext registered the tracker.
        return startedActivities > 0;
    }

    // ---- ads (a setting, off by default; the ad stand-ins never load) ----

    public boolean isAdsEnabled() {
        return context != null && context.getResources().getBoolean(R.bool.ads_enabled);
    }

    // Taken to be: ads are suppressed for a VIP user.
    public boolean adsSuppressed() {
        return J();
    }

    /** Whether the row at this position is the ad slot (row 1 while ads are on). */
    public boolean getItemPosition(int position) {
        return isAdsEnabled() && position == 1;
    }

    public AppConfig getAdSettings() {
        return this;
    }

    public boolean isDisabled() {
        // Follows the ads setting alone; unlike adsSuppressed() it does not consult the payment
        // state.
        return !isAdsEnabled();
    }

    public AppConfig getAdManager() {
        return this;
    }

    /** No native ad ever loads. */
    public Object getNativeAd() {
        return null;
    }

    // Taken to be: the exit interstitial is offered at most once per session.
    public boolean skipExitAd() {
        return true;
    }

    /** True once an exit ad was offered this session; the call marks it offered. */
    public boolean hasShownExitAd() {
        // The flag is read and then set, so only the first call in the process gets false; nothing
        // clears the flag.
        boolean shown = exitAdShown;
        exitAdShown = true;
        return shown;
    }

    public static void loadBannerAd(Activity activity, AdView adView, FrameLayout holder) {
        AppConfig config = getInstance();
        // The context is set first because isAdsEnabled() reads the resource through it.
        config.setContext(activity);
        if (!config.isAdsEnabled() || adView == null) return;
        if (holder != null) {
            // Emptying the holder also detaches adView if it was already there, so addView never
            // meets a view that already has a parent.
            holder.removeAllViews();
            holder.addView(adView);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    // The flag is taken to be "load now" (every caller passes true).
    public static void loadInterstitialAd(Activity activity, InterstitialAd interstitialAd, boolean load) {
        AppConfig config = getInstance();
        config.setContext(activity);
        if (config.isAdsEnabled() && interstitialAd != null && load) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    // ---- helpers ----

    /** Shows the message as a Toast (long for errors), from any thread. */
    public void showMessage(String message, boolean error) {
        if (message == null) return;
        if (context == null) {
            Log.w("AppConfig", message);
            return;
        }
        // Captured so the posted toast uses the context current at the call, even if setContext
        // changes it before the post runs.
        Context ctx = context;
        onMain(() -> Toast.makeText(ctx, message, error ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    /** Opens the app's store page. */
    public void openStorePage() {
        startFromCurrent(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl())));
    }

    /** Shares the title, text and the app's store link through the chooser. */
    public void shareContent(Activity activity, String text, String image, String type, String id, String title) {
        // The body is the title, the text and the store link, joined by blank lines: "News" and
        // "Read" give "News\n\nRead\n\n" plus the link. A null title leaves the body starting with
        // the blank line.
        StringBuilder body = new StringBuilder(title == null ? "" : title);
        if (text != null && !text.isEmpty()) body.append("\n\n").append(text);
        body.append("\n\n").append(getStoreUrl());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        // Started from the given activity, not the tracked one, so it needs no new-task flag.
        activity.startActivity(Intent.createChooser(send, "Share"));
    }

    private void startFromCurrent(Intent intent) {
        try {
            // A live tracked activity starts the intent in its own task; the application context
            // can start activities only with FLAG_ACTIVITY_NEW_TASK.
            Activity current = activity.get();
            if (current != null && !current.isFinishing()) {
                current.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught, and the user gets a long toast.
            showMessage("No app can open this", true);
        }
    }

    /**
     * A vertical list of fixed size; height (dp) fixes the list's height and spacing (dp) pads
     * it, each when given.
     */
    public void setupRecyclerView(Context ctx, RecyclerView recyclerView, Integer height, Integer spacing) {
        // Fixed size tells RecyclerView that adapter changes never resize the list view itself, so
        // it can skip a full layout for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        // Without layout params the height argument is ignored.
        if (height != null && recyclerView.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = dp(ctx, height);
            recyclerView.setLayoutParams(params);
        }
        if (spacing != null) {
            int pad = dp(ctx, spacing);
            recyclerView.setPadding(pad, pad, pad, pad);
        }
    }

    /** Shows the adapter's items in a grid of the given number of columns. */
    public void setGridAdapter(Context ctx, RecyclerView recyclerView, RecyclerView.Adapter adapter, int columns) {
        recyclerView.setLayoutManager(new GridLayoutManager(ctx, columns));
        recyclerView.setAdapter(adapter);
    }

    private static int dp(Context ctx, int value) {
        // applyDimension scales by display density and the cast truncates: 10 dp at density 1.5 is
        // 15 px, while 9 dp is 13.5 and becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, ctx.getResources().getDisplayMetrics());
    }

    /** A pull-to-refresh request: the next isSyncDue() answers true. */
    public void setRefreshRequested(boolean requested) {
        refreshRequested = requested;
    }

    /** Due when a refresh was requested, or the last post sync is absent or over an hour old. */
    public boolean isSyncDue() {
        // The flag is read and cleared together, so one pull-to-refresh forces exactly one due
        // answer.
        boolean requested = refreshRequested;
        refreshRequested = false;
        // A missing last_sync reads as 0, which is always over an hour ago; ServiceWorkerPostLocal
        // writes it after each fetch that does not throw.
        return requested || System.currentTimeMillis() - prefs().getLong(KEY_LAST_SYNC, 0) > SYNC_INTERVAL;
    }

    /** Starts the worker service; reset, when given, goes as the String extra "reset". */
    public void startWorker(Class<?> worker, String reset) {
        Intent intent = new Intent(context, worker);
        // ServiceWorkerPostLocal resets only on the exact string "true".
        if (reset != null) intent.putExtra("reset", reset);
        // Needs the context from setContext; intents sent to an IntentService run one at a time in
        // order.
        context.startService(intent);
    }

    /**
     * Fetches the image on a background thread and sets it on the main thread; a missing or
     * failed image leaves the placeholder. centerCrop crops it to the view; ref is unused.
     */
    public static void loadImage(Context context, boolean centerCrop, String url, ImageView imageView, Object ref) {
        if (imageView == null || url == null || url.isEmpty()) return;
        if (centerCrop) imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The tag records the URL the view wants now, so a recycled view given another URL ignores
        // this download when it finishes.
        imageView.setTag(url);
        Bitmap cached = imageCache.get(url);
        if (cached != null) {
            // A cache hit is set at once on the calling thread, which must be the main thread
            // since it touches the view.
            imageView.setImageBitmap(cached);
            return;
        }
        imageLoader.execute(() -> {
            Bitmap bitmap = fetchBitmap(url);
            // A failed download is not cached, so the next call for this URL tries again.
            if (bitmap == null) return;
            imageCache.put(url, bitmap);
            onMain(() -> {
                if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
            });
        });
    }

    private static Bitmap fetchBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 gives null, which loadImage drops.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Told of the user's state; HomeActivity is the one listener. */
    public interface Listener {
        void onVipStatusChanged();

        void onLoginStateChanged(boolean authenticated);

        void onConnectionChanged(boolean connected);
    }

    /** The native ad row of a list. No native ad ever loads, so the row stays hidden. */
    public static class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedAdViewHolder(View view, Object nativeAd, Context context) {
            super(view);
            // GONE keeps the row in the adapter but takes no space on screen.
            if (nativeAd == null) view.setVisibility(View.GONE);
        }

        public UnifiedAdViewHolder(View view, boolean cardLayout, Context context) {
            this(view, (Object) null, context);
        }
    }

    public enum Worker {
        WORKER_BILLING
    }

    public enum WorkerInterval {
        /**
         * 15 minutes, 900000 ms, compared with a worker's stored run time in isWorkerDue.
         */
        WORKER_MINUTES_15(TimeUnit.MINUTES.toMillis(15));

        final long millis;

        WorkerInterval(long millis) {
            this.millis = millis;
        }
    }

    /** Counts the app's started activities, for isInForeground(). */
    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity a) {
            // Each resumed activity replaces the one set by setContext as the target of
            // startFromCurrent.
            activity = new WeakReference<>(a);
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
            // Clamped at 0 so the stop of an activity started before registration cannot make the
            // count negative.
            startedActivities = Math.max(0, startedActivities - 1);
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}
