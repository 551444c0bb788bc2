/*
 * Opens ChatActivity with a doctor's id and nickname on a freshly signed-in IM account for each
 * test, and drives messages through the IM SDK: serverDeliver pushes a doctor's text, and send
 * types into the input and clicks send. topScreen sets which screen the device reports on top,
 * which decides whether a push appears in the open chat and whether its unread count is cleared.
 * Every opened screen is destroyed after each test so its listeners miss the next test's messages.
 */
package com.elsaria.mobilehosp.im.activity;

import static com.elsaria.mobilehosp.im.ImTests.text;
import static com.elsaria.mobilehosp.im.ImTests.topScreen;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.im.ImTests;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat with a doctor: the doctor's messages pushed by the IM server show, the user's text goes out, unread moves. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The same id is used to open the chat and to read its unread count, so both refer to one
     * conversation.
     */
    private static final String DOCTOR = "ys_42";
    private final ImTests im = new ImTests();

    @Before
    public void signIn() {
        im.signIn();
    }

    @After
    public void close() {
        im.closeAll();
    }

    private ChatActivity openChat() {
        return im.open(ChatActivity.class, new Intent().putExtra("userName", DOCTOR).putExtra("userNick", "王医生"));
    }

    private static ListView list(ChatActivity chat) {
        return (ListView) chat.findViewById(R.id.listViewMessageItems);
    }

    /**
     * Renders row i through the adapter and reads its content text without laying out the list.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.imChatContent)).getText().toString();
    }

    private static void send(ChatActivity chat, CharSequence s) {
        ((EditText) chat.findViewById(R.id.editTextMessageInput)).setText(s);
        chat.findViewById(R.id.btnSendMessage).performClick();
    }

    private static long unread() {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, DOCTOR).getUnreadMessageNum();
    }

    @Test
    public void chatWithDoctor() {
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, DOCTOR, text("您好，请描述症状"));
        // A message delivered before the chat is open counts as unread.
        assertEquals(1, unread());

        // With the chat reported on top, opening it lists the earlier message and clears the
        // unread count.
        topScreen(ChatActivity.class);
        ChatActivity chat = openChat();
        assertEquals("王医生", ((TextView) chat.findViewById(R.id.textChatName)).getText().toString());
        assertEquals(1, list(chat).getAdapter().getCount());
        assertEquals("您好，请描述症状", row(list(chat), 0));
        assertEquals(0, unread());

        send(chat, "头痛三天了");
        assertEquals(2, list(chat).getAdapter().getCount());
        assertEquals("头痛三天了", row(list(chat), 1));
        assertEquals("", ((EditText) chat.findViewById(R.id.editTextMessageInput)).getText().toString());

        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, DOCTOR, text("请按时服药"));
        assertEquals(3, list(chat).getAdapter().getCount());
        assertEquals("请按时服药", row(list(chat), 2));
        // A push while the chat is on top joins the list and is read at once, so unread stays 0.
        assertEquals(0, unread());
    }

    @Test
    public void pushWhileAnotherScreenIsOnTopStaysUnread() {
        topScreen(ChatActivity.class);
        ChatActivity chat = openChat();
        // With another screen reported on top, the open chat ignores the push: nothing is listed
        // and it stays unread.
        topScreen(RecentMessageActivity.class);
        TIMManager.getInstance().serverDeliver(TIMConversationType.C2C, DOCTOR, text("复诊时间已定"));
        assertEquals(0, list(chat).getAdapter().getCount());
        assertEquals(1, unread());
    }

    @Test
    public void textOver1024BytesIsNotSent() {
        topScreen(ChatActivity.class);
        ChatActivity chat = openChat();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 342; i++) {
            sb.append('痛'); // 3 bytes in UTF-8: 1026 in all
        }
        send(chat, sb);
        assertEquals(0, list(chat).getAdapter().getCount());
        send(chat, sb.substring(0, 341)); // 1023 bytes
        assertEquals(1, list(chat).getAdapter().getCount());
    }

    @Test
    public void emojiDeleteKeyRemovesAClosingBracketWithoutAnOpeningOne() {
        topScreen(ChatActivity.class);
        ChatActivity chat = openChat();
        EditText input = (EditText) chat.findViewById(R.id.editTextMessageInput);
        input.setText("2号]");
        input.setSelection(3);
        ViewPager pager = (ViewPager) chat.findViewById(R.id.vPagerEmoji);
        GridView keys = null;
        // Walking from last to first keeps the lowest-index GridView child.
        for (int i = pager.getChildCount() - 1; i >= 0; i--) {
            if (pager.getChildAt(i) instanceof GridView) {
                keys = (GridView) pager.getChildAt(i); // the first emoji page
            }
        }
        // The delete key is the grid's last cell.
        int delete = keys.getAdapter().getCount() - 1;
        keys.performItemClick(null, delete, delete);
        // With the cursor after ], delete removes only the ] when no [ precedes it, leaving 2号.
        assertEquals("2号", input.getText().toString());
    }

    @Test
    public void emojiPagesAreNotRepeatedOnTheSecondChat() {
        topScreen(ChatActivity.class);
        // A second chat opened in the same test must not add the emoji pages again, so both
        // screens show the same page count.
        int first = ((ViewPager) openChat().findViewById(R.id.vPagerEmoji)).getAdapter().getCount();
        int second = ((ViewPager) openChat().findViewById(R.id.vPagerEmoji)).getAdapter().getCount();
        assertEquals(first, second);
    }
}
