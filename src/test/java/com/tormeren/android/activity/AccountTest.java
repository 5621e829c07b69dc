/*
 * Runs the account pages against the passport and user services of StandInServer: login, phone
 * registration, password reset and the agreement link. Each test builds an activity, fills its
 * public input fields, clicks, and waits through await until the page finishes or shows a warning.
 * AppState.currentUser holds the result of a login and is cleared after each test, so no test sees
 * another's session. Captcha and SMS codes are read from UserServices for the key
 * AppUtils.getMacAddress3 returns, so the right code and a surely different wrong one follow
 * whatever the server issued.
 */
package com.tormeren.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.X5WebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import com.game.motionelf.Start;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.UserServices;

/** Login, register and password reset against the stand-in passport. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @After
    public void logout() {
        // Runs after every test so a login in one test doesn't carry into the next.
        AppState.currentUser = null;
    }

    /** Waits for the servers' replies; the main clock moves on as fast, so delayed posts run too. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Start.until also paces the main clock. If the condition is still false when it returns,
        // the assertion fails the test here instead of letting it go on.
        Start.until(done);
        assertTrue(done.getAsBoolean());
    }

    private static String warning(Activity page) {
        TextView warning = page.findViewById(R.id.warning);
        // A hidden warning counts as none and comes back as the empty string, so callers can test
        // isEmpty.
        return warning.isShown() ? warning.getText().toString() : "";
    }

    private static void awaitCaptcha(Activity page) throws InterruptedException {
        ImageView captcha = page.findViewById(R.id.get_graphic_code);
        // The captcha counts as loaded only once the image view holds the image loader's rounded
        // drawable.
        await(() -> captcha.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }

    private Activity_User_Login login(String account, String password) throws InterruptedException {
        Activity_User_Login login = Robolectric.buildActivity(Activity_User_Login.class).setup().get();
        login.accountEdit.setText(account);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.login).performClick();
        // Returns on either outcome, finishing or a shown warning. The caller asserts which one
        // was expected.
        await(() -> login.isFinishing() || !warning(login).isEmpty());
        return login;
    }

    @Test
    public void loginSavesTheUserAndOpensCloudSync() throws Exception {
        Activity_User_Login login = login("padfan@example.com", "padpass123");
        assertTrue(login.isFinishing());
        // The preset account logs in as user 7 with a 32-character value.
        assertEquals("7", AppState.currentUser.getName());
        assertEquals(32, AppState.currentUser.getValue().length());
        assertEquals(Activity_Config_Cloud_Sync.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordUnknownAccountAndShortInputShowTheirWarning() throws Exception {
        assertEquals("密码错误", warning(login("padfan@example.com", "padpass124")));
        assertEquals("账号不存在", warning(login("nobody@example.com", "padpass123")));
        Activity_User_Login shortPassword = login("padfan@example.com", "short");
        assertEquals("密码长度不能少于8位", warning(shortPassword));
        // After the short-password refusal the loading layout must not be showing, and none of the
        // three attempts sets a user.
        assertFalse(shortPassword.loadingLayout.isShown());
        assertEquals(null, AppState.currentUser);
    }

    @Test
    public void registeredPhoneAccountCanLogIn() throws Exception {
        String mobile = "13900000001";
        Activity_User_Register register = Robolectric.buildActivity(Activity_User_Register.class).setup().get();
        awaitCaptcha(register);
        register.phoneNicknameInput.setText("newpadder");
        register.phoneAccountInput.setText(mobile);
        // The right captcha is the one the server issued for this device's key.
        register.phoneGraphicCodeInput.setText(UserServices.captcha(AppUtils.getMacAddress3()));
        register.sendCodeButton.performClick();
        // The button switches to its countdown text after an accepted send; reading the SMS code
        // waits for that.
        await(() -> register.sendCodeButton.getText().toString().endsWith("秒后获取"));
        register.phoneVerificationCodeInput.setText(UserServices.smsCode(mobile));
        register.phonePasswordInput.setText("newpass123");
        register.findViewById(R.id.register).performClick();
        await(register::isFinishing);

        assertTrue(login(mobile, "newpass123").isFinishing());
        // Only checks that the new account's name parses as a number above 8.
        assertTrue(Integer.parseInt(AppState.currentUser.getName()) > 8);
    }

    @Test
    public void registerRefusesAWrongCaptchaATakenPhoneAndAWrongSmsCode() throws Exception {
        Activity_User_Register register = Robolectric.buildActivity(Activity_User_Register.class).setup().get();
        awaitCaptcha(register);
        String captcha = UserServices.captcha(AppUtils.getMacAddress3());
        register.phoneAccountInput.setText("13800000007");
        // Picks a code sure to be wrong: 1111 if the real captcha is 0000, otherwise 0000.
        register.phoneGraphicCodeInput.setText(captcha.equals("0000") ? "1111" : "0000");
        register.sendCodeButton.performClick();
        await(() -> !warning(register).isEmpty());
        assertEquals("系统验证码错误", warning(register));
        // After the refusal the button keeps its default text, since no countdown began.
        assertEquals("获取验证码", register.sendCodeButton.getText().toString());

        register.phoneGraphicCodeInput.setText(captcha);
        register.sendCodeButton.performClick();
        await(() -> !warning(register).isEmpty());
        // With the right captcha the same number is refused as already registered.
        assertEquals("该账号已被注册", warning(register));

        register.phoneNicknameInput.setText("secondpad");
        register.phoneAccountInput.setText("13900000002");
        register.phoneGraphicCodeInput.setText(captcha);
        register.sendCodeButton.performClick();
        await(() -> register.sendCodeButton.getText().toString().endsWith("秒后获取"));
        // A wrong SMS code chosen the same way: 111111 if the real one is 000000, else 000000.
        register.phoneVerificationCodeInput.setText("000000".equals(UserServices.smsCode("13900000002")) ? "111111" : "000000");
        register.phonePasswordInput.setText("newpass123");
        register.findViewById(R.id.register).performClick();
        await(() -> !warning(register).isEmpty());
        assertEquals("验证码错误", warning(register));
        // The refused registration leaves the page open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetPasswordLetsTheUserLogInWithTheNewOne() throws Exception {
        String mobile = "13800000008";
        Activity_User_Forget_Password reset = Robolectric.buildActivity(Activity_User_Forget_Password.class).setup().get();
        awaitCaptcha(reset);
        reset.phoneEdit.setText(mobile);
        reset.graphicCodeEdit.setText(UserServices.captcha(AppUtils.getMacAddress3()));
        reset.sendCodeButton.performClick();
        await(() -> reset.sendCodeButton.getText().toString().endsWith("秒后获取"));
        reset.verificationCodeEdit.setText(UserServices.smsCode(mobile));
        reset.passwordEdit.setText("newpass456");
        reset.findViewById(R.id.confirm).performClick();
        await(reset::isFinishing);

        // After the reset the old password is refused, while the new one logs in as user 8.
        assertEquals("密码错误", warning(login(mobile, "oldpass123")));
        assertTrue(login(mobile, "newpass456").isFinishing());
        assertEquals("8", AppState.currentUser.getName());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        Activity_User_Login login = Robolectric.buildActivity(Activity_User_Login.class).setup().get();
        login.findViewById(R.id.user_agreement).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The agreement page is built from the intent the link started, so whatever extras it set
        // reach the page.
        Activity_User_UserAgreement agreement = Robolectric.buildActivity(Activity_User_UserAgreement.class, open).setup().get();
        // The X5WebView wraps a WebView, reached through getView, whose shadow records the loaded
        // address.
        WebView page = (WebView) ((X5WebView) agreement.findViewById(R.id.webview)).getView();
        assertEquals(Activity_User_UserAgreement.AGREEMENT_URL, shadowOf(page).getLastLoadedUrl());
        assertTrue(agreement.progressView.isShown());
        // Reporting 100 percent through the chrome client must hide the progress view shown while
        // loading.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(agreement.progressView.isShown());
    }
}
