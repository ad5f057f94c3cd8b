/*
 * Builds a popup that fills the window from pop_confirm_end and shows the given message, with both
 * buttons sent to one click handler. The constructor builds the window once and show displays it.
 * onClick stores the "no remind" choice, closes the popup and then passes the stored message to
 * the listener. The choice is stored under AppConfig.tx1 only when flag is 2, and under
 * AppConfig.tx for every other flag value. A listener set after a click never hears about that
 * click.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.config.AppConfig;
import com.tellarix.memorandum.util.SpUtils;

/**
 * Full-screen notice with a message: flag 1 the membership notice on the home screen, 2 the
 * notice before upgrading. Both buttons close it and call the listener with the message;
 * "不再提醒" also stores the preference the caller checks before showing it again ("tx" for
 * flag 1, "tx1" for flag 2).
 */
public class ConfirmPopupEnd implements View.OnClickListener {
    /**
     * Built once in the constructor; onClick dismisses this same window that show displays.
     */
    private PopupWindow popupWindow;
    private OnPopupListener onComfirmListener;
    /**
     * Read only in onClick, where it picks the preference key and nothing else.
     */
    private int flag;
    private String message;

    public ConfirmPopupEnd(Context context, int flag, String message) {
        this.flag = flag;
        this.message = message;
        // With a null parent the root's XML layout params are not applied; the popup's size comes
        // from the MATCH_PARENT values given to the window below.
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_confirm_end, null);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(message);
        layout.findViewById(R.id.tv_no_remind).setOnClickListener(this);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(this);
        popupWindow = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // Focusable so the popup takes key input, such as back, while it is shown.
        popupWindow.setFocusable(true);
        // Paints colorPopBg1 over the whole window behind the layout, because the popup fills the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPopBg1)));
    }

    public interface OnPopupListener {

        /**
         * 确定按钮被点击
         */
        void onConfirm(String text);
    }

    public void setOnComfirmListener(OnPopupListener onComfirmListener) {
        this.onComfirmListener = onComfirmListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no_remind) {
            // Only this button writes; the confirm button skips straight to closing. The value
            // stored is "1" for either key.
            SpUtils.putString(flag == 2 ? AppConfig.tx1 : AppConfig.tx, "1");
        }
        // Dismissed before the callback, so the listener runs with the popup already gone.
        popupWindow.dismiss();
        // Without a listener a click only closes the popup, after storing the preference if that
        // button was pressed.
        if (onComfirmListener != null) {
            onComfirmListener.onConfirm(message);
        }
    }

    /**
     * The view only supplies the window token; the popup fills the window.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
