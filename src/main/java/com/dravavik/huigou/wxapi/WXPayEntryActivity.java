/*
 * Passes the intent WeChat returns after a payment to WeChatModule, then finishes at once so no
 * empty screen stays.
 */
package com.dravavik.huigou.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXPayEntryActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /**
     * 微信支付唤醒app时需要的回调
     */
    WeChatModule.handleIntent(this.getIntent());
    finish();
  }
}
