/*
 * Cancels a pending registration and checks both the screen and the server rows. The session user
 * is set by hand instead of logging in, then the record screen's pending and history fragments
 * load their lists from the server; the pending row's button is pressed and confirmed, and the
 * test waits for the pending list to empty while history grows by one. On the server the booking
 * GH2 and the number N3 both go back to status 0.
 */
package com.elsaria.mobilehosp.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.logic.model.UserInfo;
import com.elsaria.mobilehosp.view.activity.RegisteredRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A pending registration is cancelled from the "pending" tab and moves to the history tab. */
@RunWith(RobolectricTestRunner.class)
public class RegRecordCancelTest extends HospitalServerTestBase {
    /**
     * Returns the first attached fragment of the given class, and throws if the activity holds
     * none.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(RegisteredRecordActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aConfirmedCancelFreesTheNumberAndMovesTheRowToHistory() {
        // An id and token are enough for the record screen's requests, so no login round trip is
        // needed.
        UserInfo user = new UserInfo();
        user.setUserId("U1001");
        user.setUserToken("tok-u1001");
        user.setIsLoginOut(false);
        // Set before the build so the screen's first requests go out for this user.
        ThisApp.userInfo = user;
        RegisteredRecordActivity activity = Robolectric.buildActivity(RegisteredRecordActivity.class).setup().get();
        RegRecordReadyFragment ready = find(activity, RegRecordReadyFragment.class);
        RegRecordHistoryFragment history = find(activity, RegRecordHistoryFragment.class);
        // The test starts from one pending and one past registration.
        Await.until(() -> ready.adapter.getCount() == 1 && history.adapter.getCount() == 1);

        // Only row 0 exists; its button opens the confirm dialog.
        ready.adapter.getView(0, null, ready.listView).findViewById(R.id.button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 1 + 1 = 2 in history once the cancelled row moves over.
        Await.until(() -> ready.adapter.getCount() == 0 && history.adapter.getCount() == 2);
        // The cancel leaves BookStatus 0 on GH2 and NumStatus 0 on N3, the latter freeing the
        // number.
        assertEquals("0", server.rows("books").stream().filter(b -> "GH2".equals(b.get("BookId").getAsString()))
                .findFirst().get().get("BookStatus").getAsString());
        assertEquals("0", server.rows("nums").stream().filter(n -> "N3".equals(n.get("NumId").getAsString()))
                .findFirst().get().get("NumStatus").getAsString());
    }
}
