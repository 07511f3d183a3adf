/*
 * Drives the native modules by hand under Robolectric, the way React Native would. It builds them
 * from HuigouPackage and looks them up by their JS names. It then calls AppInfo.getVersion and
 * Update.installApp with callbacks that print the answer, prints the installer activity that was
 * started, and sends both app-state broadcasts. Device events go to an emitter that prints them.
 */
package com.dravavik.huigou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravavik.huigou.updateApp.AppInfoModule;
import com.dravavik.huigou.updateApp.UpdateModule;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Plays React Native's part: takes the modules from the app's package, calls them as JS does and
 * prints what JS gets. Run: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

  @Test
  public void run() {
    Application app = RuntimeEnvironment.getApplication();
    ReactApplicationContext reactContext = new ReactApplicationContext(app) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Every JS module request gets this one emitter; the cast holds only for
        // RCTDeviceEventEmitter, so asking for any other JS module throws ClassCastException.
        return jsInterface.cast((RCTDeviceEventEmitter) (event, data) ->
            System.out.println("JS device event: " + event + ", data: " + data));
      }
    };
    Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    for (NativeModule module : new HuigouPackage().createNativeModules(reactContext)) {
      // Keyed by getName(), so the lookups below by "AppInfo" and "Update" must match what the
      // modules return; LinkedHashMap keeps the package's order for the printout.
      nativeModules.put(module.getName(), module);
    }
    System.out.println("NativeModules: " + nativeModules.keySet());

    ((AppInfoModule) nativeModules.get("AppInfo")).getVersion(
        version -> System.out.println("AppInfo.getVersion: " + version[0]));

    String apkPath = new File(app.getFilesDir(), "huigou.apk").getPath();
    ((UpdateModule) nativeModules.get("Update")).installApp(apkPath,
        answer -> System.out.println("Update.installApp(" + apkPath + "): " + answer[0]));
    // This is null if installApp refused the path, and the next line would then throw a
    // NullPointerException.
    Intent installer = shadowOf(app).getNextStartedActivity();
    System.out.println("started: " + installer.getAction() + " " + installer.getDataString() + " " + installer.getType());

    app.sendBroadcast(new Intent("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoForeground"));
    app.sendBroadcast(new Intent("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoBackGround"));
    // Broadcast receivers run on the main looper, so no event prints until it is idled here.
    ShadowLooper.idleMainLooper();
  }
}
