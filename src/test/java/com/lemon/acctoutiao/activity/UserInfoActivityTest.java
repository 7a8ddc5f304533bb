/*
 * Checks the profile screen against the stub server: changing the head portrait through the album
 * picker, saving a new nickname, and refusing a nickname another user already holds. Tests sign in
 * first, then open UserInfoActivity or SettingsNickActivity directly. They fake what Android would
 * hand back, such as the picker's result, with shadowOf(...).receiveResult. Each change is checked
 * on both sides, in the Store's user record and on the screen or in a toast.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.Store;

/** The profile screen of the Mine tab, its head portrait and nickname. */
public class UserInfoActivityTest extends AppTestBase {

    /** Opens the profile as the Mine tab's mine_info_rl does, once the server's profile shows. */
    private static Activity open(String nickName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // Returning only after the nickname label equals the server's value makes sure the profile
        // load has finished before any tap.
        waitFor(() -> ((TextView) info.findViewById(R.id.user_info_nick)).getText().toString().equals(nickName), 6000);
        return info;
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheHeadPortrait() throws Exception {
        signIn("13800000001");
        Activity info = open(server.store().user(20001).nickName);
        // Grants the storage read permission before the album is chosen; the picture handed back
        // below is read from a file path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.user_info_head_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.window_select_photo));
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());

        // The album hands back one picture.
        File picture = new File(info.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 60 by 60 PNG is written so that the bytes the server receives can be compared
            // exactly with the file.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> datas = new ArrayList<>();
        datas.add(picture.getPath());
        // The picked paths travel as a string list under the key "datas", with RESULT_OK.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("datas", datas));
        waitFor(() -> server.store().headImages.containsKey(20001), 6000);
        // A byte-for-byte match means the file reaches the server as it was written, not
        // re-encoded.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.store().headImages.get(20001));
        waitFor(() -> "头像修改成功".equals(latestToast()), 6000);
    }

    @Test
    public void aNewNicknameIsKeptByTheServerAndShown() {
        signIn("13800000002");
        Store.User user = server.store().user(20002);
        Activity info = open(user.nickName);
        click(info.findViewById(R.id.user_info_nick_ll));
        // peek leaves the intent queued so follow can start it, while keeping it here to pair with
        // the result later.
        Intent next = shadowOf(info).peekNextStartedActivity();
        Activity nick = follow(info);
        ((EditText) nick.findViewById(R.id.et_nick)).setText("王老师");
        settle(300);
        click(nick.findViewById(R.id.btn_nick_save));
        waitFor(nick::isFinishing, 6000);
        assertEquals("王老师", user.nickName);

        // Hands the nickname screen's result back to the profile, as onActivityResult would
        // receive it; the label is expected to update from this result.
        shadowOf(info).receiveResult(next, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("王老师", ((TextView) info.findViewById(R.id.user_info_nick)).getText().toString());
    }

    @Test
    public void aNicknameOfAnotherUserIsRefused() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        String before = user.nickName;
        Activity nick = Robolectric.buildActivity(SettingsNickActivity.class).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText(server.store().user(20002).nickName);
        settle(300);
        click(nick.findViewById(R.id.btn_nick_save));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog()).contains("该昵称已被使用"), 6000);
        assertEquals(before, user.nickName);
        // The nickname screen stays open after the refusal, so the user can try another name.
        assertTrue(!nick.isFinishing());
    }
}
