// Host stand-in: one shared instance per class.
package kd.ebg.receipt.common.utils;

import java.util.*;

public class SpringContextUtil {
  private static final Map<Class<?>, Object> beans = new HashMap<>();

  @lombok.SneakyThrows
  public static synchronized <T> T getBean(Class<T> type) {
    if (!beans.containsKey(type)) {
      beans.put(type, type.newInstance());
    }
    return type.cast(beans.get(type));
  }
}
