package app.call;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Keeps a SIP account password out of plain text in memory: the UTF-8 bytes in Base64.
 */
public final class PasswordEncoder
{
    private PasswordEncoder()
    {
    }

    public static String encode(String password)
    {
        if (password == null)
        {
            return null;
        }
        return Base64.encodeToString(password.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
