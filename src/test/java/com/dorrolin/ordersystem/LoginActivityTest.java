/*
 * Starts at the app's launcher activity and checks that it is the login screen with login and
 * register buttons. It also checks that login is refused until a registered name and its password
 * are typed. The chosen role must be saved under the NameMode preference, and the register button
 * must open registration.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrolin.ordersystem.ui.LoginActivity;
import com.dorrolin.ordersystem.ui.RegisterActivity;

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

    @Test
    public void loginChecksTheRegisteredNameAndPassword() throws Exception {
        Activity login = launcher();
        register(login, "dorro", "pw");
        // Nothing is typed on the login screen yet, and that draws the longer failure message
        // about the username or password; a known name with a wrong password draws the short one.
        click(login, R.id.BT_login_activity_login);
        assertEquals("登录失败,用户名或者密码错误!!!", toast());
        type(login, R.id.Et_nickname_activity_login, "dorro");
        type(login, R.id.Et_newPassword_activity_login, "wrong");
        click(login, R.id.BT_login_activity_login);
        assertEquals("登录失败!!!", toast());
        type(login, R.id.Et_newPassword_activity_login, "pw");
        // Only the matching name and password open the main screen and toast success.
        open(login, R.id.BT_login_activity_login, MainActivity.class);
        assertEquals("登录成功!!!", toast());
    }

    @Test
    public void noAccountLogsInBeforeOneIsRegistered() throws Exception {
        Activity login = launcher();
        type(login, R.id.Et_nickname_activity_login, "1");
        type(login, R.id.Et_newPassword_activity_login, "2");
        click(login, R.id.BT_login_activity_login);
        assertEquals("登录失败!!!", toast());
        // With no stored account, the failed login starts no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theChosenRoleIsStoredAsNameMode() throws Exception {
        Activity login = launcher();
        role(login, "商家");
        // Each pick overwrites the previous role under the same NameMode key.
        assertEquals("商家", SharedPreferencesHelper.getSharedPreferencesStringUtil(login, "NameMode", 0, ""));
        role(login, "用户");
        assertEquals("用户", SharedPreferencesHelper.getSharedPreferencesStringUtil(login, "NameMode", 0, ""));
    }

    @Test
    public void registerOpensRegistration() throws Exception {
        open(launcher(), R.id.BT_Resgister_activity_login, RegisterActivity.class);
    }
}
