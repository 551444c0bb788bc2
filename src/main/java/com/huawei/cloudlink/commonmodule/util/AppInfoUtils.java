/*
 * Reads an installed package's signing certificates through the PackageManager and turns one of
 * them into a lowercase hex digest. getSignatureDigest fetches the signatures with getSignatures
 * and hands the first one to computeDigest. Failures at each step are logged and come back as null
 * or as the text "error", not as exceptions.
 */
package com.huawei.cloudlink.commonmodule.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.huawei.ecs.mtk.log.LogUI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoUtils
{
    /**
     * Returns the SHA1 hex digest of the first signature only when algorithm is exactly "SHA1".
     * Any other name, an empty signature array or a failed lookup yields null.
     */
    public static String getSignatureDigest(Context context, String packageName, String algorithm)
    {
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures == null)
        {
            return null;
        }
        for (Signature signature: signatures)
        {
            if ("SHA1".equals(algorithm))
            {
                return computeDigest(signature, "SHA1");
            }
        }
        return null;
    }

    public static Signature[] getSignatures(Context context, String packageName)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // GET_SIGNATURES is needed in the call above; without it the signatures field of the
            // returned PackageInfo is not filled in.
            return packageInfo.signatures;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogUI.i("[AppInfoUtils] getSignatures failed");
        }
        return null;
    }

    /**
     * 将签名按指定摘要算法计算后转换成16进制字符串
     *
     * @param signature sign
     * @param algorithm 摘要算法
     * @return content
     */
    public static String computeDigest(Signature signature, String algorithm)
    {
        byte[] raw = signature.toByteArray();
        // 这里是16进制的了
        String hexString = "error";

        MessageDigest messageDigest = null;
        try
        {
            messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null)
            {
                byte[] digest = messageDigest.digest(raw);
                StringBuilder hexStringBuilder = new StringBuilder();
                for (byte b : digest)
                {
                    // Adding 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                    // pair. Byte 0x0A gives "10a", then "0a"; byte -1 masks to 0xFF and gives
                    // "1ff", then "ff".
                    hexStringBuilder.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
                }
                hexString = hexStringBuilder.toString();
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            LogUI.i("[AppInfoUtils] getSignatureString failed");
        }
        return hexString;
    }
}
