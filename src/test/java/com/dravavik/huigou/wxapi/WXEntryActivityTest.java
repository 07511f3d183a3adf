/*
 * Launches WXEntryActivity and WXPayEntryActivity with an intent carrying a WeChat command-type
 * extra. It checks that each is exported, passes that same intent on to WeChatModule and finishes
 * itself at once.
 */
package com.dravavik.huigou.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.theweflex.react.WeChatModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

  private void assertHandsWeChatsIntentOnAndFinishes(Class<? extends Activity> type) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app, type).putExtra("_wxapi_command_type", 1);
    // WeChat is another app: it can open only an activity that the manifest exports.
    assertTrue(app.getPackageManager().getActivityInfo(intent.getComponent(), 0).exported);
    // create() runs only onCreate, so the hand-over and finish() must both happen there.
    Activity activity = Robolectric.buildActivity(type, intent).create().get();
    // Compared through toUri(0) because Intent does not override equals; the URI form includes the
    // component and extras.
    assertEquals(intent.toUri(0), WeChatModule.handledIntent.toUri(0));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void loginAndShareResultGoesToWeChatModule() throws Exception {
    assertHandsWeChatsIntentOnAndFinishes(WXEntryActivity.class);
  }

  @Test
  public void payResultGoesToWeChatModule() throws Exception {
    assertHandsWeChatsIntentOnAndFinishes(WXPayEntryActivity.class);
  }
}
