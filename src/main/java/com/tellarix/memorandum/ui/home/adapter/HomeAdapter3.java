/*
 * Shows folder groups. Each NotepadsBean.NotepadDTO row shows its key as a title, above a nested
 * vertical list of its value entries drawn by HomeAdapter4. Every bind builds a fresh HomeAdapter4
 * and layout manager for the inner RecyclerView, so the inner rows are rebuilt whenever an outer
 * row is bound. A group with no entries hides its inner list.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.databinding.ItemDetail3Binding;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;

import java.util.List;

/*
文件夹列表的内层文件夹
 */

public class HomeAdapter3 extends RecyclerView.Adapter<HomeAdapter3.HomeHolder> {

    /**
     * Null until setData is called, and the count is 0 until then.
     */
    private List<NotepadsBean.NotepadDTO> mList;
    private Context mContext;
    private OnHomeNoteListener mOnHomeListener;

    public HomeAdapter3(Context context,OnHomeNoteListener onHomeListener) {
        mContext = context;
        this.mOnHomeListener=onHomeListener;
    }

    public void setData(List<NotepadsBean.NotepadDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDetail3Binding binding = ItemDetail3Binding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        NotepadsBean.NotepadDTO s = mList.get(position);
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous group's inner entries.
        holder.mBinding.rvWj.setLayoutManager(new LinearLayoutManager(mContext));
        HomeAdapter4 adapter4=new HomeAdapter4(mContext);
        holder.mBinding.rvWj.setAdapter(adapter4);
        holder.mBinding.tvName.setText(s.key);
        // value must not be null. For a group with 0 entries the inner list is GONE, and its new
        // adapter never gets data, so its count stays 0.
        if (s.value.size()>0){
            holder.mBinding.rvWj.setVisibility(View.VISIBLE);
            adapter4.setData(s.value);
        }else {
            holder.mBinding.rvWj.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemDetail3Binding mBinding;

        public HomeHolder(ItemDetail3Binding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnHomeNoteListener{
        public void onHome(String key,String id);
    }
}
