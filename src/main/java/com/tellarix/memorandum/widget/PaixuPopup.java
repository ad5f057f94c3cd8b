/*
 * Shows a full-screen popup at the bottom of the window from the pop_paixun_confirm layout. In it
 * the user picks a primary option with tv1 to tv3 and a secondary option with tv4 or tv5, toggles
 * tv6, or resets everything with tv7. The selection lives in title1 (0 to 3), title2 (0 to 2) and
 * groupChecked; the constructor seeds them from the is_soft and is_group strings and marks the
 * matching items with end-side icons. Every tap updates that state and the icons, then reports the
 * whole state to the listener, and the popup stays open until hidePopup runs or the window
 * dismisses it.
 */
package com.tellarix.memorandum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class PaixuPopup {
    private Context context;
    private PopupWindow popupWindow;
    private OnPopupListenerFolder onComfirmListener;
    private Object data;
    private String con;
    private String is_soft="";
    private String is_group="";
    /**
     * 0 means no primary option is chosen; tapping tv1, tv2 or tv3 sets it to 1, 2 or 3.
     */
    private  int title1=0;
    /**
     * 0 means no secondary option is chosen; tv4 sets 1 and tv5 sets 2.
     */
    private int title2=0;
    int flag;

    private final Drawable selectedIcon;
    private final Drawable blankIcon;
    private final Drawable checkedIcon;
    private final Drawable uncheckedIcon;
    /**
     * Starts false and stays false when is_group is null or empty.
     */
    private boolean groupChecked;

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
    public PaixuPopup(Context context, int flag, String con,String is_soft,String is_group) {

        this.context = context;
        this.con = con;
        this.flag = flag;
        this.is_soft = is_soft;
        this.is_group = is_group;
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_paixun_confirm, null);
        ButterKnife.bind(this, layout);
        popupWindow = new MyPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorPopBg1)));


        // setCompoundDrawables draws a drawable only within its bounds, so each icon gets bounds
        // of its minimum size once here and is then reused on every item.
        selectedIcon = context.getResources().getDrawable(R.mipmap.icon_050);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());

        // A color resource loads as a ColorDrawable, whose minimum size is 0, so this blank icon
        // has empty bounds and setting it removes the visible mark from an item.
        blankIcon = context.getResources().getDrawable(R.color.white);
        blankIcon.setBounds(0, 0, blankIcon.getMinimumWidth(), blankIcon.getMinimumHeight());

       checkedIcon = context.getResources().getDrawable(R.mipmap.icon051);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());

        uncheckedIcon = context.getResources().getDrawable(R.mipmap.icon_052);
        uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());
        // Initial (title1, title2) by code: "2"→(3,1), "1"→(3,2), "3"→(2,2), "4"→(2,1), "5"→(1,2),
        // "6"→(1,1). Any other string leaves both at 0 and sets no icons. A null is_soft throws
        // NullPointerException, because Java switches on the string.
        switch (is_soft){
            // Codes "1" and "2" leave tv4 and tv5 with their labels from the layout, while codes
            // "3" to "6" replace both labels with the same pair that onClick uses when tv1 or tv2
            // is tapped.
            case "2":
                title2=1;
                title1=3;
                tv3.setCompoundDrawables(null,null,selectedIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                tv4.setCompoundDrawables(null,null,selectedIcon,null);
                tv5.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case "1":
                title2=2;
                title1=3;
                tv3.setCompoundDrawables(null,null,selectedIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                tv4.setCompoundDrawables(null,null,blankIcon,null);
                tv5.setCompoundDrawables(null,null,selectedIcon,null);
                break;
            case "3":
                title2=2;
                title1=2;
                tv4.setText("最旧");
                tv5.setText("最新");
                tv2.setCompoundDrawables(null,null,selectedIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                tv5.setCompoundDrawables(null,null,selectedIcon,null);
                tv4.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case "4":
                title2=1;
                title1=2;
                tv4.setText("最旧");
                tv5.setText("最新");
                tv2.setCompoundDrawables(null,null,selectedIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                tv5.setCompoundDrawables(null,null,blankIcon,null);
                tv4.setCompoundDrawables(null,null,selectedIcon,null);
                break;
            case "5":
                title2=2;
                title1=1;
                tv4.setText("最旧");
                tv5.setText("最新");
                tv1.setCompoundDrawables(null,null,selectedIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                tv5.setCompoundDrawables(null,null,selectedIcon,null);
                tv4.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case "6":
                title2=1;
                title1=1;
                tv4.setText("最旧");
                tv5.setText("最新");
                tv1.setCompoundDrawables(null,null,selectedIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                tv5.setCompoundDrawables(null,null,blankIcon,null);
                tv4.setCompoundDrawables(null,null,selectedIcon,null);
                break;
        }




        // Any non-empty value other than "0", for example "1", starts the toggle checked; a null
        // or empty value leaves tv6 with its icon from the layout.
        if (!TextUtils.isEmpty(is_group)) {
            if (is_group.equals("0")){
                groupChecked =false;
                tv6.setCompoundDrawables(null,null,uncheckedIcon,null);
            }else {
                groupChecked =true;
                tv6.setCompoundDrawables(null,null,checkedIcon,null);
            }
        }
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
        void onConfirmFolder(int title1,int title2,String code,boolean grouped);

    }


    public void setOnComfirmListener(OnPopupListenerFolder onComfirmListener) {
        this.onComfirmListener = onComfirmListener;
    }

    /**
     * The listener must be set before the first tap, because each case calls it without a null
     * check. The code argument names the tapped item, not an is_soft code. For example, after
     * construction with is_soft "3" the state is (2, 2); a tap on tv3 then sets title1 to 3,
     * switches the tv4 and tv5 labels to the other pair, and reports (3, 2, "3", groupChecked).
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,R.id.tv7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                title1=1;
                tv4.setText("最旧");
                tv5.setText("最新");
                // The callback runs before the icons change, but it already sees the new title1;
                // tv4 and tv5 keep their current icons.
                onComfirmListener.onConfirmFolder(title1,title2, "1",groupChecked);
                tv1.setCompoundDrawables(null,null,selectedIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case R.id.tv2:
                title1=2;
                tv4.setText("最旧");
                tv5.setText("最新");
                onComfirmListener.onConfirmFolder(title1,title2, "2",groupChecked);
                tv2.setCompoundDrawables(null,null,selectedIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case R.id.tv3:
                title1=3;
               // Only a tv3 choice uses this second pair of labels for tv4 and tv5; tapping tv1 or
               // tv2 restores the first pair.
               tv4.setText("降序");
               tv5.setText("升序");
                onComfirmListener.onConfirmFolder(title1,title2, "3",groupChecked);
                tv3.setCompoundDrawables(null,null,selectedIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case R.id.tv4:
                // Choosing tv4 or tv5 changes only title2 and the icons of those two items; title1
                // and the labels stay as they are.
                title2=1;
                onComfirmListener.onConfirmFolder(title1,title2, "4",groupChecked);
                tv4.setCompoundDrawables(null,null,selectedIcon,null);
                tv5.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case R.id.tv5:
                title2=2;
                onComfirmListener.onConfirmFolder(title1,title2, "5",groupChecked);
                tv5.setCompoundDrawables(null,null,selectedIcon,null);
                tv4.setCompoundDrawables(null,null,blankIcon,null);
                break;
            case R.id.tv6:
                // The icon is updated before the callback, unlike in the tv1 to tv5 cases, and the
                // value reported is the flipped one.
                groupChecked = !groupChecked;
                if (groupChecked){
             tv6.setCompoundDrawables(null,null,checkedIcon,null);
                }else {
                    tv6.setCompoundDrawables(null,null,uncheckedIcon,null);
                }
                onComfirmListener.onConfirmFolder(title1,title2, "6",groupChecked);
                break;
            case R.id.tv7:
               // Resets all three values to their unset state and blanks the marks on tv1 to tv6.
               // The tv4 and tv5 labels stay as they were, and the callback receives (0, 0, "7",
               // false).
               groupChecked =false;
                title1=0;
                title2=0;
                tv6.setCompoundDrawables(null,null,uncheckedIcon,null);
                tv1.setCompoundDrawables(null,null,blankIcon,null);
                tv2.setCompoundDrawables(null,null,blankIcon,null);
                tv3.setCompoundDrawables(null,null,blankIcon,null);
                tv4.setCompoundDrawables(null,null,blankIcon,null);
                tv5.setCompoundDrawables(null,null,blankIcon,null);
                onComfirmListener.onConfirmFolder(title1,title2, "7",groupChecked);
                break;

        }
    }

    /**
     * Placed at the bottom of the window that view belongs to, with no offset.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
