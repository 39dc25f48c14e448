// Host stand-in: copies from the bank login front end's folder.
package kd.ebg.receipt.business.receipt.utils;

import java.io.IOException;
import java.nio.file.*;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@lombok.AllArgsConstructor
public class BankReceiptApiUtil {
  private final String accNo;
  private final LocalDate transDate;

  public boolean downloadReceiptFile(String fileName, String dir) {
    String date = transDate.format(DateTimeFormatter.BASIC_ISO_DATE);
    try {
      Files.copy(Paths.get(System.getProperty("bankLoginPath"), accNo, date, fileName), Paths.get(dir, fileName), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
