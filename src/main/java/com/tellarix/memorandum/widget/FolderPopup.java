/*
 * Inflates pop_folder, puts the folder name in its header and sends six option views to one click
 * handler. onClick maps the clicked view's id to a code string, dismisses the popup and then
 * passes the code to the listener. No option produces "2". The window is built once in the
 * constructor and displayed by show.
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

/**
 * Bottom-anchored menu of a folder, headed by its name. Each option closes the popup and reports
 * its code: "1" open, "3" export Excel, "4" export Word, "5" multi-select, "6" rename,
 * "7" delete.
 */
public class FolderPopup implements View.OnClickListener {
    /**
     * Built once in the constructor; shared by onClick and show.
     */
    private PopupWindow popupWindow;
    private OnPopupListenerFolder onComfirmListener;

    /**
     * flag is 1 from the only caller and changes nothing.
     */
    public FolderPopup(Context context, int flag, String name) {
        // The flag parameter is not read anywhere in the body.
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_folder, null);
        TextView tvName = layout.findViewById(R.id.tv_name);
        tvName.setText(name);
        layout.findViewById(R.id.tv1).setOnClickListener(this);
        layout.findViewById(R.id.tv3).setOnClickListener(this);
        layout.findViewById(R.id.tv4).setOnClickListener(this);
        layout.findViewById(R.id.tv5).setOnClickListener(this);
        layout.findViewById(R.id.tv6).setOnClickListener(this);
        layout.findViewById(R.id.tv7).setOnClickListener(this);
        // Sized to the whole window, with a colored background filling the area around the menu.
        popupWindow = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPopBg1)));
    }

    public interface OnPopupListenerFolder {

        /**
         * 确定按钮被点击
         */
        void onConfirmFolder(String code);
    }

    public void setOnComfirmListener(OnPopupListenerFolder onComfirmListener) {
        this.onComfirmListener = onComfirmListener;
    }

    @Override
    public void onClick(View view) {
        String code;
        int id = view.getId();
        // Each of the six registered views maps to its own code.
        if (id == R.id.tv1) {
            code = "1";
        } else if (id == R.id.tv3) {
            code = "3";
        } else if (id == R.id.tv4) {
            code = "4";
        } else if (id == R.id.tv5) {
            code = "5";
        } else if (id == R.id.tv6) {
            code = "6";
        } else {
            code = "7";
        }
        // Closed before the callback, so the listener runs with the popup gone.
        popupWindow.dismiss();
        // Without a listener a click only closes the popup.
        if (onComfirmListener != null) {
            onComfirmListener.onConfirmFolder(code);
        }
    }

    /**
     * The view only supplies the window token; the popup fills the window and its menu sits at
     * the bottom.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
