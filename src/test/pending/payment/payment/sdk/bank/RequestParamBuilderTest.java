package payment.sdk.bank;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import java.util.TreeMap;

import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.RsaUtil;
import payment.sdk.util.crypto.AesCipher;

/** J5: every health-card gateway request is signed with the session's signTn and sealed with its key. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamBuilderTest {

    @After
    public void tearDown() {
        AppConfig.encryptEnabled = false;
        AppConfig.publicKey = "";
        PayConfig.orderNo = null;
    }

    @Test
    public void signedBodyIsReadableOnlyWithTheGatewayKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        AppConfig.publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        AppConfig.encryptEnabled = true;
        PayConfig.orderNo = "T1";
        Map<String, String> params = new TreeMap<>();
        params.put("service", "queryBankCard");

        Map<?, ?> body = new Gson().fromJson(RequestParamBuilder.buildSignedBody(params, "abcdefghij0123456789"), Map.class);

        String key = RsaUtil.decryptPrivate((String) body.get("key"), privateKey, "UTF-8");
        assertEquals("abcdefghij0123456789", key);
        Map<?, ?> param = new Gson().fromJson(AesCipher.decrypt(key, (String) body.get("param")), Map.class);
        assertEquals("queryBankCard", param.get("service"));
        assertEquals("T1", param.get("sign"));
        assertEquals("RSA", param.get("signType"));
    }
}
