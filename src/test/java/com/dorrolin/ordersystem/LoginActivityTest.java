package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrolin.ordersystem.ui.LoginActivity;

import org.junit.Test;

/** Jobs 1 and 3: the launcher screen is the login screen, and logging in. */
public class LoginActivityTest extends AppTest {

    @Test
    public void theLauncherScreenIsTheLoginScreen() throws Exception {
        Activity activity = launcher();
        assertEquals(LoginActivity.class, activity.getClass());
        assertEquals("登录", text(activity, R.id.BT_login_activity_login));
        assertEquals("注册", text(activity, R.id.BT_Resgister_activity_login));
    }
}
