package com.velratro.tmc.debug;

/**
 * A row of the phone-number bottom dialog: the number to call.
 */
public class IOSBottomData {
    private String phoneNumber;

    public IOSBottomData(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
