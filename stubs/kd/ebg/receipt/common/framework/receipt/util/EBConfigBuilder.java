// Host stand-in: fills each field from the system property of its name.
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

public class EBConfigBuilder {
  public static EBConfigBuilder getInstance() {
    return new EBConfigBuilder();
  }

  @lombok.SneakyThrows
  public <T> T buildConfig(Class<T> type, String bankLoginId) {
    T config = type.newInstance();
    for (Field field : type.getDeclaredFields()) {
      field.setAccessible(true);
      field.set(config, System.getProperty(field.getName()));
    }
    return config;
  }
}
