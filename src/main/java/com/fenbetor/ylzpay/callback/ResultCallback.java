/*
 * Callback whose single method receives one boolean result.
 */
package com.fenbetor.ylzpay.callback;

public abstract interface ResultCallback
{
  public abstract void onResult(boolean paramBoolean);
}
