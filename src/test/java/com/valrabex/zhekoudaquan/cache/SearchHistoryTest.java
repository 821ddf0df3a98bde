/*
 * Checks SearchDao's keyword history. Adding a keyword again must keep a single entry and move it
 * to the front, so it comes before the word added in between. clearSearch must leave the list
 * empty.
 */
package com.valrabex.zhekoudaquan.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void searchHistoryListsNewestFirstWithoutDuplicatesAndClears() {
        SearchDao dao = new SearchDao(RuntimeEnvironment.getApplication());
        dao.addSearchKeyword("口红");
        dao.addSearchKeyword("面膜");
        // This second add moves the keyword to the front without making a copy.
        dao.addSearchKeyword("口红");
        assertEquals(Arrays.asList("口红", "面膜"), dao.getKeywords());
        dao.clearSearch();
        assertTrue(dao.getKeywords().isEmpty());
    }
}
