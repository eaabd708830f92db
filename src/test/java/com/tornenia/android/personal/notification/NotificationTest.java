/*
 * Checks the notification screens under Robolectric with a logged-in member and the backend store
 * loaded with its "home" data, on which every count asserted here depends. One test sends a
 * pushed-message broadcast and follows it from MessageReceiver's recorded ids to the summary list
 * and on into NotifyMessageActivity. The others check per-member unread counts, paging of the
 * message list on scroll, and the amounts shown for trade messages. The @After step clears
 * MemberSession.member so a login does not carry into the next test.
 */
package com.tornenia.android.personal.notification;

import com.tornenia.android.TestUtil;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tornenia.android.R;
import com.tornenia.android.startlogin.MemberSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void login() throws Exception {
        TestUtil.login();
        BackendServer.start().store().load("home");
    }

    @After
    public void logout() {
        MemberSession.member = null;
    }

    @Test
    public void pushedNoticeIsRecordedAndTheSummaryOpensItsList() {
        // The broadcast uses the push library's action with type "showed", messageType 2 in the
        // custom content and notification id 7; the receiver records the id in its static
        // messageNotificationIds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, "showed").putExtra("content", "周六故事会")
                .putExtra("custom_content", "{\"messageType\":\"2\"}").putExtra("notification_id", 7));
        assertTrue(waitFor(() -> MessageReceiver.messageNotificationIds.contains(7)));

        NotificationActivity summary = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = summary.findViewById(R.id.rvNotification);
        // Both the adapter count and the laid-out child count must reach 2 before getChildAt is
        // used, because rows exist as views only after layout.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2));
        View notices = rows.getChildAt(1);
        assertEquals(summary.getString(R.string.message_notify), ((TextView) notices.findViewById(R.id.tvTitle)).getText().toString());
        // Clicking the row's rvItem view starts NotifyMessageActivity.
        notices.findViewById(R.id.rvItem).performClick();
        assertEquals(NotifyMessageActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticesOneMemberReadStayUnreadForAnother() throws Exception {
        // Loading the message list as the first member is the read step that the second member's
        // count is checked against.
        NotifyMessageActivity messages = Robolectric.buildActivity(NotifyMessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.llNotification);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 11));

        // Switches to member 2 with its own token; notices read by member 1 must still count as
        // unread for this member.
        TestUtil.loginAs(2, "token-1002");
        NotificationActivity summary = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = summary.findViewById(R.id.rvNotification);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        // the home area's notice is still unread for the second member
        View notices = rows.getChildAt(1);
        assertTrue(waitFor(() -> notices.findViewById(R.id.rlNotifyCount).getVisibility() == View.VISIBLE));
        // The badge holds exactly one unread notice.
        assertEquals("1", ((TextView) notices.findViewById(R.id.tvNotifyCount)).getText().toString());
    }

    @Test
    public void messagesLoadTheirNextPageAtTheBottom() {
        NotifyMessageActivity messages = Robolectric.buildActivity(NotifyMessageActivity.class).setup().get();
        ListView list = messages.findViewById(R.id.llNotification);
        // eleven notices (one from the home data): a page of ten, then the last one; the footer counts too
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 11));
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Reports rows 0 to 10 of 11 in view, i.e. the bottom is visible; the idle state change
        // then asks for the next page. The first count of 11 is ten notices plus the footer, and
        // after the next page 12 is eleven notices plus the footer.
        scroll.onScroll(list, 0, 11, 11);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 12));
    }

    @Test
    public void tradeMessagesShowTheirAmounts() {
        NotifyMoneyActivity money = Robolectric.buildActivity(NotifyMoneyActivity.class).setup().get();
        ListView list = money.findViewById(R.id.llNotification);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 5));
        // newest first: the two from the home data, then the member's top-up
        View topUp = list.getAdapter().getView(2, null, list);
        assertEquals("+100.00", ((TextView) topUp.findViewById(R.id.tvMoney)).getText().toString());
    }
}
