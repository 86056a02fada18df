/*
 * Activity that shows one app-wide dialog at a time, chosen by the "dialog_type" extra of its
 * launch or latest intent. handleIntent switches between types through the DialogManager, and
 * createDialog builds the dialog for types 3, 4 and 5: a new-version prompt, a no-update notice or
 * a mobile-data warning. prepareDialog makes the activity the dialog's dismiss listener, so
 * closing the current dialog finishes the activity.
 */
package com.tencent.mv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tencent.component.app.DialogManager;
import com.tencent.mv.common.LayoutIds;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 应用内的全局对话框。
 */
public class GlobalActivityDialog extends Activity implements DialogInterface.OnDismissListener {
    /**
     * 0 means no dialog is showing. handleIntent updates it when the type changes.
     */
    private int currentDialogType = 0;
    private final DialogManager dialogManager;

    public GlobalActivityDialog() {
        dialogManager = new GlobalDialogCallbacks(this, this);
        // 引用该类以避免本类被预校验
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored so getIntent returns the latest one rather than the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * 根据 Intent 中的对话框类型切换并显示对话框。
     */
    private void handleIntent(Intent intent) {
        // A missing extra reads as 0, the same as no dialog.
        int dialogType = intent.getIntExtra("dialog_type", 0);
        int oldDialogType = currentDialogType;
        if (dialogType == 0) {
            // A type of 0 finishes the activity only if nothing is showing. If a dialog is up, the
            // intent is ignored.
            if (oldDialogType == 0) {
                finish();
            }
        } else {
            if (oldDialogType != dialogType) {
                if (oldDialogType != 0) {
                    // 此处关闭之前的对话框。
                    Dialog oldDialog = dialogManager.getDialog(oldDialogType);
                    if (oldDialog != null) {
                        // The dismiss listener is removed first, so dismissing the old dialog does
                        // not reach onDismiss and finish the activity while it switches to the new
                        // type.
                        oldDialog.setOnDismissListener(null);
                    }
                    dialogManager.dismissDialog(oldDialogType);
                }
                currentDialogType = dialogType;
            }
            // Show is called even when the type has not changed, passing the new extras. The
            // report below is sent every time a type 5 intent arrives.
            dialogManager.showDialog(currentDialogType, intent.getExtras());

            // 上报流量提醒弹窗
            if (dialogType == 5) {
                ReportUtils.reportClick("202", "118", "118012");
            }
        }
    }

    /**
     * Unknown ids return null. For ids 3 and 5, args must not be null because they are read
     * directly.
     */
    protected Dialog createDialog(int dialogId, Bundle args) {
        Dialog dialog = null;
        switch (dialogId) {
        case 3:
            String message = args
                    .getString("extra_new_version_msg");
            String title = args
                    .getString("extra_new_version_title");
            String version = args
                    .getString("extra_new_version_version");
            String url = args.getString("extra_new_version_url");
            // A missing force flag reads as false.
            Boolean forceUpdate = Boolean.valueOf(args.getBoolean("extra_upgrade_force"));
            dialog = createNewVersionDialog(version, title, message, url, forceUpdate);
            break;
        case 4:
            dialog = createNoUpdateDialog();
            break;
        case 5:
            String id = args.getString("extra_task_id", "");
            dialog = createDataWarningDialog(id);
            break;

        default:
            break;
        }
        return dialog;
    }

    protected void prepareDialog(int id, Dialog dialog, Bundle args) {
        dialog.setOnDismissListener(this);
    }

    /**
     * 创建流量提醒对话框
     */
    private Dialog createDataWarningDialog(String id) {
        Dialog dialog = null;
        AlertDialogBuilder builder = new AlertDialogBuilder(this)
                .setLayoutResId(LayoutIds.tin_vertical_alertdialog)
                .setMessage("当前已开启流量保护，是否允许使用流量下载？")
                .setNeutralButton("本次允许", new GlobalOnceAllowListener(this, id))
                .setPositiveButton("总是允许", new GlobalAlwaysAllowListener(this, id))
                .setNegativeButton("取消", new GlobalCancelListener(this));
        // It cannot be cancelled, so it only closes through one of its three buttons.
        builder.setCancelable(false);
        dialog = builder.create();

        return dialog;
    }

    /**
     * 创建新版本对话框。
     * 
     * @return 创建的对话框。
     */
    private Dialog createNewVersionDialog(String version, String appendMessage,
            String message, String upgradeUrl, Boolean forceUpdate) {
        Dialog dialog = null;
        
        // Missing strings become empty, so the text built below never contains "null".
        if (message == null) {
            message = "";
        }
        if (appendMessage == null) {
            appendMessage = "";
        }
        if (version == null) {
            version = "";
        }
        
        // A literal backslash-n sequence in the message becomes a real line break.
        message = message.replace("\\n", "\n");
        
        // A non-empty title is placed on its own line above the message.
        if (appendMessage.length() > 0) {
            message = appendMessage + "\n" + message;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View root = inflater.inflate(LayoutIds.dialog_new_verson_tips, null);
        root.findViewById(ViewIds.holdonBtn).setOnClickListener(
                new GlobalDismissListener(this));
        root.findViewById(ViewIds.updateBtn).setOnClickListener(
                new ShareTextClickListener(this, upgradeUrl));
        TextView tipMessage = (TextView)root.findViewById(ViewIds.tipsMessage);           
        tipMessage.setText(message);
        TextView tipVersion = (TextView)root.findViewById(ViewIds.tipsVersion);        
        // An empty version still shows "v".
        tipVersion.setText("v" + version);
        
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);       
        dialog.setContentView(root);
        // The window background is transparent and dimming is off, so only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().getAttributes().dimAmount = 0f;
        dialog.setCancelable(true);
        
        return dialog;
    }

    /**
     * 创建无更新的对话框。
     * 
     * @return 创建的对话框。
     */
    private Dialog createNoUpdateDialog() {
        // The OK button dismisses the dialog, which through onDismiss finishes the activity.
        Dialog dialog = new AlertDialogBuilder(this)
                .setMessage(getString(StringIds.upgrade_none)).setPositiveButton(StringIds.ok, new GlobalDialogDismissListener(this)).create();
        return dialog;
    }
}
