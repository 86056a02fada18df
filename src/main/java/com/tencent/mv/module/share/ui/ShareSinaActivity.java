/*
 * Shows a small Sina Weibo share panel. onCreate binds the views and reads the text, suffix, cover
 * URL and report strings from intent extras. It then prepares the SSO handler, plus a StatusesAPI
 * when a stored token is still valid, attaches the listeners and fills the edit box. The listeners
 * and runnables in this package read and write its package-private fields. Submitting joins the
 * edited text with the suffix and posts it, using the cover URL as an image when one was given;
 * ShareResultListener handles the reply and closes the activity. Without a token, authorization
 * runs first and WeiboAuthCallback creates statusesApi.
 */
package com.tencent.mv.module.share.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.widget.ExtendEditText;
import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.LoadingDialogs;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.module.account.StringIds;
import com.tencent.mv.module.share.weibo.WeiboTokenStore;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * Sina weibo share entry
 */
public class ShareSinaActivity extends TinBaseActivity
        implements View.OnClickListener 
{
    private static final String KEY_CONTENT = "SinaAPI_key_content";
    private static final String KEY_SUFFIX = "SinaAPI_key_suffix";
    private static final String KEY_COVER_URL = "SinaAPI_key_cover_url";
    private static final String KEY_REPORT_OP2 = "SinaAPI_key_report_op2";
    private static final String KEY_REPORT_STR1 = "SinaAPI_key_report_str1";
    private static final String KEY_REPORT_STR2 = "SinaAPI_key_report_str2";
    private static final String KEY_REPORT_STR3 = "SinaAPI_key_report_str3";
    /**
     * Character limit for the edit box, shared with TextLengthWatcher for truncation and for the
     * remaining-count label.
     */
    static final int MAX_LENGTH = 50;
    
    /**
     * These default to empty when their extras are missing, but stay null when the intent has no
     * extras at all; the TextUtils.isEmpty checks treat both cases the same.
     */
    String reportOp;
    String reportStr1;
    String reportStr2;
    String reportStr3;
    
    private String content = "";
    private String coverUrl;
    private String suffix = "";

    /** View related */
    private View bgContainer;
    private View mainContainer;
    ExtendEditText editText;
    TextView leftWordsView;
    private int leftWords = MAX_LENGTH;
    private int state = -1;
    TextView submitButton;

    /** Sina share related */
    private com.sina.weibo.sdk.auth.AuthInfo authInfo;
    /**
     * ssoHandler is created in onCreate and used by onActivityResult and both authorize runnables.
     * statusesApi stays null until a valid token exists, which is what submitShare tests.
     */
    SsoHandler ssoHandler;
    com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken;
    com.sina.weibo.sdk.openapi.StatusesAPI statusesApi;
    boolean shareSucceeded = false;

    private AlertDialog loadingDialog;

    public ShareSinaActivity()
    {
        // class reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.mv_fragment_sina_share);

        bindViews();

        readIntentExtras();

        setupSina();

        // Listeners are attached before applyContent, so setting the initial text already runs
        // TextLengthWatcher and cuts content longer than MAX_LENGTH.
        bindListeners();

        applyContent();
    }

    @Override
    public void onResume() 
    {
        // After the base resume, FocusInputRunnable runs one second later to focus the box, open
        // the keyboard and move the cursor.
        super.onResume();
        // cursor should stay in the end of edittext when resume
        ThreadUtils.postDelayed(new FocusInputRunnable(this), 1000L);
    }

    @Override
    public void onPause() 
    {
        super.onPause();

        // The keyboard opened by FocusInputRunnable is hidden on pause, using the edit box's
        // window token.
        this.hideKeyboard();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // The loading dialog from loadActivityClass is dismissed here; dismissDialog ignores a
        // null or already hidden dialog.
        dismissDialog(loadingDialog);
    }

    @Override
    public void onBackPressed() 
    {
        super.onBackPressed();
        this.finish();
    }

    /**
     * set handler here for Sina SSO login
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the SSO handler so it can process the login result
        // and invoke the WeiboAuthCallback that was given to authorize.
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    private void setupSina() 
    {
        // 创建微博实例
        this.authInfo = new com.sina.weibo.sdk.auth.AuthInfo(this, 
                                                             "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                                                             "email,direct_messages_read,direct_messages_write," +
                                                             "friendships_groups_read,friendships_groups_write," +
                                                             "statuses_to_me_read,follow_app_official_microblog," +
                                                             "invitation_write");
        this.ssoHandler = new SsoHandler(this, this.authInfo);

        // 读取上次已保存好的 access_token 等信息
        this.accessToken = WeiboTokenStore.loadWeiboToken(this);

        // A stored token is used only if it exists, reports a valid session and has an expiry time
        // still ahead of the clock. Otherwise authorization starts after 300 ms through
        // AuthorizeRunnable.
        if (this.accessToken != null && accessToken.isSessionValid() &&
                System.currentTimeMillis() < this.accessToken.getExpiresTime()) 
        {
            // there is available token in local, update status directly
            this.statusesApi = new com.sina.weibo.sdk.openapi.StatusesAPI(this, "YOUR_WEIBO_APP_KEY",
                                                                      this.accessToken);
        }
        else 
        {
            // no token available, get sso authorization first
            ThreadUtils.postDelayed(new AuthorizeRunnable(this), 300L);
        }
    }

    private void bindViews() 
    {
        // submit button
        this.submitButton = (TextView) findViewById(AccountViewIds.submit_btn);

        // background container
        this.bgContainer = findViewById(AccountViewIds.bg_container);
        this.bgContainer.setOnClickListener(this);

        // main container
        this.mainContainer = findViewById(AccountViewIds.main_container);
        this.mainContainer.setOnClickListener(this);

        this.editText = (ExtendEditText)findViewById(AccountViewIds.edit_text);
        this.leftWordsView = (TextView)findViewById(AccountViewIds.left_words);
    }

    private void applyContent() 
    {
        editText.setText(content);
        // leftWords is clamped at zero; for example, 60 characters of content give 50 - 60 = -10,
        // which is shown as 0.
        leftWords = MAX_LENGTH - content.length();
        if (leftWords < 0)
        {
            leftWords = 0;
        }
        leftWordsView.setText(String.valueOf(leftWords));
    }

    private void bindListeners()
    {
        submitButton.setOnClickListener(new SubmitClickListener(this));
        
        editText.setOnClickListener(new EditClickListener(this));

        editText.addTextChangedListener(new TextLengthWatcher(this));

        editText.setOnFocusChangeListener(new FocusLossListener(this));
    }

    private void readIntentExtras() 
    {
        Intent intent = getIntent();
        if (null != intent) 
        {
            Bundle shareData = intent.getExtras();
            if (null != shareData) 
            {
                // Null content and suffix become empty strings, so content.length() in
                // applyContent and the suffix append in joinContent work on real strings. coverUrl
                // may stay null, which selects a text-only update.
                this.content = shareData.getString(KEY_CONTENT);
                if (null == content) 
                {
                    content = "";
                }

                this.suffix = shareData.getString(KEY_SUFFIX);
                if (null == this.suffix) 
                {
                    this.suffix = "";
                }

                this.coverUrl = shareData.getString(KEY_COVER_URL);
                
                this.reportOp = shareData.getString(KEY_REPORT_OP2, "");
                this.reportStr1 = shareData.getString(KEY_REPORT_STR1, "");
                this.reportStr2 = shareData.getString(KEY_REPORT_STR2, "");
                this.reportStr3 = shareData.getString(KEY_REPORT_STR3, "");
            }
        }
    }

    /**
     * share the message to sina
     */
    final boolean submitShare() 
    {
        // report the submit click
        if (!TextUtils.isEmpty(reportOp))
        {
            Map<Integer, String> map = new HashMap<Integer, String>();
            map.put(2, "201");
            map.put(3, reportOp);
            map.put(4, "109045");
            ReportUtils.reportFields(map);
        }
        
        // statusesApi exists only after a valid stored token or a successful authorization. The
        // return value tells SubmitClickListener whether a request was sent.
        if (this.statusesApi != null) 
        {
            String text = joinContent(editText.getText().toString(), suffix);

            // With a cover URL, uploadUrlText posts the text with that image URL; otherwise update
            // posts text only. Both reply to requestListener.
            if (this.coverUrl != null) 
            {
                statusesApi.uploadUrlText(text, coverUrl, null, null, null, requestListener);
            }
            else 
            {
                statusesApi.update(text, null, null, requestListener);
            }
            return true;
        }
        else 
        {
            return false;
        }
    }

    private String joinContent(String text, String sufix) 
    {
        // A space always separates text and suffix, so an empty suffix still leaves a trailing
        // space: "hi" and "" give "hi ".
        return new StringBuilder(text).append(" ").append(sufix).toString();
    }

    /**
     * Created along with the activity and shared by every submit, so each reply lands in the same
     * ShareResultListener.
     */
    private com.sina.weibo.sdk.net.RequestListener requestListener = new ShareResultListener(this);

    final void moveCursorToEnd() 
    {
        try
        {
            // Places the cursor after the last character; any exception from setSelection is
            // swallowed.
            editText.setSelection(editText.getText().length());
        }
        catch (Exception e) 
        {
            // nothing to do
        }
    }

    final void showKeyboard() 
    {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)AppContext.getApplication().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // requestFocus comes first so the soft keyboard opens for the edit box; the input manager
        // is taken from the application context.
        imm.showSoftInput(editText, 0);
    }

    /**
     * hide keyboard
     */
    private void hideKeyboard() 
    {
        InputMethodManager imm = (InputMethodManager)AppContext.getApplication().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void dismissDialog(Dialog dialog)
    {
        if (null != dialog && dialog.isShowing()) 
        {
            dialog.dismiss();
        }
    }

    void loadActivityClass(String msg) 
    {
        // Nothing is shown once the activity is finishing, and with no network a toast appears
        // instead of the dialog.
        if (this.isFinishing()) 
        {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) 
        {
            ToastUtils.show(this, this.getString(StringIds.no_network));
        }
        else 
        {
            // The dialog is created once, can be cancelled by the user, and is reused with a new
            // message on later calls.
            if (this.loadingDialog == null) 
            {
                this.loadingDialog = LoadingDialogs.createLoadingDialog(this);
                this.loadingDialog.setCancelable(true);
            }
            this.loadingDialog.setMessage(msg);
            this.loadingDialog.show();
        }
    }

    /**
     * handle click event
     */
    @Override
    public void onClick(View v) 
    {
        int id = v.getId();
        // Clicks on main_container are consumed with no action; only a bg_container click finishes
        // the activity, and it posts nothing.
        if (id == AccountViewIds.main_container) 
        {
            // do nothing
        }
        else if (id == AccountViewIds.bg_container) 
        {
            // close the scene, do not send message to sina
            finish();
        }
    } 
}
