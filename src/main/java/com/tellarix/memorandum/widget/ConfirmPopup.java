/*
 * The constructor inflates pop_confirm, picks the title and hint by flag, prefills the field and
 * builds the window; show then displays it over the screen. Cancel and confirm both route to
 * onClick on this object, which tells them apart by view id. The listener is optional and is set
 * separately, before the user confirms. Confirm checks the text, dismisses the popup and then
 * calls the listener with the text.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tellarix.memorandum.R;

/**
 * Full-screen popup that asks for one line of text: flag 1 a new folder's name, 2 a new label,
 * 3 a folder's new name. Confirm hands the trimmed text to the listener and closes; empty text
 * keeps the popup open with a toast.
 */
public class ConfirmPopup implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Null until setOnComfirmListener is called; a confirm without a listener just closes the
     * popup.
     */
    private OnPopupListener onComfirmListener;
    private EditText etContent;
    /**
     * Also used as the toast text when the field is empty, so each flag's warning matches its
     * prompt.
     */
    private String hint;

    /**
     * con is the text the field starts with.
     */
    public ConfirmPopup(Context context, int flag, String con) {
        this.context = context;
        // Inflated without a parent, since the popup window is its only container.
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_confirm, null);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        etContent = layout.findViewById(R.id.et_content);
        // Any flag other than 2 or 3 gets the new-folder texts, the same as 1.
        switch (flag) {
            case 2:
                tvTitle.setText("添加标签");
                hint = "请输入标签名称";
                break;
            case 3:
                tvTitle.setText("修改文件夹名称");
                hint = "请输入新的文件夹名称";
                break;
            case 1:
            default:
                tvTitle.setText("新建文件夹");
                hint = "请输入文件夹名称";
                break;
        }
        etContent.setHint(hint);
        // A null con leaves the field empty, so the hint shows.
        etContent.setText(con);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(this);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        popupWindow = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // Focusable so the field can take the keyboard, which then resizes the popup.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The colorPopBg1 background fills the full-screen area around the dialog box.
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
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            popupWindow.dismiss();
        } else if (id == R.id.tv_confirm) {
            // The text is trimmed, so a field of only spaces counts as empty, and "  docs " is
            // passed on as "docs".
            String text = etContent.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // Closed before the callback, so the listener runs with the popup gone.
            popupWindow.dismiss();
            if (onComfirmListener != null) {
                onComfirmListener.onConfirm(text);
            }
        }
    }

    /**
     * The view only supplies the window token; the popup fills the window.
     */
    public void show(View view) {
        // Gravity.BOTTOM with zero offsets anchors the popup to the bottom of the window; with
        // MATCH_PARENT height it fills the screen.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
