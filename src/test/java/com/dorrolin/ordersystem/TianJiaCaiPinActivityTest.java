/*
 * Tests the add-dish screen that a merchant without dishes is sent to after login. Tapping the
 * picture shows a panel whose buttons start a camera or album intent and hide the panel, and the
 * test feeds each result back. A camera picture is written to the output file named through the
 * MediaScanner provider. An album pick is read through a content stream registered with the
 * resolver. Submitting stores a row, read back through dishes(), and the new dish then shows on
 * the main screen's tile and in its category list.
 */
package com.dorrolin.ordersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.dorrolin.ordersystem.ui.PersonCenterActivity;
import com.dorrolin.ordersystem.ui.ShuiGuoActivity;
import com.dorrolin.ordersystem.ui.TianJiaCaiPinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;

/** Job 9: the merchant adds a dish. */
public class TianJiaCaiPinActivityTest extends AppTest {

    /**
     * The merchant's main screen, kept so a test can resume it or open the person center after the
     * add screen closes.
     */
    private MainActivity main;

    /** The add-dish screen that a merchant with no dish yet is sent to. */
    private Activity addDish() throws Exception {
        main = login("商家");
        return next(main, TianJiaCaiPinActivity.class);
    }

    private static void fill(Activity add, String name, String price) {
        type(add, R.id.headline, name);
        type(add, R.id.common_price, price);
    }

    /** Taps the picture, then the panel's button, and gives what that button started. */
    private static Intent choose(Activity add, int button) {
        // The choice panel stays hidden until the picture is tapped, and the tapped button hides
        // it again.
        click(add, R.id.imag);
        assertEquals(View.VISIBLE, add.findViewById(R.id.popupwindow).getVisibility());
        click(add, button);
        assertEquals(View.GONE, add.findViewById(R.id.popupwindow).getVisibility());
        // Null when the button started nothing, as with the panel's cancel or read-only storage.
        return shadowOf(add).getNextStartedActivity();
    }

    /**
     * The host's media scanner, which Android asks for a Uri of the camera's output file: here it
     * answers with the file's own Uri, for the camera to write the photo into.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Ignores the method name and extras and returns the Uri of the file path given as
            // arg, under EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aDishWithACameraPictureIsAddedAndShownInItsListAndOnItsTile() throws Exception {
        // Storage is set to mounted and writable for the camera; the read-only case is refused in
        // a later test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaScanner under the media store's authority, so the request for a Uri of
        // the camera's output file reaches it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Activity add = addDish();
        assertEquals("添加菜品", title(add));
        ((Spinner) add.findViewById(R.id.kind)).setSelection(1);
        fill(add, "西瓜", "10");
        type(add, R.id.describe, "又甜又脆");
        Intent camera = choose(add, R.id.photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its file through EXTRA_OUTPUT. The test writes a picture there
        // itself and returns RESULT_OK with no data, so the screen must load the photo from that
        // file.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(10, pictureWidth(add.findViewById(R.id.imag)));
        click(add, R.id.tijiao);
        assertEquals("提交成功!!!", toast());
        assertTrue(add.isFinishing());
        // The stored picture is the camera's output path itself.
        assertEquals(output.getPath(), dishes().get(0).get("imag"));

        // After the main screen is resumed and its loading runs, its 水果 tile (m91 picture, m92
        // name) shows the new dish.
        resume(main);
        loading();
        assertEquals("西瓜", text(main, R.id.m92));
        assertEquals(10, pictureWidth(main.findViewById(R.id.m91)));
        Activity fruit = open(main, R.id.m2, ShuiGuoActivity.class);
        loading();
        assertEquals("西瓜", text(row((ListView) fruit.findViewById(R.id.m2_listview), 0), R.id.item20));
    }

    @Test
    public void aPictureFromTheAlbumIsCopiedAndKept() throws Exception {
        Activity add = addDish();
        Intent album = choose(add, R.id.photo_album);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The resolver answers this content Uri with the stream of a picture written to the cache
        // directory.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked,
                new FileInputStream(picture(new File(add.getCacheDir(), "album.png"))));
        // The pick result carries the picked Uri as its data.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(10, pictureWidth(add.findViewById(R.id.imag)));
        fill(add, "月饼", "6");
        click(add, R.id.tijiao);
        // The stored path lies in the app's files directory and has the source file's length, so
        // the picked picture was copied there.
        File kept = new File(dishes().get(0).get("imag"));
        assertEquals(add.getFilesDir(), kept.getParentFile());
        assertEquals(new File(add.getCacheDir(), "album.png").length(), kept.length());
    }

    @Test
    public void anEmptyNameOrPriceStoresNothing() throws Exception {
        Activity add = addDish();
        // Either field empty refuses the submit with the same toast; nothing is stored and the
        // screen stays open.
        fill(add, "", "10");
        click(add, R.id.tijiao);
        assertEquals("菜品名称和价格不能为空!!!", toast());
        fill(add, "西瓜", "");
        click(add, R.id.tijiao);
        assertEquals("菜品名称和价格不能为空!!!", toast());
        assertEquals(0, dishes().size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void theCameraAsksForWritableStorageFirst() throws Exception {
        // With storage mounted read-only, the camera button starts nothing and toasts that the
        // storage card is unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        Activity add = addDish();
        assertNull(choose(add, R.id.photograph));
        assertEquals("存储卡不可用,无法拍照!!!", toast());
    }

    @Test
    public void thePanelsCancelHidesItAndCancelAndBackClose() throws Exception {
        Activity add = addDish();
        // The panel's cancel only hides the panel. quxiao closes the screen, and the title bar's
        // back icon does the same on the add screen reached from the person center.
        assertNull(choose(add, R.id.cancel));
        click(add, R.id.quxiao);
        assertTrue(add.isFinishing());
        Activity center = open(main, R.id.common_title_bar_left_img1, PersonCenterActivity.class);
        add = open(center, R.id.pc_tianjiacaipin, TianJiaCaiPinActivity.class);
        click(add, R.id.common_title_bar_back_img);
        assertTrue(add.isFinishing());
    }
}
