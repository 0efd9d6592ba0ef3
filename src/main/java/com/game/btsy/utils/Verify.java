package com.game.btsy.utils;

/**
 * Checks of what the user types.
 */
public class Verify {

    /**
     * @return whether the text is a mainland mobile number (11 digits starting with 1)
     */
    public static boolean isPhone(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    /**
     * @return whether a password or user name has 6 to 16 characters
     */
    public static boolean CheckPassword(String str) {
        return str != null && str.length() >= 6 && str.length() <= 16;
    }

    /**
     * @return whether a phone number has 11 characters
     */
    public static boolean CheckTell(String str) {
        return str != null && str.length() == 11;
    }

    /**
     * @return 2 for a phone number, 1 for a user name
     */
    public static int GetAccountType(String str) {
        return isPhone(str) ? 2 : 1;
    }
}
