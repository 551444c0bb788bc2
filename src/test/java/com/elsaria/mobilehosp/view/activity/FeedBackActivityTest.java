/*
 * Checks that feedback asks for a login first and then sends its text and picked images to the
 * server. With userInfo cleared, the About screen's feedback entry opens the login screen, and
 * after logging in that screen starts the feedback screen. Two temporary PNG files of different
 * sizes come back from the picker as one two-item ClipData.
 */
package com.elsaria.mobilehosp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.app.ThisApp;
import com.elsaria.mobilehosp.view.fragment.Await;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Feedback from About: a logged-out user logs in first, then sends text with two photos. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends HospitalServerTestBase {
    private static Uri photo(String name, int width, int height) throws Exception {
        // Writes a blank RGB image of the given size to a temp PNG and returns its file Uri, so
        // the feedback screen receives a readable image file.
        File file = File.createTempFile(name, ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void aLoggedOutUserLogsInThenSendsTextWithTwoPhotos() throws Exception {
        // Clearing the static userInfo logs the app out; a user left over from another test would
        // otherwise skip the login step.
        ThisApp.userInfo = null;
        AboutAndHelpActivity about = Robolectric.buildActivity(AboutAndHelpActivity.class).setup().get();
        about.layoutFeedBack.performClick();
        Intent toLogin = shadowOf(about).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.textPhone.setText("13800000001");
        login.textPwd.setText("123456");
        login.btnLogin.performClick();
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // After this login the app goes on to the feedback screen rather than the main screen.
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        feedback.imgAdd.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", photo("ward", 400, 300));
        // The second Uri is added as a further item, so the picked result carries two images.
        clip.addItem(new ClipData.Item(photo("bill", 120, 480)));
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Two picked images give layoutImage three children, one more than the number of images.
        assertEquals(3, feedback.layoutImage.getChildCount());

        feedback.textContext.setText("挂号页面加载慢");
        feedback.btnSubmit.performClick();
        // The 反馈成功 toast shows the upload has finished; only then is the server's feedback table
        // read.
        Await.until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> stored = server.rows("feedback");
        // The last stored row is the one this submit created.
        JsonObject sent = stored.get(stored.size() - 1);
        assertEquals("U1001", sent.get("UserId").getAsString());
        assertEquals("挂号页面加载慢", sent.get("Content").getAsString());
        JsonArray images = sent.getAsJsonArray("Images");
        assertEquals(2, images.size());
    }
}
