/*
 * Reports the app's own version name to JavaScript through a callback: getVersion asks
 * getPackageInfo, which looks up this package with flags 0 and yields null on failure, and
 * getVersion turns that null into an empty string.
 */
package com.dravavik.huigou.updateApp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

/**
 * 获取APP版本信息
 */
public class AppInfoModule extends ReactContextBaseJavaModule {

    // 构造方法 必须的
    public AppInfoModule(ReactApplicationContext reactContext) {
      super(reactContext);
    }

    // 要被javaScript调用的函数 必须加@ReactMethod
    @ReactMethod
    public void getVersion(Callback callback) {
        // Every path invokes the callback exactly once, with either the version name or "".
        try{
            PackageInfo packageInfo = getPackageInfo();
            if(packageInfo != null){
                callback.invoke(packageInfo.versionName);
            } else {
                callback.invoke("");
            }
        }catch (IllegalViewOperationException e){
            callback.invoke("");
        }
    }

  	/**
  	* 获取PackageInfo
  	* 有异常时返回null
  	* @return PackageInfo
  	*/
  	private PackageInfo getPackageInfo() {
  		PackageManager packageManager = getReactApplicationContext().getPackageManager();
  		PackageInfo packageInfo = null;
  		// The inner catch logs ordinary exceptions, and the outer one silently absorbs any other
  		// Throwable, so the method never throws and returns null instead.
  		try {
        try {
          packageInfo = packageManager.getPackageInfo(getReactApplicationContext().getPackageName(), 0);
			  }catch (Exception e) {
    			e.printStackTrace();
  			}
  		} catch (Throwable e) {
  		}
      return packageInfo;
  	}

    // 表示React Native中的模块名称，可以通过“React.NativeModules.该getName方法的返回值”的方式获取且仅获取到当前模块对象
    @Override public String getName() {
      return "AppInfo";
    }
}
