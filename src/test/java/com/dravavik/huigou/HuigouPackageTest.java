/*
 * Checks each native module along the path React Native uses. module() builds the package's
 * modules around a given context and picks one by name. Device events are recorded into events and
 * callback answers into answers. The tests cover the version lookup, the installer intent at SDK
 * 24 and above and below it, and app-state events reaching JS.
 */
package com.dravavik.huigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.dravavik.huigou.getAppState.AppStateModule;
import com.dravavik.huigou.updateApp.AppInfoModule;
import com.dravavik.huigou.updateApp.UpdateModule;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HuigouPackageTest {

  private static final String APK_TYPE = "application/vnd.android.package-archive";

  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Each entry is an [eventName, data] pair in emission order; answers holds the first argument of
   * each callback, in call order.
   */
  private final List<List<Object>> events = new ArrayList<>();
  private final List<Object> answers = new ArrayList<>();

  /** JS's side of the bridge: a context whose device events are recorded. */
  private NativeModule module(Context context, String name) {
    ReactApplicationContext reactContext = new ReactApplicationContext(context) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast((RCTDeviceEventEmitter) (event, data) -> events.add(Arrays.asList(event, data)));
      }
    };
    // findFirst().get() throws NoSuchElementException if no module has that name.
    return new HuigouPackage().createNativeModules(reactContext).stream()
        .filter(module -> module.getName().equals(name)).findFirst().get();
  }

  private void installApp(String apkPath) {
    ((UpdateModule) module(app, "Update")).installApp(apkPath, args -> answers.add(args[0]));
  }

  @Test
  public void getVersionGivesTheManifestVersionNameOrEmpty() {
    ((AppInfoModule) module(app, "AppInfo")).getVersion(args -> answers.add(args[0]));
    // Claims a package name that is not installed, so its version lookup answers the empty string.
    // getApplicationContext returns this wrapper so that a caller asking for the application
    // context still sees the changed name.
    Context unknownPackage = new ContextWrapper(app) {
      @Override
      public Context getApplicationContext() {
        return this;
      }

      @Override
      public String getPackageName() {
        return "com.dravavik.unknown";
      }
    };
    ((AppInfoModule) module(unknownPackage, "AppInfo")).getVersion(args -> answers.add(args[0]));
    // The first answer is the app's own version name; the second is the empty string for the
    // unknown package.
    assertEquals(Arrays.asList("1.0", ""), answers);
  }

  @Test
  public void installAppStartsTheInstallerOnlyForAPathUnderTheProviderRoots() {
    // A path outside the provider roots starts nothing and answers 安装失败 ("install failed"). A path
    // under getFilesDir() maps to the provider's "files" root.
    installApp("/no/such/root/huigou.apk");
    assertNull(shadowOf(app).getNextStartedActivity());
    installApp(new File(app.getFilesDir(), "huigou.apk").getPath());
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(APK_TYPE, intent.getType());
    assertEquals("content://com.dravavik.huigou.fileprovider/files/huigou.apk", intent.getDataString());
    // Read permission lets the installer open the content URI; NEW_TASK is needed to start an
    // activity from a context that is not an Activity.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    // Answers come in call order: the refused path first, then the accepted one.
    assertEquals(Arrays.asList("安装失败", "安装成功"), answers);
  }

  @Test
  public void installAppBelowSdk24UsesAFileUri() {
    // At SDK 23 the module uses a plain file URI, so a path outside the provider roots is accepted
    // here.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
    installApp("/sdcard/huigou.apk");
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals("file:///sdcard/huigou.apk", intent.getDataString());
    assertEquals(APK_TYPE, intent.getType());
    assertEquals(Arrays.asList("安装成功"), answers);
  }

  @Test
  public void appStateBroadcastsReachJsAsEventsWithNullData() {
    module(app, "AppStateModule");
    app.sendBroadcast(new Intent("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoForeground"));
    app.sendBroadcast(new Intent("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoBackGround"));
    ShadowLooper.idleMainLooper();
    // Both broadcasts reach JS as their action's last segment, with null data, in sending order.
    assertEquals(Arrays.asList(Arrays.asList("TurnIntoForeground", null), Arrays.asList("TurnIntoBackGround", null)),
        events);
  }

  @Test
  public void sendEventToRnEmitsEventNameWithData() {
    module(app, "AppStateModule");
    // Called statically, after module() above has built the module with this test's recording
    // context.
    AppStateModule.sendEventToRn();
    assertEquals(Arrays.asList(Arrays.asList("eventName", "data")), events);
  }
}
