/*
 * Checked exception holding the status and body of a non-2xx assessment reply, with a message such
 * as "assess http 429".
 */
package com.dorrevo.app.feature.assess;


public final class AssessHttpException extends Exception {
   private final int code;
   private final String body;

   public AssessHttpException(int code, String body) {
      super("assess http " + code);
      this.code = code;
      this.body = body;
   }

   public final int getCode() {
      return this.code;
   }

   public final String getBody() {
      return this.body;
   }
}
