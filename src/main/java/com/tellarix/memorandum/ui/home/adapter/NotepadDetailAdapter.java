/*
 * Shows each entry of a note as a RecyclerView row with a text field, an image/video grid and a
 * label grid, and edits the shared list of entries in place. onBindViewHolder wires up every row.
 * Typing, the photo and OCR buttons and row deletion reach the owning NotepadActivity through
 * OnEditListener, tagged with the row's position. Label and image edits change the entry's own
 * lists directly. Two inner BaseAdapters draw the grids, and both keep a trailing placeholder
 * entry that acts as an add button: "-1" for images and the last label for labels. Before a video
 * is shown, a thumbnail is taken from the file and written to the public Pictures directory.
 */
package com.tellarix.memorandum.ui.home.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.comm.DialogHint;
import com.tellarix.memorandum.databinding.ItemNotepadDetailBinding;
import com.tellarix.memorandum.ui.home.activity.JzActivitys;
import com.tellarix.memorandum.ui.home.activity.NotepadActivity;
import com.tellarix.memorandum.ui.home.activity.img.PicListActivity;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.widget.ConfirmPopup;
import com.tellarix.memorandum.widget.EaseCompat;
import com.tellarix.memorandum.widget.VVPMenuPop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotepadDetailAdapter extends RecyclerView.Adapter<NotepadDetailAdapter.HomeHolder> {

    /**
     * This is the same list object passed to setData, so row, label and image deletions change the
     * caller's list too. It stays null until setData runs, which getItemCount treats as zero rows.
     */
    private List<NotepadDetailBean.NotepadContentDTO> mList;

    private OnEditListener mOnEditListener;

    /**
     * These are callbacks to the host; every int argument except del's is a row position in mList.
     */
    public interface OnEditListener {
        /**
         * Called right after the picture menu is shown, from the photo button or the image
         * placeholder, with the row whose image list should receive the result.
         */
        void onEdit(int type);

        void onocr(int type);

        /**
         * Receives the number of entries left after a row is removed, not the removed index.
         */
        void del(int num);

        /**
         * Receives the whole current text of a row's field on each change, not just the edit.
         */
        void onEt(String et, int type);
    }

    /**
     * Typed as the concrete activity because the adapter calls its showToast and getWindow as well
     * as using it as a Context.
     */
    private NotepadActivity mContext;


    public NotepadDetailAdapter(NotepadActivity context, OnEditListener onEditListener) {
        this.mContext = context;
        this.mOnEditListener = onEditListener;
    }

    /**
     * Keeps the reference rather than copying it, then rebinds every row.
     */
    public void setData(List<NotepadDetailBean.NotepadContentDTO> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotepadDetailBinding binding = ItemNotepadDetailBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new NotepadDetailAdapter.HomeHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position
        // and its inner grids are never rebound to another row.
        return position;
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        NotepadDetailBean.NotepadContentDTO dto = mList.get(position);
        holder.mBinding.rel.setVisibility(View.VISIBLE);
        holder.mBinding.etBj.setText(dto.text);
        List<String> images = dto.images;
        // A fresh image-grid adapter is made on each bind. It holds the entry's own images list
        // and the row position, and its delete handler looks the entry up again in mList by that
        // position.
        XiaoAdapterImg xiaoAdapterImg = new XiaoAdapterImg(images, position);
        holder.mBinding.imgGrid.setAdapter(xiaoAdapterImg);
        xiaoAdapterImg.notifyDataSetChanged();

        List<String> label = dto.label;
        // The label grid shares the entry's label list, so the click handler below changes the
        // stored entry directly.
        XiaoAdapter xiaoAdapter = new XiaoAdapter(label, 5);
        holder.mBinding.sendGridview.setAdapter(xiaoAdapter);
        xiaoAdapter.notifyDataSetChanged();

        holder.mBinding.sendGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The last cell is the add item. Confirming the popup puts the entered text just
                // before it, so ["a", placeholder] plus "b" becomes ["a", "b", placeholder].
                // Tapping any other cell deletes that label at once, with no confirmation.
                if (index == label.size() - 1) {
                    ConfirmPopup confirmPopup = new ConfirmPopup(mContext, 2, "");
                    confirmPopup.setOnComfirmListener(new ConfirmPopup.OnPopupListener() {
                        @Override
                        public void onConfirm(String et) {
                            label.remove(label.size() - 1);
                            label.add(et);
                            label.add("添加标签");
                            xiaoAdapter.notifyDataSetChanged();
                        }
                    });

                    confirmPopup.show(holder.mBinding.sendGridview);

                } else {
                    label.remove(index);
                    xiaoAdapter.notifyDataSetChanged();
                }


            }
        });


        holder.mBinding.tvPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up to nine cells are allowed, counting the "-1" add cell. Eight entries pass the
                // first check. Nine entries pass only if slot 8 is the placeholder. Nine real
                // paths show the limit toast instead.
                if (images.size() < 9) {
                    PerminssionNext();
                    mOnEditListener.onEdit(position);
                } else {
                    if (images.get(8).equals("-1")) {
                        PerminssionNext();
                        mOnEditListener.onEdit(position);
                    } else
                        mContext.showToast("最多只能添加9张");
                }
            }
        });

        holder.mBinding.tvEw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OCR only forwards the row position; no list is changed here.
                mOnEditListener.onocr(position);
            }
        });


        // A rebind replaces the row's watcher rather than adding another.
        holder.mBinding.etBj.removeTextChangedListener(holder.textWatcher);
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Fires for every keystroke and for the setText of the next rebind, tagged with
                // this row's position.
                mOnEditListener.onEt(editable.toString(), position);

            }
        };
        holder.mBinding.etBj.addTextChangedListener(holder.textWatcher);

        // Row deletion asks for confirmation first. On confirm, the entry at the position captured
        // at bind time is removed, the host gets the new count, and every row is rebound so later
        // rows shift up.
        holder.mBinding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHint.Builder builder = new DialogHint.Builder(mContext);
                builder.setTitle("删除提醒");

                builder.setMessage("确定要删除吗？");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mList.remove(position);
                        mOnEditListener.del(mList.size());
                        notifyDataSetChanged();
                    }
                });
                builder.create().show();
            }
        });

        // Runs on every bind, so the soft keyboard is hidden whenever rows are rebound, including
        // after deletions and setData.
        hideInput();
    }


    /**
     * Shows the picture-source menu; each caller follows it with onEdit so the host knows which
     * row the pick belongs to.
     */
    private void PerminssionNext() {
        new VVPMenuPop(mContext).show();
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists; then there is no token
        // and hiding is skipped.
        View v = mContext.getWindow().peekDecorView();
        if (null != v) {

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the row binding plus the watcher now attached to its text field, which the next bind
     * detaches.
     */
    public class HomeHolder extends RecyclerView.ViewHolder {
        ItemNotepadDetailBinding mBinding;
        TextWatcher textWatcher;

        public HomeHolder(ItemNotepadDetailBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;

        }
    }

    /**
     * Cached in a grid cell's tag so a reused cell skips findViewById.
     */
    public class CommentHolderImg {
        ImageView item_img;
        ImageView img_del;
        ImageView iv_video;

    }

    /**
     * Draws one row's images and videos; type is that row's index in mList, not a view type.
     */
    public class XiaoAdapterImg extends BaseAdapter {
        List<String> notifylist;
        int type = 0;

        public XiaoAdapterImg(List<String> list, int type) {
            this.notifylist = list;
            this.type = type;
        }

        @Override
        public int getCount() {
            return notifylist != null ? notifylist.size() : notifylist.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // When convertView is null, the cell is inflated and its holder is tagged; otherwise
            // the cached holder is read back.
            CommentHolderImg commentHolder = null;
            if (convertView == null) {
                commentHolder = new CommentHolderImg();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_list_pics, parent, false);
                commentHolder.item_img = convertView.findViewById(R.id.item_img);
                commentHolder.img_del = convertView.findViewById(R.id.img_del);
                commentHolder.iv_video = convertView.findViewById(R.id.iv_video);
                convertView.setTag(commentHolder);
            } else {
                commentHolder = (CommentHolderImg) convertView.getTag();
            }

            String imgBean = notifylist.get(position);
            // "-1" marks the "add picture" placeholder
            if (imgBean.equals("-1")) {
                commentHolder.iv_video.setVisibility(View.GONE);
                commentHolder.item_img.setImageDrawable(mContext.getDrawable(R.mipmap.icon_045));
                commentHolder.img_del.setVisibility(View.INVISIBLE);

            } else {

                // For a video that exists on disk, the thumbnail is the frame nearest one
                // microsecond, snapped to a sync frame. It is saved as a JPEG and loaded from that
                // path, and because this runs on every getView for the cell, each call saves
                // another file. If the video file is missing, an empty path is loaded instead.
                if (EaseCompat.isVideoFile(mContext, imgBean)) {
                    File file = new File(imgBean);
                    if (file.exists()) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(imgBean);

                        Bitmap frameAtTime = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        try {
                            media.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        GlideUtils.setImageFillet(5, saveImageToGallery(mContext, frameAtTime), commentHolder.item_img);

                        commentHolder.iv_video.setVisibility(View.VISIBLE);
                    } else {
                        GlideUtils.setImageFillet(5, "", commentHolder.item_img);

                    }
                } else {
                    commentHolder.iv_video.setVisibility(View.GONE);
                    GlideUtils.setImageFillet(5, imgBean, commentHolder.item_img);

                }
                commentHolder.img_del.setVisibility(View.VISIBLE);
            }
            // Keeps the placeholder rule on delete. When the list is full at nine entries with a
            // real path in slot 8, removing one appends "-1" so the add cell comes back: deleting
            // index 3 of nine pictures leaves eight pictures then "-1", still nine entries.
            // Otherwise the entry is simply removed. The parallel images2 list loses the same
            // index only when it is long enough to have it.
            commentHolder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mList.get(type).images.size() == 9) {
                        if (!mList.get(type).images.get(8).equals("-1")) {

                            mList.get(type).images.remove(position);
                            if (mList.get(type).images2.size() > position)
                                mList.get(type).images2.remove(position);
                            mList.get(type).images.add("-1");

                        } else {
                            mList.get(type).images.remove(position);
                            if (mList.get(type).images2.size() > position)
                                mList.get(type).images2.remove(position);
                        }
                    } else {
                        mList.get(type).images.remove(position);
                        if (mList.get(type).images2.size() > position)
                            mList.get(type).images2.remove(position);
                    }

                    // Rebinding the outer adapter rebuilds every row's grid adapters from the
                    // updated lists.
                    notifyDataSetChanged();

                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgBean.equals("-1")) {
                        // Tapping the placeholder opens the picture menu and tells the host which
                        // row it is for, but only while the grid holds fewer than ten entries.
                        if (notifylist.size() < 10) {

                            PerminssionNext();
                            mOnEditListener.onEdit(type);
                        }

                    } else {

                        if (EaseCompat.isVideoFile(mContext, imgBean)) {
                            // A video opens the player, with its path given as both the video and
                            // the thumbnail extra. A picture opens the viewer with a one-item list
                            // and this cell's grid index under "int".
                            Intent intent = new Intent(mContext, JzActivitys.class);
                            intent.putExtra("VideoBean", imgBean);
                            intent.putExtra("thumimg", imgBean);
                            mContext.startActivity(intent);
                        } else {
                            List<String> imlist = new ArrayList<>();
                            imlist.add(imgBean);
                            Intent intent = new Intent(mContext, PicListActivity.class);
                            intent.putExtra("int", position);
                            intent.putExtra("img_urls", (Serializable) imlist);
                            mContext.startActivity(intent);
                        }

                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Cached in label cell tags, as CommentHolderImg is for image cells.
     */
    public class CommentHolder {
        TextView tv_name;
        TextView tv_title;

    }

    /**
     * Draws one row's labels; the final entry is shown through tv_name as the add item, and its
     * title text is set but hidden.
     */
    public class XiaoAdapter extends BaseAdapter {
        List<String> notifylist;
        int type = 0;

        public XiaoAdapter(List<String> list, int type) {
            this.notifylist = list;
            this.type = type;
        }

        @Override
        public int getCount() {
            return notifylist != null ? notifylist.size() : notifylist.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            NotepadDetailAdapter.CommentHolder commentHolder = null;
            if (convertView == null) {
                commentHolder = new NotepadDetailAdapter.CommentHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_grid_title, parent, false);
                commentHolder.tv_name = convertView.findViewById(R.id.tv_name);
                commentHolder.tv_title = convertView.findViewById(R.id.tv_title);
                convertView.setTag(commentHolder);
            } else {
                commentHolder = (NotepadDetailAdapter.CommentHolder) convertView.getTag();
            }

            // Text is set before visibility is chosen, so a reused cell never keeps another
            // label's text.
            String label = notifylist.get(position);
            commentHolder.tv_title.setText(label);

            // the last entry is the "add label" item
            if (position == notifylist.size() - 1) {
                commentHolder.tv_name.setVisibility(View.VISIBLE);
                commentHolder.tv_title.setVisibility(View.GONE);
            } else {
                commentHolder.tv_name.setVisibility(View.GONE);
                commentHolder.tv_title.setVisibility(View.VISIBLE);
            }

            return convertView;

        }
    }

    /**
     * Writes bmp as a quality-100 JPEG into the public Pictures directory, asks the media scanner
     * to index it, and returns its path. Write and close failures are only printed, so the path is
     * still returned and the scan broadcast still sent even when no file was written. A null bmp
     * throws inside the try and is caught the same way.
     */
    public static String saveImageToGallery(Context mContext, Bitmap bmp) {

        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "");
        // Creates the directory chain when it is missing; if that fails, opening the stream below
        // throws and the exception is caught there.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is the current time in milliseconds, so a second save within the same
        // millisecond writes over the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Flushing before close makes sure the compressed bytes reach the file inside the try,
            // where failures are caught.
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // 最后通知图库更新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        // The caller passes this path straight to the image loader as the thumbnail source.
        return file.getPath();
    }
}
