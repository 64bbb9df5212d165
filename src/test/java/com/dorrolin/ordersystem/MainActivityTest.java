/*
 * Checks the main screen that a logged-in account lands on. Four tiles each show and open the
 * first stored dish of one category, and six category buttons and the left title icon open their
 * screens. A merchant with no dish is sent on to add one. The search box lists matching dishes in
 * a popup, and its rows open the detail screen. Dishes are stored before login so the screen has
 * them when it loads.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrolin.ordersystem.ui.ChaoCaiActivity;
import com.dorrolin.ordersystem.ui.GaoDianActivity;
import com.dorrolin.ordersystem.ui.HuoGuoActivity;
import com.dorrolin.ordersystem.ui.JuTiShangPinActivity;
import com.dorrolin.ordersystem.ui.LiangCaiActivity;
import com.dorrolin.ordersystem.ui.PersonCenterActivity;
import com.dorrolin.ordersystem.ui.ShuiGuoActivity;
import com.dorrolin.ordersystem.ui.TianJiaCaiPinActivity;
import com.dorrolin.ordersystem.ui.ZhuShiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Jobs 4 and 6: the main screen and the search. */
public class MainActivityTest extends AppTest {

    @Test
    public void eachTileShowsAndOpensTheFirstDishOfItsOwnCategory() throws Exception {
        // Dishes are stored out of tile order and 主食 holds two, so a tile that picks the wrong
        // category or a later dish fails.
        dish("火锅", "鸳鸯锅", "", "60");
        dish("主食", "米饭", "", "2");
        dish("主食", "面条", "", "8");
        dish("水果", "西瓜", "", "10");
        dish("糕点", "月饼", "", "6");
        MainActivity main = login("用户");
        // Each row holds a tile's clickable view, its picture and its name; m7 to m10 belong to
        // 主食, 糕点, 水果 and 火锅, matching firsts.
        int[][] tiles = {{R.id.m7, R.id.m71, R.id.m72}, {R.id.m8, R.id.m81, R.id.m82},
                {R.id.m9, R.id.m91, R.id.m92}, {R.id.m10, R.id.m101, R.id.m102}};
        // 面条 is stored after 米饭, so 米饭 is the first 主食 dish that tile must pick.
        String[] firsts = {"米饭", "月饼", "西瓜", "鸳鸯锅"};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(firsts[i], text(main, tiles[i][2]));
            assertEquals(10, pictureWidth(main.findViewById(tiles[i][1])));
            JuTiShangPinActivity detail = open(main, tiles[i][0], JuTiShangPinActivity.class);
            assertEquals(firsts[i], detail.getIntent().getStringExtra("headline"));
        }
    }

    @Test
    public void theTileOfAnEmptyCategoryToasts() throws Exception {
        dish("主食", "米饭", "", "2");
        MainActivity main = login("用户");
        click(main, R.id.m8);
        // With only a 主食 dish stored, the 糕点 tile toasts that the merchant has no such item and
        // starts nothing.
        assertEquals("商家还未有对应商品商家。。。", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theCategoryButtonsAndTheLeftIconOpenTheirScreens() throws Exception {
        MainActivity main = login("用户");
        open(main, R.id.m1, ZhuShiActivity.class);
        open(main, R.id.m2, ShuiGuoActivity.class);
        open(main, R.id.m3, GaoDianActivity.class);
        open(main, R.id.m4, ChaoCaiActivity.class);
        open(main, R.id.m5, LiangCaiActivity.class);
        open(main, R.id.m6, HuoGuoActivity.class);
        open(main, R.id.common_title_bar_left_img1, PersonCenterActivity.class);
    }

    @Test
    public void aMerchantWithNoDishIsSentToAddOneAUserIsNot() throws Exception {
        // The merchant login with no stored dish must start the add-dish screen; the user login
        // right after starts nothing.
        next(login("商家"), TianJiaCaiPinActivity.class);
        assertNull(shadowOf(login("用户")).getNextStartedActivity());
    }

    /**
     * Types the text and taps the title bar's right search button. It returns the list held by the
     * latest popup window, or null when no popup has been shown yet.
     */
    private static ListView search(MainActivity main, String text) {
        type(main, R.id.searchContentEditText, text);
        click(main, R.id.common_title_bar_right_search);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : (ListView) popup.getContentView();
    }

    @Test
    public void aSearchFindsAWordInTheDescriptionAndOpensTheDish() throws Exception {
        dish("炒菜", "宫保鸡丁", "香辣可口", "28");
        dish("凉菜", "拍黄瓜", "清爽", "12");
        MainActivity main = login("用户");
        // 香辣 occurs only in 宫保鸡丁's description and in no name, so exactly one row shows that the
        // search looks at descriptions.
        ListView results = search(main, "香辣");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("宫保鸡丁", ((HashMap<?, ?>) results.getAdapter().getItem(0)).get("headline"));
        results.performItemClick(row(results, 0), 0, 0);
        Activity detail = next(main, JuTiShangPinActivity.class);
        assertEquals("宫保鸡丁", detail.getIntent().getStringExtra("headline"));
    }

    @Test
    public void anEmptySearchShowsNoList() throws Exception {
        dish("炒菜", "宫保鸡丁", "香辣可口", "28");
        MainActivity main = login("用户");
        // An empty search before any popup shows none; once a search has shown the list, an empty
        // one hides that same list.
        assertNull(search(main, ""));
        ListView results = search(main, "鸡");
        assertEquals(View.VISIBLE, results.getVisibility());
        search(main, "");
        assertEquals(View.GONE, results.getVisibility());
    }
}
