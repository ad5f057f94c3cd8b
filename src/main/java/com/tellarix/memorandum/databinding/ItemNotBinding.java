/*
 * Exposes the seven named child views of the item_not layout, plus its LinearLayout root, as typed
 * fields. inflate creates the view tree from R.layout.item_not and always hands it to bind. bind
 * resolves the children in a fixed order and passes them to the private constructor, which stores
 * them unchanged. A binding therefore exists only when every child was found, and bind can also
 * wrap a view that was inflated elsewhere.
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

public final class ItemNotBinding implements ViewBinding {
    /**
     * Returned by getRoot with its LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is assigned exactly once in the constructor, from a lookup that bind has
     * already null-checked.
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

    private ItemNotBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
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
    public static ItemNotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater only derives layout parameters from parent; the
        // attachToParent flag is carried out by addView below, which throws on a null parent.
        View root = inflater.inflate(R.layout.item_not, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Leaving this block by break means a lookup returned null; id then still holds that
        // view's ID, which the code after the block turns into the error message.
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

            return new ItemNotBinding((LinearLayout) rootView, iv, rel, rel2, tvAll, tvName, tvTime,
                    tvTitle);
        }
        // For example, a layout lacking tv_all leaves id equal to R.id.tv_all here and produces a
        // message ending in "id/tv_all".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
