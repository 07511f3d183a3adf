package com.theweflex.react;

import android.content.Intent;

/**
 * Stand-in for react-native-wechat's WeChatModule. The real module relays the login, share and pay
 * answers that the WeChat app sends back; that app is not on this machine. This one only keeps the
 * intent it was handed, so that the hand-over can be seen, and invents no answer from WeChat.
 */
public class WeChatModule {

  public static Intent handledIntent;

  public static void handleIntent(Intent intent) {
    handledIntent = intent;
  }
}
