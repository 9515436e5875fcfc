// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilFormat {

    private static final UtilFormat INSTANCE = new UtilFormat();

    public static UtilFormat getInstance() {
        return INSTANCE;
    }

    /**
     * The price with two decimals, rounded half up: "12.5" gives "12.50".
     */
    public String formatPrice(String price) {
        return new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public String formatPrice(float price) {
        return formatPrice(String.valueOf(price));
    }
}
