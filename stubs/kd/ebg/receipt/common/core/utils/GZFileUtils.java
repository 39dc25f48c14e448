// Host stand-in.
package kd.ebg.receipt.common.core.utils;

import java.io.IOException;
import java.nio.file.*;
import java.util.Collections;
import java.util.zip.*;

public class GZFileUtils {
  public static boolean unZipFiles(String zipPath, String dir) {
    try (ZipFile zip = new ZipFile(zipPath)) {
      for (ZipEntry entry : Collections.list(zip.entries())) {
        Files.copy(zip.getInputStream(entry), Paths.get(dir, entry.getName()), StandardCopyOption.REPLACE_EXISTING);
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
