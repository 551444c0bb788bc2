/*
 * Looks up the payer's account for the current order on a background thread. From the returned
 * user state, it opens either a registration dialog or an SMS-code dialog on the thread that built
 * this dialog. setRequestParams must be called before startRequest. The worker reads that same map
 * and sends it, AES-encrypted with a random key that is itself RSA-wrapped when encryption is on.
 * It then writes the returned account fields back into the map. Results cross threads only through
 * sendMessage and the Handler, whose handleMessage picks the next step by message code.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.fenbetor.ylzpayment.sdk.exception.YlzHttpException;

import app.ui.pay.PayConfig;
import payment.sdk.util.AppConfig;
import payment.sdk.util.ErrorCodes;
import payment.sdk.util.HttpUtil;
import payment.sdk.util.ParamUtils;
import payment.sdk.util.RandomUtil;
import payment.sdk.util.RsaUtil;
import payment.sdk.util.crypto.AesCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * Queries the account for the current order, then opens RegisterDialog or SmsCodeDialog
 * depending on userState. Failures go to the callback as type "1" messages.
 */
public class AccountCheckDialog extends BaseDialog implements Handler.Callback {
    private ResultCallback callback;
    private Handler handler;
    private RegisterDialog verifyDialog;
    private SmsCodeDialog userInfoDialog;
    /**
     * Entity map from the last successful response; written and read only inside the worker
     * thread.
     */
    private Map userEntity;
    private Map<String, String> requestParams;

    public AccountCheckDialog(Context context, ResultCallback callback) {
        super(context);
        // Handler(this) binds to the Looper of the constructing thread, so build this dialog on
        // the UI thread for handleMessage to run there.
        handler = new Handler(this);
        this.callback = callback;
    }

    /**
     * Chosen for user state 000 or 100. The register dialog receives the same params map, which by
     * then also holds signTn, mobilePhone, userState and lockSecond.
     */
    private void showVerifyDialog() {
        verifyDialog = new RegisterDialog(getContext(), callback);
        verifyDialog.setRequestParams(getRequestParams());
        verifyDialog.showWithPhone();
    }

    /**
     * Chosen for any other three-character user state; it receives the same params map as
     * showVerifyDialog.
     */
    private void showUserInfoDialog() {
        userInfoDialog = new SmsCodeDialog(getContext(), callback);
        userInfoDialog.setParams(requestParams);
        userInfoDialog.showVerifyDialog();
    }

    /**
     * Mutates the caller's map by adding the order label under ol, so the map must be mutable. The
     * same instance is kept and later filled further by the worker.
     */
    public void setRequestParams(Map<String, String> params) {
        params.put("ol", PayConfig.orderLabel);
        this.requestParams = params;
    }

    /**
     * Each dialog is checked for null because the child dialogs exist only after a matching
     * response has been handled.
     */
    public void dismissDialogs() {
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }

        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }

        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Shows the loading dialog, then starts a new worker on each call. The worker dismisses the
     * loading dialog when it ends, whatever the outcome.
     */
    public void startRequest() {
        progress.showMessage("请求数据中");
        AccountQueryThread accountQueryThread = new AccountQueryThread();
        accountQueryThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                this.showToast(((String) msg.obj));
                this.showUserInfoDialog();
                break;
            }
            case 2: {
                this.showToast(((String) msg.obj));
                this.showVerifyDialog();
                break;
            }
            case 3: {
                break;
            }
            case 99: {
                this.callback.onResult(ParamUtils.buildTypeMessage("1", ((String) msg.obj)));
            }
        }

        return false;
    }

    public Map<String, String> getRequestParams() {
        return this.requestParams;
    }

    /**
     * Delivery is asynchronous, so handleMessage runs on the Handler's thread after the worker has
     * moved on.
     */
    private void sendMessage(int code, Object obj) {
        Message message = new Message();
        message.what = code;
        message.obj = obj;
        this.handler.sendMessage(message);
    }

    private class AccountQueryThread extends Thread {
        private AccountQueryThread() {
            super();
        }

        public void run() {
            Map accountInfoMap;
            String accountQueryResult;
            Map jsonParams;
            Gson gsonInstance = new Gson();

            try {
                // A fresh 20-character key is made per request and is also given to postToUrl, so
                // each call uses its own key.
                String encryptionKey = RandomUtil.randomString(20);
                jsonParams = new HashMap<>();
                // With encryption on, the body is {param: AES of the params JSON, key: RSA of the
                // key}. With it off, param holds the params map itself and is serialised as nested
                // JSON.
                if (AppConfig.encryptEnabled) {
                    String encryptedParams = AesCipher.encrypt(encryptionKey, gsonInstance.toJson(getRequestParams()));
                    jsonParams.put("param", encryptedParams);
                    String encryptedKey = RsaUtil.encryptPublic(encryptionKey, AppConfig.publicKey, "UTF-8");
                    jsonParams.put("key", encryptedKey);
                } else {
                    jsonParams.put("param", getRequestParams());
                }

                String jsonPayload = gsonInstance.toJson(jsonParams);
                String serverResponseRaw = HttpUtil.postToUrl(jsonPayload, AppConfig.publicRequestUrl, encryptionKey);
                // Gson parses into a plain Map, so nested objects come back as maps and JSON
                // numbers as Double.
                Map serverResponse = gsonInstance.fromJson(serverResponseRaw, Map.class);

                if (AppConfig.codeSuccess.equals(serverResponse.get("errorcode"))) {
                    userEntity = ((Map) serverResponse.get("entity"));
                    // The returned account fields go into the shared request map before any dialog
                    // opens, so the next dialog sends them on. String.valueOf turns a numeric
                    // lockSecond of 60 into "60.0", and a missing one into "null".
                    getRequestParams().put("signTn", PayConfig.orderNo);
                    getRequestParams().put("mobilePhone", ((String) userEntity.get("mobilePhone")));
                    getRequestParams().put("userState", ((String) userEntity.get("userState")));
                    getRequestParams().put("lockSecond", String.valueOf(userEntity.get("lockSecond")));
                    String userState = ((String) userEntity.get("userState"));

                    // Only a three-character state is accepted. "100" goes to code 2 (register)
                    // and "101" to code 1 (SMS code). "10" or null goes to code 99 with the
                    // return-parameter error.
                    if (userState != null && userState.length() == 3) {
                        if ("000".equals(userState) || "100".equals(userState)) {
                            sendMessage(2, serverResponse.get("message"));
                        } else {
                            sendMessage(1, serverResponse.get("message"));
                        }
                    } else {
                        accountInfoMap = ParamUtils.buildResponseMap(null, ErrorCodes.codeParamReturnError, ErrorCodes.messages.get(ErrorCodes.codeParamReturnError));
                        String errorResponse = gsonInstance.toJson(accountInfoMap);
                        sendMessage(99, errorResponse);
                    }
                } else {
                    // On a non-success errorcode, the raw response text is forwarded unchanged as
                    // the error.
                    sendMessage(99, serverResponseRaw);
                }
            } catch (YlzHttpException e) {
                accountInfoMap = ParamUtils.buildResponseMap(null, ErrorCodes.codeNetworkError, ErrorCodes.messages.get(ErrorCodes.codeNetworkError) + ","
                        + e.getMessage());
                accountQueryResult = gsonInstance.toJson(accountInfoMap);
                sendMessage(99, accountQueryResult);
            } catch (Exception e) {
                accountInfoMap = ParamUtils.buildResponseMap(null, ErrorCodes.UNKNOWN_ERROR_CODE, ErrorCodes.messages.get(ErrorCodes.UNKNOWN_ERROR_CODE));
                accountQueryResult = gsonInstance.toJson(accountInfoMap);
                sendMessage(99, accountQueryResult);
            }

            // Runs after every branch and catch, so the loading dialog is dismissed whether the
            // request succeeded or failed.
            progress.dismissSafely();
        }
    }
}
