/*
 * Drives the publish editor for each kind: publishType 1 for a thread, 2 for a big-shot topic and
 * 3 for a question. `editor` builds it with the bar and any photo paths, and `write` types the
 * body and taps submit. The thread test writes a real PNG into storage and expects the post to
 * arrive with its photo uploaded to the stub OSS. Other tests check the question path, the
 * missing-title toast, the refusal for non-big-shots, the forum tabs a guest sees and the login
 * redirect.
 */
package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.EditText;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Publishing a thread with a photo, a question and a topic, as the publish buttons open the editor. */
public class PublishPostActivityTest extends AppTestBase {

    /**
     * barId 0 with barName null means no forum was given. The photo list goes under "datas" only
     * when there is one, so calls without photos leave the extra out.
     */
    private static Activity editor(int publishType, long barId, String barName, ArrayList<String> photos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class)
                .putExtra("publishType", publishType).putExtra("barId", barId).putExtra("barName", barName);
        if (photos != null) intent.putStringArrayListExtra("datas", photos);
        return Robolectric.buildActivity(PublishPostActivity.class, intent).setup().get();
    }

    /**
     * `public_sub_title` is the submit control in the title bar, so every `write` also submits.
     */
    private static void write(Activity editor, String text) {
        ((EditText) editor.findViewById(R.id.publish_post_input)).setText(text);
        click(editor.findViewById(R.id.public_sub_title));
    }

    @Test
    public void aThreadWithAPhotoFromTheGalleryGoesToItsForumThroughOss() throws IOException {
        signIn("13800000001");
        // A real 64×48 PNG is written so the upload has a file to read. `mkdirs` creates the
        // camera folder if it is missing.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/receipt.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // This is the store's live list, so its size grows as the server accepts the post. The new
        // post is the one at index `before`.
        List<Store.Post> posts = server.store().db.posts;
        int before = posts.size();
        Activity editor = editor(1, 10019L, "财会交流", photos);
        write(editor, "月末结账清单\n先对银行");
        // The wait is long because the photo upload runs before the post is sent. Both conditions
        // must hold, so the screen closing alone is not enough.
        waitFor(() -> editor.isFinishing() && posts.size() == before + 1, 20000);

        Store.Post post = posts.get(before);
        assertEquals(10019L, post.fId);
        assertEquals(20001, post.userSn);
        // Each newline in the body reaches the server as `<br>`.
        assertEquals("月末结账清单<br>先对银行", post.body);
        assertEquals(1, post.pics.size());
        Store.OssConfig oss = server.store().db.oss;
        String prefix = "http://" + oss.bucketName + "." + oss.endPoint + "/";
        assertTrue(post.pics.get(0).startsWith(prefix + oss.filePath + "thread/"));
        // The stored object's key is the bucket plus the path after the prefix, which shows the
        // photo was really uploaded and is not just named.
        assertTrue(server.store().ossObjects.containsKey(oss.bucketName + "/" + post.pics.get(0).substring(prefix.length())));
        assertEquals("发贴成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionAskedOnTheQaBoardIsKeptAsAQuestion() {
        signIn("13800000002");
        List<Store.Question> questions = server.store().db.questions;
        int before = questions.size();
        Activity editor = editor(3, 10008L, "会计问答", null);
        write(editor, "小规模纳税人可以开专票吗？");
        waitFor(() -> editor.isFinishing() && questions.size() == before + 1, 8000);
        assertEquals("小规模纳税人可以开专票吗？", questions.get(before).body);
        assertEquals(20002, questions.get(before).userSn);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicNeedsATitleAndIsRefusedToAUserWhoIsNoBigShot() {
        signIn("13800000001");
        int before = server.store().db.topics.size();
        // publishType 2 with no bar, written before a title is entered.
        Activity editor = editor(2, 0, null, null);
        write(editor, "先把发票台账建起来。");
        // The title check runs before any request, so the toast is already there without a wait.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.publish_topic_title)).setText("发票台账怎么建");
        click(editor.findViewById(R.id.public_sub_title));
        // The refusal comes back from the server, so the test waits for a dialog that holds its
        // text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还不是大咖，不能发布大咖说") != null, 8000);
        // The editor stays open and the store gains no topic.
        assertFalse(editor.isFinishing());
        assertEquals(before, server.store().db.topics.size());
    }

    @Test
    public void aBigShotsTopicIsTheirAuthorsAndTheForumTabsAreThoseToPostIn() {
        // With no one signed in, the forum tabs still load. Three forums are offered to post in
        // and "考证学习" is not.
        Activity guest = editor(1, 0, null, null);
        waitFor(() -> visibleTexts(guest).contains("税务问答"), 8000);
        assertTrue(visibleTexts(guest).contains("财会交流"));
        assertTrue(visibleTexts(guest).contains("会计问答"));
        assertFalse(visibleTexts(guest).contains("考证学习"));
        write(guest, "月末结账要做哪些事？");
        // Submitting as a guest opens fast login instead of publishing.
        assertEquals(FastLoginPhoneActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000002");
        List<Store.Topic> topics = server.store().db.topics;
        int before = topics.size();
        Activity editor = editor(2, 0, null, null);
        ((EditText) editor.findViewById(R.id.publish_topic_title)).setText("发票台账怎么建");
        write(editor, "先把发票台账建起来。");
        waitFor(() -> editor.isFinishing() && topics.size() == before + 1, 8000);
        // The topic is credited to author record 4, which belongs to this user, not to the user's
        // own number.
        assertEquals(4, topics.get(before).authorId);
        assertEquals("发布大咖说成功", ShadowToast.getTextOfLatestToast());
    }
}
