package com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Holder of the confirmation dialog builder used by CollageEditingActivity.confirmBack.
 */
public class ii {

    /**
     * AlertDialog builder: b(String) sets the message, a(String, listener) the positive button,
     * b(String, listener) the negative one, and b() shows the dialog.
     */
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a b(String message) {
            builder.setMessage(message);
            return this;
        }

        public a a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a b(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog b() {
            return builder.show();
        }
    }
}
