/*
 * Binds the item_notepad_detail1 layout: a TextView and two NoScrollGridView widgets inside a
 * LinearLayout root. inflate creates that tree and calls bind. bind finds the three children by ID
 * and builds the binding, or throws a NullPointerException naming the first ID it could not find.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellarix.memorandum.R;
import com.tellarix.memorandum.widget.NoScrollGridView;

public final class ItemNotepadDetail1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup in bind returns whatever view carries et_bj and assigns it as a TextView, so a
     * view of an unrelated class under that ID would fail with ClassCastException.
     */
    @NonNull
    public final TextView etBj;

    /**
     * Both grid fields hold the project's NoScrollGridView, so the layout must declare that class
     * for imgGrid and sendGridview.
     */
    @NonNull
    public final NoScrollGridView imgGrid;

    @NonNull
    public final NoScrollGridView sendGridview;

    private ItemNotepadDetail1Binding(@NonNull LinearLayout rootView, @NonNull TextView etBj,
            @NonNull NoScrollGridView imgGrid, @NonNull NoScrollGridView sendGridview) {
        this.rootView = rootView;
        this.etBj = etBj;
        this.imgGrid = imgGrid;
        this.sendGridview = sendGridview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotepadDetail1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotepadDetail1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Like every inflate path here, the inflater never attaches; addView does it when asked
        // and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_notepad_detail1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotepadDetail1Binding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.et_bj;
            TextView etBj = rootView.findViewById(id);
            if (etBj == null) {
                break missingId;
            }

            id = R.id.imgGrid;
            NoScrollGridView imgGrid = rootView.findViewById(id);
            if (imgGrid == null) {
                break missingId;
            }

            id = R.id.sendGridview;
            NoScrollGridView sendGridview = rootView.findViewById(id);
            if (sendGridview == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout.
            return new ItemNotepadDetail1Binding((LinearLayout) rootView, etBj, imgGrid,
                    sendGridview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
