/*
 * Drives a registration screen with a phone form and an email form, switched by two tabs that set
 * registerMode and swap which layout is visible. onCreate must run initViews, initImageLoader and
 * loadCaptcha in that order, because the captcha load needs both the looked-up image view and the
 * configured loader. Button and field state is kept in Boolean view tags and in package-visible
 * fields, which helper listener classes receive through this activity. Tapping register validates
 * the phone fields, shows a loading overlay and posts the form through RequestHelper. Requesting
 * an SMS code is a separate request, guarded by the send button's tag.
 */
package com.tormeren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.RequestHelper;
import com.game.motionelf.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for the views registered in initViews, and onClick dispatches on
 * the view id.
 */
public class Activity_User_Register extends Activity implements View.OnClickListener {
    private View phoneLayout;
    private View emailLayout;

    private TextView switchPhoneTab;
    private TextView switchEmailTab;
    /**
     * 0 selects the phone form and 1 the email form. Only the two switch tabs change it, and the
     * register click and submitRegister read or fill phone fields only when it is 0.
     */
    private int registerMode = 0;

    private ImageView loadingImage;
    private ImageView graphicCodeImage;
    private ImageView userAgreementCheckbox;
    private ImageView phonePasswordVisibleToggle;
    private ImageView emailPasswordVisibleToggle;
    private TextView loadingText;
    private ImageLoader imageLoader;
    /**
     * Passed to every captcha display call, and built in the constructor with a reference to this
     * activity.
     */
    public ImageLoadingListener imageLoadingListener;
    View loadingLayout;
    private DisplayImageOptions displayOptions;
    private ProgressBar loadingProgressBar;
    private TextView registerButton;
    private TextView userAgreementLink;

    /**
     * Runs before onCreate, so no views exist yet. The loader and options stay null until
     * initImageLoader runs, which is why loadCaptcha must not be called earlier.
     */
    public Activity_User_Register() {
        displayOptions = null;
        imageLoader = null;
        imageLoadingListener = new RegisterImageLoadListener(this);
    }

    /**
     * Clears the memory cache first because the URL repeats whenever AppUtils.getMacAddress3
     * returns the same value. Without the clear, the loader could reuse the previously decoded
     * bitmap instead of fetching a new image. The same uuid is later sent with the SMS-code
     * request.
     */
    private void loadCaptcha() {
        imageLoader.clearMemoryCache();
        imageLoader.displayImage("https://passport.vendor.example/validate/captcha?uuid="
                + AppUtils.getMacAddress3(), graphicCodeImage, displayOptions, imageLoadingListener);
    }

    /**
     * Shows the loading overlay in one of two looks and schedules RegisterHideLoadingRunnable
     * after 2000 ms. stateNormal shows the spinner with the in-progress text, and stateError hides
     * the spinner and shows the HTTP error icon. Any other value keeps the previous text and icons
     * but still shows the overlay and schedules the runnable.
     */
    final void showRegisterState(int state) {
        switch (state) {
            // These labels compile because stateNormal and stateError are final fields with
            // constant initializers, which makes them constant expressions even though they are
            // declared below this method.
            case stateNormal:
                loadingText.setText("注册中");
                loadingProgressBar.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.GONE);
                break;
            case stateError:
                loadingText.setText("网络异常");
                loadingProgressBar.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
                loadingImage.setBackgroundResource(R.drawable.sync_icon_http_error);
                break;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        delayHandler.postDelayed(new RegisterHideLoadingRunnable(this), 2000);
    }

    private final int stateError = 8;
    private final int stateNormal = 0;
    /**
     * Created during construction on the main thread, so it posts to the main looper and its
     * runnables may touch views.
     */
    private Handler delayHandler = new Handler();

    /**
     * Fetches the library singleton and builds the captcha display options. RGB_565 stores 2 bytes
     * per pixel instead of the 4 used by ARGB_8888, and the rounded displayer gives the image
     * 4-pixel corners. The same gray-stroked drawable is shown while loading, for an empty URI and
     * on failure, so a failed captcha looks like an empty box; tapping the image calls loadCaptcha
     * again.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();

        // 显示图片的配置
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_white_4_stroke_gray_1)
                .showImageForEmptyUri(R.drawable.bg_white_4_stroke_gray_1)
                .showImageOnFail(R.drawable.bg_white_4_stroke_gray_1)
                .displayer(new RoundedBitmapDisplayer(4)).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * One line of validation feedback. The two update methods hide it whenever they run, and
     * onClick shows it with the message of the first failed check.
     */
    TextView warningText;
    private ImageView backButton;
    ImageView phoneNicknameIcon;
    ImageView phoneAccountIcon;
    ImageView phoneGraphicCodeIcon;
    ImageView phoneVerificationCodeIcon;
    ImageView phonePasswordIcon;
    View phoneNicknameView;
    View phoneAccountView;
    View phoneGraphicCodeView;
    View phoneVerificationCodeView;
    View phonePasswordView;
    ImageView emailAccountIcon;
    ImageView emailVerificationCodeIcon;
    ImageView emailPasswordIcon;

    /**
     * Must run after setContentView, because every lookup here depends on that layout. The setTag
     * calls form a contract with onClick, which casts these tags to Boolean and unboxes them, so a
     * view with no tag would throw there. Initial tags: send button true (a request may be sent),
     * agreement checkbox true (agreed by default), both password fields false (text masked).
     */
    private void initViews() {


        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        loadingLayout = findViewById(R.id.layout_loading);
        // Has no case in onClick, so taps on the overlay do nothing, and being clickable it takes
        // those touches itself instead of passing them to views beneath it.
        loadingLayout.setOnClickListener(this);
        loadingProgressBar = (ProgressBar) findViewById(R.id.layout_loading_progressbar);
        loadingImage = (ImageView) findViewById(R.id.layout_loading_image);
        loadingText = (TextView) findViewById(R.id.layout_loading_text);


        warningText = (TextView) findViewById(R.id.warning);

        sendCodeButton = (TextView) findViewById(R.id.send_verification_code);
        sendCodeButton.setOnClickListener(this);
        sendCodeButton.setTag(true);
        graphicCodeImage = (ImageView) findViewById(R.id.get_graphic_code);
        graphicCodeImage.setOnClickListener(this);
        phonePasswordVisibleToggle = (ImageView) findViewById(R.id.phone_image_password_visible);
        emailPasswordVisibleToggle = (ImageView) findViewById(R.id.email_image_password_visible);
        phonePasswordVisibleToggle.setOnClickListener(this);
        emailPasswordVisibleToggle.setOnClickListener(this);
        switchPhoneTab = (TextView) findViewById(R.id.switch_phone);
        switchEmailTab = (TextView) findViewById(R.id.switch_email);

        switchPhoneTab.setOnClickListener(this);
        switchEmailTab.setOnClickListener(this);
        phoneLayout = findViewById(R.id.layout_phone);
        emailLayout = findViewById(R.id.layout_email);
        userAgreementCheckbox = (ImageView) findViewById(R.id.image_user_agreement);
        userAgreementCheckbox.setOnClickListener(this);
        userAgreementCheckbox.setTag(true);

        phoneNicknameIcon = (ImageView) findViewById(R.id.phone_image_nickname);
        phoneAccountIcon = (ImageView) findViewById(R.id.phone_image_account);
        phoneGraphicCodeIcon = (ImageView) findViewById(R.id.phone_image_graphic_code);
        phoneVerificationCodeIcon = (ImageView) findViewById(R.id.phone_image_verification_code);
        phonePasswordIcon = (ImageView) findViewById(R.id.phone_image_password);
        phoneNicknameView = findViewById(R.id.phone_view_nickname);
        phoneAccountView = findViewById(R.id.phone_view_account);
        phoneGraphicCodeView = findViewById(R.id.phone_view_graphic_code);
        phoneVerificationCodeView = findViewById(R.id.phone_view_verification_code);
        phonePasswordView = findViewById(R.id.phone_view_password);
        emailAccountIcon = (ImageView) findViewById(R.id.email_image_account);
        emailVerificationCodeIcon = (ImageView) findViewById(R.id.email_image_verification_code);
        emailPasswordIcon = (ImageView) findViewById(R.id.email_image_password);
        phoneNicknameClear = (ImageView) findViewById(R.id.phone_image_nickname_clear);
        phoneAccountClear = (ImageView) findViewById(R.id.phone_image_account_clear);
        phoneGraphicCodeClear = (ImageView) findViewById(R.id.phone_image_graphic_code_clear);
        phoneVerificationCodeClear = (ImageView) findViewById(R.id.phone_image_verification_code_clear);
        phonePasswordClear = (ImageView) findViewById(R.id.phone_image_password_clear);
        emailAccountClear = (ImageView) findViewById(R.id.email_image_account_clear);
        emailVerificationCodeClear = (ImageView) findViewById(R.id.email_image_verification_code_clear);
        emailPasswordClear = (ImageView) findViewById(R.id.email_image_password_clear);
        phoneNicknameClear.setOnClickListener(this);
        phoneAccountClear.setOnClickListener(this);
        phoneGraphicCodeClear.setOnClickListener(this);
        phoneVerificationCodeClear.setOnClickListener(this);
        phonePasswordClear.setOnClickListener(this);
        emailAccountClear.setOnClickListener(this);
        emailVerificationCodeClear.setOnClickListener(this);
        emailPasswordClear.setOnClickListener(this);

        phoneNicknameInput = (EditText) findViewById(R.id.et_phone_nickname);
        phoneAccountInput = (EditText) findViewById(R.id.et_phone_account);
        phoneGraphicCodeInput = (EditText) findViewById(R.id.et_phone_graphic_code);
        phoneVerificationCodeInput = (EditText) findViewById(R.id.et_phone_verification_code);
        phonePasswordInput = (EditText) findViewById(R.id.et_phone_password);
        phonePasswordInput.setTag(false);
        emailAccountInput = (EditText) findViewById(R.id.et_email_account);
        emailVerificationCodeInput = (EditText) findViewById(R.id.et_email_verification_code);
        emailPasswordInput = (EditText) findViewById(R.id.et_email_password);
        emailPasswordInput.setTag(false);
        registerButton = (TextView) findViewById(R.id.register);
        registerButton.setOnClickListener(this);
        userAgreementLink = (TextView) findViewById(R.id.user_agreement);
        userAgreementLink.setOnClickListener(this);

        // Each field gets its own watcher and focus listener instance, and each is constructed
        // with this activity. The inputs, clear icons and update methods those classes could use
        // are package-visible rather than private.
        phoneNicknameInput.addTextChangedListener(new RegisterAccountWatcher(this));
        phoneAccountInput.addTextChangedListener(new RegisterPhoneWatcher(this));
        phoneGraphicCodeInput.addTextChangedListener(new RegisterVerifyCodeWatcher(this));
        phoneVerificationCodeInput.addTextChangedListener(new RegisterSecondVerifyCodeWatcher(this));
        phonePasswordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
        emailAccountInput.addTextChangedListener(new RegisterEmailAccountWatcher(this));
        emailVerificationCodeInput.addTextChangedListener(new RegisterEmailVerifyCodeWatcher(this));
        emailPasswordInput.addTextChangedListener(new RegisterEmailPasswordWatcher(this));

        phoneNicknameInput.setOnFocusChangeListener(new RegisterFirstFieldFocusListener(this));
        phoneAccountInput.setOnFocusChangeListener(new RegisterSecondFieldFocusListener(this));
        phoneGraphicCodeInput.setOnFocusChangeListener(new RegisterThirdFieldFocusListener(this));
        phoneVerificationCodeInput.setOnFocusChangeListener(new RegisterFourthFieldFocusListener(this));
        phonePasswordInput.setOnFocusChangeListener(new RegisterFifthFieldFocusListener(this));
        emailAccountInput.setOnFocusChangeListener(new RegisterSixthFieldFocusListener(this));
        emailVerificationCodeInput.setOnFocusChangeListener(new RegisterSeventhFieldFocusListener(this));
        emailPasswordInput.setOnFocusChangeListener(new RegisterEighthFieldFocusListener(this));

    }

    EditText phoneNicknameInput;
    EditText phoneAccountInput;
    EditText phoneGraphicCodeInput;
    EditText phoneVerificationCodeInput;
    EditText phonePasswordInput;
    EditText emailAccountInput;
    EditText emailVerificationCodeInput;
    EditText emailPasswordInput;
    ImageView phoneNicknameClear;
    ImageView phoneAccountClear;
    ImageView phoneGraphicCodeClear;
    ImageView phoneVerificationCodeClear;
    ImageView phonePasswordClear;
    ImageView emailAccountClear;
    ImageView emailVerificationCodeClear;
    ImageView emailPasswordClear;

    /**
     * Only recolors the register button and never blocks clicks, because onClick runs its own
     * checks. The thresholds use untrimmed lengths: nickname at least 4 chars, phone exactly 11,
     * captcha exactly 4, SMS code exactly 6, password at least 8. Example: "张三" is 2 chars, so the
     * button stays gray, yet onClick accepts it as 4 GBK bytes. The email fields are never read.
     */
    final void updateRegisterButtonState() {
        warningText.setVisibility(View.GONE);
        if (phoneNicknameInput.getText().toString().length() > 3
                && phoneAccountInput.getText().toString().length() == 11
                && phoneGraphicCodeInput.getText().toString().length() == 4
                && phoneVerificationCodeInput.getText().toString().length() == 6
                && phonePasswordInput.getText().toString().length() > 7) {
            registerButton.setBackgroundResource(R.drawable.bg_button_state_blue_5);
        } else {
            registerButton.setBackgroundResource(R.drawable.bg_gray_5_stroke_gray);
        }
    }

    TextView sendCodeButton;

    /**
     * Blue with light text when the phone is exactly 11 chars and the captcha exactly 4; otherwise
     * it shows the white, gray-stroked look. It does not read the button's tag, so only the tag
     * check in onClick decides whether a click actually sends.
     */
    final void updateSendCodeButtonState() {
        warningText.setVisibility(View.GONE);
        if (phoneAccountInput.getText().toString().length() == 11
                && phoneGraphicCodeInput.getText().toString().length() == 4) {
            sendCodeButton.setBackgroundResource(R.drawable.bg_button_state_blue_5);
            sendCodeButton.setTextColor(getResources().getColor(R.color.lib_color_11));
        } else {
            sendCodeButton.setBackgroundResource(R.drawable.bg_white_4_stroke_gray_1);
            sendCodeButton.setTextColor(getResources().getColor(R.color.lib_color_25));
        }
    }

    /**
     * Posts the phone number, the typed captcha, and the same uuid that went into the captcha URL,
     * so both requests carry one identifier. The result goes to RegisterSendCodeResponseListener,
     * which is built with the application context and the shared BaseRequestCallback listeners.
     */
    private void requestVerificationCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneAccountInput.getText().toString());
        params.put("captchaCode", phoneGraphicCodeInput.getText().toString());
        params.put("uuid", AppUtils.getMacAddress3());
        RequestHelper.sendRequest("https://passport.vendor.example/Account/registerStepOne",
                "https://passport.vendor.example/Account/registerStepOne", params,
                new RegisterSendCodeResponseListener(this,
                        getApplicationContext(), BaseRequestCallback.successListener,
                        BaseRequestCallback.errorListener));
    }

    /**
     * resetSendCodeButton restores this to 10. The handler and runnable below are both constructed
     * with this activity.
     */
    int countdownSeconds = 10;
    Handler countdownHandler = new RegisterCountdownHandler(this);

    Runnable countdownRunnable = new RegisterCountdownStarter(this);

    /**
     * Returns the send button to its ready state. Pending posts of countdownRunnable are removed
     * from countdownHandler first, so a queued run cannot change the button after this reset. The
     * counter returns to 10, the tag goes back to true so the next click may send, and the colors
     * are recomputed from the current phone and captcha lengths.
     */
    final void resetSendCodeButton() {
        countdownHandler.removeCallbacks(countdownRunnable);
        countdownSeconds = 10;
        sendCodeButton.setTag(true);
        sendCodeButton.setText("获取验证码");
        updateSendCodeButtonState();
    }

    /**
     * Shows the in-progress overlay before sending, then fills parameters only in mode 0. The
     * password goes through AppUtils.md5, so the plain text is never put into the map. In mode 1
     * the map stays empty and the request is still sent. RegisterSubmitResponseListener handles
     * the result.
     */
    private void submitRegister() {
        showRegisterState(stateNormal);
        Map<String, String> params = new HashMap<String, String>();
        if (registerMode == 0) {
            params.put("mobile", phoneAccountInput.getText().toString());
            params.put("code", phoneVerificationCodeInput.getText().toString());
            params.put("username", phoneNicknameInput.getText().toString());
            params.put("password", AppUtils.md5(phonePasswordInput.getText().toString()));
        }
        RequestHelper.sendRequest("https://passport.vendor.example/Account/registerStepTwo",
                "https://passport.vendor.example/Account/registerStepTwo", params,
                new RegisterSubmitResponseListener(this, getApplicationContext(),
                        BaseRequestCallback.successListener, BaseRequestCallback.errorListener));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            // Each clear icon empties its field and hides itself. setText("") also notifies the
            // text watcher attached to that field.
            case R.id.phone_image_account_clear: {
                phoneAccountInput.setText("");
                phoneAccountClear.setVisibility(View.GONE);
                break;
            }
            case R.id.phone_image_graphic_code_clear: {
                phoneGraphicCodeInput.setText("");
                phoneGraphicCodeClear.setVisibility(View.GONE);
                break;
            }
            case R.id.get_graphic_code: {
                loadCaptcha();
                break;
            }
            case R.id.phone_image_verification_code_clear: {
                phoneVerificationCodeInput.setText("");
                phoneVerificationCodeClear.setVisibility(View.GONE);
                break;
            }
            case R.id.send_verification_code: {
                // Checks run in order and stop at the first failure: trimmed phone shorter than
                // 11, then trimmed captcha shorter than 4. Only lower bounds apply, so a 12-digit
                // entry passes here.
                if (phoneAccountInput.getText().toString().trim().length() < 11) {
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText("手机号输入有误");
                } else if (phoneGraphicCodeInput.getText().toString().trim().length() < 4) {
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText("系统验证码输入有误");
                } else if ((Boolean) sendCodeButton.getTag()) {
                    sendCodeButton.setTag(false);
                    sendCodeButton.setTextColor(
                            getResources().getColor(R.color.lib_color_25));
                    sendCodeButton.setBackgroundResource(R.drawable.bg_white_4_stroke_gray_1);
                    sendCodeButton.setText("获取中...");
                    requestVerificationCode();
                } else {
                    AppUtils.showToast("请稍候尝试");
                }
                break;
            }
            case R.id.phone_image_password_clear: {
                phonePasswordInput.setText("");
                phonePasswordClear.setVisibility(View.GONE);
                break;
            }
            case R.id.phone_image_password_visible: {
                // Focus is requested before the input type changes. The tag records the current
                // state, with false meaning masked. Example: the first tap sees false, switches to
                // the visible-password type and stores true; the next tap masks the text again.
                phonePasswordInput.setFocusable(true);
                phonePasswordInput.setFocusableInTouchMode(true);
                phonePasswordInput.requestFocus();
                phonePasswordInput.requestFocusFromTouch();
                if ((Boolean) phonePasswordInput.getTag()) {
                    phonePasswordInput.setTag(false);
                    phonePasswordInput.setInputType(
                            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    phonePasswordVisibleToggle.setBackgroundResource(
                            R.drawable.user_icon_password_invisible);
                } else {
                    phonePasswordInput.setTag(true);
                    phonePasswordInput.setInputType(
                            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    phonePasswordVisibleToggle.setBackgroundResource(
                            R.drawable.user_icon_password_visible);
                }
                break;
            }
            case R.id.register: {
                if (registerMode == 0) {
                    try {
                        // Nickname length is measured in GBK bytes of the trimmed text, so a
                        // Chinese character counts 2 and an ASCII letter 1. "ab" (2 bytes) is
                        // rejected, "张三" (4) passes, and nine Chinese characters (18) exceed the
                        // 16-byte limit. If GBK is unsupported, the exception is printed, both
                        // bounds are skipped, and the checks below still apply.
                        if (phoneNicknameInput.getText().toString().trim().getBytes("GBK").length < 4) {
                            warningText.setVisibility(View.VISIBLE);
                            warningText.setText("昵称不能少于4个字节");
                            return;
                        }
                        if (phoneNicknameInput.getText().toString().trim().getBytes("GBK").length > 16) {
                            warningText.setVisibility(View.VISIBLE);
                            warningText.setText("昵称不能多于16个字节");
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The remaining checks run in order and return at the first failure, each with
                    // its own message: phone under 11, captcha under 4, SMS code under 6, password
                    // under 8 or over 16, then agreement tag false. All lengths are taken from
                    // trimmed text, while submitRegister sends the untrimmed values.
                    if (phoneAccountInput.getText().toString().trim().length() < 11) {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("手机号输入有误");
                        return;
                    } else if (phoneGraphicCodeInput.getText().toString().trim().length() < 4) {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("系统验证码输入有误");
                        return;
                    } else if (phoneVerificationCodeInput.getText().toString().trim().length() < 6) {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("手机验证码输入有误");
                        return;
                    } else if (phonePasswordInput.getText().toString().trim().length() < 8) {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("密码不能少于8位");
                        return;
                    } else if (phonePasswordInput.getText().toString().trim().length() > 16) {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("密码不能多于16位");
                        return;
                    } else if (!(Boolean) userAgreementCheckbox.getTag()) {
                        warningText.setVisibility(View.VISIBLE);
                        warningText.setText("同意示例科技用户协议才能注册");
                        return;
                    }

                }
                // In mode 0 this is reached only after every check above passes. In mode 1 it is
                // reached directly, because the whole validation block is skipped.
                submitRegister();
                break;
            }
            case R.id.user_agreement: {
                // Built with the application context; this works because startActivity is called
                // on the activity itself.
                Intent userAgreementIntent = new Intent(getApplicationContext(),
                        Activity_User_UserAgreement.class);
                startActivity(userAgreementIntent);
                break;
            }
            case R.id.switch_phone: {
                // Only registerMode, the tab colors and the visible layout change. Text typed into
                // the hidden form is kept.
                registerMode = 0;
                switchPhoneTab.setBackgroundColor(getResources().getColor(R.color.lib_color_11));
                switchPhoneTab.setTextColor(getResources().getColor(R.color.lib_color_21));
                switchEmailTab.setBackgroundColor(getResources().getColor(R.color.lib_color_26));
                switchEmailTab.setTextColor(getResources().getColor(R.color.lib_color_25));
                phoneLayout.setVisibility(View.VISIBLE);
                emailLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.switch_email: {
                registerMode = 1;
                switchPhoneTab.setBackgroundColor(getResources().getColor(R.color.lib_color_26));
                switchPhoneTab.setTextColor(getResources().getColor(R.color.lib_color_25));
                switchEmailTab.setBackgroundColor(getResources().getColor(R.color.lib_color_11));
                switchEmailTab.setTextColor(getResources().getColor(R.color.lib_color_21));
                phoneLayout.setVisibility(View.GONE);
                emailLayout.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.phone_image_nickname_clear: {
                phoneNicknameInput.setText("");
                phoneNicknameClear.setVisibility(View.GONE);
                break;
            }
            case R.id.email_image_account_clear: {
                emailAccountInput.setText("");
                emailAccountClear.setVisibility(View.GONE);
                break;
            }
            case R.id.email_image_verification_code_clear: {
                emailVerificationCodeInput.setText("");
                emailVerificationCodeClear.setVisibility(View.GONE);
                break;
            }
            case R.id.email_image_password_clear: {
                emailPasswordInput.setText("");
                emailPasswordClear.setVisibility(View.GONE);
                break;
            }
            case R.id.email_image_password_visible: {
                emailPasswordInput.setFocusable(true);
                emailPasswordInput.setFocusableInTouchMode(true);
                emailPasswordInput.requestFocus();
                emailPasswordInput.requestFocusFromTouch();
                if ((Boolean) emailPasswordInput.getTag()) {
                    emailPasswordInput.setTag(false);
                    emailPasswordInput.setInputType(
                            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    emailPasswordVisibleToggle.setBackgroundResource(
                            R.drawable.user_icon_password_invisible);
                } else {
                    emailPasswordInput.setTag(true);
                    emailPasswordInput.setInputType(
                            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    emailPasswordVisibleToggle.setBackgroundResource(
                            R.drawable.user_icon_password_visible);
                }
                break;
            }
            case R.id.image_user_agreement: {
                // Tag true means agreed, and it starts true from initViews. The register check
                // reads this tag, not the drawable.
                if ((Boolean) userAgreementCheckbox.getTag()) {
                    userAgreementCheckbox.setTag(false);
                    userAgreementCheckbox.setBackgroundResource(
                            R.drawable.user_icon_checkbox_no);
                } else {
                    userAgreementCheckbox.setTag(true);
                    userAgreementCheckbox.setBackgroundResource(
                            R.drawable.user_icon_checkbox_yes_white);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so it is added only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The order below is required. loadCaptcha needs graphicCodeImage from initViews and
        // imageLoader from initImageLoader; called earlier, it would dereference a null loader.
        setContentView(R.layout.activity_user_register);
        initViews();
        initImageLoader();
        loadCaptcha();
    }
}
