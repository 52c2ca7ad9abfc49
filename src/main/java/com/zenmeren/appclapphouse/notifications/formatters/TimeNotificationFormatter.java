/*
 * Turns a date into a translated relative-age string. The milliseconds elapsed until now pick the
 * largest of seconds, minutes, hours and days whose count is non-zero. That count fills the unit's
 * template, and the result is wrapped in the TR_HACE_PLACEHOLDER template.
 */
package com.zenmeren.appclapphouse.notifications.formatters;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.commons.i18n.I18nUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeNotificationFormatter {
  public String format(Date date) {
      Calendar currentDate = Calendar.getInstance();
      Calendar mCalendarNotification = Calendar.getInstance();
      mCalendarNotification.setTime(date);

      long diff = currentDate.getTimeInMillis() - date.getTime();
      long segundos = 1000;
      long minutos = segundos * 60;
      long horas = minutos * 60;
      long dias = horas * 24;

      long difMinutes = diff / minutos;
      long difHours = diff / horas;
      long difDays = diff / dias;

      String stringDate;
      // Integer division truncates. For example, 90,000 ms gives 1 minute and 0 hours, so the
      // minutes template gets 1; 59,999 ms stays in seconds and shows 59.
      if (difMinutes == 0) {
          stringDate = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SEGUNDOS_PLACEHOLDER), (int) (diff / 1000));
      } else if (difHours == 0) {
          stringDate = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_MINUTOS_PLACEHOLDER), (int) difMinutes);
      } else if (difDays == 0) {
          stringDate = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_HORAS_PLACEHOLDER), (int) difHours);
      } else {
          stringDate = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_DIAS_PLACEHOLDER), (int) difDays);
      }

      return String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_HACE_PLACEHOLDER), stringDate);
  }
}
