/*
 * Wraps one AlertDialog.Builder per instance to show message, error, disclaimer and ON/OFF option
 * dialogs. The constructor chosen decides where button presses go: a DialogClickListener (OK, with
 * Cancel optional) or an OptionDialogClickListener (OK, Cancel and the option choice). Each show
 * method sets fields on the shared builder, creates a new dialog, keeps it in alertDialog and
 * shows it. Titles, messages and buttons set by earlier calls stay on the builder. With no
 * listener, a button press dismisses the dialog kept in alertDialog.
 */
package com.dravilix.alllanguagetranslator.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dravilix.alllanguagetranslator.listener.DialogClickListener;
import com.dravilix.alllanguagetranslator.listener.OptionDialogClickListener;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;

public class AppExceptionHandling {
    private final AlertDialog.Builder builder;
    private final Context context;
    /**
     * The only code getErrorMessage maps to a message.
     */
    private final int Error_1 = 1;
    /**
     * Holds the dialog from the latest show call; button handlers without a listener dismiss this
     * one.
     */
    private Dialog alertDialog;
    private DialogClickListener clickListener = null;
    private OptionDialogClickListener optionClickListener = null;

    public AppExceptionHandling(Context context, final DialogClickListener clickListener, boolean showNegativeButton) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        this.clickListener = clickListener;
        this.builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Checks the constructor parameter captured by the anonymous class, not the field,
                // though both hold the same listener.
                if (clickListener != null) {
                    clickListener.okClick();
                } else {
                    alertDialog.dismiss();
                }
            }
        });

        // Without this flag the dialog has only the OK button.
        if(showNegativeButton){
            this.builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (clickListener != null) {
                        clickListener.cancelClick();
                    } else {
                        alertDialog.dismiss();
                    }
                }
            });
        }

    }

    public AppExceptionHandling(Context context, final OptionDialogClickListener clickListener) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        this.optionClickListener = clickListener;
        this.builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (optionClickListener != null) {
                    optionClickListener.okClick();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        this.builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (optionClickListener != null) {
                    optionClickListener.cancelClick();
                } else {
                    alertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Preselects index 0 ("ON") when dialogShowStatus is true and 1 ("OFF") otherwise, and passes
     * the tapped index, 0 or 1, to optionSelect. Turning off cancelable means the back key and
     * outside taps do not close the dialog.
     */
    public void showAlarmOptionDialog(boolean dialogShowStatus) {
        builder.setTitle(Constants.notifDialogTitle);
        final String[] outputType = new String[]{"ON", "OFF"};
        builder.setCancelable(false);
        builder.setSingleChoiceItems(outputType, !dialogShowStatus ? 1 : 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (optionClickListener != null) {
                    optionClickListener.optionSelect(which);
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Runs the same steps as showAlarmOptionDialog.
     */
    public void showOptionDialog(boolean dialogShowStatus) {
        builder.setTitle(Constants.notifDialogTitle);
        final String[] outputType = new String[]{"ON", "OFF"};
        builder.setCancelable(false);
        builder.setSingleChoiceItems(outputType, !dialogShowStatus ? 1 : 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (optionClickListener != null) {
                    optionClickListener.optionSelect(which);
                }
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showDisclaimerMessage(View view, String title) {
        builder.setTitle(title);
        builder.setView(view);
        // Replaces the constructor's OK handler with null, so OK only closes the dialog and no
        // listener is called. This also holds for later dialogs from this instance.
        builder.setPositiveButton("OK", null);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showMessage(String message) {
        // Only the message is set, so any title from an earlier call on this instance stays.
        builder.setMessage(message);
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showErrorMessage(int errorCode) {
        String errorMessage = getErrorMessage(errorCode);

        builder.setTitle("Alert");
        builder.setMessage(errorMessage);
        alertDialog = builder.create();
        alertDialog.show();

    }

    public void showEmptyDataDialog(String errorMessage) {

        builder.setTitle("No Data found!");
        builder.setMessage(errorMessage);

        alertDialog = builder.create();
        alertDialog.show();
    }

    public void showAlertDialog(String msgTitle, String message) {

        builder.setTitle(msgTitle);
        builder.setMessage(message);

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns an empty string for every code except 1.
     */
    public String getErrorMessage(int errorCode) {
        String errorMessage = "";

        if (errorCode == Error_1) {
            errorMessage = "Error getting videos list, please try again.";
        }

        return errorMessage;
    }
}
