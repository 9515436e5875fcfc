/*
 * Tests of the checks the seven shop field editors make before they save: blank values, emoji and
 * symbols, the cardholder's name and the card number. Every case goes through refused, which
 * starts an editor with an old value, types the new one and taps 保存. It then expects that editor's
 * toast, the editor still open and the backend's shop record unchanged.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.content.Intent;

import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.AbstractActivity;
import com.lc.distribution.guosenshop.activity.BankActivity;
import com.lc.distribution.guosenshop.activity.CardNumberActivity;
import com.lc.distribution.guosenshop.activity.CardholderActivity;
import com.lc.distribution.guosenshop.activity.DeliveryAddressActivity;
import com.lc.distribution.guosenshop.activity.ReturnAddressActivity;
import com.lc.distribution.guosenshop.activity.ShopNameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The shop field editors' own checks: each refused value shows its toast, stays on the editor and changes nothing. */
public class ShopFieldRulesTest extends ShopTestBase {

    /** Opens the editor as ShopInformationActivity does, types, taps 保存 and checks the refusal. */
    private void refused(Class<? extends Activity> editor, String extra, int field, String value, String toast) throws Exception {
        // refused logs in by itself because the class has no @Before, and a test can call it for
        // several editors in a row.
        loggedInApproved();
        // Clearing earlier toasts keeps one call's refusal from passing for the next call.
        ShadowToast.reset();
        // The shop record as text before the attempt; comparing the two strings afterwards shows
        // that no field was saved.
        String shop = backend.merchant("1").getJSONObject("shop").toString();
        Activity screen = start(editor, new Intent().putExtra(extra, "旧内容"));
        type(screen, field, value);
        tap(screen, R.id.title_right_name);
        // The typed value serves as the failure message, so a failing case names its input.
        assertEquals(value, toast, toast());
        assertFalse(screen.isFinishing());
        assertEquals(shop, backend.merchant("1").getJSONObject("shop").toString());
    }

    @Test
    public void blankValuesAreRefused() throws Exception {
        // Two spaces count as blank, so each editor must trim before it checks.
        refused(ShopNameActivity.class, "name", R.id.shopname_input_shopname, "  ", "请输入店铺名称");
        refused(AbstractActivity.class, "abstract", R.id.shopdescription_input_shopname, "  ", "请输入店铺简介");
        refused(DeliveryAddressActivity.class, "string", R.id.shipAddress_input_shopname, "  ", "请输入发货地址");
        refused(ReturnAddressActivity.class, "string", R.id.retrun_input_shopname, "  ", "请输入退货地址");
        refused(CardholderActivity.class, "string", R.id.cardPerson_input_shopname, "  ", "请输入持卡人姓名");
        refused(BankActivity.class, "string", R.id.cardname_input_shopname, "  ", "请输入银行名称");
        refused(CardNumberActivity.class, "string", R.id.cardNumber_input_shopname, "  ", "请输入银行卡号");
    }

    /** Each editor gets a symbol from another of StrUtils.isEmojiCharacter's ranges. */
    @Test
    public void emojiAndSymbolsAreRefused() throws Exception {
        String toast = "含有非法字符请重新填写";
        // → is U+2192, in the arrow range 0x2190–0x21FF; ★ and ❤ fall in 0x25A0–0x27BF, ⌚ in
        // 0x2300–0x23FF, ™ is the single 0x2122, and the face is a surrogate pair.
        refused(ShopNameActivity.class, "name", R.id.shopname_input_shopname, "鲜果\uD83D\uDE00果园", toast);
        refused(AbstractActivity.class, "abstract", R.id.shopdescription_input_shopname, "新鲜★水果", toast);
        refused(DeliveryAddressActivity.class, "string", R.id.shipAddress_input_shopname, "文三路→100号", toast);
        refused(ReturnAddressActivity.class, "string", R.id.retrun_input_shopname, "退货⌚处", toast);
        refused(BankActivity.class, "string", R.id.cardname_input_shopname, "招商银行™", toast);
        refused(CardNumberActivity.class, "string", R.id.cardNumber_input_shopname, "6225880137705613\u2764\uFE0F", toast);
    }

    @Test
    public void cardholderMustBeWrittenInChinese() throws Exception {
        // Latin letters are refused even though they hold no symbol.
        refused(CardholderActivity.class, "string", R.id.cardPerson_input_shopname, "Zhang San", "姓名只能输入中文");
    }

    @Test
    public void cardholderOfOneCharacterIsRefused() throws Exception {
        // One Chinese character passes the Chinese-only check but is refused as a wrong name.
        refused(CardholderActivity.class, "string", R.id.cardPerson_input_shopname, "张", "姓名输入有误");
    }

    /** CheckBankCard: Luhn check digit, 15 to 19 digits, digits only. */
    @Test
    public void cardNumberMustPassTheBankCardCheck() throws Exception {
        String toast = "银行卡格式填写错误";
        // Differs from the valid stored number only in its last digit. The Luhn sum is 60 for the
        // one ending in 613 and 61 for this one, so its check digit fails.
        refused(CardNumberActivity.class, "string", R.id.cardNumber_input_shopname, "6225880137705614", toast);
        // 14 digits is one short of 15; the next number has 20 digits, one over 19; the last has
        // valid digits but contains spaces.
        refused(CardNumberActivity.class, "string", R.id.cardNumber_input_shopname, "62258801377051", toast);
        refused(CardNumberActivity.class, "string", R.id.cardNumber_input_shopname, "62258801377056131230", toast);
        refused(CardNumberActivity.class, "string", R.id.cardNumber_input_shopname, "6225 8801 3770 5613", toast);
    }
}
