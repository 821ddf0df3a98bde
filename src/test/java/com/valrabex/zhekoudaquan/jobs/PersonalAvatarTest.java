/*
 * Checks two edits of the logged-in user's profile from the 我 tab of MainTabFraAct. For the
 * avatar, the test answers the GET_CONTENT request with a generated PNG, then answers the crop
 * request by writing a PNG to the crop's EXTRA_OUTPUT path. It then waits for the upload to show
 * on the session, and checks the backend user record, the stored uploads, the avatar view and the
 * tab icon. For the nickname, it opens EditInfoAct, probes the input's length limits, saves, and
 * checks the profile view, the backend and the session.
 */
package com.valrabex.zhekoudaquan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.resources.Ids;
import com.rentalor.util.StorageUtils;
import com.valrabex.appserver.AppServer;
import com.valrabex.zhekoudaquan.AppTestSupport;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.EditInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** A new avatar (pick, crop, upload) and a new nickname from 我. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAvatarTest {

    /**
     * The server has to be started before the login can reach it.
     */
    @Before
    public void setUp() {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("13800000001", "123456");
    }

    /**
     * A 40×40 RGB image, which stays black because its pixels are zero at creation. Only a valid
     * PNG file is needed; the pixels do not matter.
     */
    private static void writePng(File file) throws Exception {
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void pickCropAndUploadAvatar() throws Exception {
        final MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        View root = PersonalProfileTest.openMe(main);
        root.findViewById(R.id.aivAvaterPic).performClick();
        PersonalProfileTest.clickDialogOption("修改头像");
        // Reads the pick request the dialog option started. The pick activity itself never runs.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File picked = new File(main.getCacheDir(), "picked.png");
        writePng(picked);
        // receiveResult delivers the result to the activity for the request that was started with
        // pick.intent.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop request is only started once the pick result has been handled, so this read
        // depends on the call above.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop activity runs, so the test writes the cropped file itself at the path the app
        // asked for.
        writePng(new File(output.getPath()));
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        // Passes once the session holds an avatar ending in ".jpg", so the starting avatar must
        // not already end that way.
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                return BanTangApp.getUserSession().getUser().getAvatar().endsWith(".jpg");
            }
        });
        final String avatar = BanTangApp.getUserSession().getUser().getAvatar();
        assertEquals(avatar, AppServer.backend().users.get("10001").getString("avatar"));
        assertTrue(AppServer.backend().uploads.containsKey(avatar.substring("http://img.appserver.example/".length())));
        assertEquals(avatar, ((AsyncImageView) root.findViewById(R.id.aivAvaterPic)).getUrl());
        // Tab index 3, the same index PersonalFolderTest uses for 我's fragment.
        final ImageView tabIcon = (ImageView) main.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(Ids.tabIcon);
        final File saved = new File(StorageUtils.getRootDir() + "avater");
        final byte[] uploaded = AppServer.backend().uploads.get(avatar.substring("http://img.appserver.example/".length()));
        AppTestSupport.await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The tab icon is drawn from the file the new avatar was saved to (Robolectric records what a bitmap was drawn from).
                Bitmap shown = ((BitmapDrawable) tabIcon.getDrawable()).getBitmap();
                // All three must hold together: the saved file exists, its bytes match the upload,
                // and the shown bitmap was decoded from that file's path.
                return saved.exists() && Arrays.equals(uploaded, Files.readAllBytes(saved.toPath()))
                        && shadowOf(shown).getDescription().contains(saved.getPath());
            }
        });
    }

    @Test
    public void editNicknameWithItsLengthFilter() {
        MainTabFraAct main = Robolectric.buildActivity(MainTabFraAct.class).setup().get();
        final View root = PersonalProfileTest.openMe(main);
        root.findViewById(R.id.tvName).performClick();
        PersonalProfileTest.clickDialogOption("修改昵称");
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditInfoAct.class.getName(), toEdit.getComponent().getClassName());

        EditInfoAct edit = Robolectric.buildActivity(EditInfoAct.class, toEdit).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.editName);
        assertEquals("小折", name.getText().toString());
        // The field is cleared before each value, so each length case starts from empty text.
        name.setText("");
        name.setText("abcdefghijklmnopqrstuvwxyz");
        // 26 Latin letters keep 20, and the 12 Chinese characters below keep 10, so the two
        // scripts are cut at different character counts.
        assertEquals(20, name.getText().length());
        name.setText("");
        name.setText("一二三四五六七八九十十一");
        assertEquals(10, name.getText().length());

        name.setText("");
        name.setText("省钱小能手");
        // The save button is found by its label.
        PersonalProfileTest.findText(edit.getWindow().getDecorView(), "保存").performClick();
        // Waits on tvName in the main activity's profile, not in EditInfoAct, so the saved name
        // has to reach 我 as well.
        AppTestSupport.await(PersonalProfileTest.shows(root, R.id.tvName, "省钱小能手"));
        assertEquals("省钱小能手", AppServer.backend().users.get("10001").getString("nickname"));
        assertEquals("省钱小能手", BanTangApp.getUserSession().getUser().getNickname());
    }
}
