/*
 * Hosts BigShotFragment in a bare FragmentActivity and checks it against the stub server's topics.
 * Tapping a row's share item opens a sheet that records a guest like and a share. A topic's HTML
 * body is shown as text, with its paragraphs split by line breaks. Each test adds the fragment
 * with commitNow and calls setUserVisibleHint(true), as a pager does for the page it shows, before
 * waiting for a topic's title.
 */
package com.lemon.acctoutiao.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The 大咖说 tab. MainActivity can be made only once in a test run, so the tab stands in a plain activity. */
public class BigShotFragmentTest extends AppTestBase {

    @Test
    public void theTabListsTheTopicsAndItsShareWindowLikesAndLogsAShare() {
        Store.Topic topic = server.store().topic(40001);
        int likes = topic.likes.size() + topic.guestLikes;
        int shares = topic.shares;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BigShotFragment tab = new BigShotFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        waitFor(() -> visibleTexts(host).contains(topic.title), 8000);

        click(row(host.getWindow().getDecorView(), topic.title).findViewById(R.id.ll_big_shot_share_time));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.video_share_good));
        click(sheet.findViewById(R.id.video_share_wx));
        // The like and the share go out as separate requests, so both counters are awaited
        // together; guestLikes == 1 relies on the seed having none.
        waitFor(() -> topic.guestLikes == 1 && topic.shares == shares + 1, 5000);
        assertEquals(likes + 1, topic.likes.size() + topic.guestLikes);
    }

    @Test
    public void aTopicKeepsTheSpacesAndParagraphsOfItsText() {
        Store.Topic topic = server.store().topic(40002);
        // The body is replaced before the tab is created, so the list the server returns already
        // carries it.
        topic.body = "<p>一是把业务翻译成数字，二是把数字讲给老板听。</p><p>三是发现问题先带着 plan B 来。</p>";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BigShotFragment tab = new BigShotFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        waitFor(() -> visibleTexts(host).contains(topic.title), 8000);
        TextView text = row(host.getWindow().getDecorView(), topic.title).findViewById(R.id.tv_content);
        // The two paragraphs become one string joined by a single newline, and the spaces around
        // plan B are kept.
        assertEquals("一是把业务翻译成数字，二是把数字讲给老板听。\n三是发现问题先带着 plan B 来。", text.getText().toString());
    }
}
