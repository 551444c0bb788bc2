package com.huawei.hicarsdk.card;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import com.huawei.hicarsdk.callback.CardCallback;
import com.huawei.hicarsdk.callback.CardListener;
import com.huawei.hicarsdk.exception.CardException;
import com.huawei.hicarsdk.service.CardService;
import com.huawei.hicarsdk.util.CardSupport;

/**
 * Manager Card 
 */
public class CardManager
{
    /** card service connection */
    private static CardService cardService;

    /**
     * Adds a card of the card's type and priority, then sends the card's data to it.
     *
     * @param context 上下文
     * @param card 放置的卡片
     * @param callback receives the new card ID or the connection failure
     * @throws CardException 车机版本不支持的时候，需要给出一个异常进行提示。
     */
    public static void addCard(Context context, Card card, CardCallback callback)
        throws CardException
    {
        // A null context returns silently, and the callback is never called.
        if (null == context)
        {
            return;
        }
        
        // Support is checked before any service connection. An unsupported device gets a
        // CardException.
        if (!CardSupport.isSupported(context))
        {
            throw new CardException();
        }
        
        Log.d("CardMgr ", "create a card!");
        
        // The card is added inside onConnected. That runs at once if the service is already
        // connected, otherwise after binding completes.
        connect(context, new CardListener()
        {
            
            @Override
            public void onConnected()
            {   
                Bundle param = new Bundle();
                param.putInt("cardType", card.getCardType());
                param.putInt("priority", card.getPriority());
                // Adding with type and priority yields the card ID. The card's content is then
                // sent in a separate update to that ID.
                int cardId = cardService.addCard(context.getPackageName(), param);
                cardService.updateCard(cardId, null, card.getBundle());
                if (null != callback)
                {
                    callback.onSuccess(cardId);
                }
            }
            
            @Override
            public void onFailed()
            {
                // Only addCard reports a connection failure; updateCard and removeCard ignore it.
                if (null != callback)
                {
                    callback.onFailed();
                }
            }
        });
    }
    
    /**
     * Sends the card's data to the card with the given ID.
     *
     * @param context context
     * @param cardId the updated card ID
     * @param card updated card
     * @throws CardException 车机版本不支持的时候，需要给出一个异常进行提示。
     */
	public static void updateCard(Context context, int cardId, Card card)
		throws CardException
    {
        // Logged before the null-context check, so the line appears even when nothing is sent.
        Log.d("CardMgr ", "update a card! cardId:" + cardId);
        
        if (null == context)
        {
            return;
        }
        
        if (!CardSupport.isSupported(context))
        {
            throw new CardException();
        }
        
        connect(context, new CardListener()
        {
            @Override
            public void onConnected()
            {
            	cardService.updateCard(cardId, null, card.getBundle());
            }
            
            @Override
            public void onFailed()
            {
            }
        });
    }
  
    /**
     * Removes the card with the given ID.
     *
     * @param context context
     * @param cardId disassembled card ID
	 * @throws CardException 车机版本不支持的时候，需要给出一个异常进行提示。
     */
	public static void removeCard(Context context, int cardId)
		throws CardException
    {
        Log.d("CardMgr ", "remove a card! cardId:" + cardId);
        
        if (null == context)
        {
            return;
        }
        
        if (!CardSupport.isSupported(context))
        {
            throw new CardException();
        }
        
        connect(context, new CardListener()
        {
            @Override
            public void onConnected()
            {
                cardService.removeCard(cardId);
            }
            
            @Override
            public void onFailed()
            {
            }
        });
    }
    
    /**
     * Disconnect the link with CardService that has been established
     */
    public static void disconnect()
    {
        Log.d("CardMgr ", "disconnect!");
        // cardService is kept after disconnecting, so the next connect binds it again instead of
        // creating a new one.
        if (cardService != null && cardService.isConnected())
        {
            cardService.disconnect();
        }
    }
    
    /**
     * Connection
     * 
     * @param context context
     * @param listener Link Listening
     */
    private static void connect(Context context, final CardListener listener)
    {
        // The first call creates the shared service from that call's context; later contexts are
        // not used. A service that exists but is not connected is bound again. When it is already
        // connected, the listener runs synchronously on the caller's thread.
        if (null == cardService)
        {
            cardService = CardService.getInstance(context);
            cardService.bind(listener);
        }
        else if (!cardService.isConnected())
        {
            cardService.bind(listener);
        }
        else
        {
            listener.onConnected();
        }
    }
}
