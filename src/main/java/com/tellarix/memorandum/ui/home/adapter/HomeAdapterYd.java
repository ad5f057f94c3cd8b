/*
 * A single-choice list of target folders. Each FolderDTO's gx flag marks the chosen entry, and
 * bind shows the tvAll1 marker only for entries whose gx is set. A tap clears gx on every entry,
 * sets it on the tapped one and rebinds all rows. After any tap exactly one entry is marked, and
 * reading gx from the list gives the choice.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.databinding.ItemHomeBinding;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;

import java.util.List;

/*
移动目录
 */
public class HomeAdapterYd extends RecyclerView.Adapter<HomeAdapterYd.HomeHolder> {

    /**
     * The selection lives in the items' gx fields. This list is the caller's own, held by
     * reference, so the caller sees each change.
     */
    private List<NotepadBean.FolderDTO> mList;
    private Context mContext;

    public HomeAdapterYd(Context context) {
        mContext = context;
    }

    public void setData(List<NotepadBean.FolderDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ItemHomeBinding binding = ItemHomeBinding.inflate(LayoutInflater.from(mContext), parent, false);

        return new HomeHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        NotepadBean.FolderDTO s = mList.get(position);
        // Both views are hidden on every bind, so recycled rows never show them.
        holder.mBinding.tvAll.setVisibility(View.GONE);
        holder.mBinding.tvNum.setVisibility(View.GONE);
        // An entry with an empty id gets a fixed label instead of its name. id must not be null,
        // since equals is called on it.
        if (s.id.equals("")) {
            holder.mBinding.tvName.setText("首页");
        } else {
            holder.mBinding.tvName.setText(s.name);
        }

        if (s.gx) {
            holder.mBinding.tvAll1.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.tvAll1.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清掉之前的选定
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).gx = false;
                }
                s.gx = true;
                // A full rebind is needed because the old marker can sit on any row, not just the
                // tapped one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {

        // With no list set the count is 0, so bind and its null checks never run.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }

    }

    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemHomeBinding mBinding;

        public HomeHolder(ItemHomeBinding homeBinding) {
            super(homeBinding.getRoot());
            this.mBinding = homeBinding;
        }
    }

    public interface OnHomeListener {
        void onHome(String id, int position);
    }
}
