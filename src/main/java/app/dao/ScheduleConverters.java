/*
 * Supplies an empty converter list; getRequiredConverters never returns any classes.
 */
package app.dao;

import java.util.Collections;
import java.util.List;

public final class ScheduleConverters {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
