/*
 * Enters invite codes on the write-code screen and checks their effects in the stub server's
 * store. writeCode builds a fresh screen on each call, types the code and taps submit. A friend's
 * code records who invited the user and pays task 5010 to the user and task 5011 to the friend. A
 * code the server does not know, and the user's own code, each bring a dialog with the server's
 * message and leave invitedBy at 0.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A friend's invite code gives coins to both; a wrong or own code is refused with the server's reason. */
public class TaskWriteInvitecodeActivityTest extends AppTestBase {

    private static Activity writeCode(String code) {
        Activity write = Robolectric.buildActivity(TaskWriteInvitecodeActivity.class).setup().get();
        ((EditText) write.findViewById(R.id.et_wiritecode)).setText(code);
        click(write.findViewById(R.id.btn_cashtowechat));
        return write;
    }

    @Test
    public void aFriendsCodeGivesCoinsToBoth() {
        signIn("13800000001");
        Store.User user = server.store().user(20001);
        Store.User friend = server.store().user(20003);
        int mine = user.coins;
        int theirs = friend.coins;
        writeCode("AC2003");
        // Success is a custom toast whose view holds the message, so its text is read from
        // obtain_coin_content.
        waitFor(() -> ShadowToast.getLatestToast() != null, 8000);
        assertEquals("领取金币成功！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.obtain_coin_content)).getText().toString());
        assertEquals(20003, user.invitedBy);
        assertEquals(mine + server.store().task(5010).amount, user.coins);
        assertEquals(theirs + server.store().task(5011).amount, friend.coins);
    }

    @Test
    public void aWrongOrOwnCodeIsRefused() {
        signIn("13800000002");
        // A lower-case form of an existing code is expected to be unknown, so codes are matched
        // case by case.
        writeCode("ac2001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请码不存在，请检查后重新输入") != null, 8000);
        // AC2002 is the signed-in user's own code, the one the invite screen shows for this user.
        writeCode("AC2002");
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不能填写自己的邀请码") != null, 8000);
        assertEquals(0, server.store().user(20002).invitedBy);
    }
}
