/*
 * Lists the content entries of a note in a RecyclerView, each row showing its text, a grid of
 * image or video thumbnails and a grid of labels. setData swaps in the list and redraws
 * everything, and each bind builds fresh grid adapters for that row's entry. Tapping a thumbnail
 * opens JzActivitys for a video, or opens PicListActivity with a one-image list for a picture.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.databinding.ItemNotepadDetail1Binding;
import com.tellarix.memorandum.ui.home.activity.JzActivitys;
import com.tellarix.memorandum.ui.home.activity.img.PicListActivity;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.widget.EaseCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailNotepadAdapter extends RecyclerView.Adapter<DetailNotepadAdapter.HomeHolder> {
	private Context mContext;
	private List<NotepadDetailBean.NotepadContentDTO> mList;

	public DetailNotepadAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setData(List<NotepadDetailBean.NotepadContentDTO> list) {
		// Keeps the caller's list itself, so later changes to it show after the next notify.
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HomeHolder(ItemNotepadDetail1Binding.inflate(LayoutInflater.from(mContext), parent, false));
	}

	@Override
	public void onBindViewHolder(HomeHolder holder, int position) {
		// No bind happens while mList is null, because getItemCount then reports 0.
		NotepadDetailBean.NotepadContentDTO notepadContentDTO = mList.get(position);

		//图片
		List<String> images = notepadContentDTO.images;
		// A new grid adapter on each bind replaces whatever the recycled holder showed before.
		XiaoAdapterImg ImgAdapter = new XiaoAdapterImg(images, position);
		holder.mBinding.imgGrid.setAdapter(ImgAdapter);
		ImgAdapter.notifyDataSetChanged();

		//标签
		List<String> label = notepadContentDTO.label;
		XiaoAdapter adaper1 = new XiaoAdapter(label, 5);
		holder.mBinding.sendGridview.setAdapter(adaper1);
		adaper1.notifyDataSetChanged();

		holder.mBinding.etBj.setText(notepadContentDTO.text);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be attached before setData.
		if (mList != null) {
			return mList.size();
		}
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so a holder is only reused for that same position.
		return position;
	}

	public class HomeHolder extends RecyclerView.ViewHolder {
		ItemNotepadDetail1Binding mBinding;

		public HomeHolder(ItemNotepadDetail1Binding itemView) {
			super(itemView.getRoot());
			this.mBinding = itemView;
		}
	}

	//图片适配器
	public class XiaoAdapterImg extends BaseAdapter {
		int type = 0;
		List<String> notifylist;

		public XiaoAdapterImg(List<String> order_img, int i) {
			notifylist = order_img;
			type = i;
		}

		@Override
		public int getCount() {
			// A null list yields an empty grid.
			if (notifylist != null) {
				return notifylist.size();
			}
			return 0;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			CommentHolderImg holder;
			// Views are looked up once per inflated cell and kept in the tag for reuse.
			if (convertView == null) {
				holder = new CommentHolderImg();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_pics, parent, false);
				holder.item_img = convertView.findViewById(R.id.item_img);
				holder.img_del = convertView.findViewById(R.id.img_del);
				holder.iv_video = convertView.findViewById(R.id.iv_video);
				convertView.setTag(holder);
			} else {
				holder = (CommentHolderImg) convertView.getTag();
			}
			String s = notifylist.get(position);
			// The delete badge is always hidden in this grid.
			holder.img_del.setVisibility(View.GONE);
			GlideUtils.setImageFillet(5, s, holder.item_img);

			// The play marker follows whether EaseCompat reports the path as a video file.
			if (EaseCompat.isVideoFile(mContext, s)) {
				holder.iv_video.setVisibility(View.VISIBLE);
			} else {
				holder.iv_video.setVisibility(View.GONE);
			}
			// The listener is set again on every call because a reused cell may now show a
			// different item.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (EaseCompat.isVideoFile(mContext, s)) {
						Intent intent = new Intent(mContext, JzActivitys.class);
						intent.putExtra("VideoBean", s);
						// The same path is sent as both the video and its thumbnail.
						intent.putExtra("thumimg", s);
						mContext.startActivity(intent);
					} else {
						List<String> order_img = new ArrayList<>();
						order_img.add(s);
						Intent intent = new Intent(mContext, PicListActivity.class);
						// PicListActivity reads its start page from "index", not "int", so it
						// opens at page 0, which is the only page of this one-image list.
						intent.putExtra("int", position);
						// An ArrayList is passed, which PicListActivity reads back with
						// getStringArrayListExtra.
						intent.putExtra("img_urls", (Serializable) order_img);
						mContext.startActivity(intent);
					}
				}
			});

			return convertView;
		}
	}

	public class CommentHolderImg {
		ImageView item_img;
		ImageView img_del;
		ImageView iv_video;
	}

	//标签适配器
	public class XiaoAdapter extends BaseAdapter {
		int type = 0;
		List<String> notifylist;

		public XiaoAdapter(List<String> order_img, int i) {
			this.notifylist = order_img;
			this.type = i;
		}

		@Override
		public int getCount() {
			if (notifylist != null) {
				return notifylist.size();
			}
			return 0;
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			CommentHolder holder;
			if (convertView == null) {
				holder = new CommentHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_title1, parent, false);
				holder.tv_name = convertView.findViewById(R.id.tv_name);
				holder.tv_title = convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (CommentHolder) convertView.getTag();
			}

			String s = notifylist.get(position);
			holder.tv_title.setText(s);
			// Each label appears in tv_title, while tv_name stays hidden.
			holder.tv_name.setVisibility(View.GONE);
			holder.tv_title.setVisibility(View.VISIBLE);
			return convertView;
		}
	}

	public class CommentHolder {
		TextView tv_name;
		TextView tv_title;
	}

	public interface OnEditListener {
		void onEdit(int pos);

		void onEt(String desct, int pos);
	}
}
