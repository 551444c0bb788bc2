/*
 * Drives the campaign list through ServiceCenter and checks the intent each tapped campaign sends.
 * A page campaign goes to the web view with its file URL, a login campaign carries a signed query,
 * and one without a page goes to CampaignYZActivity. The second test rebuilds the token from the
 * query and from the campaign's PcCheck column in the server's rows, so the signing rule is
 * checked against the seeded data rather than a fixed string.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.elsaria.mobilehosp.HospitalServerTestBase;
import com.elsaria.mobilehosp.R;
import com.elsaria.mobilehosp.view.activity.CampaignYZActivity;
import com.elsaria.mobilehosp.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/** From the 服务中心 tab, a campaign opens its page; one needing login carries the user's query; one without a page opens the free clinic. */
@RunWith(RobolectricTestRunner.class)
public class CampaignCenterTest extends HospitalServerTestBase {
    @Test
    public void aCampaignOpensItsPage() {
        CampaignCenterFragment list = ServiceCenter.campaigns();

        Intent open = ServiceCenter.tap(list, "健康义诊周");
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // Building the activity from the tapped intent runs its own setup, so the title and the
        // loaded URL are the ones it takes from that intent.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        assertEquals("活动详情", ((TextView) page.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(server.fileUrl() + "/news/M1.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        String login = ServiceCenter.tap(list, "充值活动").getStringExtra("URL");
        // The token and timestamp are checked only for shape here: sixteen uppercase hex digits,
        // and digits. Their values change with each call; the second test checks the token's
        // value.
        assertTrue(login, login.matches(Pattern.quote(server.fileUrl() + "/news/M2.html?appid=app&uid=13800000001&uname=张三&token=") + "[0-9A-F]{16}&timestamp=[0-9]+"));

        assertEquals(CampaignYZActivity.class.getName(), ServiceCenter.tap(list, "专家义诊预约").getComponent().getClassName());
    }

    @Test
    public void aLoginCampaignsTokenCanBeCheckedFromItsQuery() throws Exception {
        // Parsing the URL as a Uri lets each query parameter be read back on its own, in the order
        // the signature joins them.
        Uri page = Uri.parse(ServiceCenter.tap(ServiceCenter.campaigns(), "充值活动").getStringExtra("URL"));
        String check = server.rows("campaigns").stream().filter(c -> "充值活动".equals(c.get("PcTitle").getAsString()))
                .findFirst().get().get("PcCheck").getAsString();
        // The signed text is appid, uid, timestamp and the campaign's check value joined with no
        // separator. Any other order or separator gives a different hash.
        String signed = page.getQueryParameter("appid") + page.getQueryParameter("uid") + page.getQueryParameter("timestamp") + check;
        // %032X pads the MD5 digest to 32 uppercase hex digits, so leading zero bytes are kept;
        // the token must equal the first 16 of them.
        String hash = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))));
        assertEquals(hash.substring(0, 16), page.getQueryParameter("token"));
    }
}
