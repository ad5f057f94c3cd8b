/*
 * Centered dialog for editing one text value. It opens with the name given at construction already
 * filled in. Save passes the edited text to the listener only when the text is non-empty, then
 * closes. Cancel, or a touch outside, closes without calling the listener.
 */
package com.tellarix.memorandum.comm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.util.ToastUtil;

public class DialogChangeRemark extends Dialog implements View.OnClickListener {
    private OnChangeRemarkListener mListener;
    private EditText etRemark;
    private TextView tvCancel, tvSave;
    private String name;

    /**
     * Save calls the listener without a null check, so callers need to pass one.
     */
    public DialogChangeRemark(String name, Context context, OnChangeRemarkListener listener) {
        super(context, R.style.share_dialog_sty);
        mListener = listener;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_remark);
        setCanceledOnTouchOutside(true);
        // Window settings come after setContentView: the dialog spans the full width, is as tall
        // as its content, and dims what lies behind it by 60%.
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        etRemark = findViewById(R.id.et_remark);
        // A null name leaves the field empty, and Save then rejects it until text is typed.
        etRemark.setText(name);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
    }

    public interface OnChangeRemarkListener {

        /**
         * 修改备注
         *
         * @param remark
         */
        void onChangeRemark(String remark);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // Empty text shows a toast and keeps the dialog open. Whitespace-only text has
                // non-zero length, so TextUtils.isEmpty lets it through and it is saved.
                if (TextUtils.isEmpty(etRemark.getText().toString())) {
                    ToastUtil.showShortToast("请输入备注后保存");
                    return;
                }
                mListener.onChangeRemark(etRemark.getText().toString());
                dismiss();
                break;
        }

    }
}
