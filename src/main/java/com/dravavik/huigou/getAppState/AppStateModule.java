/*
 * Bridges two custom broadcast actions to React Native JS events: the constructor registers an
 * anonymous receiver on the React application context, and each matching broadcast is re-emitted
 * through the device event emitter under the last segment of its action. The receiver is kept in a
 * field so that onCatalystInstanceDestroy unregisters the same instance. The static context lets
 * sendEventToRn emit without a module reference, and each newly constructed module overwrites it.
 */
package com.dravavik.huigou.getAppState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nonnull;

public class AppStateModule extends ReactContextBaseJavaModule {

    private Context mContext;

    DynamicReceiver dynamicReceiver;

    BroadcastReceiver receiver;


    // 向RN发送事件
    private static ReactApplicationContext reactContext;


    public AppStateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        AppStateModule.reactContext = reactContext;
        Log.i("处理app到testReceiver ", "111");
        IntentFilter intentFilter = new IntentFilter();  // 初始化IntentFilter对象
        intentFilter.addAction("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoForeground");  // 添加广播事件
        intentFilter.addAction("com.dravavik.huigou.getAppState.AppStateModule.TurnIntoBackGround");  // 添加广播事件

        Log.i("处理app到testReceiver ", getReactApplicationContext().getPackageName() + "=====222222");
        // Assigning the field inside the call keeps the exact instance that was registered, which
        // unregisterReceiver needs later; only the two actions added to the filter reach
        // onReceive.
        getReactApplicationContext().registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The action's package-and-class prefix is stripped to form the event name, so
                // ...AppStateModule.TurnIntoForeground reaches JS as TurnIntoForeground, with a
                // null payload.
                Log.i("处理app到testReceiver ", intent.getAction());

                // 自定义广播 + 向RN发送事件的逻辑
                // 发送事件名称 + Arguments data参数
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(intent.getAction().replace("com.dravavik.huigou.getAppState.AppStateModule.", ""), null);
            }
        }, intentFilter);

    }

    // 向RN发送事件
    public static void sendEventToRn(){
        // This reads the static context, so a module must have been constructed first; until then
        // reactContext is null.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("eventName", "data" );
                // 第一个参数是事件名， 第二个数据
    }
    // JS方法名
    @ReactMethod
    public void RNDeviceEvent() {
    }
    // js调用java的名字
    @Nonnull
    @Override
    public String getName() {
        return "AppStateModule";
    }

    // RN reload: the old instance's receiver must not keep emitting next to the new one's.
    @Override
    public void onCatalystInstanceDestroy() {
        getReactApplicationContext().unregisterReceiver(receiver);
    }



    class DynamicReceiver extends BroadcastReceiver {   // 定义动态类

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("处理app到testReceiver ", "testReceiver 内部类！！！");
        }
    }

}
