/*
 * Opens registration from the launcher's login screen, fills the name and both password fields,
 * and checks each outcome. A matching pair with the agreement ticked is saved and then logs in. An
 * unticked agreement, an empty password or two different passwords toast a reason and leave the
 * User preference unset. Cancel and the title bar's back icon both close the screen.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.dorrolin.ordersystem.ui.RegisterActivity;

import org.junit.Test;

/** Job 2: registering an account. */
public class RegisterActivityTest extends AppTest {

    /**
     * The login screen that registration was opened from; it is kept so a test can log in or
     * reopen registration after the register screen finishes.
     */
    private Activity login;

    private Activity register(String name, String password, String password1) throws Exception {
        login = launcher();
        Activity register = open(login, R.id.BT_Resgister_activity_login, RegisterActivity.class);
        type(register, R.id.Et_name_activity_register, name);
        type(register, R.id.Et_password0_activity_register, password);
        type(register, R.id.Et_password1_activity_register, password1);
        return register;
    }

    private static String user(Activity activity) {
        // Reads the User preference with a null default, so null means registration stored
        // nothing.
        return SharedPreferencesHelper.getSharedPreferencesStringUtil(activity, "User", 0, null);
    }

    @Test
    public void registeredNameAndPasswordLogIn() throws Exception {
        Activity register = register("dorro", "pw", "pw");
        assertEquals("注册", title(register));
        // The agreement box is not touched here, so it starts ticked; the next test unticks it to
        // get the refusal.
        click(register, R.id.BT_register_notarizeBtn_activity_register);
        assertEquals("注册成功!!!", toast());
        assertTrue(register.isFinishing());
        type(login, R.id.Et_nickname_activity_login, "dorro");
        type(login, R.id.Et_newPassword_activity_login, "pw");
        open(login, R.id.BT_login_activity_login, MainActivity.class);
    }

    @Test
    public void anUntickedAgreementIsRefused() throws Exception {
        Activity register = register("dorro", "pw", "pw");
        ((CheckBox) register.findViewById(R.id.checkBox_activity_register)).setChecked(false);
        click(register, R.id.BT_register_notarizeBtn_activity_register);
        assertEquals("需要同意协议!!!", toast());
        assertEquals(null, user(register));
        // A refusal keeps the register screen open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void anEmptyPasswordIsRefused() throws Exception {
        // Both passwords empty and equal still fail, with the message about the password or
        // username.
        Activity register = register("dorro", "", "");
        click(register, R.id.BT_register_notarizeBtn_activity_register);
        assertEquals("密码或者用户名填写不正确!!!", toast());
        assertEquals(null, user(register));
    }

    @Test
    public void twoDifferentPasswordsClearAllThreeFields() throws Exception {
        Activity register = register("dorro", "pw", "other");
        click(register, R.id.BT_register_notarizeBtn_activity_register);
        assertEquals("密码两次输入不正确!!!", toast());
        // A mismatch empties the name as well as both passwords.
        assertEquals("", text(register, R.id.Et_name_activity_register));
        assertEquals("", text(register, R.id.Et_password0_activity_register));
        assertEquals("", text(register, R.id.Et_password1_activity_register));
        assertEquals(null, user(register));
    }

    @Test
    public void cancelAndTheTitleBackClose() throws Exception {
        Activity register = register("", "", "");
        click(register, R.id.BT_register_cancelBtn_activity_register);
        assertTrue(register.isFinishing());
        // Reopened from the login screen kept in the field, since the first register screen has
        // finished.
        register = open(login, R.id.BT_Resgister_activity_login, RegisterActivity.class);
        click(register, R.id.common_title_bar_back_img);
        assertTrue(register.isFinishing());
    }
}
