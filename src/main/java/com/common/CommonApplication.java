package com.common;

import app.ad.shell.App;
import app.ad.shell.SdkInit;
import app.util.DebugLog;

public class CommonApplication extends App {
  public static CommonApplication application;


  @Override
  public void onCreate() {
    super.onCreate();
    long start = System.currentTimeMillis();
    // Set after super.onCreate; DeviceProperty reads this, so it must not be built earlier. The
    // logged time covers SdkInit only.
    application = this;
    SdkInit.init(this);
    DebugLog.log("Application onCreate: 耗时 " + (System.currentTimeMillis() - start));
  }

}
