/*
 * Registers the app's three native modules with React Native. Each call to createNativeModules
 * builds a new AppStateModule, UpdateModule and AppInfoModule around the given context. The
 * package adds no JS modules and no view managers.
 */
package com.dravavik.huigou;

import com.dravavik.huigou.getAppState.AppStateModule;
import com.dravavik.huigou.updateApp.AppInfoModule;
import com.dravavik.huigou.updateApp.UpdateModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 把原生模块交给React Native
 */
public class HuigouPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Modules are built again on every call, so each caller, such as each test, gets modules bound
    // to its own context.
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new AppStateModule(reactContext));
    modules.add(new UpdateModule(reactContext));
    modules.add(new AppInfoModule(reactContext));
    return modules;
  }

  @Override
  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
