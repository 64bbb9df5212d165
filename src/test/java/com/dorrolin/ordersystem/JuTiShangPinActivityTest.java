/*
 * Drives the dish detail screen end to end. Each test stores dishes, logs in with a role and taps
 * the first tile: m7 opens the first 主食 dish and m8 the first 糕点 dish. It then lets the screen's
 * loading run and checks what the screen shows. Ordering is read back through the stored rows' isd
 * value, "1" when ordered and "0" otherwise. A merchant's edit must rewrite the same row.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.dorrolin.ordersystem.dao.AddFoodDbHelper;
import com.dorrolin.ordersystem.ui.JuTiShangPinActivity;
import com.dorrolin.ordersystem.ui.TianJiaCaiPinActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Jobs 8 and 10: a dish's detail, ordering it, and the merchant editing it. */
public class JuTiShangPinActivityTest extends AppTest {

    @Test
    public void theDetailShowsTheDishAfterLoadingAndOrdersIt() throws Exception {
        dish("主食", "米饭", "香喷喷", "2");
        Activity detail = open(login("用户"), R.id.m7, JuTiShangPinActivity.class);
        // Before loading finishes, the title is the generic 商品详情; it becomes the dish name only
        // after loading().
        assertEquals("商品详情", title(detail));
        loading();
        assertEquals("米饭", title(detail));
        // The body joins price and description: price 2 and 香喷喷 give 价格:2元, a newline, then
        // 商品详情:香喷喷.
        assertEquals("价格:2元\n商品详情:香喷喷", text(detail, R.id.XinagqingTV2));
        assertEquals(10, pictureWidth(detail.findViewById(R.id.XinagqingIV1)));
        assertEquals("订购", text(detail, R.id.XinagqingBT13));
        // Ordering toasts, closes the screen and sets the only stored row's isd to "1".
        click(detail, R.id.XinagqingBT13);
        assertEquals("订购成功!!!", toast());
        assertTrue(detail.isFinishing());
        assertEquals("1", dishes().get(0).get("isd"));
    }

    @Test
    public void theButtonShowsOrderedOnlyForAnOrderedDishAndTheSecondButtonCloses() throws Exception {
        dish("主食", "米饭", "", "2");
        dish("糕点", "月饼", "", "6");
        // Marks 米饭 as ordered directly in the database, so the detail screen must read the flag
        // back to show 已订购.
        new AddFoodDbHelper(RuntimeEnvironment.getApplication()).isDingGou("1", "米饭", null, null, null);
        MainActivity main = login("用户");
        Activity ordered = open(main, R.id.m7, JuTiShangPinActivity.class);
        Activity other = open(main, R.id.m8, JuTiShangPinActivity.class);
        loading();
        assertEquals("已订购", text(ordered, R.id.XinagqingBT13));
        assertEquals("订购", text(other, R.id.XinagqingBT13));
        // The second button closes the screen without ordering, so 月饼, the second stored row,
        // keeps isd "0".
        click(other, R.id.XinagqingBT24);
        assertTrue(other.isFinishing());
        assertEquals("0", dishes().get(1).get("isd"));
    }

    @Test
    public void aMerchantEditsTheDishAndNoSecondOneIsAdded() throws Exception {
        dish("主食", "米饭", "香喷喷", "2");
        String picture = dishes().get(0).get("imag");
        Activity detail = open(login("商家"), R.id.m7, JuTiShangPinActivity.class);
        loading();
        // Only a merchant gets 编辑 in the title bar's right slot, and it opens the add-dish screen
        // prefilled with this dish.
        assertEquals("编辑", text(detail, R.id.common_title_bar_right_search));
        Activity edit = open(detail, R.id.common_title_bar_right_search, TianJiaCaiPinActivity.class);
        Spinner kind = (Spinner) edit.findViewById(R.id.kind);
        assertEquals("主食", kind.getSelectedItem());
        assertEquals("米饭", text(edit, R.id.headline));
        assertEquals("香喷喷", text(edit, R.id.describe));
        assertEquals("2", text(edit, R.id.common_price));
        assertEquals(10, pictureWidth(edit.findViewById(R.id.imag)));
        // Index 2 of the kind list is 糕点, as the stored kind checked below shows.
        kind.setSelection(2);
        type(edit, R.id.headline, "炒饭");
        type(edit, R.id.common_price, "12");
        click(edit, R.id.tijiao);
        assertEquals("提交成功!!!", toast());
        // The edit must update the existing row rather than insert one: there is still one row,
        // and the untouched description, picture path and unordered flag are kept.
        assertEquals(1, dishes().size());
        HashMap<String, String> dish = dishes().get(0);
        assertEquals("糕点", dish.get("kind"));
        assertEquals("炒饭", dish.get("headline"));
        assertEquals("12", dish.get("common_price"));
        assertEquals("香喷喷", dish.get("describe"));
        assertEquals(picture, dish.get("imag"));
        assertEquals("0", dish.get("isd"));
    }
}
