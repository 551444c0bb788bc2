package com.fenbetor.ylzpayment.sdk.bean;

import java.io.Serializable;

/** Base of the gateway reply beans, so they can travel in intents. */
public class BaseBean implements Serializable {
}
