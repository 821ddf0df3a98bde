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
        AppServer.reset();
        BanTangApp.clearCaches();
    }

    /** Runs the main looper until the condition holds; the app's requests answer on other threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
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

    /** Lets the requests now in flight answer. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs a seed user in through /user/login and keeps it as LoginActCallback does. */
    public static User loginAs(String phone, String password) {
        final User[] result = new User[1];
        RequestSession session = new RequestSession(ApiRequests.buildLogin(phone, password, Md5Util.buildKey(phone, password)));
        session.setCallback(new RequestCallback<User>(User.class) {
            @Override
            public void onSuccess(User user) {
                result[0] = user;
            }
        });
        session.execute();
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
