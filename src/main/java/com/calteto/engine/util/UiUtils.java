/*
 * Shows confirm dialogs built on GameActivity and opens links through the activity's view intent.
 */
package com.calteto.engine.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calteto.engine.core.GameActivity;

public class UiUtils {

    /** A dialog with the message; the first option is its positive button, the second its negative. */
    public static void showConfirm(String message, final DialogOption[] options) {
        // The options array needs at least two entries; each button runs its option's onSelected,
        // and the dialog closes after the click.
        new AlertDialog.Builder(GameActivity.getInstance())
                .setMessage(message)
                .setPositiveButton(options[0].label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        options[0].onSelected();
                    }
                })
                .setNegativeButton(options[1].label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        options[1].onSelected();
                    }
                })
                .show();
    }

    public static void openLink(String url) {
        // Forwards to openUrl, which starts an ACTION_VIEW intent for the parsed URL.
        GameActivity.getInstance().openUrl(url);
    }
}
