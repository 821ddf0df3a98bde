/*
 * Writes the logged-in user's id, access token and nickname as cookies on one fixed domain in the
 * shared WebView cookie store, so pages loaded there see the session; it can also rewrite them
 * when missing or wipe the whole store. Each operation creates the CookieSyncManager with the
 * application context before using CookieManager, and ends with sync so the change is flushed.
 * Failures are caught, logged when logging is on, and reported as false.
 */
package com.valrabex.zhekoudaquan.config;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.bean.User;

/**
 * 将用户登陆后获得的数据，添加到cookie中
 */
public class LoginCookieStore {

    private final String cookieDomain = "m.bantangapp.com";
    private final String userIdKey = "user_id";
    private final String accessTokenKey = "access_token";
    private final String usernameKey = "username";
    /**
     * Created lazily by getInstance; release drops it and the next getInstance builds a new one.
     */
    private static LoginCookieStore instance;

    public static LoginCookieStore getInstance() {
        if (instance == null) {
            instance = new LoginCookieStore();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    private LoginCookieStore() {
    }

    /**
     * 注册或登陆后，将相关信息写入cookie
     */
    public boolean saveCookiesByLogin(User user) {
        // A null user or one not logged in is rejected before any cookie is touched.
        if (user == null || !user.isLogin()) return false;
        try {
            CookieSyncManager.createInstance(BanTangApp.getAppContext());
            //这里每次返回的都是同一个实例
            CookieManager cookieManager = CookieManager.getInstance();
            LogUtil.debug("cookie", "cm = " + cookieManager);
            //setAcceptCookie(true)这个调用用来维护一个全局的Cookie的设置，控制允许接受cookies
            cookieManager.setAcceptCookie(true);
            //移除所有的cookie,并不是先将cookie过期，再移除的
            cookieManager.removeAllCookie();
            // Clearing first means cookies from a previous account or any other domain do not
            // survive; each setCookie call adds one name=value pair, so three calls are needed.
            cookieManager.setCookie(cookieDomain, userIdKey + "=" + user.getUser_id());
            cookieManager.setCookie(cookieDomain, accessTokenKey + "=" + user.getAccess_token());
            cookieManager.setCookie(cookieDomain, usernameKey + "=" + user.getNickname());
            // Flushes the in-memory cookies to persistent storage so the new values are kept.
            CookieSyncManager.getInstance().sync();
            return true;
        } catch (Exception ex) {
            if (LogUtil.isEnabled()) {
                LogUtil.debug("cookie", "saveCookieByLogin error msg = " + ex.getMessage());
            }
        }
        return false;
    }

    /**
     * 用户已经登录但cookies没写入或者cookies不合法的情况下，再次写入cookie
     */
    public boolean saveCookiesIfAbsent(User user) {
        if (user == null || !user.isLogin()) return false;
        try {
            CookieSyncManager.createInstance(BanTangApp.getAppContext());
            CookieManager cookieManager = CookieManager.getInstance();
            //setAcceptCookie(true)这个调用用来维护一个全局的Cookie的设置，控制允许接受cookies
            cookieManager.setAcceptCookie(true);
            // getCookie returns null when the domain has no cookies, hence nullToEmpty; the three
            // cookies are rewritten only when the user's token is not found in the domain's cookie
            // string. A null token makes contains throw, which the catch turns into false.
            if (!StringUtils.nullToEmpty(cookieManager.getCookie(cookieDomain)).contains(user.getAccess_token())) {
                cookieManager.setCookie(cookieDomain, userIdKey + "=" + user.getUser_id());
                cookieManager.setCookie(cookieDomain, accessTokenKey + "=" + user.getAccess_token());
                cookieManager.setCookie(cookieDomain, usernameKey + "=" + user.getNickname());
                CookieSyncManager.getInstance().sync();
            }
            // True means the cookies are now in place, whether or not anything had to be written.
            return true;
        } catch (Exception ex) {
            if (LogUtil.isEnabled()) {
                LogUtil.debug("cookie", "saveCookieByLoginButCookieNone error msg = " + ex.getMessage());
            }
        }
        return false;
    }

    /**
     * 清空所有的cookie
     */
    public boolean removeAllCookies() {
        try {
            CookieSyncManager.createInstance(BanTangApp.getAppContext());
            CookieManager cookieManager = CookieManager.getInstance();
            LogUtil.debug("cookie", "cm = " + cookieManager);
            cookieManager.setAcceptCookie(true);
            // Removes cookies for every domain, not only the login domain.
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            return true;
        } catch (Exception ex) {
            if (LogUtil.isEnabled()) {
                LogUtil.debug("cookie", "remove Cookie error msg = " + ex.getMessage());
            }
        }
        return false;
    }

}
