/*
 * Gives typed access to the views of the item_list_pics layout, whose root is a RelativeLayout.
 * inflate creates the layout and passes it to bind. bind resolves four children by ID and reuses
 * the root itself for the fifth field, then the private constructor stores them all.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ItemListPicsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDel;

    @NonNull
    public final ImageView itemImg;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final RelativeLayout rel1;

    /**
     * Refers to the same object as rootView, because bind takes it from the root instead of
     * looking it up.
     */
    @NonNull
    public final RelativeLayout rlAllitem;

    private ItemListPicsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDel,
            @NonNull ImageView itemImg, @NonNull ImageView ivVideo, @NonNull RelativeLayout rel1,
            @NonNull RelativeLayout rlAllitem) {
        this.rootView = rootView;
        this.imgDel = imgDel;
        this.itemImg = itemImg;
        this.ivVideo = ivVideo;
        this.rel1 = rel1;
        this.rlAllitem = rlAllitem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListPicsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListPicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_list_pics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListPicsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A break jumps to the throw below with id set to the failing lookup; for example a
        // missing iv_video leaves id equal to R.id.iv_video.
        missingId: {
            id = R.id.img_del;
            ImageView imgDel = rootView.findViewById(id);
            if (imgDel == null) {
                break missingId;
            }

            id = R.id.item_img;
            ImageView itemImg = rootView.findViewById(id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = rootView.findViewById(id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.rel1;
            RelativeLayout rel1 = rootView.findViewById(id);
            if (rel1 == null) {
                break missingId;
            }

            // No lookup and no null check here: the root itself serves as rlAllitem, and the cast
            // fails with ClassCastException unless the root is a RelativeLayout.
            RelativeLayout rlAllitem = (RelativeLayout) rootView;

            return new ItemListPicsBinding((RelativeLayout) rootView, imgDel, itemImg, ivVideo,
                    rel1, rlAllitem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
