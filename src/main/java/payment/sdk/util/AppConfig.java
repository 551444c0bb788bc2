package payment.sdk.util;

/**
 * Settings of the health-card payment SDK: gateway addresses (set by the cashier's
 * PayManager.useTestServer, or by the host/tests), extras keys, gateway result codes.
 * The gateway's own code values are not in the tree: codeSuccess "00000" is the one the
 * code compares literally; the others are this build's own distinct values.
 */
public class AppConfig {

	/** Root of the SDK's bundled images on the class path. */
	public static String SDK_PATH = "/com/fenbetor/ylzpayment/sdk";
	public static String resourceRoot = SDK_PATH;

	public static String serverUrl = "https://www.gateway.example:10012";
	public static String publicRequestUrl = serverUrl + "/publicRequest";
	public static String userServiceUrl = publicRequestUrl;
	/** Page of the service agreement. */
	public static String BASE_URL = serverUrl;

	/** Key material handed in by the integrator; none is built in. */
	public static String appKey = "";
	public static String publicKey = "";
	public static boolean encryptEnabled = false;

	/** Length of the random request key. */
	public static int timeoutSeconds = 20;
	/** Seconds before an SMS code may be sent again. */
	public static int tokenTimeout = 60;
	/** Amount (yuan) of the small verification payment that raises the identity level. */
	public static String payAmount = "0.01";

	public static final String KEY_PAY_DATA = "payData";
	public static final String keyS = "keyS";
	public static final String keySysProvide = "keySysProvide";
	public static final String keyUseTestMode = "keyUseTestMode";

	public static final String KEY_BANK_CARD_ID = "bankCardId";
	public static final String KEY_BANK_CARD_NO = "bankCardNo";
	public static final String KEY_BANK_CARD_TYPE_NAME = "bankCardTypeName";
	public static final String KEY_BANK_HOLDER_ID_NO = "idNo";
	public static final String KEY_BANK_HOLDER_NAME = "userName";
	public static final String KEY_BANK_NAME = "bankName";
	public static final String KEY_BANK_PHONE_NO = "mobilePhone";

	public static final String codeSuccess = "00000";
	public static final String codeSignIn = "00001";
	public static final String codeSignOut = "00002";
	public static final String codeBindCard = "00003";
	public static final String codeRecharge = "00004";
	public static final String codeQueryOrder = "00005";
	public static final String codeSendSms = "00006";
	public static final String codeVerify = "00007";
	public static final String codeQueryCard = "00008";
	public static final String codeQueryBalance = "00009";
	public static final String codeCardInfo = "00010";
	public static final String codeQuickPay = "00011";
	public static final String codeUnbindCard = "00012";

	/** rightErrorCode of an identity-level payment. */
	public static final String statusPending = "0";
	public static final String statusProcessing = "1";
	public static final String statusDone = "2";
}
