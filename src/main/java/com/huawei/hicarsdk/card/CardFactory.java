/*
 * Creates cards by returning an anonymous CardImpl subclass built from the context, type and
 * offeset arguments.
 */
package com.huawei.hicarsdk.card;

import android.content.Context;
import com.huawei.hicarsdk.card.impl.CardImpl;

public class CardFactory
{
    public static Card create(Context context, int type, int offeset)
    {
        return new CardImpl(context, type, offeset)
        {
        };
    }
}
