/*
 * Accepts a phone number only when it is exactly eleven characters and each one parses as an
 * integer; null or empty input gives false.
 */
package com.tornenia.android.startlogin;

public final class PhoneValidator {

    public static boolean isValidPhone(String phoneNumber) {
        boolean isValid = false;
        if(phoneNumber != null && phoneNumber.length() != 0) {
            char[] chars = phoneNumber.toCharArray();
            if (chars.length != 11) return false;
            for (char ch : chars) {
                if (!isNumeric(String.valueOf(ch))) {
                    return false;
                }
            }
            isValid = true;
        }
        return isValid;
    }

    private static boolean isNumeric(String num) {
        boolean result = false;
        try {
            // Integer.parseInt rejects a lone sign such as "+" or "-", so only digit characters
            // pass.
            Integer.parseInt(num);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }
}
