// Stand-in for the HiCar SDK's exception: the car system does not support cards.
package com.huawei.hicarsdk.exception;

public class CardException extends Exception {
    public CardException() {
        super("HiCar cards are not supported");
    }
}
