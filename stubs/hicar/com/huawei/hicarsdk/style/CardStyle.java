// Stand-in for the HiCar SDK's card styles (the closed SDK is not available).
package com.huawei.hicarsdk.style;

public final class CardStyle {
    private CardStyle() {
    }

    /** Style of a card element; its value is what the card data carries. */
    public enum StyleValue {
        WIDGET(1);

        private final int value;

        StyleValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
