/*
 * Exposes the children of the item_notj layout as typed fields: an ImageView, two RelativeLayouts
 * and four TextViews inside a LinearLayout root. It has the same field set and lookup order as
 * ItemNotBinding but inflates and searches the item_notj layout. inflate always passes its result
 * to bind, which either returns a fully populated binding or throws naming the first missing ID.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

public final class ItemNotjBinding implements ViewBinding {
    /**
     * Private root; getRoot hands it out typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public fields are final and set only by the constructor, so they keep pointing at the views
     * of the tree passed to bind.
     */
    @NonNull
    public final ImageView iv;

    @NonNull
    public final RelativeLayout rel;

    @NonNull
    public final RelativeLayout rel2;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemNotjBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
            @NonNull RelativeLayout rel, @NonNull RelativeLayout rel2, @NonNull TextView tvAll,
            @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iv = iv;
        this.rel = rel;
        this.rel2 = rel2;
        this.tvAll = tvAll;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotjBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters during inflation;
        // attaching is left to addView, which needs parent non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_notj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotjBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup exits the block early, leaving id on the view that was not found.
        missingId: {
            id = R.id.iv;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.rel;
            RelativeLayout rel = rootView.findViewById(id);
            if (rel == null) {
                break missingId;
            }

            id = R.id.rel2;
            RelativeLayout rel2 = rootView.findViewById(id);
            if (rel2 == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The final cast throws ClassCastException if the root of item_notj is not a
            // LinearLayout.
            return new ItemNotjBinding((LinearLayout) rootView, iv, rel, rel2, tvAll, tvName, tvTime,
                    tvTitle);
        }
        // Example: a layout without rel2 stops after iv and rel are found, and the message ends in
        // "id/rel2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
