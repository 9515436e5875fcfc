/*
 * Robolectric tests that drive the account screens through their views, against the backend object
 * the base class provides. They cover retrieving and resetting a password, registering, changing
 * the password and the bound phone, and logging out. Each test types into fields, taps buttons and
 * waits for a toast or a started activity. It then checks screen state, backend data and
 * basePreferences. Success paths log in afterwards to prove the new credentials work; refusal
 * tests walk each form check in order, fixing one field at a time.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.AccountSecurityActivity;
import com.lc.distribution.guosenshop.activity.BindingPhoneActivity;
import com.lc.distribution.guosenshop.activity.ChangePassActivity;
import com.lc.distribution.guosenshop.activity.CreateStoreActivity;
import com.lc.distribution.guosenshop.activity.LoginActivity;
import com.lc.distribution.guosenshop.activity.LoginRegisterActivity;
import com.lc.distribution.guosenshop.activity.MyShopActivity;
import com.lc.distribution.guosenshop.activity.ResetPasswordActivity;
import com.lc.distribution.guosenshop.activity.RetrievePasswordActivity;
import com.lc.distribution.guosenshop.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ShopTestBase {

    /**
     * PHONE is an account the backend already holds, with password 123456 at the start. NEW_PHONE
     * has no account until a test registers it or moves PHONE's account to it.
     */
    private static final String PHONE = "13800000001";
    private static final String NEW_PHONE = "13900000009";

    /** The class of the screen this login screen opens, once it does. */
    private String opened(Activity login) {
        // The wait is needed because the login answer arrives later; peek leaves the intent in
        // place, so getNextStartedActivity can then take it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps a button whose form check answers at once, and asserts the toast. */
    private void refused(Activity activity, int id, String message) {
        // performClick returns true only when a click listener ran, so this also proves the view
        // is wired. Idling the main looper then lets a form check answered at once post its toast.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, toast());
    }

    /**
     * Logs in as an approved shop, goes from Settings to Account and security, taps the given row
     * and returns the screen that row opens.
     */
    private Activity fromSettings(int row) {
        loggedInApproved();
        Activity settings = start(SettingsActivity.class);
        tap(settings, R.id.setting_accountsecurity);
        Activity security = next(settings);
        assertTrue(security instanceof AccountSecurityActivity);
        tap(security, row);
        return next(security);
    }

    @Test
    public void retrievePasswordBySmsCode() {
        Activity login = start(LoginActivity.class);
        tap(login, R.id.login_new_register_password);
        Activity retrieve = next(login);
        assertTrue(retrieve instanceof RetrievePasswordActivity);
        type(retrieve, R.id.retrieve_password_username, PHONE);
        tap(retrieve, R.id.retrieve_password_get_verification);
        // The success toast is awaited before backend.code(PHONE) is read below, so the code has
        // been sent by then.
        waitUntil(() -> "发送成功".equals(toast()));
        // The code button is disabled while its countdown runs.
        assertFalse(retrieve.findViewById(R.id.retrieve_password_get_verification).isEnabled());
        type(retrieve, R.id.retrieve_password_verification, backend.code(PHONE));
        tap(retrieve, R.id.retrieve_password_next);
        Activity reset = next(retrieve);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.reset_password_password, "654321");
        type(reset, R.id.reset_password_repassword, "654321");
        tap(reset, R.id.tv_ensure);
        waitUntil(() -> "重置密码成功".equals(toast()));
        assertTrue(reset.isFinishing());
        assertTrue(retrieve.isFinishing());
        // The new password must be stored and must also work for a real login, which for this
        // approved account opens MyShopActivity.
        assertEquals("654321", backend.account(PHONE).optString("password"));
        assertEquals(MyShopActivity.class.getName(), opened(logIn(PHONE, "654321")));
    }

    @Test
    public void retrieveChecksThePhoneAndTheCode() {
        Activity retrieve = start(RetrievePasswordActivity.class);
        refused(retrieve, R.id.retrieve_password_get_verification, "请输入手机号");
        type(retrieve, R.id.retrieve_password_username, "13800000009");
        tap(retrieve, R.id.retrieve_password_get_verification);
        waitUntil(() -> "该手机号未注册".equals(toast()));
        type(retrieve, R.id.retrieve_password_username, PHONE);
        tap(retrieve, R.id.retrieve_password_get_verification);
        waitUntil(() -> "发送成功".equals(toast()));
        refused(retrieve, R.id.retrieve_password_next, "请输入验证码");
        // Picks a code sure to differ from the real one: if the real code is 000000 it types
        // 000001, otherwise it types 000000.
        type(retrieve, R.id.retrieve_password_verification, backend.code(PHONE).equals("000000") ? "000001" : "000000");
        refused(retrieve, R.id.retrieve_password_next, "验证码错误");
        // None of the refused taps may have started the reset screen.
        assertNull(shadowOf(retrieve).getNextStartedActivity());
    }

    @Test
    public void resetChecksTheNewPassword() {
        // Started directly with the "username" extra, skipping the code step.
        Activity reset = start(ResetPasswordActivity.class, new Intent().putExtra("username", PHONE));
        refused(reset, R.id.tv_ensure, "请输入密码");
        type(reset, R.id.reset_password_password, "12345");
        refused(reset, R.id.tv_ensure, "密码不能小于6位");
        type(reset, R.id.reset_password_password, "654321");
        refused(reset, R.id.tv_ensure, "请再次输入密码");
        type(reset, R.id.reset_password_repassword, "654320");
        refused(reset, R.id.tv_ensure, "两次密码不一致");
        // After settle, the stored password must still be 123456, so none of the refused taps
        // reached the backend.
        settle();
        assertEquals("123456", backend.account(PHONE).optString("password"));
        // the backend refuses the old password as the new one
        type(reset, R.id.reset_password_password, "123456");
        type(reset, R.id.reset_password_repassword, "123456");
        tap(reset, R.id.tv_ensure);
        waitUntil(() -> "新密码不能与原密码一致".equals(toast()));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void registerFromTheLoginScreen() {
        Activity login = start(LoginActivity.class);
        tap(login, R.id.login_new_register);
        Activity pages = next(login);
        assertTrue(pages instanceof LoginRegisterActivity);
        tap(pages, R.id.login_register_register);
        // Tapping the register tab moves the pager to page 1 and makes the tab's second child view
        // visible.
        assertEquals(1, ((ViewPager) pages.findViewById(R.id.login_register_view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, ((ViewGroup) pages.findViewById(R.id.login_register_register)).getChildAt(1).getVisibility());
        type(pages, R.id.register_username, NEW_PHONE);
        tap(pages, R.id.register_get_verification);
        waitUntil(() -> "发送成功".equals(toast()));
        type(pages, R.id.register_verification, backend.code(NEW_PHONE));
        type(pages, R.id.register_password, "abc123");
        tap(pages, R.id.register_register);
        waitUntil(() -> "注册成功".equals(toast()));
        // Registering finishes the whole LoginRegisterActivity, not just its register page.
        assertTrue(pages.isFinishing());
        assertEquals("abc123", backend.account(NEW_PHONE).optString("password"));
        // A new account logs in to CreateStoreActivity, the status-0 screen in LoginFragment's
        // mapping.
        assertEquals(CreateStoreActivity.class.getName(), opened(logIn(NEW_PHONE, "abc123")));
    }

    @Test
    public void registerShowsTheRefusals() {
        Activity pages = start(LoginRegisterActivity.class);
        tap(pages, R.id.login_register_register);
        type(pages, R.id.register_username, PHONE);
        tap(pages, R.id.register_get_verification);
        // The server refuses a code for a phone that is already registered; the rest of the test
        // uses the fresh NEW_PHONE.
        waitUntil(() -> "该手机号已注册".equals(toast()));
        type(pages, R.id.register_username, NEW_PHONE);
        type(pages, R.id.register_password, "abc123");
        refused(pages, R.id.register_register, "请输入验证码");
        // A one-digit code passes the form check and is refused by the backend, so nothing
        // finishes and no account is created.
        type(pages, R.id.register_verification, "1");
        tap(pages, R.id.register_register);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(pages.isFinishing());
        assertNull(backend.account(NEW_PHONE));
    }

    @Test
    public void changePassword() {
        Activity change = fromSettings(R.id.account_security_pass);
        assertTrue(change instanceof ChangePassActivity);
        type(change, R.id.ed_oldpass, "123456");
        type(change, R.id.ed_newpass, "654321");
        type(change, R.id.ed_confirmpass, "654321");
        tap(change, R.id.confirm);
        // A changed password leads back to LoginActivity with a toast, finishes the screen and
        // sets the is-first flag in preferences to false.
        waitUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertNext(change, LoginActivity.class);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertFalse(BaseApplication.basePreferences.readIsFirst());
        assertEquals("654321", backend.account(PHONE).optString("password"));
    }

    @Test
    public void changePasswordChecksTheForm() {
        loggedInApproved();
        Activity change = start(ChangePassActivity.class);
        refused(change, R.id.confirm, "请输入旧密码");
        type(change, R.id.ed_oldpass, "123456");
        refused(change, R.id.confirm, "请输入新密码");
        type(change, R.id.ed_newpass, "12345");
        refused(change, R.id.confirm, "新密码不能小于6位");
        type(change, R.id.ed_newpass, "654321");
        refused(change, R.id.confirm, "请输入确认密码");
        type(change, R.id.ed_confirmpass, "654320");
        refused(change, R.id.confirm, "两次密码不一致");
        // With both new fields equal to the old password, the form refuses before any request.
        // After settle the toast is still that refusal, so no server answer replaced it.
        type(change, R.id.ed_newpass, "123456");
        type(change, R.id.ed_confirmpass, "123456");
        refused(change, R.id.confirm, "新旧密码不能相同");
        settle();
        assertEquals("新旧密码不能相同", toast());
        // the backend refuses a wrong old password
        type(change, R.id.ed_oldpass, "111111");
        tap(change, R.id.confirm);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals("123456", backend.account(PHONE).optString("password"));
    }

    @Test
    public void changeTheBoundPhone() {
        Activity binding = fromSettings(R.id.account_security_phone);
        assertTrue(binding instanceof BindingPhoneActivity);
        // The screen fills the current phone from the logged-in account.
        assertEquals(PHONE, text(binding, R.id.ed_phone));
        type(binding, R.id.ed_newphone, NEW_PHONE);
        // each "get code" shows the message and counts down
        for (int id : new int[]{R.id.ver_one, R.id.ver_two}) {
            // Resetting the toast first keeps the first button's 发送成功 from satisfying the wait for
            // the second button.
            ShadowToast.reset();
            tap(binding, id);
            waitUntil(() -> "发送成功".equals(toast()));
            assertFalse(binding.findViewById(id).isEnabled());
        }
        type(binding, R.id.ed_code, backend.code(PHONE));
        type(binding, R.id.ed_newcode, backend.code(NEW_PHONE));
        tap(binding, R.id.confirm);
        waitUntil(() -> "修改成功".equals(toast()));
        assertTrue(binding.isFinishing());
        // The account keeps id 1 under the new phone, the old phone's entry is gone, and the saved
        // login name follows the change.
        assertEquals("1", backend.account(NEW_PHONE).optString("id"));
        assertNull(backend.account(PHONE));
        assertEquals(NEW_PHONE, BaseApplication.basePreferences.readName());
    }

    @Test
    public void bindingPhoneChecksTheForm() {
        loggedInApproved();
        Activity binding = start(BindingPhoneActivity.class);
        // ver_two checks only the new-phone field; 12345678901 has eleven digits and still fails
        // the format check.
        refused(binding, R.id.ver_two, "请输入新绑定手机号");
        type(binding, R.id.ed_newphone, "12345678901");
        refused(binding, R.id.ver_two, "新绑定手机号格式错误");
        refused(binding, R.id.confirm, "请输入原手机验证码");
        type(binding, R.id.ed_code, "1");
        // Clearing the new phone after filling the old code shows that confirm checks in this
        // order: old code, new phone present, its format, then the new code.
        type(binding, R.id.ed_newphone, "");
        refused(binding, R.id.confirm, "请输入新绑定手机号");
        type(binding, R.id.ed_newphone, "12345678901");
        refused(binding, R.id.confirm, "新绑定手机号格式错误");
        type(binding, R.id.ed_newphone, NEW_PHONE);
        refused(binding, R.id.confirm, "请输入新绑定手机验证码");
        settle();
        // None of the refused code taps sent a code to NEW_PHONE.
        assertNull(backend.code(NEW_PHONE));
        // the backend refuses a wrong code
        tap(binding, R.id.ver_one);
        tap(binding, R.id.ver_two);
        waitUntil(() -> backend.code(PHONE) != null && backend.code(NEW_PHONE) != null);
        type(binding, R.id.ed_code, backend.code(PHONE));
        // Real code for the old phone, and a wrong code for the new phone chosen the same way as
        // in retrieveChecksThePhoneAndTheCode.
        type(binding, R.id.ed_newcode, backend.code(NEW_PHONE).equals("000000") ? "000001" : "000000");
        tap(binding, R.id.confirm);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(binding.isFinishing());
        assertNull(backend.account(NEW_PHONE));
    }

    @Test
    public void logOut() {
        loggedInApproved();
        Activity settings = start(SettingsActivity.class);
        tap(settings, R.id.setting_logoff);
        // Log off asks for confirmation in a dialog; its ensure button closes it, opens
        // LoginActivity, finishes settings and sets the is-first flag to false.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.contactUs_ensure));
        assertFalse(dialog.isShowing());
        assertNext(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertFalse(BaseApplication.basePreferences.readIsFirst());
    }
}
