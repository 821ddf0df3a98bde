package com.rentalor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valrabex.zhekoudaquan.cache.LikeDao;
import com.valrabex.zhekoudaquan.cache.TopicDao;
import com.valrabex.zhekoudaquan.cache.area.Rect2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * BaseDatabaseHelper under the app's DAOs, which share common.db and open and close the database
 * around each call: rows written by one instance are read, found and deleted by new ones.
 * (SearchDao and its transaction: StorageTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowsSurviveNewHelpersOnTheSharedDatabase() {
        Rect2 like = new Rect2();
        like.setColStart(42); // user_id
        like.setColEnd(7);    // object_id
        like.setRowEnd(1);    // like_type
        // addLike gives 3 for a new like and 2 when the same like is already stored.
        assertEquals(3, new LikeDao(context).addLike(like));
        assertEquals(2, new LikeDao(context).addLike(like));
        assertTrue(new LikeDao(context).hasLike(like));

        // Both topic ids are new, so each call gives 3, as the first addLike did.
        assertEquals(3, new TopicDao(context).addTopicId("42", "5"));
        assertEquals(3, new TopicDao(context).addTopicId("42", "9"));
        // Ids come back in insertion order, and joinTopicIds joins them with commas.
        assertEquals(Arrays.asList("5", "9"), new TopicDao(context).getTopicIds());
        assertTrue(new TopicDao(context).hasTopic("9"));

        // Removing the like leaves the topic rows in the same common.db untouched.
        new LikeDao(context).removeLike(like);
        assertFalse(new LikeDao(context).hasLike(like));
        assertEquals("5,9", new TopicDao(context).joinTopicIds());
    }
}
