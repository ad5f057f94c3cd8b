/*
 * Keeps a single confirm/cancel dialog in static fields that every call shares. showConfirm
 * inflates the layout and sets the title and button labels. It fills the message area from the
 * agree_str string resource and passes that string to AgreeSpanClickUtil. Each button reports to
 * the callback and then closes the dialog through hidn(). The shared key listener closes the
 * dialog on the back key and, when the last accepted call asked for it, finishes the Activity
 * passed in.
 */
package com.tellarix.memorandum.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellarix.memorandum.R;

public class DialogConfirmUtil {
    /**
     * The dialog being shown; while it is non-null, new showConfirm calls return early, and only
     * hidn() sets it back to null.
     */
    private static Dialog dialog;
    /**
     * Context and back-key flag from the latest accepted showConfirm call, read by keyListener
     * when the back key goes down.
     */
    private static Context mContext;
    private static boolean isFinish;
    private static DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        try {
                            hidn();
                            if (isFinish) {
                                // Finishing needs an Activity; any other Context only gets a debug
                                // log line, and the dialog is still closed.
                                if (mContext instanceof Activity) {
                                    ((Activity) mContext).finish();
                                } else {
                                    LogUtil.d("isFinish 为true,则 context必须为Activity");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            // Returning false leaves the key event unconsumed, so the dialog's own back handling
            // still sees it after hidn() has run.
            return false;
        }
    };

    /**
     * 确认返回数据
     */
    public interface OnConfirmCallback{

        void onSuccess(String info);

        void onFail(String info);
    }

    /**
     * @param context  上下文context
     * @param title    标题
     * @param message  内容
     * @param confirm  确定操作按钮
     * @param cance1   取消操作按钮
     * @param isFinishs 点击物理返回按键，是否结束Activity
     */
    public static void showConfirm(Context context,
                                   String title,
                                   String message,
                                   String confirm,
                                   String cance1,
                                   boolean isFinishs,
                                   final OnConfirmCallback confirmCallback) {
        // A call made while a dialog is still referenced is ignored, including its callback, until
        // hidn() clears the field or the Activity that showed it is destroyed.
        if (dialog != null && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())) {
            return;
        }
        mContext = context;
        isFinish = isFinishs;
        View dlg = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_yes_no, null);
        ((TextView) dlg.findViewById(R.id.dialog_yes_no_title)).setText(title == null ? "" : title);
        TextView tv_messageView = dlg.findViewById(R.id.dialog_yes_no_message);
        tv_messageView.setGravity(Gravity.LEFT);
        // The text comes from the agree_str resource, and the same string and view then go to
        // AgreeSpanClickUtil.setClickTextViews.
        tv_messageView.setText(context.getResources().getString(R.string.agree_str));
        AgreeSpanClickUtil.setClickTextViews(context,context.getResources().getString(R.string.agree_str),tv_messageView);


        TextView Btn_confirm = dlg.findViewById(R.id.dialog_confirm_btn);
        // A null or empty label keeps the text defined in the layout; the same rule applies to the
        // cancel label below.
        if (!TextUtils.isEmpty(confirm)) {
            Btn_confirm.setText(confirm);
        }

        TextView Btn_cancel = dlg.findViewById(R.id.dialog_cancel_btn);
        if (!TextUtils.isEmpty(cance1)) {
            Btn_cancel.setText(cance1);
        }

        Btn_confirm.setOnClickListener(
                (View v) -> {
                    // The callback is optional, and the dialog closes after the callback returns
                    // whether or not one was given.
                    if (confirmCallback != null) {
                        confirmCallback.onSuccess("确定");
                    }
                    hidn();
                }
        );
        Btn_cancel.setOnClickListener(
                (View v) -> {
                    if (confirmCallback != null) {
                        confirmCallback.onFail("取消");
                    }
                    hidn();
                }
        );

        // show() creates and displays the dialog before its content is replaced by the inflated
        // view and the key listener is attached; touches outside it do not close it.
        dialog = new AlertDialog.Builder(context, R.style.TranslucentNoBar).show();
        dialog.setOnKeyListener(keyListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dlg);
    }

    /**
     * Dismisses and clears the shared dialog only while it is showing; a dialog that exists but is
     * not showing stays referenced, so showConfirm keeps returning early.
     */
    public static void hidn() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }
}
