package com.dorrevo.app.feature.assess;

import android.content.Context;

import c9.f0_2;
import c9.k_2;

import com.dorrevo.app.core.net.ApiTransport;
import com.dorrevo.app.core.store.DeviceIdStore;

import d9.a0_2;

import java.util.regex.Pattern;

import kotlinx.serialization.a_2;

import oa.c_2;
import oa.f_2;

public final class AssessApi {
   private final Context appContext;
   private final c_2 json;

   public AssessApi(Context appContext) {
      this.appContext = appContext;
      this.json = b2.c_2.a(AssessApi::configureJson);
   }

   // Builder callback for the shared json instance.
   private static final f0_2 configureJson(f_2 builder) {
      builder.c = true;
      return f0_2.a;
   }

   /**
    * Posts the audio as part "audio.pcm" with the sentence fields to "/assess" and decodes a 2xx
    * body as AssessResponse. Any failure, including the checked AssessHttpException, leaves
    * through sneakyThrow unchanged, so no throws clause is needed.
    */
   public final Object assess(byte[] pcm, String text, String lessonId, int sentenceIdx, String mode, long timeoutMs, g9.c_2<? super AssessResponse> continuation) {
      try {
         ApiTransport.Outcome outcome = ApiTransport.INSTANCE.multipart(
            this.appContext, "/assess", "audio", "audio.pcm", pcm, 
            a0_2.a0(
               new k_2[]{
                  new k_2("text", text),
                  new k_2("lessonId", lessonId),
                  new k_2("sentenceIdx", String.valueOf(sentenceIdx)),
                  new k_2("mode", mode),
                  new k_2("gz", "1")
               }
            ), timeoutMs
         );
         String body;
         c_2 decoder;
         a_2 deserializer;
         if (outcome instanceof ApiTransport.Outcome.Http) {
            ApiTransport.Outcome.Http http = (ApiTransport.Outcome.Http)outcome;
            int code = http.getCode();
            // Success is 200 through 299 inclusive: 204 passes, 199 and 300 throw.
            if (200 > code || code >= 300) {
               throw new AssessHttpException(http.getCode(), http.getBody());
            }

            // A null response body is decoded as an empty string, so the decoder never receives
            // null.
            body = "";
            decoder = this.json;
            deserializer = (a_2)AssessResponse.Companion.serializer();
            String rawBody = http.getBody();
            if (rawBody != null) {
               body = rawBody;
            }

            return (AssessResponse)decoder.b(body, deserializer);
         } else if (outcome instanceof ApiTransport.Outcome.NetworkFailure) {
            Throwable cause = ((ApiTransport.Outcome.NetworkFailure)outcome).getCause();
            // A failure without a cause still throws, as RuntimeException("network").
            throw (Throwable)(cause == null ? new RuntimeException("network") : cause);
         } else {
            throw new c9.f_2();
         }
      } catch (Throwable thrown) {
         // This also catches the exceptions thrown above and rethrows them as they are, without
         // wrapping.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same response handling as assess, sent to "/trial/assess" with no sentence index or mode.
    */
   public final Object trialAssess(byte[] pcm, String text, String lessonId, long timeoutMs, g9.c_2<? super AssessResponse> continuation) {
      try {
         String deviceId = DeviceIdStore.INSTANCE.get(this.appContext);
         e9.f_2 fields = new e9.f_2();
         fields.put("text", text);
         fields.put("lessonId", lessonId);
         if (deviceId != null) {
            // Only device ids of a safe form are sent.
            Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{6,64}");
            if (pattern.matcher(deviceId).matches()) {
               fields.put("device", deviceId);
            }
         }

         ApiTransport.Outcome outcome = ApiTransport.INSTANCE.multipart(this.appContext, "/trial/assess", "audio", "audio.pcm", pcm, fields.b(), timeoutMs);
         String body;
         c_2 decoder;
         a_2 deserializer;
         if (outcome instanceof ApiTransport.Outcome.Http) {
            ApiTransport.Outcome.Http http = (ApiTransport.Outcome.Http)outcome;
            int code = http.getCode();
            if (200 > code || code >= 300) {
               throw new AssessHttpException(http.getCode(), http.getBody());
            }

            body = "";
            decoder = this.json;
            deserializer = (a_2)AssessResponse.Companion.serializer();
            String rawBody = http.getBody();
            if (rawBody != null) {
               body = rawBody;
            }

            return (AssessResponse)decoder.b(body, deserializer);
         } else if (outcome instanceof ApiTransport.Outcome.NetworkFailure) {
            Throwable cause = ((ApiTransport.Outcome.NetworkFailure)outcome).getCause();
            throw (Throwable)(cause == null ? new RuntimeException("network") : cause);
         } else {
            throw new c9.f_2();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so nothing is checked here. The RuntimeException return type only
      // lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
