/*
 * Lists notes as rows showing name, content and creation time, and uses the same two tap modes as
 * the folder list. When the marker icon is shown (xs == 1), a tap flips is_add and redraws.
 * Otherwise the tap opens EditNotepadActivity for that note's id. The tvAll button reports the
 * note's name and id, as a string, to OnHomeNoteListener.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.databinding.ItemNotBinding;
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;

import java.util.List;

public class HomeAdapter1 extends RecyclerView.Adapter<HomeAdapter1.HomeHolder> {
    private Context mContext;

    private List<NotepadBean.NotepadDTO> mList;
    private OnHomeNoteListener mOnHomeListener;

    public HomeAdapter1(Context context, OnHomeNoteListener onHomeListener) {
        mContext = context;
        mOnHomeListener = onHomeListener;
    }

    public void setData(List<NotepadBean.NotepadDTO> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotBinding itemBinding = ItemNotBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        NotepadBean.NotepadDTO bean = mList.get(position);
        holder.mBinding.tvName.setText(bean.name);
        holder.mBinding.tvTitle.setText(bean.content);
        // The label text is joined directly to createtime, so whatever format the bean holds is
        // shown as-is.
        holder.mBinding.tvTime.setText("创建时间:" + bean.createtime);
        if (bean.xs == 1) {
            holder.mBinding.iv.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.iv.setVisibility(View.GONE);
        }
        // is_add chooses between the two marker drawables, set on every bind since holders are
        // recycled.
        if (bean.is_add) {
            holder.mBinding.iv.setBackground(mContext.getDrawable(R.mipmap.icon_030));
        } else {
            holder.mBinding.iv.setBackground(mContext.getDrawable(R.mipmap.icon_031));
        }
        holder.mBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean.id is turned into a string here because the callback takes the id as a
                // String.
                mOnHomeListener.onHome(bean.name, bean.id + "");
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility stands in for selection mode. It matches bean.xs because bind sets
                // one from the other.
                if (holder.mBinding.iv.getVisibility() == View.VISIBLE) {
                    bean.is_add = !bean.is_add;
                    notifyDataSetChanged();
                } else {
                    // Passes only the note id, so EditNotepadActivity has to load the note's
                    // content itself.
                    mContext.startActivity(new Intent(mContext, EditNotepadActivity.class).putExtra("notepad_id", "" + bean.id));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, shows an empty list instead of failing.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }

    }

    public interface OnHomeNoteListener {
        void onHome(String name, String id);
    }

    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemNotBinding mBinding;

        public HomeHolder(ItemNotBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }
}
