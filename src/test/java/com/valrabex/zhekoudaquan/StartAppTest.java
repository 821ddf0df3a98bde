/*
 * Runs a cold start against the server replacement. SplashActivity is launched with a launcher
 * intent, and the test waits for its advert url and for the online settings to be stored. It then
 * advances the main looper's clock past the splash delay. By then the splash must have started
 * MainTabFraAct and be finishing, with push registered and the first-launch flag set. The test
 * builds MainTabFraAct from that intent, waits for HomeFra's list to fill, and prints and checks
 * the topics and banners it shows.
 */
package com.valrabex.zhekoudaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.adapter.common.BannerPageAdapter;
import com.valrabex.zhekoudaquan.activity.launcher.SplashActivity;
import com.valrabex.zhekoudaquan.activity.main.HomeFra;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.bean.main.HomeBanner;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app as the launcher does (SplashActivity under BanTangApp, the server replacement up),
 * follows it to the main tabs and prints the screens reached and what they show.
 * Run: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void setUp() {
        // Starts the server and reseeds its state, so the splash and home requests get the seeded
        // answers.
        AppTestSupport.startServer();
    }

    @Test
    public void startsOnTheHomeFeed() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Looked up once; the wait below polls its url until it is no longer null.
        final AsyncImageView advert = (AsyncImageView) splash.findViewById(R.id.aivAdvert);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return advert.getUrl() != null;
            }
        });
        System.out.println("[screen] SplashActivity: advert " + advert.getUrl() + ", push registered: " + MiPushClient.isRegistered());
        assertEquals("http://img.appserver.example/advert/start_720x1280.png", advert.getUrl());

        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty credit-mall url is the signal that the online settings have been
                // stored. The default search title is read only after that.
                return !BanTangApp.getSettingsStore().getPointStoreUrl().isEmpty();
            }
        });
        System.out.println("[online config] default search " + BanTangApp.getSettingsStore().getDefaultSearchTitle()
                + ", credit mall " + BanTangApp.getSettingsStore().getPointStoreUrl());
        assertEquals("淘宝", BanTangApp.getSettingsStore().getDefaultSearchTitle());

        // Moves the main looper's clock 2.1 seconds ahead, so delayed messages due within that
        // time run now. The test expects the hand-off to the main screen among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // getNextStartedActivity removes the intent from the shadow's queue, so it is read once
        // and then reused to build the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainTabFraAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(MiPushClient.isRegistered());
        assertTrue(BanTangApp.getUserSession().isFirstLauncher());

        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class, next).setup().get();
        // The main screen must open on the first tab, whose fragment is HomeFra.
        assertEquals(0, main.getCurrentTab2());
        final HomeFra home = (HomeFra) main.getFragment(0);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // listItems unwraps the header/footer adapter, so only topics are counted.
                return AppTestSupport.listItems(home.getXListView()).size() > 0;
            }
        });
        List<?> items = AppTestSupport.listItems(home.getXListView());
        ViewPager bannerPager = (ViewPager) home.getView().findViewById(R.id.asvpAdvert);
        // The pager's adapter is cast to BannerPageAdapter to read the HomeBanner list it pages
        // through.
        List<HomeBanner> banners = ((BannerPageAdapter) bannerPager.getAdapter()).getItems();
        System.out.println("[screen] MainTabFraAct, tab " + main.getTabHost().getCurrentTabTag() + " (HomeFra): " + items.size() + " topics");
        for (HomeBanner banner : banners) {
            System.out.println("  banner: " + banner.getTitle() + " (" + banner.getType() + ")");
        }
        for (Object item : items) {
            System.out.println("  - " + ((TopicItem) item).getTitle());
        }
        assertEquals("吃货的年货清单", ((TopicItem) items.get(0)).getTitle());
        // The seeded home data must give six banners.
        assertEquals(6, banners.size());
    }
}
