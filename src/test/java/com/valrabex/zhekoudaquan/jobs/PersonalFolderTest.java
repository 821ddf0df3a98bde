/*
 * Tests wish-list folders on 我's 单品 tab and the products inside a folder, and offers list helpers
 * used by other tests. One test creates a folder through WishEditAct, hitting both length checks
 * on the way, moves a liked product into it with MoveLikesProductAct, and deletes it with a long
 * press. Two tests work inside ProductLikesAct: one deletes a selected like, the other filters by
 * category and moves the product shown. Backend state is read, and in the last test seeded,
 * straight through AppServer.backend()'s maps, before the activities are opened.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rentalor.adapter.HolderListAdapter;
import com.rentalor.view.Listview.XListView;
import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.MoveLikesProductAct;
import com.valrabex.zhekoudaquan.activity.pesonal.ProductLikesAct;
import com.valrabex.zhekoudaquan.activity.wish.WishEditAct;
import com.valrabex.zhekoudaquan.adapter.personal.FolderAdapter;
import com.valrabex.zhekoudaquan.adapter.personal.ProductAdapter;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.fragment.pesonal.ProductFra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Wish-list folders on 我's 单品 tab: create one (moving likes into it) and delete it; products in a folder. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFolderTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    /** The fragment of 我's tab at this page (the pager shows it first), 我 being open. */
    static <T> T meTab(MainTabFraAct main, int page, Class<T> type) {
        ((ViewPager) main.getFragment(3).getView().findViewById(R.id.pager)).setCurrentItem(page);
        AppTestSupport.settle();
        for (Fragment f : main.getFragment(3).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The list of this tab once it has loaded (its adapter, under the list's header, has items). */
    static ListView loadedList(BanTangHttpFrameXlvFragment<?> fra) {
        final ListView list = fra.getXListView();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // some tabs (the folders) start with an empty list before the answer comes
                java.util.List<?> items = ((HolderListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getItems();
                return items != null && !items.isEmpty();
            }
        });
        return list;
    }

    /** The 单品 tab's folder list on 我, once loaded. */
    static ListView folderList(MainTabFraAct main) {
        PersonalProfileTest.openMe(main);
        return loadedList(meTab(main, 0, ProductFra.class));
    }

    static FolderAdapter folders(ListView list) {
        return (FolderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The number of rows a list shows besides its headers and footers. */
    static int items(ListView list) {
        // For example, 5 adapter entries with one header and one footer give 3 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The cell of this item in a list showing two items a row. */
    static View cell(ListView list, int index) {
        // Two items per row. With one header, index 3 maps to adapter position 1 + 1 = 2, and odd
        // indexes take the right cell.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + index / 2, null, list);
        return row.findViewById(index % 2 == 0 ? R.id.relLeft : R.id.relRight);
    }

    @Test
    public void createFolderMovingLikesThenDeleteIt() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        final ListView list = folderList(main);
        // Two items: the default folder and the create-folder entry.
        assertEquals(2, folders(list).getItems().size());
        assertEquals("默认心愿单", folders(list).getItem(0).getTitle());
        assertTrue(folders(list).getItem(1).isCreateFolder());

        // Index 1 is the create-folder entry, so this opens WishEditAct.
        cell(list, 1).performClick();
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        assertEquals(WishEditAct.class.getName(), toEdit.getComponent().getClassName());
        final WishEditAct edit = Robolectric.buildActivity(WishEditAct.class, toEdit).setup().get();
        AppTestSupport.settle();
        EditText title = (EditText) edit.findViewById(R.id.etTitle);
        EditText desc = (EditText) edit.findViewById(R.id.etDes);
        // the default folder has products, so confirm leads on to moving them
        View confirm = PersonalProfileTest.findText(edit.getWindow().getDecorView(), "下一步");
        // 16 characters, one over the 15 limit.
        title.setText("一二三四五六七八九十一二三四五六");
        confirm.performClick();
        assertEquals("标题不能超过15字符", ShadowToast.getTextOfLatestToast());
        title.setText("厨房好物");
        // 26 characters, one over the 25 limit.
        desc.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六");
        confirm.performClick();
        assertEquals("简介不能超过25字符", ShadowToast.getTextOfLatestToast());
        desc.setText("做饭用得上");
        confirm.performClick();
        // The activity finishing marks that the create request has completed.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The new folder now sits at index 1, where the create entry was.
        final Folder created = folders(list).getItem(1);
        assertEquals("厨房好物", created.getTitle());
        assertEquals("做饭用得上", created.getDesc()); // an edit opened from the list starts from it
        assertEquals("做饭用得上", AppServer.backend().boxes.get(created.getBox_id()).getString("desc"));

        // The move screen is started by the edit activity, not by main.
        Intent toMove = shadowOf(edit).getNextStartedActivity();
        assertEquals(MoveLikesProductAct.class.getName(), toMove.getComponent().getClassName());
        MoveLikesProductAct move = Robolectric.buildActivity(MoveLikesProductAct.class, toMove).setup().get();
        final ListView products = move.getListView2();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return items(products) > 0;
            }
        });
        // The first data row under the headers.
        View row = products.getAdapter().getView(products.getHeaderViewsCount(), null, products);
        row.findViewById(R.id.toggleLButton).performClick();
        PersonalProfileTest.findText(move.getWindow().getDecorView(), "完成").performClick();
        // The move is confirmed on the server: like 2005 now points at the new folder's box.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return created.getBox_id().equals(likeOf("2005").getString("box_id"));
            }
        });

        // long press: delete the folder, its products going back to the default one
        cell(list, 1).performLongClick();
        PersonalProfileTest.clickDialogOption("将单品移动至我的喜欢");
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // Back to two items once the folder is gone.
                return folders(list).getItems().size() == 2;
            }
        });
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppServer.backend().boxes.containsKey(created.getBox_id()));
        // The moved product is back in the folder at index 0.
        assertEquals(folders(list).getItem(0).getBox_id(), likeOf("2005").getString("box_id"));
    }

    static JSONObject likeOf(String objectId) {
        // Returns the first like of user 10001 for this object, or null, which the delete test
        // waits for.
        for (JSONObject like : AppServer.backend().likes.values()) {
            if (objectId.equals(like.getString("object_id")) && "10001".equals(like.getString("user_id"))) {
                return like;
            }
        }
        return null;
    }

    static XListView findList(View root) {
        // Depth first, so it returns the first XListView in child order, including the root
        // itself.
        if (root instanceof XListView) {
            return (XListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                XListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In a folder (ProductLikesAct): select a liked product and delete it. */
    @Test
    public void selectAndDeleteALikedProduct() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        ListView folders = folderList(main);
        cell(folders, 0).performClick();
        Intent toFolder = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductLikesAct.class.getName(), toFolder.getComponent().getClassName());
        final ProductLikesAct act = Robolectric.buildActivity(ProductLikesAct.class, toFolder).setup().get();
        final View decor = act.getWindow().getDecorView();
        // The list is looked up again on every check because it may not exist until the folder
        // loads.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = findList(decor);
                return list != null && list.getAdapter() != null
                        && items(list) == 1;
            }
        });
        ListView list = findList(decor);
        // Selection mode has to be on before a row's toggle button selects it.
        PersonalProfileTest.findText(decor, "选择").performClick();
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.toggleLButton).performClick();
        decor.findViewById(R.id.tvDel).performClick();
        // Confirms the delete in the dialog.
        PersonalProfileTest.clickDialogOption("是的！");
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return likeOf("2005") == null;
            }
        });
    }

    /** In a folder (ProductLikesAct): filter by category, then move the product shown to another folder. */
    @Test
    public void filterByCategoryThenMoveToAnotherFolder() {
        // Read before seeding, so the seeded like lands in the same default folder as 2005.
        String def = likeOf("2005").getString("box_id");
        // A second, non-default folder that gives the move a target.
        AppServer.backend().boxes.put("777", new JSONObject().fluentPut("box_id", "777").fluentPut("user_id", "10001")
                .fluentPut("title", "厨房好物").fluentPut("desc", "").fluentPut("is_default", false));
        // Seeds a like of product 2001 in category "1". Together with 2005 this makes the two
        // products the list waits for.
        AppServer.backend().likes.put("99001", new JSONObject().fluentPut("id", "99001").fluentPut("user_id", "10001")
                .fluentPut("type_id", "2").fluentPut("object_id", "2001").fluentPut("parent_id", "").fluentPut("category", "1")
                .fluentPut("box_id", def).fluentPut("dateline", 1L));
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        cell(folderList(main), 0).performClick();
        ProductLikesAct act = Robolectric.buildActivity(ProductLikesAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final View decor = act.getWindow().getDecorView();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = findList(decor);
                return list != null && list.getAdapter() != null && products(list).getItems().size() == 2;
            }
        });
        final ListView list = findList(decor);
        ((View) decor.findViewById(R.id.tvCategoryName).getParent()).performClick();
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0);
        int home = 0;
        // Scans until it finds 居家, so the category must be in the grid.
        while (!"居家".equals(((Category) grid.getAdapter().getItem(home)).getName())) {
            home++;
        }
        // Passes home as both the position and the id.
        grid.performItemClick(grid.getAdapter().getView(home, null, grid), home, home);
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return products(list).getItems().size() == 1;
            }
        });
        // The filter leaves one product.
        assertEquals("北欧风陶瓷马克杯", products(list).getItem(0).getTitle());
        assertEquals("居家", ((TextView) decor.findViewById(R.id.tvCategoryName)).getText().toString());

        PersonalProfileTest.findText(decor, "选择").performClick();
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.toggleLButton).performClick();
        // Opens a dialog listing the folders. The wait below holds until 厨房好物 appears in it.
        decor.findViewById(R.id.tvCreate).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return PersonalProfileTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "厨房好物") != null;
            }
        });
        ((View) PersonalProfileTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "厨房好物").getParent()).performClick();
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // the list reloads in the chosen category, now empty: its empty view shows the message
                View last = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
                return PersonalProfileTest.findText(last, "该分类还未收藏任何单品") != null;
            }
        });
        // Only the filtered product moved to 777. Like 2005, outside the filter, stays in the
        // default folder.
        assertEquals("777", AppServer.backend().likes.get("99001").getString("box_id"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(def, likeOf("2005").getString("box_id"));
    }

    /**
     * The same unwrapping as folders(), but for the product list's adapter.
     */
    static ProductAdapter products(ListView list) {
        return (ProductAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
