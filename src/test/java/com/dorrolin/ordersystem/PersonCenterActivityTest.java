/*
 * Opens the person center from the main screen's left title icon for each role and checks which
 * section is visible. A user's section holds the ordered-dishes, checkout and spending entries,
 * and a merchant's holds the add-dish, sales and membership entries. Screens with nothing to list
 * are checked through notice. The checkout screen is built on its own to find its banner ad.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrolin.ordersystem.ui.HuiYuanGuanLiActivity;
import com.dorrolin.ordersystem.ui.JieZhangActivity;
import com.dorrolin.ordersystem.ui.PersonCenterActivity;
import com.dorrolin.ordersystem.ui.ShouMaiQingDanActivity;
import com.dorrolin.ordersystem.ui.TianJiaCaiPinActivity;
import com.dorrolin.ordersystem.ui.XiaoFeiJiLuActivity;
import com.dorrolin.ordersystem.ui.Yidiancaidanactivity;

import com.iflytek.voiceads.IFLYBannerAd;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 13, 14, 15 and 17: the person center, the screens it opens, and the ads. */
public class PersonCenterActivityTest extends AppTest {

    private static Activity center(String role) throws Exception {
        // A merchant with no dish is sent on to the add-dish screen at login, so one dish is
        // stored first to keep both roles on the main screen.
        dish("主食", "米饭", "", "2");
        Activity center = open(login(role), R.id.common_title_bar_left_img1, PersonCenterActivity.class);
        assertEquals("个人中心", title(center));
        // The login account is named dorro and is shown after the 用户名 label.
        assertEquals("用户名：dorro", text(center, R.id.Tv_UserName_activity_person_center));
        return center;
    }

    /** Opens the screen, which after its loading toasts that there is nothing to show. */
    private static void notice(Activity center, int entry, Class<? extends Activity> screen, String title,
                               String toast) {
        Activity activity = open(center, entry, screen);
        assertEquals(title, title(activity));
        // The toast comes only after the screen's loading has run.
        loading();
        assertEquals(toast, toast());
    }

    @Test
    public void aUserSeesTheUserSectionWhoseEntriesOpenTheirScreens() throws Exception {
        Activity center = center("用户");
        assertEquals(View.VISIBLE, center.findViewById(R.id.pc_yonghu).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.pc_shangjia).getVisibility());
        open(center, R.id.pc_yidiancaidan, Yidiancaidanactivity.class);
        // The checkout entry opens the ordered-dishes screen as well, not JieZhangActivity; that
        // screen is checked on its own below.
        open(center, R.id.pc_jiezhang, Yidiancaidanactivity.class);
        notice(center, R.id.pc_xiaofeiqingdan, XiaoFeiJiLuActivity.class, "消费清单", "您还未购物哟,赶紧淘淘宝贝吧...");
    }

    @Test
    public void aMerchantSeesTheMerchantSectionWhoseEntriesOpenTheirScreens() throws Exception {
        Activity center = center("商家");
        assertEquals(View.GONE, center.findViewById(R.id.pc_yonghu).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.pc_shangjia).getVisibility());
        open(center, R.id.pc_tianjiacaipin, TianJiaCaiPinActivity.class);
        notice(center, R.id.pc_shoumaiqingdan, ShouMaiQingDanActivity.class, "售卖清单", "此功能还未开放,敬请期待...");
        notice(center, R.id.pc_huiyuanguanli, HuiYuanGuanLiActivity.class, "会员管理", "此功能还未开放,敬请期待...");
    }

    @Test
    public void theCheckoutScreenShowsItsTitleAndItsBanner() {
        // Built directly and made visible; its banner is expected as the first child of
        // layout_adview.
        Activity checkout = Robolectric.buildActivity(JieZhangActivity.class).setup().visible().get();
        assertEquals("结账", title(checkout));
        LinearLayout ads = (LinearLayout) checkout.findViewById(R.id.layout_adview);
        assertEquals(IFLYBannerAd.class, ads.getChildAt(0).getClass());
    }
}
