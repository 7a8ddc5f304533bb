/*
 * Signs in as the second stub user, waits for the invite screen to show their code, copies it and
 * checks the clipboard, then opens the invited-friends list. That list is expected to count one
 * friend, user 20003, shown with the coins of task 5011.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user's invite code, copied, and the friends they invited with the coins each gave. */
public class TaskInviteFriendsActivityTest extends AppTestBase {

    @Test
    public void theInviteCodeIsCopiedAndTheInvitedFriendsShow() {
        signIn("13800000002");
        Activity invite = Robolectric.buildActivity(TaskInviteFriendsActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.tv_invitecode);
        // The code is loaded from the server, so its text is polled rather than read at once.
        waitFor(() -> "AC2002".contentEquals(code.getText()), 8000);
        click(invite.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AC2002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(invite.findViewById(R.id.btn_myinvite));
        Activity friends = follow(invite);
        // The heading counts the invited friends, one here.
        waitFor(() -> visibleTexts(friends).contains("已邀请的好友 (1)"), 8000);
        assertTrue(visibleTexts(friends).contains(server.store().user(20003).nickName));
        assertTrue(visibleTexts(friends).contains("+" + server.store().task(5011).amount));
    }
}
