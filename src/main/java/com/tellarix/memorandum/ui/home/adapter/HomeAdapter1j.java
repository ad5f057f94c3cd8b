/*
 * Shows a list of notes, one ItemNotjBinding row per NotepadDTO. setData swaps in the list and
 * redraws every row. onBindViewHolder fills in the name, the content and a creation-time line, and
 * shows the icon only when xs is 1. Tapping the icon flips that entry's is_add flag on the object
 * itself and rebinds all rows, so the icon's drawable follows the new flag on the next bind.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.databinding.ItemNotjBinding;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;

import java.util.List;

/*
记事本里的记事条adapter
 */

public class HomeAdapter1j extends RecyclerView.Adapter<HomeAdapter1j.HomeHolder> {

    /**
     * Kept by reference, so the is_add toggles made in the click handler change the caller's own
     * objects. It is null until setData runs.
     */
    private List<NotepadBean.NotepadDTO> mList;
    private Context mContext;

    public HomeAdapter1j(Context context) {
        mContext = context;
    }

    public void setData(List<NotepadBean.NotepadDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNotjBinding binding = ItemNotjBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        NotepadBean.NotepadDTO s = mList.get(position);
        holder.mBinding.tvName.setText(s.name);
        holder.mBinding.tvTitle.setText(s.content);
        holder.mBinding.tvTime.setText("创建时间" + s.createtime);
        // Any xs other than 1, such as 0 or 2, hides the icon, but its background and click
        // handler are still set below.
        if (s.xs == 1) {
            holder.mBinding.iv.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.iv.setVisibility(View.GONE);
        }

        if (s.is_add) {
            holder.mBinding.iv.setBackground(mContext.getDrawable(R.mipmap.icon_030));
        } else {
            holder.mBinding.iv.setBackground(mContext.getDrawable(R.mipmap.icon_031));
        }

        // A new listener replaces the old one on every bind, so a recycled holder always toggles
        // the entry it currently shows.
        holder.mBinding.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s.is_add = !s.is_add;
                // Rebinding the whole list is what makes the drawable change, because the
                // background is only chosen in onBindViewHolder.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before setData is called the count is 0, so no bind runs on the null list.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemNotjBinding mBinding;

        public HomeHolder(ItemNotjBinding ItemNotjBinding) {
            super(ItemNotjBinding.getRoot());
            this.mBinding = ItemNotjBinding;
        }
    }
}
