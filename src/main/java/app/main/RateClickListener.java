/*
 * Logs the index of the button clicked in a rating dialog under a debug tag, and does nothing
 * else.
 */
package app.main;

import android.util.Log;

import hotchemi.android.rate.OnClickButtonListener;

public final class RateClickListener implements OnClickButtonListener {
    @Override
    public final void onClickButton(int which) {
        Log.d("LOG234", String.valueOf(which));
    }
}
