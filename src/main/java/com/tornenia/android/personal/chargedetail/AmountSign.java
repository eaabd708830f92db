package com.tornenia.android.personal.chargedetail;

public final class AmountSign {

    // Charge log types 3, 4, 98 and 99 are shown as negative amounts
    public static double applySign(int type, double orderPrice) {
        switch (type) {
            case 3:
            case 4:
            case 98:
            case 99:
                // Only the displayed value is negated, e.g. type 3 with 12.5 gives -12.5; every
                // other type passes through.
                return (-orderPrice);

            default:
                return orderPrice;
        }
    }
}
