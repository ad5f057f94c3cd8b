/*
 * Binds each content block of the note edit screen to a row that holds an editable text field, a
 * grid of image and video thumbnails and a grid of labels. Rows change the shared block list in
 * place: labels and images are removed or added inside the bean's own lists. Text edits, media
 * requests, the tvEw button and row deletions are reported through OnEditListener with the row
 * position. Two nested BaseAdapters draw the grids, and each uses a placeholder cell ("-1" for
 * images, the last label entry for labels) as its add button.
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
import com.tellarix.memorandum.ui.home.activity.EditNotepadActivity;
import com.tellarix.memorandum.ui.home.activity.JzActivitys;
import com.tellarix.memorandum.ui.home.activity.img.PicListActivity;
import com.tellarix.memorandum.ui.home.bean.NotepadDetailBean;
import com.tellarix.memorandum.util.GlideUtils;
import com.tellarix.memorandum.widget.ConfirmPopup;
import com.tellarix.memorandum.widget.EaseCompat;
import com.tellarix.memorandum.widget.VVPMenuPops;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the concrete EditNotepadActivity rather than a plain Context, because rows call its
 * showToast and read its window to hide the keyboard.
 */
public class ENotepadDetailAdapter extends RecyclerView.Adapter<ENotepadDetailAdapter.HomeHolder> {
    private EditNotepadActivity mContext;

    /**
     * setData keeps the caller's list reference, so row deletions made here also change the
     * caller's list.
     */
    private List<NotepadDetailBean.NotepadContentDTO> mList;
    private OnEditListener mOnEditListener;

    public ENotepadDetailAdapter(EditNotepadActivity context, OnEditListener onEditListener) {
        mContext = context;
        mOnEditListener = onEditListener;
    }

    /**
     * Replaces the list and redraws every row. A null list shows no rows because getItemCount then
     * returns 0.
     */
    public void setData(List<NotepadDetailBean.NotepadContentDTO> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotepadDetailBinding itemBinding = ItemNotepadDetailBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new HomeHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, int position) {
        NotepadDetailBean.NotepadContentDTO bean = mList.get(position);
        holder.mBinding.rel.setVisibility(View.VISIBLE);
        holder.mBinding.etBj.setText(bean.text);
        List<String> images = bean.images;
        // The row position is passed as the image grid's type, and that grid later uses it to
        // index mList when an image is deleted.
        XiaoAdapterImg xiaoAdapterimg = new XiaoAdapterImg(images, position);
        holder.mBinding.imgGrid.setAdapter(xiaoAdapterimg);
        xiaoAdapterimg.notifyDataSetChanged();
        List<String> label = bean.label;
        // The label grid works directly on bean.label, so every label edit below changes the bean
        // itself.
        XiaoAdapter xiaoAdapter = new XiaoAdapter(label, 5);
        holder.mBinding.sendGridview.setAdapter(xiaoAdapter);
        xiaoAdapter.notifyDataSetChanged();
        holder.mBinding.sendGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pp, long id) {
                // The last label cell is the add button. The popup value is put in front of it by
                // removing the placeholder, appending the value and appending the placeholder
                // again, so [a, 添加标签] becomes [a, b, 添加标签]. A tap on any other cell removes that
                // label at once.
                if (pp == label.size() - 1) {
                    ConfirmPopup confirmPopupPop = new ConfirmPopup(mContext, 2, "");
                    confirmPopupPop.setOnComfirmListener(new ConfirmPopup.OnPopupListener() {
                        @Override
                        public void onConfirm(String value) {
                            label.remove(label.size() - 1);
                            label.add(value);
                            label.add("添加标签");
                            xiaoAdapter.notifyDataSetChanged();
                        }
                    });
                    confirmPopupPop.show(holder.mBinding.sendGridview);
                } else {
                    label.remove(pp);
                    xiaoAdapter.notifyDataSetChanged();
                }
            }
        });
        holder.mBinding.tvPz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is allowed when there are fewer than nine entries, or when the ninth
                // entry is the "-1" placeholder. For example, eight pictures plus the placeholder
                // still accept one more, while nine real entries only show the limit toast.
                if (images.size() < 9) {
                    PerminssionNext();
                    mOnEditListener.onEdit(position);
                } else {
                    if (images.get(8).equals("-1")) {
                        // The popup is shown before onEdit so the listener learns which block the
                        // new media is for.
                        PerminssionNext();
                        mOnEditListener.onEdit(position);
                    } else {
                        mContext.showToast("最多只能添加9张");
                    }
                }

            }
        });
        holder.mBinding.tvEw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the row position. What the tvEw button does is up to the listener.
                mOnEditListener.onocr(position);
            }
        });
        // A rebind replaces the row's watcher rather than adding another.
        holder.mBinding.etBj.removeTextChangedListener(holder.textWatcher);
        // After each edit, the full text is sent together with the row position so the caller can
        // map it back to that block.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mOnEditListener.onEt(s.toString(), position);
            }
        };
        holder.mBinding.etBj.addTextChangedListener(holder.textWatcher);
        holder.mBinding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHint.Builder builder = new DialogHint.Builder(mContext);
                builder.setTitle("删除提醒");
                builder.setMessage("确定要删除吗？");
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removes the block from the shared list and passes the remaining
                                // count, not the removed index, to del. Every row is then redrawn
                                // because each later row's position shifts down by one.
                                mList.remove(position);
                                mOnEditListener.del(mList.size());
                                notifyDataSetChanged();
                            }
                        });
                builder.create().show();
            }
        });
        // Runs on every bind, so binding or refreshing rows closes any open soft keyboard.
        hideInput();
    }

    /**
     * Shows a VVPMenuPops popup over the activity and nothing more. Callers pair it with onEdit to
     * say which row it is for.
     */
    private void PerminssionNext() {
        VVPMenuPops photoPopwindow = new VVPMenuPops(mContext);
        photoPopwindow.show();
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has created its decor view, and without it
        // there is no token, so nothing is hidden.
        View v = mContext.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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

    /**
     * Each position gets its own view type, so a holder is only recycled into the same position.
     * This keeps the row's listeners and its stored watcher tied to one block.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * textWatcher remembers the listener added at the last bind so the next bind can remove it
     * before adding a new one.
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
     * Callbacks keyed by block position: onEdit for adding media, onocr for the tvEw button and
     * onEt for text edits. del receives the list size after a removal.
     */
    public interface OnEditListener {
        void onEdit(int pp);

        void del(int num);

        void onocr(int pp);

        void onEt(String et, int pp);
    }

    /**
     * Cell views of the label grid, cached as the convert view's tag so recycled cells skip
     * findViewById.
     */
    public class CommentHolder {
        TextView tv_name, tv_title;
    }


    /**
     * Label grid adapter over a list it shares with the bean. The last entry is drawn as the add
     * cell (tv_name shown, title hidden), and every other entry is drawn as its text.
     */
    public class XiaoAdapter extends BaseAdapter {
        List<String> notifylist;
        int type = 0;

        public XiaoAdapter(List<String> notifylist, int type) {
            this.notifylist = notifylist;
            this.type = type;
        }

        @Override
        public int getCount() {
            if (notifylist != null) {
                return notifylist.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return notifylist.get(position);
        }

        @Override
        public long getItemId(int pp) {
            return pp;
        }

        @Override
        public View getView(int pp, View convertView, ViewGroup parent) {
            CommentHolder commentHolder;
            // A new cell is inflated only when there is no recycled view; otherwise the cached
            // holder is read back from the tag.
            if (convertView == null) {
                commentHolder = new CommentHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_title, parent, false);
                commentHolder.tv_name = convertView.findViewById(R.id.tv_name);
                commentHolder.tv_title = convertView.findViewById(R.id.tv_title);
                convertView.setTag(commentHolder);
            } else {
                commentHolder = (CommentHolder) convertView.getTag();
            }
            String message = notifylist.get(pp);
            commentHolder.tv_title.setText(message);
            // Both visibilities are set in each branch because a recycled cell may come from the
            // other kind of position.
            if (pp == notifylist.size() - 1) {
                commentHolder.tv_name.setVisibility(View.VISIBLE);
                commentHolder.tv_title.setVisibility(View.GONE);
            } else {
                commentHolder.tv_name.setVisibility(View.GONE);
                commentHolder.tv_title.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

    }

    public class CommentHolderImg {
        ImageView item_img;
        ImageView iv_video;
        ImageView img_del;
    }

    /**
     * Image grid adapter over one block's images list. type is that block's position in mList,
     * used on delete to reach both images and the parallel images2 list.
     */
    public class XiaoAdapterImg extends BaseAdapter {
        List<String> notifylist;
        int type = 0;

        public XiaoAdapterImg(List<String> notifylist, int type) {
            this.notifylist = notifylist;
            this.type = type;
        }

        @Override
        public int getCount() {
            if (notifylist != null) {
                return notifylist.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return notifylist.get(position);
        }

        @Override
        public long getItemId(int pp) {
            return pp;
        }

        @Override
        public View getView(int pp, View convertView, ViewGroup parent) {
            CommentHolderImg commentHolder;
            if (convertView == null) {
                commentHolder = new CommentHolderImg();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_pics, parent, false);
                commentHolder.item_img = convertView.findViewById(R.id.item_img);
                commentHolder.img_del = convertView.findViewById(R.id.img_del);
                commentHolder.iv_video = convertView.findViewById(R.id.iv_video);
                convertView.setTag(commentHolder);
            } else {
                commentHolder = (CommentHolderImg) convertView.getTag();
            }
            String path = notifylist.get(pp);
            // The "-1" entry is drawn as the add icon, with no video marker and its delete button
            // hidden but still taking up space.
            if (path.equals("-1")) {
                commentHolder.iv_video.setVisibility(View.GONE);
                commentHolder.item_img.setImageDrawable(mContext.getDrawable(R.mipmap.icon_045));
                commentHolder.img_del.setVisibility(View.INVISIBLE);
            } else {
                if (EaseCompat.isVideoFile(mContext, path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        // For an existing video file, the sync frame closest to the 1 microsecond
                        // mark is taken as the thumbnail. It is written out as a JPEG and loaded
                        // with a corner value of 5. Each such bind writes a new file, because the
                        // name comes from the current time.
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(path);
                        Bitmap bitmap = media.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        try {
                            media.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        GlideUtils.setImageFillet(5, saveImageToGallery(mContext, bitmap), commentHolder.item_img);
                        commentHolder.iv_video.setVisibility(View.VISIBLE);
                    } else {
                        GlideUtils.setImageFillet(5, "", commentHolder.item_img);
                    }

                } else {
                    commentHolder.iv_video.setVisibility(View.GONE);
                    GlideUtils.setImageFillet(5, path, commentHolder.item_img);
                }
                // Every real entry, picture or video, gets a visible delete button.
                commentHolder.img_del.setVisibility(View.VISIBLE);
            }
            commentHolder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion keeps the placeholder rule. If the grid has nine entries and the
                    // ninth is not "-1" (nine real ones), "-1" is appended after the removal, so
                    // nine real entries become eight plus the placeholder. Otherwise the entry is
                    // only removed. images2 is trimmed at the same index only when it is long
                    // enough to have one.
                    if (mList.get(type).images.size() == 9) {
                        if (!mList.get(type).images.get(8).equals("-1")) {
                            mList.get(type).images.remove(pp);
                            if (mList.get(type).images2.size() > pp) {
                                mList.get(type).images2.remove(pp);
                            }
                            mList.get(type).images.add("-1");
                        } else {
                            mList.get(type).images.remove(pp);
                            if (mList.get(type).images2.size() > pp) {
                                mList.get(type).images2.remove(pp);
                            }
                        }
                    } else {
                        mList.get(type).images.remove(pp);
                        if (mList.get(type).images2.size() > pp) {
                            mList.get(type).images2.remove(pp);
                        }
                    }
                    // Inside this inner class the call goes to the BaseAdapter's own
                    // notifyDataSetChanged, so only this grid is redrawn.
                    notifyDataSetChanged();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder opens the picker only while the grid has fewer than ten
                    // cells. A video opens JzActivitys with its path as both extras. An image
                    // opens PicListActivity with a one-item list and pp as the "int" extra.
                    if (path.equals("-1")) {
                        if (notifylist.size() < 10) {
                            PerminssionNext();
                            mOnEditListener.onEdit(type);
                        }
                    } else {
                        if (EaseCompat.isVideoFile(mContext, path)) {
                            Intent intent = new Intent(mContext, JzActivitys.class);
                            intent.putExtra("VideoBean", path);
                            intent.putExtra("thumimg", path);
                            mContext.startActivity(intent);
                        } else {
                            List<String> img_urls = new ArrayList<>();
                            img_urls.add(path);
                            Intent intent = new Intent(mContext, PicListActivity.class);
                            intent.putExtra("int", pp);
                            intent.putExtra("img_urls", (Serializable) img_urls);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            return convertView;
        }

    }


    /**
     * Writes the bitmap as a quality-100 JPEG named after the current millisecond into the public
     * Pictures directory, creating the directory if needed. It then asks the media scanner to
     * index the file. Write errors, including a null bitmap failing inside compress, are only
     * printed, and the path is returned either way.
     */
    public static String saveImageToGallery(Context mContext, Bitmap bmp) {
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File appDir2 = new File(appDir, "");
        if (!appDir2.exists()) {
            appDir2.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir2, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream in finally so it is released even when compress or flush throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The scan broadcast lets gallery apps see the new file without waiting for a full media
        // rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
        mContext.sendBroadcast(intent);
        return file.getPath();
    }

}
