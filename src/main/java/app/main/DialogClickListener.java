package app.main;

import android.content.DialogInterface;

/**
 * The "No" button of the delete dialogs: the dialog closes by itself, so there is nothing to do.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
