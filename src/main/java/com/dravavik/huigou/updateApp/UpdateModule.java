/*
 * Opens the system package installer for an APK at a filesystem path supplied by JavaScript, then
 * reports through the callback whether the installer could be launched. From Android 7.0 (N) the
 * file is passed as a FileProvider content URI with read permission granted; older versions pass a
 * plain file URI.
 */
package com.dravavik.huigou.updateApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class UpdateModule extends ReactContextBaseJavaModule {

  private ReactApplicationContext context;

  // 构造方法 必须的
  public UpdateModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.context = reactContext;
  }

  // 要被javaScript调用 必须加@ReactMethod
  @ReactMethod
  public void installApp(String apkPath, Callback callback) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Log.i("installApp1==: ", apkPath);
        // getUriForFile throws when the path lies outside the provider's configured paths, which
        // lands in the catch and reports 安装失败.
        File file = new File(apkPath);
        // 通过Content Uri访问apk
        Uri apkUri = FileProvider.getUriForFile(context, "com.dravavik.huigou.fileprovider", file);
        Log.i("installApp11==: ", apkUri.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 告知包管理器和安装器应该把应用程序当作一个包来处理，并且临时内容URI是使用的，在交付之前要授权给接受Intent的安装组件
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // setFlags replaces all existing flags, so it must run before addFlags or the read grant
        // would be lost; NEW_TASK is needed because this context is not an Activity.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 添加FLAG_ACTIVITY_NEW_TASK标记
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Log.i("installApp2==: ", "installApp2:");
      } else {
        Log.i("installApp3==: ", "installApp3:");
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Log.i("installApp4==: ", "installApp4:");
      }
      // Success here means only that startActivity returned; the user can still cancel the
      // installation.
      callback.invoke("安装成功");
      Log.i("installApp5==: ", "installApp5:");
    } catch (Exception ee) {
      callback.invoke("安装失败");
      Log.i("installApp6==: ", "installApp6:");
    }
  }

  // 表示React Native中的模块名称，可以通过“React.NativeModules.该getName方法的返回值”的方式获取且仅获取到当前模块对象
  @Override public String getName() {
    return "Update";
  }
}
