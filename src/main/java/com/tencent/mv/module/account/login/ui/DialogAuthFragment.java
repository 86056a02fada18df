/*
 * Shows the QQ and WeChat sign-in buttons and drives the sign-in flow through login events.
 * onCreate subscribes to "login" events 2, 3 and 4. initViews binds the buttons, hides WeChat when
 * it is not available, highlights the method stored in preferences and picks the titled or
 * untitled panel. A button click checks the network and hands off to QqAuthManager or
 * WeChatAuthManager. Results come back as event 2 for QQ and event 3 for WeChat; these swap the
 * buttons for a progress bar on success or restore them on failure, then forward to the inherited
 * success or failure handlers.
 */
package com.tencent.mv.module.account.login.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.debug.DebugUtils;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.IdRes;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.module.account.thirdparty.QqAuthManager;
import com.tencent.mv.module.account.thirdparty.WeChatAuthManager;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.TinTextView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DialogAuthFragment extends AuthFragment implements android.view.View.OnClickListener {
   private static final String TAG;
   private TextView qqButton;
   private TextView weixinButton;
   private RelativeLayout buttonLayout;
   private ImageView cancelButton;
   private ProgressBar progressBar;

   public DialogAuthFragment() {
      // Class reference keeps Dalvik from pre-verifying this class
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      QZoneLog.info(TAG, "DialogAuthFragment create");
      QZoneLog.info(TAG, "debug:" + this.getActivity().getClass().toString());
      // Registers for login events 2, 3 and 4 as soon as the fragment is created, ahead of
      // onCreateView.
      this.onTabSelected();
   }

   /**
    * Stores the title under "Title", not the container's "TITLE"; initViews reads this key to
    * choose the panel.
    */
   public static DialogAuthFragment newInstance(String title, String page) {
      DialogAuthFragment fragment = new DialogAuthFragment();
      Bundle bundle = new Bundle();
      bundle.putString("Title", title);
      bundle.putString("PAGE", page);
      fragment.setArguments(bundle);
      return fragment;
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without a parent, so the root's layout params are not resolved against the
      // container.
      View v = inflater.inflate(LayoutRes.tin_auth_popup_layout, (ViewGroup)null);
      this.initViews(v);
      return v;
   }

   /**
    * Dispatch is by view id. The WeChat button runs isVisibleToUser and the QQ button runs
    * refreshVisibility. Cancel dismisses whatever dialog fragment the activity holds under the tag
    * "AuthFragmentDialogFragment".
    */
   public void onClick(View v) {
      if(v.getId() == AccountViewIds.WeiXinAuthButton) {
         this.isVisibleToUser();
      } else if(v.getId() == AccountViewIds.QQAuthButton) {
         this.refreshVisibility();
      } else if(v.getId() == AccountViewIds.CancelButton) {
         try {
            // The lookup and cast sit inside the try, so a missing activity or a fragment of
            // another type is logged instead of crashing the click.
            DialogFragment dialog = (DialogFragment)this.getActivity().getSupportFragmentManager().findFragmentByTag("AuthFragmentDialogFragment");
            if(dialog != null) {
               dialog.dismiss();
            }
         } catch (Exception e) {
            QZoneLog.error(TAG, e.toString());
            e.printStackTrace();
         }
      }

   }

   protected void initViews(View v) {
      this.setNavigateVisible(false);
      this.setHasOptionsMenu(true);
      this.weixinButton = (TextView)v.findViewById(AccountViewIds.WeiXinAuthButton);
      this.weixinButton.setOnClickListener(this);
      this.qqButton = (TextView)v.findViewById(AccountViewIds.QQAuthButton);
      this.qqButton.setOnClickListener(this);
      this.cancelButton = (ImageView)v.findViewById(AccountViewIds.CancelButton);
      this.cancelButton.setOnClickListener(this);
      this.progressBar = (ProgressBar)v.findViewById(AccountViewIds.login_progress);
      this.buttonLayout = (RelativeLayout)v.findViewById(AccountViewIds.login_button_layout);
      // The WeChat button is hidden up front when WeChat is unavailable; unregisterListeners
      // repeats this check before highlighting it.
      if(!WeChatAuthManager.getInstance(this.getActivity()).isWeChatAvailable()) {
         this.weixinButton.setVisibility(View.GONE);
      }

      // Must run after qqButton and weixinButton are bound, since it marks one of them selected.
      this.onTabUnselected();
      View loginView = v.findViewById(AccountViewIds.login_panel_with_title);
      View untitledLoginView = v.findViewById(AccountViewIds.login_panel_without_title);
      TinTextView titleTextView = (TinTextView)v.findViewById(AccountViewIds.login_popup_title);
      // The titled panel is used only when the title view exists and the "Title" argument is
      // non-empty. Null arguments, a null title or "" all fall back to the untitled panel. For
      // example, newInstance("Sign in", p) shows the titled panel with that text, while
      // newInstance(null, p) shows the untitled one.
      if(titleTextView == null || this.getArguments() == null || this.getArguments().getString("Title") == null || this.getArguments().getString("Title").isEmpty()) {
         loginView.setVisibility(View.GONE);
         untitledLoginView.setVisibility(View.VISIBLE);
      } else {
         titleTextView.setText(this.getArguments().getString("Title"));
         loginView.setVisibility(View.VISIBLE);
         untitledLoginView.setVisibility(View.GONE);
      }

   }

   private void onTabSelected() {
      EventCenter.instance.addUIObserver(this, "login", new int[]{2, 3, 4});
   }

   protected void refreshVisibility() {
      // The click is reported before any check, so it is counted even when the network is down or
      // login fails to start.
      ReportUtils.reportClick("201", "101", "101001");
      // QQ login starts only with a network, and a false return from loginWithQq shows a toast.
      // The outcome itself arrives later as event 2.
      if(!NetworkUtils.isNetworkAvailable(this.getActivity())) {
         ToastUtils.show(this.getActivity(), "网络不可用，请检查网络");
      } else if(!QqAuthManager.getInstance(this.getActivity()).loginWithQq(this)) {
         ToastUtils.show(this.getActivity(), "登录异常");
      }

   }

   protected void isVisibleToUser() {
      ReportUtils.reportClick("201", "101", "101002");
      if(!NetworkUtils.isNetworkAvailable(this.getActivity())) {
         ToastUtils.show(this.getActivity(), "网络不可用，请检查网络");
      } else if(!WeChatAuthManager.getInstance(this.getActivity()).isWeChatAvailable()) {
         ToastUtils.show(this.getActivity(), "请安装微信！");
      } else {
         boolean success = WeChatAuthManager.getInstance(this.getActivity()).loginWithWeChat();
         if(success) {
            QZoneLog.info(TAG, "start to wechat auth");
         }
      }

   }

   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      // Debug builds inflate a different menu resource than other builds.
      if(AppDebug.isDebugEnabled()) {
         inflater.inflate(IdRes.debug_sign, menu);
      } else {
         inflater.inflate(IdRes.sign, menu);
      }

   }

   /**
    * Returns true for the server-setting and support items; any other item goes to the superclass.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      if(item.getItemId() == AccountViewIds.action_sever_setting) {
         this.openServerSetting();
      } else if(item.getItemId() == AccountViewIds.action_support) {
         this.openSupport((String)null);
      } else {
         return super.onOptionsItemSelected(item);
      }

      return true;
   }

   private void onTabUnselected() {
      // Reads "login_last_login_by_what" from the default preferences, which is empty when unset.
      // "QQ" highlights the QQ button, "WX" the WeChat button, and any other value is only logged.
      String whichLogin = AppContext.getPreferencesManager().getDefaultPreferences().getString("login_last_login_by_what", "");
      if("QQ".equals(whichLogin)) {
         QZoneLog.info(TAG, "LAST_LOGNIN_TYPE_QQ " + whichLogin);
         this.registerListeners();
      } else if("WX".equals(whichLogin)) {
         QZoneLog.info(TAG, "LAST_LOGNIN_TYPE_WECHAT " + whichLogin);
         this.unregisterListeners();
      } else {
         QZoneLog.info(TAG, "LAST_LOGNIN_TYPE_UNKNOW " + whichLogin);
      }

   }

   public void registerListeners() {
      this.qqButton.setSelected(true);
   }

   public void unregisterListeners() {
      // When WeChat is unavailable, the button is hidden rather than marked selected.
      if(!WeChatAuthManager.getInstance(this.getActivity()).isWeChatAvailable()) {
         QZoneLog.info(TAG, "NO WECHAT INSTALLED");
         this.weixinButton.setVisibility(View.GONE);
      } else {
         this.weixinButton.setSelected(true);
      }

   }

   public void onEventMainThread(Event event) {
      QZoneLog.info(TAG, "onEventMainThread:" + event.what);
      // Only events from the "login" source are handled; code 4 runs getResultTarget.
      if("login".equalsIgnoreCase(event.source.getName())) {
         int response;
         Object[] params;
         switch (event.what) {
            case 2:
               // The params array has a Boolean success flag at [0]. On success, [1] is the uin,
               // [2] the access token and [3] a Long expiry; on failure, [1] is an Integer code
               // and [2] a uin. An empty array is ignored.
               params = (Object[])event.params;
               if(params.length > 0) {
                  if(((Boolean)params[0]).booleanValue()) {
                     String uin = String.valueOf(params[1]);
                     String accessToken = String.valueOf(params[2]);
                     long expireIn = ((Long)params[3]).longValue();
                     // The UI switches to its progress state before onQqAuthSucceed runs, and back
                     // to the buttons before onAuthFailed.
                     this.postLoginSuccess(true);
                     this.onQqAuthSucceed(uin, accessToken, expireIn);
                  } else {
                     response = ((Integer)params[1]).intValue();
                     String uin = String.valueOf(params[2]);
                     this.postLoginSuccess(false);
                     this.onAuthFailed("qq", response, uin);
                  }
               }
               break;
            case 3:
               // Same layout as case 2, except that on success params[1] is a single code, which
               // is passed to onWechatAuthSucceed.
               params = (Object[])event.params;
               if(params.length > 0) {
                  String pinCode;
                  if(((Boolean)params[0]).booleanValue()) {
                     pinCode = String.valueOf(params[1]);
                     this.postLoginSuccess(true);
                     this.onWechatAuthSucceed(pinCode);
                  } else {
                     response = ((Integer)params[1]).intValue();
                     pinCode = String.valueOf(params[2]);
                     this.postLoginSuccess(false);
                     this.onAuthFailed("wechat", response, pinCode);
                  }
               }
               break;
            case 4:
               this.getResultTarget();
         }
      }

   }

   private void getResultTarget() {
      // Reads the guide flag (0 when unset) and, in debuggable builds on the "LOCAL" channel, only
      // logs; nothing here changes state.
      int res = AppContext.getPreferencesManager().getPreferences("CHECK_SHOW_GUIDE", "CHECK_SHOW_GUIDE").getInt("IF_ALREADY_SHOW_GUIDE", 0);
      QZoneLog.debug(TAG, "from sp IF_ALREADY_SHOW_GUIDE flag:" + res);
      if(DebugUtils.isDebuggable(this.getContext())) {
         String channelInfo = "";
         channelInfo = ChannelInfo.getChannelId(AppContext.getApplication(), channelInfo);
         if(channelInfo.equals("LOCAL")) {
            QZoneLog.debug(TAG, "in debug mode and local run. force to show guide page");
         }
      }

   }

   /**
    * true swaps the button layout and cancel icon for the progress bar; false restores them, so a
    * failed attempt lets the user try again.
    */
   private void postLoginSuccess(boolean success) {
      if(success) {
         this.buttonLayout.setVisibility(View.GONE);
         this.cancelButton.setVisibility(View.GONE);
         this.progressBar.setVisibility(View.VISIBLE);
      } else {
         this.buttonLayout.setVisibility(View.VISIBLE);
         this.cancelButton.setVisibility(View.VISIBLE);
         this.progressBar.setVisibility(View.GONE);
      }

   }

   private void openServerSetting() {
   }

   private void openSupport(String uin) {
   }

   public void onDestroy() {
      QZoneLog.info(TAG, "DialogAuthFragment onDestroy");
      super.onDestroy();
   }

   public void onDestroyView() {
      QZoneLog.info(TAG, "DialogAuthFragment onDestroyView:" + this.getRetainInstance());
      super.onDestroyView();
   }

   static {
      TAG = DialogAuthFragment.class.getSimpleName();
   }
}
