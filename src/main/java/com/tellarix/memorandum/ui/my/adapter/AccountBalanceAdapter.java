/*
 * Binds a list of balance-detail entries to RecyclerView rows. setData stores the list and
 * redraws, getItemCount reports its size (zero until a list is set), and onBindViewHolder fills
 * each row's time, label and signed price. Type codes 1 and 2 get a plus sign in the red colour,
 * and codes 3 and 4 get a minus sign in teal_200.
 */
package com.tellarix.memorandum.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.databinding.ItemAccountbalanceBinding;
import com.tellarix.memorandum.ui.my.bean.YeBean;

import java.util.List;

public class AccountBalanceAdapter extends RecyclerView.Adapter<AccountBalanceAdapter.HomeHolder> {
    /**
     * Used both to get the LayoutInflater for rows and to resolve colour resources while binding.
     */
    private Context mContext;
    private List<YeBean.YueDetailsDTO> mList;

    public AccountBalanceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row; passing
     * null makes getItemCount return zero.
     */
    public void setData(List<YeBean.YueDetailsDTO> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemAccountbalanceBinding binding = ItemAccountbalanceBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(binding);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        YeBean.YueDetailsDTO bean = mList.get(position);
        holder.mBinding.tvTime.setText(bean.createtime);
        // Only types 1 to 4 set the label, price text and colour; any other type updates just the
        // time text on that row.
        switch (bean.type) {
            case 1:
                holder.mBinding.tvName.setText("微信充值");
                // The price Object is appended through its string form, so the text shows whatever
                // Gson put into that field.
                holder.mBinding.tvPPrice.setText("+ " + bean.price);
                holder.mBinding.tvPPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 2:
                holder.mBinding.tvName.setText("支付宝充值");
                holder.mBinding.tvPPrice.setText("+ " + bean.price);
                holder.mBinding.tvPPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3:
                holder.mBinding.tvName.setText("导出(Word/Excel)");
                holder.mBinding.tvPPrice.setText("- " + bean.price);
                holder.mBinding.tvPPrice.setTextColor(mContext.getResources().getColor(R.color.teal_200));
                break;
            case 4:
                holder.mBinding.tvName.setText("OCR识别");
                holder.mBinding.tvPPrice.setText("- " + bean.price);
                holder.mBinding.tvPPrice.setTextColor(mContext.getResources().getColor(R.color.teal_200));
                break;
        }

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }


    /**
     * Keeps the generated binding so onBindViewHolder reaches the row views without lookups.
     */
    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemAccountbalanceBinding mBinding;

        public HomeHolder(ItemAccountbalanceBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }
}
