// Host stand-in.
package kd.ebg.receipt.common.utils;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.*;

public class FileCommonUtils {
  public static boolean isTestEnv() {
    return Boolean.getBoolean("testEnv");
  }

  public static File getFileByPath(String path) {
    return new File(path);
  }

  public static List<String> readZipFiles(String zipPath) {
    try (ZipFile zip = new ZipFile(zipPath)) {
      return zip.stream().filter(entry -> !entry.isDirectory()).map(ZipEntry::getName).collect(Collectors.toList());
    } catch (IOException e) {
      return new ArrayList<>();
    }
  }

  public static boolean moveFile(File file, String dir, String newName) {
    try {
      Files.move(file.toPath(), Paths.get(dir, newName), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static boolean deleteFile(File file) {
    return file.delete();
  }
}
