// Host stand-in.
package kd.ebg.receipt.common.framework.context;

import java.util.Arrays;

public class RequestContextUtils {
  public static boolean receiptFormatIsFile() {
    return "file".equals(System.getProperty("receiptFormat"));
  }

  public static boolean isSupportBatchDownloadByBankLogin(String bankVersionId, String bankLoginId) {
    return Arrays.asList(System.getProperty("batchDownloadLogins", "").split(",")).contains(bankLoginId);
  }
}
