/*
 * Checks the ordered-dishes list and the payment screen it opens. ordered stores three 主食 dishes
 * and marks two as ordered directly in the database, so the list must hold exactly those two rows,
 * each with a 取消 button. The payment screen shows their summed price. Cancelling a row clears its
 * flag at once but drops the row only after the next load.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dorrolin.ordersystem.dao.AddFoodDbHelper;
import com.dorrolin.ordersystem.ui.JuTiShangPinActivity;
import com.dorrolin.ordersystem.ui.PersonCenterActivity;
import com.dorrolin.ordersystem.ui.Yidiancaidanactivity;
import com.dorrolin.ordersystem.ui.ZhiFuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 11 and 12: the ordered dishes, the checkout and the payment. */
public class YidiancaidanactivityTest extends AppTest {

    /** Orders 米饭 (12.5) and 面条 (8) but not 馒头, and opens 已点菜单 from the person center. */
    private Activity ordered() throws Exception {
        dish("主食", "米饭", "", "12.5");
        dish("主食", "馒头", "", "1");
        dish("主食", "面条", "", "8");
        AddFoodDbHelper db = new AddFoodDbHelper(RuntimeEnvironment.getApplication());
        db.isDingGou("1", "米饭", null, null, null);
        db.isDingGou("1", "面条", null, null, null);
        Activity center = open(login("用户"), R.id.common_title_bar_left_img1, PersonCenterActivity.class);
        Activity ordered = open(center, R.id.pc_yidiancaidan, Yidiancaidanactivity.class);
        loading();
        return ordered;
    }

    @Test
    public void theOrderedDishesAddUpToTheTotalThatPaymentShows() throws Exception {
        Activity ordered = ordered();
        assertEquals("已点菜品", title(ordered));
        ListView list = (ListView) ordered.findViewById(R.id.yidiancaipin);
        // 馒头 is stored but not ordered, so there are two rows; row 1 is 面条, the later stored of
        // the two.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("取消", text(row(list, 1), R.id.item30));
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("面条", next(ordered, JuTiShangPinActivity.class).getIntent().getStringExtra("headline"));

        Activity pay = open(ordered, R.id.common_title_bar_right_search, ZhiFuActivity.class);
        assertEquals("支付", title(pay));
        // The total is 12.5 plus 8, shown as 20.5元, so a sum that lost the fraction would fail.
        assertEquals("您本次消费:20.5元", text(pay, R.id.zhifu_TV));
        click(pay, R.id.queren);
        // Confirming with nothing entered toasts that the account or password is wrong.
        assertEquals("账号或者密码错误!!!", toast());
        click(pay, R.id.quxiao);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void cancellingADishDropsItAfterTheReload() throws Exception {
        ListView list = (ListView) ordered().findViewById(R.id.yidiancaipin);
        row(list, 0).findViewById(R.id.item30).performClick();
        // Row 0 is 米饭, the first stored dish, and its isd turns "0" straight away.
        assertEquals("取消订购成功!!!", toast());
        assertEquals("0", dishes().get(0).get("isd"));
        // The adapter still holds the cancelled row until loading reruns; after that only 面条 is
        // left.
        loading();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("面条", text(row(list, 0), R.id.item20));
    }
}
