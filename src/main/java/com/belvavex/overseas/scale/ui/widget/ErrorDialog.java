/*
 * A modal error dialog built from a fixed layout with one message text and one button. The Builder
 * collects the message, the button text and the click listener. create inflates the layout, fills
 * both views and forwards button clicks to the listener as a BUTTON_POSITIVE click on this dialog.
 * The dialog is not cancelable, so closing it is left to that listener.
 */
package com.belvavex.overseas.scale.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavex.overseas.scale.R;

/**
 * 出错提示框: 一段提示和一个按钮
 */
public class ErrorDialog extends Dialog {

    public ErrorDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public ErrorDialog create() {
            final ErrorDialog dialog = new ErrorDialog(context);
            dialog.setContentView(R.layout.dialog_error);
            // The back key and touches outside the dialog do not cancel it.
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.tv_error_message)).setText(message);
            // The button text is copied when create runs, so setPositiveButton must be called
            // before create.
            Button button = dialog.findViewById(R.id.btn_error_ok);
            button.setText(positiveButtonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it must be set on the builder
                    // before the button is pressed. The dialog stays open unless the listener
                    // dismisses it.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            return dialog;
        }
    }
}
