/*
 * Shows a DialogAuthFragment inside a dialog and closes it when a login event arrives. newInstance
 * packs title, page and target into the arguments, and onCreateView inflates the frame and adds
 * the child built from the title and page. onCreate subscribes to "login" event 4, which dismisses
 * the dialog. When the view is torn down, the callback passed through setListener is told the flow
 * completed and is then dropped.
 */
package com.tencent.mv.module.account.login.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.account.LayoutRes;
import com.tencent.mv.proxy.sign.SignCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DialogAuthContainerFragment extends DialogFragment implements Observer {
   private static final String TAG;
   /**
    * Callback fired from onDestroyView; when it is null, teardown simply skips it.
    */
   private SignCallback listener;

   public DialogAuthContainerFragment() {
      // Class reference keeps Dalvik from pre-verifying this class
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   public static Fragment newInstance(String title, String page) {
      return newInstance(title, page, 0);
   }

   /**
    * Arguments use the keys "TITLE", "PAGE" and "TARGET"; onCreateView reads the first two back,
    * so renaming a key here means renaming it there too.
    */
   public static Fragment newInstance(String title, String page, int target) {
      DialogAuthContainerFragment fragment = new DialogAuthContainerFragment();
      Bundle bundle = new Bundle();
      bundle.putString("TITLE", title);
      bundle.putString("PAGE", page);
      bundle.putInt("TARGET", target);
      fragment.setArguments(bundle);
      return fragment;
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      DialogAuthFragment defaultFragment = new DialogAuthFragment();
      DialogAuthFragment fragment;
      // Without arguments the child is a bare DialogAuthFragment, which then has no title and
      // shows its untitled panel.
      if(this.getArguments() != null) {
         fragment = DialogAuthFragment.newInstance(this.getArguments().getString("TITLE"), this.getArguments().getString("PAGE"));
      } else {
         fragment = defaultFragment;
      }

      this.setShowsDialog(true);
      View view = inflater.inflate(LayoutRes.tin_auth_dialog_layout, parent, false);
      // After re-creation the child manager may already hold a restored child in the container;
      // adding unconditionally would stack a second panel.
      if(this.getChildFragmentManager().findFragmentById(AccountViewIds.auth_fragment_container) == null) {
         // commitAllowingStateLoss lets the add proceed even after state was saved instead of
         // throwing.
         this.getChildFragmentManager().beginTransaction().add(AccountViewIds.auth_fragment_container, fragment).commitAllowingStateLoss();
      }
      return view;
   }

   public void onDestroy() {
      QZoneLog.info(TAG, "DialogAuthContainerFragment onDestroy");
      super.onDestroy();
   }

   public void onCreate(Bundle savedInstanceState) {
      QZoneLog.info(TAG, "DialogAuthContainerFragment onCreate");
      super.onCreate(savedInstanceState);
      // Subscribes only to code 4 of the "login" source, matching the filter in onEventMainThread.
      EventCenter.instance.addUIObserver(this, "login", new int[]{4});
   }

   public void onDestroyView() {
      QZoneLog.info(TAG, "DialogAuthContainerFragment onDestroyView:" + this.getRetainInstance());
      super.onDestroyView();
      // The listener is notified after the view is gone and cleared right away, so a later
      // teardown does not call it twice.
      if(this.listener != null) {
         this.listener.onComplete();
      }

      this.listener = null;
   }

   public void setListener(SignCallback listener) {
      this.listener = listener;
   }

   public void onEventAsync(Event event) {
   }

   public void onEventBackgroundThread(Event event) {
   }

   public void onEventMainThread(Event event) {
      QZoneLog.info(TAG, "onEventMainThread:" + event.what);
      if("login".equalsIgnoreCase(event.source.getName())) {
         switch (event.what) {
            case 4:
               QZoneLog.debug(TAG, "login success");
               // The dialog is null-checked, and any dismiss failure is logged rather than thrown
               // out of event dispatch.
               if(this.getDialog() != null) {
                  try {
                     this.getDialog().dismiss();
                  } catch (Exception e) {
                     e.printStackTrace();
                     QZoneLog.error(TAG, e.toString());
                  }
               }
            default:
         }
      }
   }

   public void onEventPostThread(Event event) {
   }

   static {
      TAG = DialogAuthContainerFragment.class.getSimpleName();
   }
}
