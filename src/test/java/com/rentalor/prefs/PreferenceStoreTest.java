/*
 * fresh() destroys the AppSettings singleton and gets a new one, so every read after it comes from
 * the stored file, not from a live instance. tearDown destroys it again so no instance carries
 * over into the next test. The first test checks the defaults, writes new values, then reads them
 * back through a new instance. The second checks that a cleared user and an unreadable stored user
 * both come back as a User whose id is empty.
 */
package com.rentalor.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.preferences.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PreferenceStore as AppSettings uses it ("setting" file): typed values and their defaults, and
 * the stored user object removed or unreadable. (Saving and reading a user: StorageTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private static AppSettings fresh() {
        AppSettings.destroy();
        return AppSettings.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppSettings.destroy();
    }

    @Test
    public void typedValuesSurviveANewInstanceAndDefaultsHoldBeforeWrites() {
        AppSettings settings = fresh();
        assertTrue(settings.isPushStatus());
        assertEquals(-1, settings.getEditLikeGuide());
        assertEquals(-1L, settings.getFirstOpenTime());
        assertNull(settings.getConfigVersion());

        settings.setPushStatus(false);
        settings.setEditLikeGuide(2);
        settings.saveFirstOpenTime(1700000000L);
        settings.saveConfigVersion("12");

        settings = fresh();
        assertFalse(settings.isPushStatus());
        assertEquals(2, settings.getEditLikeGuide());
        assertEquals(1700000000L, settings.getFirstOpenTime());
        assertEquals("12", settings.getConfigVersion());
    }

    @Test
    public void userRemovedOrUnreadableGivesAnEmptyUser() {
        User user = new User();
        user.setUser_id("42");
        fresh().saveUser(user);
        fresh().clearUser();
        assertEquals("", fresh().getUser().getUser_id());

        // Writes straight to the "setting" file under the "user" key, bypassing AppSettings, and
        // uses commit so the next fresh() instance is sure to read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .edit().putString("user", "not base64 of a user").commit();
        assertEquals("", fresh().getUser().getUser_id());
    }
}
