/*
 * Builds a full-screen popup at the bottom of the window from the pop_note_confirm layout, showing
 * con in tv_name and offering seven items, tv1 to tv7. The constructor inflates and binds the
 * views, then wraps them in a MyPopupWindow; show displays it and hidePopup closes it. Tapping an
 * item closes the popup and reports that item's number, as a string, to the listener registered
 * through setOnComfirmListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellarix.memorandum.R;

public class NotePopup {
    private Context context;
    private PopupWindow popupWindow;
    private OnPopupListenerFolder onComfirmListener;
    private Object data;
    private String con;
   int flag;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    public NotePopup(Context context, int flag, String con) {
        this.context = context;
        this.con = con;
        this.flag = flag;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_note_confirm, null);
        // Binding fills tv_name and tv1 to tv7 and wires their clicks to onClick, so it has to run
        // before tv_name is used below.
        ButterKnife.bind(this, layout);
        // Both dimensions are MATCH_PARENT, so the popup and its colorPopBg1 background cover the
        // whole window.
        popupWindow = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPopBg1)));

        tv_name.setText(con);

    }

    public void hidePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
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

    /**
     * Every item closes the popup before the callback runs, so the listener sees it already
     * dismissed. The listener must be set before the first tap, because onClick calls it without a
     * null check. For example, a tap on tv5 dismisses the popup and then calls
     * onConfirmFolder("5").
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5,R.id.tv6,R.id.tv7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("1");
                break;
            case R.id.tv2:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("2");
                break;
            case R.id.tv3:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("3");
                break;
            case R.id.tv4:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("4");
                break;
            case R.id.tv5:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("5");
                break;
            case R.id.tv6:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("6");
                break;
            case R.id.tv7:
                popupWindow.dismiss();
                onComfirmListener.onConfirmFolder("7");
                break;

        }
    }

    /**
     * Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that view
     * belongs to; the view only identifies that window.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
