/*
 * Lists folders as rows showing a name and a count, and gives each row two tap modes chosen by
 * bean.xs. When the marker icon is shown (xs == 1), a tap flips the bean's is_add flag and
 * redraws. Otherwise the tap opens FolderDetailActivity with the folder and the location stored by
 * the four-argument setData. The tvAll button hands the folder name, id and row position to
 * OnHomeListener.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.databinding.ItemHomeBinding;
import com.tellarix.memorandum.ui.home.activity.FolderDetailActivity;
import com.tellarix.memorandum.ui.home.bean.NotepadBean;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {
    private Context mContext;

    private List<NotepadBean.FolderDTO> mList;
    private OnHomeListener mOnHomeListener;

    /**
     * Location values forwarded as extras when a folder opens. They start empty until setData
     * supplies them.
     */
    private String name = "";
    private String address = "";
    private String lau = "";
    private String lon = "";

    public HomeAdapter(Context context, OnHomeListener onHomeListener) {
        mContext = context;
        mOnHomeListener = onHomeListener;
    }

    public void setData(List<NotepadBean.FolderDTO> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the values, with no redraw, because they are read when a row is tapped, not when
     * it is bound.
     */
    public void setData(String name, String address, String lau, String lon) {
        this.name = name;
        this.address = address;
        this.lau = lau;
        this.lon = lon;
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeBinding itemBinding = ItemHomeBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        NotepadBean.FolderDTO bean = mList.get(position);
        holder.mBinding.tvName.setText(bean.name);
        holder.mBinding.tvNum.setText(bean.num + "");
        if (bean.xs == 1) {
            holder.mBinding.iv.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.iv.setVisibility(View.GONE);
        }
        // is_add chooses between the two marker drawables. One of them is set on every bind
        // because holders are recycled.
        if (bean.is_add) {
            holder.mBinding.iv.setBackground(mContext.getDrawable(R.mipmap.icon_030));
        } else {
            holder.mBinding.iv.setBackground(mContext.getDrawable(R.mipmap.icon_031));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the icon's visibility rather than bean.xs. The two agree because bind
                // sets the visibility from xs.
                if (holder.mBinding.iv.getVisibility() == View.VISIBLE) {
                    bean.is_add = !bean.is_add;
                    notifyDataSetChanged();
                } else {
                    // Name and id are joined to "", so a null value is sent as the text "null".
                    // The location extras are the values held at tap time.
                    mContext.startActivity(new Intent(mContext, FolderDetailActivity.class).putExtra("folder_name", "" + bean.name).putExtra("folder_id", "" + bean.id).putExtra("latitude", lau).putExtra("longitude", lon).putExtra("name", name).putExtra("address", address));
                }
            }
        });
        holder.mBinding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which is the row's position when it
                // was last bound.
                mOnHomeListener.onHome(bean.name, bean.id, position);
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

    public interface OnHomeListener {
        void onHome(String name, String folderId, int position);
    }

    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemHomeBinding mBinding;

        public HomeHolder(ItemHomeBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }
}
