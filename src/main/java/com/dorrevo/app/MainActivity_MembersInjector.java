/*
 * Static setters that assign an AuthRepository and a WechatAuth straight into MainActivity's
 * fields, one method per field; neither setter checks for null.
 */
package com.dorrevo.app;

import com.dorrevo.app.feature.auth.AuthRepository;
import com.dorrevo.app.feature.auth.WechatAuth;

public abstract class MainActivity_MembersInjector {

  public static void injectAuthRepository(MainActivity instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectWechatAuth(MainActivity instance,
      WechatAuth wechatAuth) {
    instance.wechatAuth = wechatAuth;

  }
}
