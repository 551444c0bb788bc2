/*
 * Collects card display values in one Bundle under fixed keys. Each setter stores its value and
 * returns the builder for chaining. getParams hands back that same Bundle, so setter calls made
 * afterwards still change what a caller already holds.
 */
package com.huawei.hicarsdk.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.huawei.hicarsdk.style.CardStyle;

/**
 * describe card data
 */
public class CardBuilder
{
    private Context context;
    
    private Bundle params = new Bundle();
    
    public CardBuilder(Context context)
    {
        this.context = context;
    }
    
    public Bundle getParams()
    {
        return params;
    }
    
    public CardBuilder setIconColor(int value)
    {
        params.putInt("iconColor", value);
        return this;
    }
    
    public CardBuilder setIndex(int value)
    {
        params.putInt("index", value);
        return this;
    }
    
    public CardBuilder setStyle(CardStyle.StyleValue value)
    {
        // Stores the style's integer value rather than the enum itself; a null value throws
        // NullPointerException.
        params.putInt("style", value.getValue());
        return this;
    }
    
    public CardBuilder setIcon(Bitmap value)
    {
        params.putParcelable("icon", value);
        return this;
    }
    
    public CardBuilder setIconId(int value)
    {
        params.putInt("iconId", value);
        return this;
    }
    
    public CardBuilder setText(String value)
    {
        params.putString("text", value);
        return this;
    }
    
    public CardBuilder setAction(Bundle bundle)
    {
        // The action Bundle is nested as a parcelable under the "action" key.
        params.putParcelable("action", bundle);
        return this;
    }
}
