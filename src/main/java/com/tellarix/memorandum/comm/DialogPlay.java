/*
 * Bottom sheet for choosing one plan from a horizontal list and one of two payment rows. The
 * plans' aBloon flags are the shared selection state. Row clicks in VipListAdapter rewrite these
 * flags, and the tv_ok handler reads them from the same list object. Because the list is the
 * caller's own, the caller's beans keep the flags afterwards. The type field holds the payment
 * choice, and confirming passes it with each flagged plan's id to the listener before closing.
 */
package com.tellarix.memorandum.comm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.my.activity.MembersActivity;
import com.tellarix.memorandum.ui.my.bean.VipListBean;

import java.util.ArrayList;
import java.util.List;

public class DialogPlay extends Dialog {
    private Context context;
    private List<VipListBean> list = new ArrayList<>();
    /**
     * Payment choice sent on confirm: 1 by default and after a tap on tv_vx, 2 after a tap on
     * tv_zfb.
     */
    private int type = 1;
    private OnDialogShareListener onComfirmListener;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.rv_vip)
    RecyclerView rvVip;
    @BindView(R.id.tv_vx)
    TextView tv_vx;
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.tv_x)
    TextView tv_x;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Only picks the title: -1 gives the first text, any other value the second.
     */
    private int membersetting_id;

    public DialogPlay(int membersetting_id, Context context, List<VipListBean> lists, OnDialogShareListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.onComfirmListener = listener;
        this.membersetting_id = membersetting_id;
        // Stored by reference, so aBloon changes made in the dialog reach the caller's beans.
        this.list = lists;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play);
        // Has to follow setContentView, because the bound views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        if (membersetting_id == -1) {
            name.setText("续费会员");
        } else {
            name.setText("升级会员");
        }
        getWindow().setBackgroundDrawableResource(R.color.colorPopBg1);
        // Each icon gets explicit bounds because setCompoundDrawables draws a drawable using its
        // current bounds, unlike the WithIntrinsicBounds variant.
        Drawable rdrawable1 = context.getResources().getDrawable(R.mipmap.icon_030);
        Drawable rdrawable2 = context.getResources().getDrawable(R.mipmap.icon_031);
        Drawable ldrawable1 = context.getResources().getDrawable(R.mipmap.icon_027);
        Drawable ldrawable2 = context.getResources().getDrawable(R.mipmap.icon_028);
        rdrawable1.setBounds(0, 0, rdrawable1.getMinimumWidth(), rdrawable1.getMinimumHeight());
        rdrawable2.setBounds(0, 0, rdrawable2.getMinimumWidth(), rdrawable2.getMinimumHeight());
        ldrawable1.setBounds(0, 0, ldrawable1.getMinimumWidth(), ldrawable1.getMinimumHeight());
        ldrawable2.setBounds(0, 0, ldrawable2.getMinimumWidth(), ldrawable2.getMinimumHeight());

        // Pins the window to the bottom edge at full width and dims the content behind it by 40%.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        lp.dimAmount = 0.4f;
        win.setAttributes(lp);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVip.setLayoutManager(linearLayout);
        rvVip.setAdapter(new VipListAdapter());
        // The initial icons match type = 1: rdrawable1 sits on tv_vx's right and rdrawable2 on
        // tv_zfb's right.
        tv_vx.setCompoundDrawables(ldrawable1, null, rdrawable1, null);
        tv_zfb.setCompoundDrawables(ldrawable2, null, rdrawable2, null);
        tv_vx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                tv_vx.setCompoundDrawables(ldrawable1, null, rdrawable1, null);
                tv_zfb.setCompoundDrawables(ldrawable2, null, rdrawable2, null);
            }
        });
        tv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                // Swaps only the right-hand icons, so rdrawable1 always marks the current row
                // while each row keeps its own left icon.
                tv_vx.setCompoundDrawables(ldrawable1, null, rdrawable2, null);
                tv_zfb.setCompoundDrawables(ldrawable2, null, rdrawable1, null);
            }
        });
        tv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener once for each plan with aBloon set, turning the id into a
                // string by concatenation. If no plan is flagged, nothing is reported, but the
                // dialog still closes.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).aBloon) {
                        onComfirmListener.onshare_wx(type, list.get(i).id + "");
                    }
                }
                dismiss();
            }
        });
    }

    public interface OnDialogShareListener {
        void onshare_wx(int type, String id);

    }

    /**
     * Reads the dialog's list field directly, so rows and count always follow that list.
     */
    public class VipListAdapter extends RecyclerView.Adapter<VipListHolder> {

        @Override
        public VipListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_vip_topup_list, parent, false);
            return new VipListHolder(view);
        }

        @Override
        public void onBindViewHolder(VipListHolder holder, int position) {
            holder.tv_name.setText(list.get(position).name);
            holder.tv_zhekou.setText(list.get(position).zhekou + "折");
            holder.tv_now_price.setText("¥" + list.get(position).nowPrice);
            holder.tv1.setText(list.get(position).nowPrice + " 元/ 365 天");
            holder.tv.setText("¥" + list.get(position).lodPrice);
            // setFlags replaces the paint's whole flag set with STRIKE_THRU_TEXT_FLAG rather than
            // adding to it.
            holder.tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The background is set on every bind, so a reused row never keeps the selection look
            // of the plan it showed before.
            if (list.get(position).aBloon) {

                holder.rl_allitem.setBackground(context.getResources().getDrawable(R.drawable.ashape_gray_box_10r_1));
            } else {
                holder.rl_allitem.setBackground(context.getResources().getDrawable(R.drawable.ashape_gray_box_10r_2));
            }
            holder.tv_members.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens MembersActivity with this plan's content string as the "content"
                    // extra. This tap is handled by tv_members itself, so it does not change the
                    // selection.
                    context.startActivity(new Intent(context, MembersActivity.class)
                            .putExtra("content", list.get(position).content));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single selection: clears every aBloon, sets this plan's flag and rebinds all
                    // rows. For example, tapping the third of three plans leaves the flags false,
                    // false, true.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).aBloon = false;
                    }
                    list.get(position).aBloon = true;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (null != list) {
                return list.size();
            } else {
                return 0;
            }
        }
    }

    public class VipListHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv, tv_members, tv_name, tv_now_price, tv_zhekou;
        RelativeLayout rl_allitem;

        /**
         * Looks up each row view once, when the holder is created, so binding does not search the
         * view tree again.
         */
        public VipListHolder(View itemView) {
            super(itemView);
            rl_allitem = itemView.findViewById(R.id.rl_allitem);
            tv = itemView.findViewById(R.id.tv);
            tv_members = itemView.findViewById(R.id.tv_members);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_now_price = itemView.findViewById(R.id.tv_now_price);
            tv_zhekou = itemView.findViewById(R.id.tv_zhekou);
            tv1 = itemView.findViewById(R.id.tv1);
        }
    }

}
