package com.lc.distribution.guosenshop.utils;

/**
 * Text checks for the input fields.
 */
public class StrUtils {

    /**
     * True when the text holds an emoji or another symbol character: any surrogate pair (every
     * character above U+FFFF), the arrow, technical, shape, symbol and dingbat blocks, and the
     * single BMP emoji outside them. Chinese, letters, digits, ordinary punctuation, spaces and
     * line breaks give false.
     */
    public static boolean isEmojiCharacter(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2190 && c <= 0x21FF)//箭头
                    || (c >= 0x2300 && c <= 0x23FF)//技术符号
                    || (c >= 0x25A0 && c <= 0x27BF)//几何图形、杂项符号、装饰符号
                    || (c >= 0x2900 && c <= 0x297F)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0x00A9 || c == 0x00AE || c == 0x203C || c == 0x2049
                    || c == 0x2122 || c == 0x2139 || c == 0x24C2
                    || c == 0x3030 || c == 0x303D || c == 0x3297 || c == 0x3299
                    || c == 0x20E3 || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }
}
