package com.lemon.acctoutiao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lemon.acctoutiao.AppTestBase;
import com.lemon.acctoutiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Job 106: sharing a topic of the topic list, which the server counts. */
public class TopicActivityTest extends AppTestBase {

    @Test
    public void sharingATopicToWeChatIsCounted() {
        Store.Topic topic = server.store().topic(40001);
        int before = topic.shares;
        Activity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        waitFor(() -> visibleTexts(topics).contains(topic.title), 6000);
        RecyclerView list = topics.findViewById(R.id.topic_recyclerview);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(topic.title)) {
                row = list.getChildAt(i);
            }
        }
        click(row.findViewById(R.id.topic_item1_share_time_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.video_share_wx));
        waitFor(() -> topic.shares == before + 1, 6000);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(topics).getNextStartedActivity().getAction());
    }
}
