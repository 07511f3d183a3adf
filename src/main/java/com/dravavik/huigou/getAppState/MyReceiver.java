/*
 * Receiver that only logs a fixed message when any broadcast routed to it arrives.
 */
package com.dravavik.huigou.getAppState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {

    @Override
    //重写onReceive()方法
    public void onReceive(Context context, Intent intent) {
        Log.i("处理app到MyReceiver ", "MyReceiver");
    }
}
