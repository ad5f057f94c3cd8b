/*
 * Lists the notes inside one folder. HomeAdapter3 uses it as the inner list and passes it the same
 * Context. Each row shows the note's name, plus one line that joins createtime2 and content with a
 * space. Tapping a row starts EditNotepadActivity and passes the note's id as the string extra
 * "notepad_id".
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.databinding.ItemNot4Binding;
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;
import com.tellarix.memorandum.ui.home.bean.NotepadsBean;

import java.util.List;

/*
文件夹内的记事列表
 */

public class HomeAdapter4 extends RecyclerView.Adapter<HomeAdapter4.HomeHolder> {

    /**
     * Null until setData is called. HomeAdapter3 only calls setData for groups that have at least
     * one entry.
     */
    private List<NotepadsBean.NotepadDTO.ValueDTO> mList;
    private Context mContext;

    public HomeAdapter4(Context context) {
        mContext = context;
    }

    public void setData(List<NotepadsBean.NotepadDTO.ValueDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNot4Binding binding = ItemNot4Binding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        NotepadsBean.NotepadDTO.ValueDTO s = mList.get(position);
        holder.mBinding.tvName.setText(s.name);
        // String concatenation prints "null" in place of either field when it is missing.
        holder.mBinding.tvCon.setText(s.createtime2 + " " + s.content);
        // The listener is replaced on each bind, so a recycled row always opens the note it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns the id into a String whatever its type, so an id of 42
                // becomes the extra "42". mContext is used both to build the Intent and to start
                // the activity.
                mContext.startActivity(new Intent(mContext, EditNotepadActivity.class).putExtra("notepad_id", s.id + ""));
            }
        });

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
        ItemNot4Binding mBinding;

        public HomeHolder(ItemNot4Binding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnHomeNoteListener {
        public void onHome(String key, String id);
    }
}
