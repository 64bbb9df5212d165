/*
 * Drives the app as a user: dishes are stored directly, a 用户 account logs in, and each category
 * screen is opened from the main screen. The tests check that a list stays empty until the
 * 3-second loading ends, then shows its dishes with quarter-size pictures, and that a tapped row
 * opens the dish detail with its extras. They also check that a row's button toggles the stored
 * isd between 1 and 0. A last test checks that the loading dialog animates until loading ends,
 * that only the back part of the bar shows, and that back closes the screen.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrolin.ordersystem.ui.ChaoCaiActivity;
import com.dorrolin.ordersystem.ui.GaoDianActivity;
import com.dorrolin.ordersystem.ui.HuoGuoActivity;
import com.dorrolin.ordersystem.ui.JuTiShangPinActivity;
import com.dorrolin.ordersystem.ui.LiangCaiActivity;
import com.dorrolin.ordersystem.ui.ShuiGuoActivity;
import com.dorrolin.ordersystem.ui.ZhuShiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5, 7 and 16: the six category lists, ordering from a row, the title bar and the loading. */
public class CategoryListTest extends AppTest {

    /**
     * The four arrays run in parallel: index i is one category's kind, main-screen button, list id
     * and screen class.
     */
    private static final String[] KINDS = {"主食", "水果", "糕点", "炒菜", "凉菜", "火锅"};
    private static final int[] BUTTONS = {R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5, R.id.m6};
    private static final int[] LISTS = {R.id.m1_listview, R.id.m2_listview, R.id.m3_listview,
            R.id.m4_listview, R.id.m5_listview, R.id.m6_listview};
    private static final Class<?>[] SCREENS = {ZhuShiActivity.class, ShuiGuoActivity.class,
            GaoDianActivity.class, ChaoCaiActivity.class, LiangCaiActivity.class, HuoGuoActivity.class};

    @Test
    public void eachCategoryListsItsDishesAfterLoadingAndATapOpensTheDish() throws Exception {
        for (String kind : KINDS) {
            // Inserted as 一号 then 二号, and row 1 is expected to be 二号, so the list keeps insertion
            // order.
            dish(kind, kind + "一号", "", "10");
            dish(kind, kind + "二号", "", "12");
        }
        MainActivity main = login("用户");
        for (int i = 0; i < KINDS.length; i++) {
            Activity screen = open(main, BUTTONS[i], SCREENS[i].asSubclass(Activity.class));
            assertEquals(KINDS[i], title(screen));
            ListView list = (ListView) screen.findViewById(LISTS[i]);
            // No adapter before loading shows that the list fills only when the delayed message
            // runs.
            assertEquals(null, list.getAdapter());
            loading();
            // A positive height and two children mean the rows were actually laid out, not just
            // counted.
            assertTrue(list.getHeight() > 0 && list.getChildCount() == 2);
            assertEquals(2, list.getAdapter().getCount());
            View row = row(list, 1);
            assertEquals(KINDS[i] + "二号", text(row, R.id.item20));
            assertEquals("订购", text(row, R.id.item30));
            // The stored 40-pixel picture decoded at inSampleSize 4 gives width 10.
            assertEquals(10, pictureWidth(row.findViewById(R.id.item10)));
            // Tapping position 1 must open the detail screen with that row's dish, not the first
            // one.
            list.performItemClick(row, 1, 1);
            Activity detail = next(screen, JuTiShangPinActivity.class);
            assertEquals(KINDS[i] + "二号", detail.getIntent().getStringExtra("headline"));
            assertEquals(KINDS[i], detail.getIntent().getStringExtra("kind"));
        }
    }

    @Test
    public void aRowsButtonOrdersAndCancelsTheDish() throws Exception {
        dish("主食", "米饭", "", "2");
        Activity screen = open(login("用户"), R.id.m1, ZhuShiActivity.class);
        loading();
        View button = row((ListView) screen.findViewById(R.id.m1_listview), 0).findViewById(R.id.item30);
        button.performClick();
        assertEquals("订购成功!!!", toast());
        assertEquals("取消", ((Button) button).getText().toString());
        // The only stored dish is at index 0; ordering sets its isd to "1" and cancelling sets it
        // back to "0".
        assertEquals("1", dishes().get(0).get("isd"));
        button.performClick();
        assertEquals("取消订购成功!!!", toast());
        assertEquals("0", dishes().get(0).get("isd"));
    }

    @Test
    public void theLoadingDialogAnimatesUntilTheListLoadsAndTheTitleBackCloses() throws Exception {
        Activity screen = open(login("用户"), R.id.m1, ZhuShiActivity.class);
        // The latest dialog is the one initTitle showed through LoadIngDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView animation = (ImageView) dialog.findViewById(R.id.imgLoading);
        assertTrue(((AnimationDrawable) animation.getBackground()).isRunning());
        loading();
        // After 3 s the handler has dismissed the same dialog.
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.common_title_bar_back_img).getVisibility());
        // Bar parts the screen did not set up stay GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.searchContentEditText).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.common_title_bar_right_search).getVisibility());
        click(screen, R.id.common_title_bar_back_img);
        // Back goes through onTitleBackClick, which calls finish.
        assertTrue(screen.isFinishing());
    }
}
