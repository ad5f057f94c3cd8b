/*
 * Lists place search results, with each row showing a title and an address. Tapping a row passes
 * the title and the place's latitude and longitude, as strings, to the OnEditListener given to the
 * constructor.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.databinding.ItemMapBinding;
import com.tellarix.memorandum.ui.home.bean.MapBean;

import java.util.List;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.HomeHolder> {

    private List<MapBean.DataDTO> mList;
    private Context mContext;
    /**
     * This listener must not be null, because every tap calls it without a check.
     */
    private OnEditListener mOnEditListener;

    public MapAdapter(Context context, OnEditListener onEditListener) {
        mContext = context;
        mOnEditListener = onEditListener;
    }

    /**
     * The list is held by reference, and setting it redraws every row.
     */
    public void setData(List<MapBean.DataDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMapBinding binding = ItemMapBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        MapBean.DataDTO s = mList.get(position);
        holder.mBinding.tvName.setText(s.title);
        holder.mBinding.tvAddress.setText(s.address);
        // The listener is replaced on each bind, so a recycled row reports the place it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appending "" turns lat and lng into text, so 31.2 becomes "31.2". location must
                // not be null for the tap to work.
                mOnEditListener.onEdit(s.title, s.location.lat + "", s.location.lng + "");

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is 0 until setData supplies a list.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemMapBinding mBinding;

        public HomeHolder(@NonNull ItemMapBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * Receives the chosen place's title and its coordinates already converted to strings.
     */
    public interface OnEditListener {
        public void onEdit(String title, String lat, String lng);
    }
}
