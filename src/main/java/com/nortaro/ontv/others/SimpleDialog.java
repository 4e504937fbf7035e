/*
 * Shows a one-button alert dialog whose body is the message placed in the TextView of the
 * dialog_common layout. The OK button has a null listener, so pressing it only dismisses the
 * dialog.
 */
package com.nortaro.ontv.others;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortaro.ontv.R;

public class SimpleDialog {

    public static void show(Context context, String title, String message, boolean linksClickable) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Null root, because AlertDialog supplies the parent when setView attaches the layout.
        View layout = inflater.inflate(R.layout.dialog_common, null);
        TextView textView = layout.findViewById(R.id.txt_common_dialog);
        textView.setLinksClickable(linksClickable);
        textView.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(R.string.action_ok, null)
                .create();
        dialog.show();
    }
}
