// Host stand-in, over JSch.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.*;

public class SFTPUtils {
  public static SFTPUtils getInstance() {
    return new SFTPUtils();
  }

  public boolean isAbort(ChannelSftp sftp) {
    return sftp == null || !sftp.isConnected();
  }

  @lombok.SneakyThrows
  public ChannelSftp getSftp() {
    Session session = new JSch().getSession(System.getProperty("ftpUser"), System.getProperty("ftpHost"), Integer.getInteger("ftpPort"));
    session.setPassword(System.getProperty("ftpPassword"));
    session.setConfig("StrictHostKeyChecking", "no");
    session.connect();
    ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
    sftp.connect();
    return sftp;
  }

  public boolean downloadSingleFile(String dir, String fileName, String localDir, ChannelSftp sftp) {
    try {
      sftp.cd(dir);
      sftp.get(fileName, localDir);
      return true;
    } catch (SftpException e) {
      return false;
    }
  }

  @lombok.SneakyThrows
  public void close(ChannelSftp sftp) {
    if (sftp != null) {
      sftp.getSession().disconnect();
    }
  }
}
