/*
 * Opens FeekBackActivity from the settings, fills in the text and contact, and adds a screenshot
 * by answering the image picker's request with the path of a PNG written to the cache directory.
 * After the submit, the tests look up the store's feedback entry by its text, check its uploaded
 * bytes in ossObjects under the bucket name and image key, and check that a second upload adds no
 * STS keys. A feedback with an empty contact is not stored and the screen stays open.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.Store;

/**
 * Feedback with a screenshot, which goes to the OSS bucket under the STS token
 * the server hands out before the feedback names it.
 */
public class FeekBackActivityTest extends AppTestBase {

    /** The feedback screen, as the system settings open it for a signed-in user. */
    private static Activity open(String text, String contact) {
        // For a signed-in user the settings' feedback row opens the feedback screen directly, so
        // follow reaches it.
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.give_idea_ll));
        Activity feedback = follow(settings);
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        ((EditText) feedback.findViewById(R.id.et_feekback_contact)).setText(contact);
        return feedback;
    }

    /** Picks a screenshot in the first slot: the image picker hands back its path. */
    private static File addScreenshot(Activity feedback, int color) throws Exception {
        // The permission is granted before the tap, so the tap starts the picker, which the next
        // line checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(feedback.findViewById(R.id.iv_feekback_addimg1));
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The color is part of the file name, so screenshots picked in the same test do not
        // overwrite each other.
        File shot = new File(feedback.getCacheDir(), "shot" + color + ".png");
        // A 120 by 200 bitmap filled with the one color is enough for a non-empty PNG; PNG is
        // lossless, so the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // The picker's reply is handed back as the picker itself would send it: RESULT_OK and a
        // list of one path under EXTRA_RESULT.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        return shot;
    }

    /**
     * Returns the first stored feedback whose text equals the given one, or null while none has
     * arrived, which the waits poll.
     */
    private static Store.Feedback feedbackSaying(String comment) {
        for (Store.Feedback feedback : server.store().feedbacks) {
            if (feedback.comment.equals(comment)) {
                return feedback;
            }
        }
        return null;
    }

    @Test
    public void aFeedbackWithAScreenshotUploadsItToTheBucket() throws Exception {
        signIn("13800000001");
        Activity feedback = open("发票查验页面打不开", "13800000001");
        addScreenshot(feedback, Color.RED);
        click(feedback.findViewById(R.id.btn_feekback_submit));
        // The 15000 ms cover fetching the STS token, the upload and the feedback request.
        waitFor(() -> feedbackSaying("发票查验页面打不开") != null, 15000);

        Store.Feedback sent = feedbackSaying("发票查验页面打不开");
        assertEquals(20001, sent.userSn);
        assertEquals("13800000001", sent.contact);
        assertEquals(1, sent.img.size());
        assertTrue(sent.img.get(0).startsWith("common/"));   // the folder FeekBackActivity names
        // The stored object's key is the bucket name, a slash and the image path the feedback
        // names.
        byte[] uploaded = server.store().ossObjects.get(server.store().db.oss.bucketName + "/" + sent.img.get(0));
        assertTrue(uploaded.length > 0);
        waitFor(feedback::isFinishing, 4000);
    }

    @Test
    public void theStsTokenServesTheNextUploadToo() throws Exception {
        signIn("13800000002");
        Activity first = open("希望增加个税计算器的年度汇算", "wx: teacher_wang");
        addScreenshot(first, Color.BLUE);
        click(first.findViewById(R.id.btn_feekback_submit));
        waitFor(() -> feedbackSaying("希望增加个税计算器的年度汇算") != null, 15000);
        // The number of STS keys after the first upload; the second upload must reuse a key rather
        // than add one.
        int keys = server.store().stsKeys.size();

        Activity second = open("课程播放页能否倍速", "wx: teacher_wang");
        addScreenshot(second, Color.GREEN);
        click(second.findViewById(R.id.btn_feekback_submit));
        waitFor(() -> feedbackSaying("课程播放页能否倍速") != null, 15000);
        assertEquals(keys, server.store().stsKeys.size());
        assertEquals(1, feedbackSaying("课程播放页能否倍速").img.size());
    }

    @Test
    public void aFeedbackNeedsAContact() {
        signIn("13800000001");
        Activity feedback = open("没有联系方式的反馈", "");
        click(feedback.findViewById(R.id.btn_feekback_submit));
        // After the 500 ms settle, no feedback with this text is stored and the screen has not
        // finished.
        settle(500);
        assertEquals(null, feedbackSaying("没有联系方式的反馈"));
        assertFalse(feedback.isFinishing());
    }
}
