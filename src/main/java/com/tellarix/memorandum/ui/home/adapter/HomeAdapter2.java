/*
 * Creates one ItemHomessBinding row for each NotepadBean in the list passed to setData, and
 * reports that list's size as the item count.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.databinding.ItemHomessBinding;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;

import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter<HomeAdapter2.HomeHolder> {

    /**
     * Null until setData is called, and getItemCount reports 0 in that case.
     */
    private List<NotepadBean> mList;
    private Context mContext;

    public HomeAdapter2(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference, and every row is redrawn.
     */
    public void setData(List<NotepadBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself, while parent still
        // supplies the row's layout params.
        ItemHomessBinding binding = ItemHomessBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the binding so that bind code can reach the row's views without looking them up again.
     */
    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemHomessBinding mBinding;

        public HomeHolder(ItemHomessBinding ItemHomessBinding) {
            super(ItemHomessBinding.getRoot());
            this.mBinding = ItemHomessBinding;
        }
    }
}
