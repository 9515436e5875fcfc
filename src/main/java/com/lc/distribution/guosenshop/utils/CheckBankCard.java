/*
 * Validates bank card numbers with the Luhn check. checkBankCard accepts 15 to 19 characters and
 * computes the expected last digit from the rest.
 */
package com.lc.distribution.guosenshop.utils;

public class CheckBankCard {
    public static boolean checkBankCard(String bankNo) {
        if (bankNo.length() < 15 || bankNo.length() > 19)
            return false;

        char bit = getBankCardCheckCode(bankNo.substring(0, bankNo.length() - 1));
        return bit != 'N' && bankNo.charAt(bankNo.length() - 1) == bit;
    }

    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            // 如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            // Doubling starts at the rightmost payload digit (j = 0). A doubled value above 9 is
            // reduced to its digit sum, for example 7 becomes 14, then 1 + 4 = 5.
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Example: payload 7992739871 sums to 67, 67 % 10 = 7, so the check digit is 10 - 7 = 3.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

}
