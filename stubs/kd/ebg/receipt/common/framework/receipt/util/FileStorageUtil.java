// Host stand-in.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
  public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
    File dir = new File(System.getProperty("receiptStorePath"), bankVersionId + "/bak/" + accNo + "/" + date);
    dir.mkdirs();
    return dir.getPath();
  }
}
