/*
 * Produces display text for the calendar's make-up check-in: a reason string when the action is
 * blocked, and a month, day and weekday label for each row. Both methods are stateless and live on
 * a singleton.
 */
package com.dorrevo.app.feature.progress;

import kotlin.Result.Failure;

import java.time.LocalDate;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 月历进度页的纯逻辑（无 Android / Compose 依赖）—— 补签按钮的禁用原因、行尾的 "M 月 d 日 星期X" 文案。
 */
public final class CalendarLayout {
   public static final CalendarLayout INSTANCE = new CalendarLayout();

   private CalendarLayout() {
   }

   // 补签不可用时返回原因，可用时返回 null
   public final String makeupBlockedReason(MakeupState s) {
      Intrinsics.checkNotNullParameter(s, "s");
      // Checks run in a fixed order and the first failing one wins, so a locked user with no quota
      // left sees the study-time message, not the quota one.
      if (!s.getUnlocked()) {
         StudyTimeMinutes minutes = StudyTimeMinutes.INSTANCE;
         int unlockSeconds = s.getUnlockSeconds();
         // A non-positive unlockSeconds falls back to 1800 before StudyTimeMinutes.goal converts
         // it.
         int goalSeconds = unlockSeconds > 0 ? unlockSeconds : 1800;
         return "今天还没学满 " + minutes.goal(goalSeconds) + " 分钟";
      } else if (s.getTodayUsed()) {
         return "今天已经补过一次了";
      } else {
         return s.getQuotaLeft() <= 0 ? "本月次数已用完，下月 1 号重置" : null;
      }
   }

   public final String makeupRowLabel(String iso) {
      Object result;
      try {
         // Expects a yyyy-MM-dd string. A malformed string throws DateTimeParseException and a
         // null throws NullPointerException, and both are caught below.
         LocalDate date = LocalDate.parse(iso);
         String weekday;
         switch (date.getDayOfWeek().getValue()) {
            case 1:
               weekday = "一";
               break;
            case 2:
               weekday = "二";
               break;
            case 3:
               weekday = "三";
               break;
            case 4:
               weekday = "四";
               break;
            case 5:
               weekday = "五";
               break;
            case 6:
               weekday = "六";
               break;
            default:
               weekday = "日";
         }

         result = date.getMonthValue() + " 月 " + date.getDayOfMonth() + " 日 星期" + weekday;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // 解析失败时原样返回 iso
      return (String)(result instanceof Failure ? iso : result);
   }
}
