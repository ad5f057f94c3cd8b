/*
 * Binds R.layout.fragment_pic, whose only required view is the ViewPager vp, and exposes its
 * LinearLayout root through getRoot. Both inflate forms go through bind, so a layout without vp
 * throws NullPointerException naming the missing ID before any code can use the binding.
 */
package com.tellarix.memorandum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.memorandum.R;

/**
 * Holds the pager of R.layout.fragment_pic.
 */
public final class FragmentPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the androidx ViewPager; a view of another class that carries this ID fails the cast
     * in bind.
     */
    @NonNull
    public final ViewPager vp;

    private FragmentPicBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the XML root's layout_width and layout_height are not applied.
     */
    @NonNull
    public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent only supplies layout params. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPicBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.vp;
            ViewPager vp = rootView.findViewById(id);
            if (vp == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new FragmentPicBinding((LinearLayout) rootView, vp);
        }
        // Reached only through the break; id then still holds R.id.vp, the single ID checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
