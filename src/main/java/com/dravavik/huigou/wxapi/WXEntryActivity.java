/*
 * Passes the intent WeChat returns after login or sharing to WeChatModule, then finishes at once
 * so no empty screen stays.
 */
package com.dravavik.huigou.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXEntryActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /**
     * 微信登陆分享唤醒app时需要的回调
     */
    WeChatModule.handleIntent(this.getIntent());
    finish();
  }
}
