package com.lc.distribution.guosenshop.job;

import com.lc.distribution.guosenshop.utils.CheckBankCard;
import com.lc.distribution.guosenshop.utils.StrUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text rules that the shop editors, search boxes and the card number form rest on. */
public class InputRulesTest {

    @Test
    public void emojiAndSymbolsAreRefusedButOrdinaryTextIsNot() {
        assertTrue(StrUtils.isEmojiCharacter("好店\uD83D\uDE00"));
        assertTrue(StrUtils.isEmojiCharacter("\u263A"));
        assertTrue(StrUtils.isEmojiCharacter("\u2714"));
        assertFalse(StrUtils.isEmojiCharacter("鲜果 Shop-123，。！“好”\n"));
    }

    @Test
    public void bankCardNeedsItsLuhnDigitAndALengthOf15To19() {
        assertTrue(CheckBankCard.checkBankCard("6222021001123459"));
        assertFalse(CheckBankCard.checkBankCard("6222021001123458"));
        assertFalse(CheckBankCard.checkBankCard("12345678901237"));
        assertFalse(CheckBankCard.checkBankCard("62220210011234a9"));
    }
}
