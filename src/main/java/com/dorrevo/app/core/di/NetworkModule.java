/*
 * Builds the networking stack: the client from HttpClients, a lenient kotlinx Json, and a Retrofit
 * that combines both against the first configured API base. AuthApi, ContentApi and LessonListApi
 * are all proxies created from that Retrofit, so they share its base URL, client and JSON rules.
 */
package com.dorrevo.app.core.di;

import android.content.Context;

import com.dorrevo.app.core.content.ContentApi;
import com.dorrevo.app.core.net.HttpClients;
import com.dorrevo.app.feature.auth.AuthApi;
import com.dorrevo.app.feature.lesson.LessonListApi;

import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private static final Unit configureJsonBuilder(JsonBuilder $this$Json) {
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        // Response fields with no matching property are skipped instead of failing the decode.
        $this$Json.setIgnoreUnknownKeys(true);
        // When encoding, null properties are omitted rather than written as null, and properties
        // equal to their default are omitted too.
        $this$Json.setExplicitNulls(false);
        $this$Json.setEncodeDefaults(false);
        return Unit.INSTANCE;
    }

    private NetworkModule() {
    }

    public final OkHttpClient okHttp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return HttpClients.INSTANCE.shared(context);
    }

    public final Json json() {
        // Starts from Json.Default and applies configureJsonBuilder, which produces a new instance
        // on each call.
        return JsonKt.Json(Json.Default, NetworkModule::configureJsonBuilder);
    }

    public final Retrofit retrofit(OkHttpClient client, Json json) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(json, "json");
        Retrofit.Builder builder = new Retrofit.Builder();
        // First API base, trailing slashes collapsed to exactly one
        String baseUrl = StringsKt.trimEnd(CollectionsKt.first(HttpClients.INSTANCE.getAPI_BASES()), '/') + "/";
        builder.baseUrl(baseUrl);
        MediaType mediaType = MediaType.get("application/json");
        // Request and response bodies are converted with the configured Json and labelled
        // application/json.
        builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
        builder.client(client);
        return builder.build();
    }

    public final AuthApi authApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(AuthApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (AuthApi) objCreate;
    }

    public final ContentApi contentApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(ContentApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (ContentApi) objCreate;
    }

    public final LessonListApi lessonListApi(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object objCreate = retrofit.create(LessonListApi.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        return (LessonListApi) objCreate;
    }
}
