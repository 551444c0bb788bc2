package com.huawei.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data-conference engine reports a shared document through Conference.multicallback; the
 * conference it names hands it to its listener as an event with a typed message.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfEventDispatchTest {
    private static final int CONF_ID = 7;

    private ConfEvent event;
    private BaseInfo info;

    @Test
    public void newDocumentReachesOnlyItsConferencesListenerWithItsDocumentAndOwner() {
        ConfInstance conf = new ConfInstance();
        conf.setEventListener(new ConfEventListener() {
            @Override
            public void onEvent(ConfEvent e, BaseInfo i) {
                event = e;
                info = i;
            }
        });
        Conference.getInstance().addCallback(CONF_ID, conf);

        // Another conference's event is not handed to this one.
        Conference.getInstance().multicallback(2801, CONF_ID + 1, 12, 5L, "<MSG></MSG>", null);
        assertNull(event);

        // Message 2801 (whiteboard document created) carries the document id and the owner id; the
        // owner comes as a signed 32-bit value, so -2 is user 4294967294.
        Conference.getInstance().multicallback(2801, CONF_ID, 12, -2L, "<MSG><fileName>a.pdf</fileName></MSG>", null);

        assertEquals(2801, event.getMsgType());
        assertEquals(12, event.getValue1());
        assertTrue(info instanceof FileMessage);
        assertEquals(12L, ((FileMessage) info).getDocId());
        assertEquals(4294967294L, ((FileMessage) info).getUserId());
    }

    @Test
    public void documentWithAnEmptyFileNameStillReachesTheListener() {
        ConfInstance conf = new ConfInstance();
        conf.setEventListener(new ConfEventListener() {
            @Override
            public void onEvent(ConfEvent e, BaseInfo i) {
                event = e;
            }
        });
        Conference.getInstance().addCallback(CONF_ID, conf);

        Conference.getInstance().multicallback(2801, CONF_ID, 12, 5L, "<MSG><fileName></fileName></MSG>", null);

        assertEquals(2801, event.getMsgType());
    }
}
