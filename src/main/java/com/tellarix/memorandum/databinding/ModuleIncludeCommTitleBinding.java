/*
 * View binding for the shared title bar layout. inflate builds the view tree from the layout and
 * passes the root to bind. bind looks up the three TextViews by id and stores them, with the root,
 * in final fields of a new instance. Callers either inflate the layout themselves or bind a root
 * that is already inflated, such as an include inside a larger screen layout.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;

/**
 * Holds the title bar of R.layout.module_include_comm_title: back (tvLeft), title (tvTitle) and
 * the right-hand action (tvRight). Screens reach it through their include with id rl_page_title,
 * whose id replaces the root's own, so bind is called on that view.
 */
public final class ModuleIncludeCommTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private ModuleIncludeCommTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleIncludeCommTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container, and the
        // caller must add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleIncludeCommTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.module_include_comm_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A fresh inflate still goes through bind, so a layout that lacks one of the ids fails
        // here the same way a bad include would.
        return bind(root);
    }

    @NonNull
    public static ModuleIncludeCommTitleBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each lookup sets id before it may break out of the block. After the block, id therefore
        // holds the first id that was not found, while reaching the return skips the throw
        // entirely.
        missingId: {
            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new ModuleIncludeCommTitleBinding((RelativeLayout) rootView, tvLeft, tvRight,
                    tvTitle);
        }
        // getResourceName gives the full package:type/name form, so the message names the exact
        // view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
