/*
 * Declares an empty package-private class with no members.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

class EmptyPlaceholder {
}
