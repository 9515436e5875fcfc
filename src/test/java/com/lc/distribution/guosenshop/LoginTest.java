/*
 * Tests drive the two login screens and check which screen each account status opens and what is
 * stored in the app preferences. The backend has one account per status, with phones 13800000000
 * to 13800000004 and password 123456, and the status number chooses the next screen. Tests that
 * send a request poll with `waitUntil` before reading the started intent or the toast. The
 * empty-field test reads its toast at once, because validation stops the request before anything
 * is sent.
 */
package com.lc.distribution.guosenshop;

import android.app.Activity;
import android.content.Intent;

import com.lc.distribution.guosenshop.BaseApplication;
import com.lc.distribution.guosenshop.R;
import com.lc.distribution.guosenshop.activity.CetifacationFailActivity;
import com.lc.distribution.guosenshop.activity.CetifacationingActivity;
import com.lc.distribution.guosenshop.activity.CreateStoreActivity;
import com.lc.distribution.guosenshop.activity.LoginActivity;
import com.lc.distribution.guosenshop.activity.LoginRegisterActivity;
import com.lc.distribution.guosenshop.activity.MyShopActivity;
import com.lc.distribution.guosenshop.activity.PersonalAuthenticationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ShopTestBase {

    @Test
    public void eachStatusOpensItsScreen() {
        // Indexed by status: 0 create store, 1 my shop, 2 rejected, 3 under review, 4 personal
        // authentication.
        Class<?>[] screens = {CreateStoreActivity.class, MyShopActivity.class, CetifacationFailActivity.class,
                CetifacationingActivity.class, PersonalAuthenticationActivity.class};
        for (int status = 0; status < 5; status++) {
            // Each phone ends in its status digit, e.g. status 3 logs in as 13800000003.
            String phone = "1380000000" + status;
            Activity login = logIn(phone, "123456");
            waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            // The phone is the assertion message, so a failure names the account.
            assertEquals(phone, screens[status].getName(), next.getComponent().getClassName());
            assertEquals("登录成功", toast());
            assertTrue(login.isFinishing());
            assertEquals(phone, BaseApplication.basePreferences.readName());
            // The stored uid must be the backend's id for this phone, so each loop pass replaces
            // what the previous account saved.
            assertEquals(backend.account(phone).optString("id"), BaseApplication.basePreferences.readUid());
            assertEquals(String.valueOf(status), BaseApplication.basePreferences.readStatus());
            assertTrue(BaseApplication.basePreferences.readIsFirst());
            if (status == 2) {
                // The rejected screen receives the backend's rejection reason in the reason extra.
                assertEquals("身份证照片不清晰，请重新上传", next.getStringExtra("reason"));
            }
        }
    }

    @Test
    public void theLoginPageOfLoginRegisterOpensTheScreenForTheStatus() {
        // LoginRegisterActivity has its own login page with different field ids, and status 4 must
        // still open personal authentication.
        Activity pages = start(LoginRegisterActivity.class);
        type(pages, R.id.login_username, "13800000004");
        type(pages, R.id.login_password, "123456");
        tap(pages, R.id.login_login);
        waitUntil(() -> shadowOf(pages).peekNextStartedActivity() != null);
        assertNext(pages, PersonalAuthenticationActivity.class);
        assertEquals("登录成功", toast());
        assertTrue(pages.isFinishing());
        assertEquals("4", BaseApplication.basePreferences.readStatus());
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndOpensNothing() {
        Activity login = logIn("13800000001", "654321");
        // The refusal comes as a toast once the request returns, so the test waits for that exact
        // text instead of an intent.
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // An empty uid shows that no session was saved.
        assertEquals("", BaseApplication.basePreferences.readUid());
    }

    @Test
    public void anEmptyFieldShowsItsHintAndSendsNothing() {
        // a sent request would be refused with "账号或密码错误", which would replace the hint
        Activity login = logIn("", "123456");
        assertEquals("请输入手机号", toast());
        type(login, R.id.login_new_username, "13800000001");
        // The phone is filled in but the password is cleared, so the password hint is expected
        // instead.
        type(login, R.id.login_new_password, "");
        tap(login, R.id.login_new_login);
        assertEquals("请输入密码", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", BaseApplication.basePreferences.readUid());
    }

    @Test
    public void passwordFieldTakesUpTo16LettersAndDigits() {
        Activity login = start(LoginActivity.class);
        // A hyphen makes the whole input rejected and leaves the field empty, while 17 letters and
        // digits are cut to the first 16.
        type(login, R.id.login_new_password, "abc-123");
        assertEquals("", text(login, R.id.login_new_password));
        type(login, R.id.login_new_password, "abcdefgh123456789");
        assertEquals("abcdefgh12345678", text(login, R.id.login_new_password));
    }
}
