/*
 * Shows the caller's CszBean list in a grid where a tap marks one item through its aBloon flag.
 * The type field records which payment row was tapped last, and the confirm handler reads both the
 * flags and type. The grid adapter holds the same list reference as the dialog, so the selection
 * written by grid taps is what confirm sees. The caller's beans keep those flags afterwards.
 */
package com.tellarix.memorandum.comm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.ui.my.bean.CszBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking an amount in a grid and a payment row. Confirming reports each flagged
 * item as (id, type), an argument order opposite to DialogPlay, then closes.
 */
public class DialogZfPlay extends Dialog {
    private Context context;
    private List<CszBean> list = new ArrayList<>();
    /**
     * 1 by default and after a tap on tv_vx, 2 after a tap on tv_zfb; sent as the second callback
     * argument.
     */
    private int type = 1;
    private OnDialogShareListener onComfirmListener;
    @BindView(R.id.sendGridview)
    GridView sendGridview;
    @BindView(R.id.tv_vx)
    TextView tv_vx;
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.tv_x)
    TextView tv_x;
    @BindView(R.id.tv_ok)
    TextView tv_ok;


    public DialogZfPlay(Context context, List<CszBean> membersSettingBeanList, OnDialogShareListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.onComfirmListener = listener;
        // Stored by reference and passed to the adapter, so the dialog and the grid share one
        // list.
        this.list = membersSettingBeanList;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zf_play);
        // Has to follow setContentView so the annotated views can be found in the window content.
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.color.colorPopBg1);
        // Each icon gets explicit bounds, since setCompoundDrawables draws with a drawable's
        // current bounds.
        Drawable rdrawable1 = context.getResources().getDrawable(R.mipmap.icon_030);
        Drawable rdrawable2 = context.getResources().getDrawable(R.mipmap.icon_031);
        Drawable ldrawable1 = context.getResources().getDrawable(R.mipmap.icon_027);
        Drawable ldrawable2 = context.getResources().getDrawable(R.mipmap.icon_028);
        rdrawable1.setBounds(0, 0, rdrawable1.getMinimumWidth(), rdrawable1.getMinimumHeight());
        rdrawable2.setBounds(0, 0, rdrawable2.getMinimumWidth(), rdrawable2.getMinimumHeight());
        ldrawable1.setBounds(0, 0, ldrawable1.getMinimumWidth(), ldrawable1.getMinimumHeight());
        ldrawable2.setBounds(0, 0, ldrawable2.getMinimumWidth(), ldrawable2.getMinimumHeight());

        // Places the window at the bottom at full width, with the content behind it dimmed by 40%.
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0;
        lp.dimAmount = 0.4f;
        win.setAttributes(lp);
        XiaoAdapter xiaoAdapter = new XiaoAdapter(list);
        sendGridview.setAdapter(xiaoAdapter);
        xiaoAdapter.notifyDataSetChanged();
        // The starting icons correspond to type = 1.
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
                // Only the right icons swap, so rdrawable1 marks whichever row is current.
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
                // Reports every flagged item, then closes. No flag means no call.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).aBloon) {
                        // The id is turned into a string by concatenation and passed first, with
                        // type second.
                        onComfirmListener.onshare_wx(list.get(i).id+"", type);
                    }
                }
                dismiss();
            }
        });
    }

    public interface OnDialogShareListener {
        void onshare_wx(String id, int type);

    }

    /**
     * Keeps its own reference to the list. getCount reports 0 for a null list, so the grid then
     * asks for no items.
     */
    public class XiaoAdapter extends BaseAdapter {
        List<CszBean> notifylist;

        public XiaoAdapter(List<CszBean> membersSettingBeanList) {
            this.notifylist = membersSettingBeanList;
        }

        @Override
        public int getCount() {
            if (null != notifylist) {
                return notifylist.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return notifylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentHolder holder;
            // Reuses a recycled cell and takes its holder from the tag, so findViewById runs only
            // for newly inflated cells.
            if (null == convertView) {
                holder = new CommentHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_zf_pay, parent, false);
                holder.tv_name1 = convertView.findViewById(R.id.tv_name1);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.rl_allitem = convertView.findViewById(R.id.rl_allitem);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }
            CszBean membersallBean = notifylist.get(position);
            // A number2 of "0" means no bonus, so only tv_name1 is shown: number1 100 gives
            // "充值100元". Any other number2 shows tv_name and tv_title instead: number2 20 gives
            // "送20元" above "充值100元". Visibility is set in both branches, so a reused cell never
            // keeps the other layout. A null number2 throws here.
            if (membersallBean.number2.equals("0")) {
                holder.tv_name1.setVisibility(View.VISIBLE);
                holder.tv_name.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_name1.setText("充值"+ membersallBean.number1+"元");
            } else {
                holder.tv_name1.setVisibility(View.GONE);
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_name.setText("送"+ membersallBean.number2+"元");
                holder.tv_title.setText("充值"+ membersallBean.number1+"元");
            }
            // The background is set on every bind, so a reused cell drops the previous item's
            // selection look.
            if (membersallBean.aBloon) {

                holder.rl_allitem.setBackground(context.getResources()
                        .getDrawable(R.drawable.ashape_gray_box_10r_3));
            } else {
                holder.rl_allitem.setBackground(context.getResources()
                        .getDrawable(R.drawable.ashape_gray_box_10r_4));
            }
            // A new listener is set on each bind and captures this position. A tap clears every
            // aBloon, sets this item's flag and redraws, so exactly one cell looks selected.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < notifylist.size(); i++) {
                        notifylist.get(i).aBloon = false;
                    }
                    notifylist.get(position).aBloon = true;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Holds a cell's views; getView stores it in the cell's tag.
     */
    public class CommentHolder {
        TextView tv_name1, tv_name, tv_title;
        RelativeLayout rl_allitem;
    }
}
