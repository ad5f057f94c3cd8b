/*
 * Builds a two-button hint dialog. Builder collects the title, message, button texts and
 * listeners, and create() inflates the layout and wires both buttons. Each button passes the click
 * to its listener together with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The constructor
 * is private, so create() is the only way to obtain one, and the caller must show it.
 */
package com.tellarix.memorandum.comm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.tellarix.memorandum.databinding.DialogHintBinding;

/**
 * Title, message and two buttons (layout dialog_hint), built with Builder. A button with a
 * listener leaves closing to it; one without closes the dialog.
 */
public class DialogHint extends Dialog {

    private DialogHint(Context context) {
        super(context);
    }

    /**
     * Holds values until create(); an unset title or message reaches setText as null, and unset
     * button texts keep the layout's own labels.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The confirm button (confirm_btn).
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The cancel button (cancel_btn).
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DialogHint create() {
            // Declared final so the click listeners below can pass it on and dismiss it.
            final DialogHint dialog = new DialogHint(context);
            // Must come before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogHintBinding binding = DialogHintBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            // A null title or message is handed to setText unchanged.
            binding.title.setText(title);
            binding.message.setText(message);
            // Overrides a label only when text was given, so otherwise the layout's default stays.
            if (positiveText != null) {
                binding.confirmBtn.setText(positiveText);
            }
            if (negativeText != null) {
                binding.cancelBtn.setText(negativeText);
            }
            binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read from the Builder fields at click time, so a setter
                    // called on the Builder after create() still changes what this dialog's button
                    // does. The button texts, by contrast, are fixed at create().
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        // Without a listener, the click only closes the dialog.
                        dialog.dismiss();
                    }
                }
            });
            binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
