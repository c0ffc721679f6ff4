/*
 * Tests the static AdCenter facade and its ad managers under Robolectric by checking view parents,
 * visibility and the state the SDK classes report. setUp clears AdCenter's optional managers,
 * wall-ad flags and banner index, then init wraps a fresh game View in the activity. Tests that
 * need a manager assign it after init and before calling AdCenter, so the facade's calls reach it.
 * tearDown always calls onStop, ending what a test started. airpush and admob read the two banner
 * views that init always creates, which make up mAdMgrList in that order.
 */
package com.sellania.advertise;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.time.Duration;

import com.instlight.FruitSwordApp;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.inmobi.monetization.IMInterstitial.State;
import com.tapjoy.TapjoyConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad facade: AdCenter and its managers, called the way the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdCenterTest {
    Activity activity;
    View game;
    /**
     * The RelativeLayout that init puts around game; managers built in the tests take it as their
     * parent.
     */
    RelativeLayout wrapper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These are static, so managers or flags set by an earlier test would otherwise change
        // what init and the later calls do.
        AdCenter.mFlurryMgr = null;
        AdCenter.mInmobiManager = null;
        AdCenter.mMobclixManager = null;
        AdCenter.mAppnextMgr = null;
        AdCenter.millennialmediaAdManager = null;
        AdCenter.mshowInmobiWallAd = AdCenter.mShowMillennialmediaWallAd = AdCenter.mShowAirpushWallAd = false;
        // 0 restarts top-banner rotation at the first entry of mAdMgrList, the admob banner, which
        // the rotation tests expect to show first.
        AdCenter.mCurrentTopBarAd = 0;
        init();
    }

    void init() {
        game = new View(activity);
        // init leaves game inside a RelativeLayout that becomes the first child of the activity's
        // content; the cast fails if that parent is of any other type.
        AdCenter.init(activity, game, AdNetworkKeys.GAME_FRUIT_NINJA_SPS);
        wrapper = (RelativeLayout) game.getParent();
    }

    @After
    public void tearDown() {
        // Stops what onStart began, so an active session does not carry into the next test.
        AdCenter.onStop();
    }

    View airpush() { return AdCenter.mAirpushMgr.mBannerView; }
    View admob() { return AdCenter.mAdmobGooglePlayAdMgr.mBannerAdView; }

    @Test
    public void initWrapsViewAndAddsHiddenBanners() {
        assertSame(wrapper, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(wrapper, airpush().getParent());
        assertSame(wrapper, admob().getParent());
        assertArrayEquals(new IAdManager[] {AdCenter.mAirpushMgr, AdCenter.mAdmobGooglePlayAdMgr}, AdCenter.mAdMgrList);
        assertEquals(INVISIBLE, airpush().getVisibility());
        assertEquals(INVISIBLE, admob().getVisibility());
        assertFalse(AdCenter.isAdShown());
    }

    @Test
    public void appTickRotatesTopBannerEveryInterval() {
        // The app's start-up posts the first banner show to the main looper, which idle runs;
        // admob is shown first.
        Robolectric.buildActivity(FruitSwordApp.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VISIBLE, admob().getVisibility());
        assertEquals(INVISIBLE, airpush().getVisibility());
        // Thirty seconds of looper time covers one rotation interval, which moves the shown banner
        // from admob to airpush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(VISIBLE, airpush().getVisibility());
        assertEquals(INVISIBLE, admob().getVisibility());
    }

    @Test
    public void showAdsRotatesTopBannerAndHideAdsHidesIt() {
        AdCenter.showAds(true);
        // Visibility changes are posted to the main looper, so each check follows an idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VISIBLE, admob().getVisibility());
        assertEquals(INVISIBLE, airpush().getVisibility());
        assertTrue(AdCenter.isAdShown());
        // Each showAds(true) moves to the next top banner and hides the one before: admob first,
        // then airpush; showAds(false) hides the current one and isAdShown turns false.
        AdCenter.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VISIBLE, airpush().getVisibility());
        assertEquals(INVISIBLE, admob().getVisibility());
        AdCenter.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(INVISIBLE, airpush().getVisibility());
        assertFalse(AdCenter.isAdShown());
    }

    @Test
    public void maxAdHeightIsTallestTopBanner() {
        // A top banner is 50 dp high, so at density 1.5 this would be round(75.0) = 75 pixels.
        int banner = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        // Heights come from measurement, so the wrapper is laid out again before each read.
        layout();
        assertEquals(banner, AdCenter.getMaxAdHeight());
        // Raising one banner's minimum height above the other's makes it the tallest, and the
        // result follows it.
        airpush().setMinimumHeight(banner + 30);
        layout();
        assertEquals(banner + 30, AdCenter.getMaxAdHeight());
    }

    void layout() {
        // Measures and lays out the wrapper at exactly 800 x 480, the game's screen size, so every
        // child gets a measured height even while invisible.
        wrapper.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        wrapper.layout(0, 0, 800, 480);
    }

    @Test
    public void lifecycleRunsFlurrySession() {
        AdCenter.mFlurryMgr = new FlurryAdManager(activity, wrapper, true);
        // After onStart the session is active, the top banner displayed and the interstitial
        // ready; resume and pause must leave that as it is until onStop ends the session and
        // removes the banner.
        AdCenter.onStart();
        assertTrue(FlurryAgent.isSessionActive());
        assertTrue(FlurryAds.isAdDisplayed("FN_TopBanner"));
        assertTrue(FlurryAds.isAdReady("Interstitial"));
        AdCenter.onResume();
        AdCenter.onPause();
        AdCenter.onStop();
        assertFalse(FlurryAgent.isSessionActive());
        assertFalse(FlurryAds.isAdDisplayed("FN_TopBanner"));
    }

    @Test
    public void backPressFiresWallAdsWhoseFlagIsSet() {
        // Set before init runs again, since init builds mAirpushMgr anew; the other two flags are
        // set later, without init, and take effect on the next back press.
        AdCenter.mShowAirpushWallAd = true;
        init();
        AdCenter.mFlurryMgr = new FlurryAdManager(activity, wrapper, true);
        AdCenter.mInmobiManager = new InmobiAdManager(activity, wrapper);
        AdCenter.millennialmediaAdManager = new MillennialmediaAdManager(activity, wrapper, true);
        AdCenter.onStart();
        // With only the mShowAirpushWallAd flag set, a back press shows the mFlurryMgr
        // interstitial and the smart wall, while mInmobiManager's interstitial stays ready and
        // millennialmediaAdManager's stays undisplayed.
        AdCenter.onBackPressed();
        assertTrue(FlurryAds.isAdDisplayed("Interstitial"));
        assertEquals("smartwall", AdCenter.mAirpushMgr.mWallAd.getShowing());
        assertEquals(State.READY, AdCenter.mInmobiManager.mInterstitial.getState());
        assertFalse(AdCenter.millennialmediaAdManager.mInterstitial.isDisplayed());
        AdCenter.mshowInmobiWallAd = AdCenter.mShowMillennialmediaWallAd = true;
        AdCenter.onBackPressed();
        assertEquals(State.ACTIVE, AdCenter.mInmobiManager.mInterstitial.getState());
        assertTrue(AdCenter.millennialmediaAdManager.mInterstitial.isDisplayed());
    }

    @Test
    public void showAllAndHideBannersCoverEveryManager() {
        AdCenter.mFlurryMgr = new FlurryAdManager(activity, wrapper, false);
        AdCenter.mAppnextMgr = new AppnextAdManager(activity, wrapper);
        AdCenter.mMobclixManager = new MobclixAdManager(activity, wrapper);
        AdCenter.millennialmediaAdManager = new MillennialmediaAdManager(activity, wrapper, false);
        // The views are taken before any call, so the checks see the same objects whatever the
        // calls do.
        View flurry = AdCenter.mFlurryMgr.mBottomBannerView, mobclix = AdCenter.mMobclixManager.mBannerAdView,
                mm = AdCenter.millennialmediaAdManager.mBannerAdView;
        // hideAllTopBannerAd hides every top banner and the mAppnextMgr bubble but leaves the
        // mFlurryMgr bottom banner visible, which only hideAllBannerAd hides.
        AdCenter.hideAllTopBannerAd();
        for (View v : new View[] {airpush(), admob(), mobclix, mm}) assertEquals(INVISIBLE, v.getVisibility());
        assertFalse(AdCenter.mAppnextMgr.appnext.isBubbleShown());
        assertEquals(VISIBLE, flurry.getVisibility());
        AdCenter.hideAllBannerAd();
        assertEquals(INVISIBLE, flurry.getVisibility());
        // showAllBannerAd makes every banner visible, top and bottom, and shows the bubble.
        AdCenter.showAllBannerAd();
        for (View v : new View[] {airpush(), admob(), mobclix, mm, flurry}) assertEquals(VISIBLE, v.getVisibility());
        assertTrue(AdCenter.mAppnextMgr.appnext.isBubbleShown());
        assertTrue(AdCenter.millennialmediaAdManager.isBannerAdShown());
    }

    @Test
    public void flurryShowsTopOrBottomBanner() {
        FlurryAdManager m = new FlurryAdManager(activity, wrapper, false);
        // showTopBannerAd leaves the bottom banner hidden and isBannerAdShown false; only
        // showBottomBannerAd makes that banner visible.
        m.showTopBannerAd();
        assertEquals(INVISIBLE, m.mBottomBannerView.getVisibility());
        assertFalse(m.isBannerAdShown());
        m.showBottomBannerAd();
        assertEquals(VISIBLE, m.mBottomBannerView.getVisibility());
    }

    @Test
    public void inmobiShowsBannerAndInterstitial() {
        InmobiAdManager m = new InmobiAdManager(activity, wrapper);
        // The banner is hidden first, so isBannerAdShown being true afterwards shows that
        // showInterstitial brings the banner back as well.
        m.mBannerAd.setVisibility(INVISIBLE);
        m.showInterstitial();
        assertEquals(State.ACTIVE, m.mInterstitial.getState());
        assertTrue(m.isBannerAdShown());
    }

    @Test
    public void tapjoyPausesWithApp() {
        // Pausing the manager pauses the shared connect instance that getTapjoyConnectInstance
        // returns.
        new TapJoyAdManager(activity).onPause();
        assertTrue(TapjoyConnect.getTapjoyConnectInstance().isPaused());
    }

    @Test
    public void airpushShowsEachWallFormat() {
        AirpushAdManager m = new AirpushAdManager(activity, wrapper, true);
        // Each call replaces the wall format being shown, so getShowing names only the latest one.
        m.startAppWallAd();
        assertEquals("appwall", m.mWallAd.getShowing());
        m.startOverlayDialogAd();
        assertEquals("overlay", m.mWallAd.getShowing());
        m.callLandingPageAd();
        assertEquals("landingpage", m.mWallAd.getShowing());
        m.displayRichMediaInterstitialAd();
        assertEquals("richmedia", m.mWallAd.getShowing());
        m.callVideoAd();
        assertEquals("video", m.mWallAd.getShowing());
        m.showSmartWallAds();
        assertEquals("smartwall", m.mWallAd.getShowing());
    }
}
