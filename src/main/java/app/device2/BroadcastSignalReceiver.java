/*
 * A broadcast receiver whose onReceive ignores the context and intent and takes no action.
 */
package app.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastSignalReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
