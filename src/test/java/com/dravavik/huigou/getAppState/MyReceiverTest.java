/*
 * Sends an app-state broadcast without registering any receiver in code, so only a receiver
 * declared in the manifest can handle it. It then checks that receiver's log line.
 */
package com.dravavik.huigou.getAppState;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

  @Test
  public void manifestReceiverLogsAnAppStateBroadcast() {
    RuntimeEnvironment.getApplication()
        .sendBroadcast(new Intent("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoBackGround"));
    ShadowLooper.idleMainLooper();
    // The tag must match exactly, including its trailing space.
    assertEquals("MyReceiver", ShadowLog.getLogsForTag("处理app到MyReceiver ").get(0).msg);
  }
}
