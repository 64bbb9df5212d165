package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrolin.ordersystem.dao.AddFoodDbHelper;
import com.dorrolin.ordersystem.ui.RegisterActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * What the tests share: the app started from its launcher, the screens it opens next, the paused
 * main looper run past the 3-second loading, and what a user reads off a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Runs the main looper past the screens' 3-second loading. */
    static void loading() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The screen that from started last, started as the app starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(expected, intent).setup().visible().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The title bar's title. */
    static String title(Activity activity) {
        return text(activity, R.id.common_title_bar_title_tv);
    }

    /** A list's rows, laid out as a user sees them. */
    static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** A dish as the merchant's add-dish screen stores it, with a picture. */
    static void dish(String kind, String headline, String describe, String price) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), headline + ".png");
        new AddFoodDbHelper(RuntimeEnvironment.getApplication())
                .AddFood(kind, headline, picture(file), describe, price, price);
    }

    /** Writes a 40x40 PNG, as a camera or the album gives one, and gives its path. */
    static String picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /** The width of the picture an image view shows: a quarter of 40 where it is decoded as the app does. */
    static int pictureWidth(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth();
    }

    static List<HashMap<String, String>> dishes() {
        return new AddFoodDbHelper(RuntimeEnvironment.getApplication()).getData();
    }

    /** The login screen, started from the launcher. */
    static Activity launcher() throws ClassNotFoundException {
        return StartApp.launch();
    }

    /** Taps the view and returns the screen that the tap opens. */
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        click(from, id);
        return next(from, expected);
    }

    /** Comes back to a screen, as when the screen above it closes. */
    static void resume(Activity activity) {
        new Instrumentation().callActivityOnResume(activity);
    }

    /** Registers an account through the register screen that login's 注册 opens. */
    static void register(Activity login, String name, String password) {
        Activity register = open(login, R.id.BT_Resgister_activity_login, RegisterActivity.class);
        type(register, R.id.Et_name_activity_register, name);
        type(register, R.id.Et_password0_activity_register, password);
        type(register, R.id.Et_password1_activity_register, password);
        click(register, R.id.BT_register_notarizeBtn_activity_register);
    }

    /** Picks the role (用户 or 商家) on the login screen. */
    static void role(Activity login, String role) {
        ((Spinner) login.findViewById(R.id.Sp_name_activity_login)).setSelection("商家".equals(role) ? 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers an account, logs in with it in the given role and returns the main screen after its
     * loading.
     */
    static MainActivity login(String role) throws ClassNotFoundException {
        Activity login = launcher();
        register(login, "dorro", "pw");
        role(login, role);
        type(login, R.id.Et_nickname_activity_login, "dorro");
        type(login, R.id.Et_newPassword_activity_login, "pw");
        MainActivity main = open(login, R.id.BT_login_activity_login, MainActivity.class);
        loading();
        return main;
    }
}
