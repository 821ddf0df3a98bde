package com.valrabex.zhekoudaquan;

import static org.junit.Assert.assertTrue;

import com.rentalor.http.RequestSession;
import com.valrabex.appserver.AppServer;
import com.valrabex.lib.http.RequestCallback;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.lib.util.Md5Util;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Shared by the job tests: the server replacement (started once, its state seeded again for each
 * test), waiting for the app's requests, and a user logged in the way LoginAct logs one in.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the server replacement (the JVM's proxy settings then point the app at it) with fresh state. */
    public static void startServer() {
        AppServer.start();
        if (requestsRunning()) {
            settle(); // the previous test's requests answer now, not in the middle of this test
        }
        // Reset only after settling, so late answers from the previous test land before the new
        // state is seeded.
        AppServer.reset();
        // Cleared as well, so the app does not serve what it kept during the previous test.
        BanTangApp.clearCaches();
    }

    /** Runs the main looper until the condition holds; the app's requests answer on other threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        // A timeout fails through assertTrue, whose AssertionError passes through unchanged.
        // Checked exceptions from the condition are wrapped in RuntimeException.
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lets the requests now in flight answer: runs the main looper until no RequestSession is running
     * and its answers have been handled (twice in a row, 20 ms apart), for at least 300 ms and at most 10 s.
     */
    public static void settle() {
        long start = System.currentTimeMillis();
        int quiet = 0;
        while (System.currentTimeMillis() - start < 10000) {
            ShadowLooper.idleMainLooper();
            // Counts consecutive rounds with no request running and an idle main looper; any busy
            // round resets the count to 0.
            quiet = requestsRunning() || !org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            // The 300 ms floor gives requests started just after the call time to reach the pool
            // before quiet can end the wait.
            if (quiet >= 2 && System.currentTimeMillis() - start >= 300) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // When interrupted, this returns without the final looper run.
                return;
            }
        }
        // One more run after the loop. This also runs after the 10 s limit, which ends the wait
        // without failing.
        ShadowLooper.idleMainLooper();
    }

    /** Whether a RequestSession is queued or running on its thread pool (whose answer then comes to the main looper). */
    private static boolean requestsRunning() {
        try {
            // Reads RequestSession's private static EXECUTOR by reflection. Renaming that field or
            // changing it from a ThreadPoolExecutor makes this throw.
            java.lang.reflect.Field field = RequestSession.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
            // ThreadPoolExecutor's getActiveCount is only approximate, which is why settle asks
            // for two quiet rounds in a row.
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs a seed user in through /user/login and keeps it as LoginActCallback does. */
    public static User loginAs(String phone, String password) {
        final User[] result = new User[1];
        // The key comes from phone and password through Md5Util, as the request for /user/login
        // expects it.
        RequestSession session = new RequestSession(ApiRequests.buildLogin(phone, password, Md5Util.buildKey(phone, password)));
        session.setCallback(new RequestCallback<User>(User.class) {
            @Override
            public void onSuccess(User user) {
                result[0] = user;
            }
        });
        session.execute();
        // No onFailure is given, so a failed login leaves result[0] null and this wait times out
        // after 10 s.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        BanTangApp.getUserSession().saveUser(result[0]);
        BanTangApp.getSettingsCache().saveCookiesByLogin(result[0]);
        return result[0];
    }

    /** The first view under root (depth first) that is a TextView showing exactly this text, or null. */
    public static android.view.View findByText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
    /** The items a list shows: its adapter's items, without the list's header and footer rows. */
    public static java.util.List<?> listItems(android.widget.ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // With headers or footers the list wraps its adapter, and the items sit in the wrapped
        // one. That adapter must be a HolderListAdapter, or the cast throws.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return ((com.rentalor.adapter.HolderListAdapter<?>) adapter).getItems();
    }

    /** The first ImageView under root (depth first) whose drawable was made from this resource, or null. */
    public static android.widget.ImageView findByIcon(android.view.View root, int drawableRes) {
        if (root instanceof android.widget.ImageView && ((android.widget.ImageView) root).getDrawable() != null
                && org.robolectric.Shadows.shadowOf(((android.widget.ImageView) root).getDrawable()).getCreatedFromResId() == drawableRes) {
            return (android.widget.ImageView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.ImageView found = findByIcon(group.getChildAt(i), drawableRes);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
