/*
 * Binds the item_notepad_detail layout, which holds an EditText, two NoScrollGridView grids, a
 * RelativeLayout and three TextViews under a LinearLayout root. Both inflate overloads build the
 * tree from R.layout.item_notepad_detail and end in bind. bind resolves the seven children in
 * order, and the private constructor stores them as final fields. If any child is absent, bind
 * throws before a binding object exists, so a returned instance always has every field set.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.NoScrollGridView;

public final class ItemNotepadDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as EditText here, whereas the etBj field of ItemNotepadDetail1Binding is a
     * TextView; each class resolves the same ID against its own layout.
     */
    @NonNull
    public final EditText etBj;

    @NonNull
    public final NoScrollGridView imgGrid;

    @NonNull
    public final RelativeLayout rel;

    @NonNull
    public final NoScrollGridView sendGridview;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvEw;

    @NonNull
    public final TextView tvPz;

    private ItemNotepadDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etBj,
            @NonNull NoScrollGridView imgGrid, @NonNull RelativeLayout rel,
            @NonNull NoScrollGridView sendGridview, @NonNull TextView tvDel, @NonNull TextView tvEw,
            @NonNull TextView tvPz) {
        this.rootView = rootView;
        this.etBj = etBj;
        this.imgGrid = imgGrid;
        this.rel = rel;
        this.sendGridview = sendGridview;
        this.tvDel = tvDel;
        this.tvEw = tvEw;
        this.tvPz = tvPz;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotepadDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives the root no container layout parameters until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotepadDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; the addView below attaches instead
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_notepad_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotepadDetailBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A break out of this labelled block lands on the throw with id set to the lookup that
        // failed.
        missingId: {
            id = R.id.et_bj;
            EditText etBj = rootView.findViewById(id);
            if (etBj == null) {
                break missingId;
            }

            id = R.id.imgGrid;
            NoScrollGridView imgGrid = rootView.findViewById(id);
            if (imgGrid == null) {
                break missingId;
            }

            id = R.id.rel;
            RelativeLayout rel = rootView.findViewById(id);
            if (rel == null) {
                break missingId;
            }

            id = R.id.sendGridview;
            NoScrollGridView sendGridview = rootView.findViewById(id);
            if (sendGridview == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = rootView.findViewById(id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_ew;
            TextView tvEw = rootView.findViewById(id);
            if (tvEw == null) {
                break missingId;
            }

            id = R.id.tv_pz;
            TextView tvPz = rootView.findViewById(id);
            if (tvPz == null) {
                break missingId;
            }

            return new ItemNotepadDetailBinding((LinearLayout) rootView, etBj, imgGrid, rel,
                    sendGridview, tvDel, tvEw, tvPz);
        }
        // For instance, if tv_pz is missing while the other six are present, id equals R.id.tv_pz
        // and the message ends in "id/tv_pz".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
