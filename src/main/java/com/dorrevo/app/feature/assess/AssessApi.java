/*
 * Sends recorded PCM audio plus lesson details to the backend as a multipart upload and decodes
 * the JSON reply into an AssessResponse. Both assess and trialAssess follow the same path: they
 * build form fields, call ApiTransport.multipart with the given timeout, then either decode a 2xx
 * body, throw AssessHttpException for any other status, or rethrow the cause of a NetworkFailure.
 * Every throwable leaves through sneakyThrow without being declared. Both calls share one Json
 * instance built in the constructor.
 */
package com.dorrevo.app.feature.assess;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import com.dorrevo.app.core.net.ApiTransport;
import com.dorrevo.app.core.store.DeviceIdStore;

import kotlin.collections.MapsKt;

import java.util.regex.Pattern;

import kotlinx.serialization.DeserializationStrategy;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

public final class AssessApi {
   private final Context appContext;
   private final Json json;

   public AssessApi(Context appContext) {
      this.appContext = appContext;
      // The Json is derived from Json.Default with configureJson applied, so keys the server sends
      // beyond the AssessResponse fields do not fail decoding.
      this.json = JsonKt.Json(Json.Default, AssessApi::configureJson);
   }

   // Builder callback for the shared json instance.
   private static final Unit configureJson(JsonBuilder builder) {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   }

   /**
    * Sends five fields: text, lessonId, sentenceIdx as a decimal string (index 3 becomes "3"),
    * mode, and gz fixed to "1".
    */
   public final Object assess(byte[] pcm, String text, String lessonId, int sentenceIdx, String mode, long timeoutMs, kotlin.coroutines.Continuation<? super AssessResponse> continuation) {
      try {
         // The audio bytes go in the part named "audio" with the file name "audio.pcm".
         ApiTransport.Outcome outcome = ApiTransport.INSTANCE.multipart(
            this.appContext, "/assess", "audio", "audio.pcm", pcm, 
            MapsKt.mapOf(
               new Pair[]{
                  new Pair("text", text),
                  new Pair("lessonId", lessonId),
                  new Pair("sentenceIdx", String.valueOf(sentenceIdx)),
                  new Pair("mode", mode),
                  new Pair("gz", "1")
               }
            ), timeoutMs
         );
         String body;
         Json decoder;
         DeserializationStrategy deserializer;
         if (outcome instanceof ApiTransport.Outcome.Http) {
            ApiTransport.Outcome.Http http = (ApiTransport.Outcome.Http)outcome;
            int code = http.getCode();
            // Any status outside 200 to 299, such as 301 or 404, throws with both the code and the
            // raw body kept for the caller.
            if (200 > code || code >= 300) {
               throw new AssessHttpException(http.getCode(), http.getBody());
            }

            body = "";
            decoder = this.json;
            deserializer = (DeserializationStrategy)AssessResponse.Companion.serializer();
            String rawBody = http.getBody();
            // A null body is replaced by the empty string so the decoder never receives null; an
            // empty string does not parse as a JSON object, so decoding then throws.
            if (rawBody != null) {
               body = rawBody;
            }

            return (AssessResponse)decoder.decodeFromString(deserializer, body);
         } else if (outcome instanceof ApiTransport.Outcome.NetworkFailure) {
            Throwable cause = ((ApiTransport.Outcome.NetworkFailure)outcome).getCause();
            // A network failure that carries no cause is reported as a RuntimeException with the
            // message "network".
            throw (Throwable)(cause == null ? new RuntimeException("network") : cause);
         } else {
            // Reached only for an Outcome that is neither Http nor NetworkFailure.
            throw new NoWhenBranchMatchedException();
         }
      } catch (Throwable thrown) {
         // The catch covers the whole body, including the checked AssessHttpException, and
         // rethrows each throwable unchanged.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Differs from assess only in its fields and path: it posts to /trial/assess, sends no
    * sentenceIdx, mode or gz, and adds a device field taken from DeviceIdStore.
    */
   public final Object trialAssess(byte[] pcm, String text, String lessonId, long timeoutMs, kotlin.coroutines.Continuation<? super AssessResponse> continuation) {
      try {
         String deviceId = DeviceIdStore.INSTANCE.get(this.appContext);
         java.util.Map<String, String> fields = MapsKt.createMapBuilder();
         fields.put("text", text);
         fields.put("lessonId", lessonId);
         if (deviceId != null) {
            // Only device ids of a safe form are sent.
            Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{6,64}");
            // The id must be 6 to 64 letters, digits, underscores or hyphens; a 5-character id or
            // one containing a dot is dropped and the upload goes ahead without it.
            if (pattern.matcher(deviceId).matches()) {
               fields.put("device", deviceId);
            }
         }

         // MapsKt.build turns the builder into the read-only map passed as form fields.
         ApiTransport.Outcome outcome = ApiTransport.INSTANCE.multipart(this.appContext, "/trial/assess", "audio", "audio.pcm", pcm, MapsKt.build(fields), timeoutMs);
         String body;
         Json decoder;
         DeserializationStrategy deserializer;
         if (outcome instanceof ApiTransport.Outcome.Http) {
            ApiTransport.Outcome.Http http = (ApiTransport.Outcome.Http)outcome;
            int code = http.getCode();
            if (200 > code || code >= 300) {
               throw new AssessHttpException(http.getCode(), http.getBody());
            }

            body = "";
            decoder = this.json;
            deserializer = (DeserializationStrategy)AssessResponse.Companion.serializer();
            String rawBody = http.getBody();
            if (rawBody != null) {
               body = rawBody;
            }

            return (AssessResponse)decoder.decodeFromString(deserializer, body);
         } else if (outcome instanceof ApiTransport.Outcome.NetworkFailure) {
            Throwable cause = ((ApiTransport.Outcome.NetworkFailure)outcome).getCause();
            throw (Throwable)(cause == null ? new RuntimeException("network") : cause);
         } else {
            throw new NoWhenBranchMatchedException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so it performs no runtime check; the declared RuntimeException
      // return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
