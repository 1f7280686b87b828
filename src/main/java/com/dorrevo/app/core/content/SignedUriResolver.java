/*
 * Rewrites a media data request so that http and https URIs are fetched through a signed URL
 * obtained synchronously from ContentSignRepository, leaving other requests as they are. When no
 * signed URL comes back, the request either passes through unchanged or fails, depending on
 * whether signing is active.
 */
package com.dorrevo.app.core.content;

import android.net.Uri;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.ResolvingDataSource;

/**
 * 拦截 DataSpec 的 URI，能取到签名 URL 时替换为签名 URL。
 *
 * <p>实现要点：
 * <ul>
 *   <li>只处理 http/https scheme；其它 scheme 原样返回。</li>
 *   <li>取签失败且签名通路未启用时，原样返回 DataSpec。</li>
 *   <li>取签失败且签名通路已启用时抛出 IOException，不回落公开直链。</li>
 * </ul>
 */
public final class SignedUriResolver implements ResolvingDataSource.Resolver {

  private final ContentSignRepository repo;

  public SignedUriResolver(ContentSignRepository repo) {
    this.repo = repo;
  }

  public DataSpec resolveDataSpec(DataSpec dataSpec) {
    Uri uri = dataSpec.uri;
    String scheme = uri.getScheme();
    // The scheme check is case-sensitive, and a null scheme also falls through here, so such URIs
    // are returned untouched.
    if (!Intrinsics.areEqual(scheme, "http") && !Intrinsics.areEqual(scheme, "https")) {
      return dataSpec;
    }
    Object result = null;
    try {
      ContentSignRepository contentSignRepository = this.repo;
      String uriString = uri.toString();
      Object resolved = contentSignRepository.resolveBlocking(uriString);

      result = resolved;
    } catch (Throwable th) {
      // Any thrown failure becomes a Result failure, so it takes the same path below as a null
      // result.
      result = ResultKt.createFailure(th);
    }
    String str = (String) (result instanceof Result.Failure ? null : result);
    if (str != null) {
      DataSpec.Builder builder = dataSpec.buildUpon();
      builder.setUri(Uri.parse(str));
      return builder.build();
    }
    // 签名通路已启用但取签失败：拒绝回落公开直链。
    if (repo.getSigningActive()) {
      // The message carries only the URI path, not its query string. sneakyThrow lets the checked
      // IOException leave a method that declares no throws clause.
      throw SignedUriResolver.<RuntimeException>sneakyThrow(
          new IOException("签名通路已启用但取签失败, 拒绝回落公开直链: " + uri.getPath()));
    }
    return dataSpec;
  }

  /** 不声明 throws 地抛出受检异常。 */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
