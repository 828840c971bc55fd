package app.main;

import android.util.Log;

import dev.pribevia.sshVpnClient.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

public final class RateClickListener implements OnClickButtonListener {
    @Override
    public final void onClickButton(int i) {
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Log.d("LOG234", String.valueOf(i));
    }
}
