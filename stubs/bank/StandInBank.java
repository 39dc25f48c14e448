// Stand-in bank: qhisd and ldownebillqry over HTTP, zips over SFTP. Args: folder httpPort sftpPort user password.
package bank;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import net.sf.json.*;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class StandInBank {
  public static void main(String[] args) throws IOException {
    JSONArray records = JSONArray.fromObject(new String(Files.readAllBytes(Paths.get(args[0], "details.json")), "UTF-8"));
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
    http.createContext("/mybank/enterprise/trade/", exchange -> {
      JSONObject biz = JSONObject.fromObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
      boolean known = false, held = false;
      List<Object> found = new ArrayList<>();
      for (Object item : records) {
        JSONObject record = (JSONObject) item;
        String date = record.getString("date");
        if (record.getString("account").equals(biz.getString("account"))) {
          known = true;
          held |= record.getString("onlySequence").equals(biz.optString("onlySequence"));
          if (date.compareTo(biz.optString("beginDate")) >= 0 && date.compareTo(biz.optString("endDate")) <= 0) {
            found.add(record);
          }
        }
      }
      JSONObject answer = new JSONObject().element("returnCode", 1);
      if (!exchange.getRequestURI().getPath().contains("qhisd")) {
        answer = held ? answer.element("returnCode", 0) : answer.element("returnMsg", "回单不存在");
      } else if (!known) {
        answer.element("returnMsg", "账号不存在");
      } else {
        int from = biz.optInt("nextTag");
        int to = Math.min(from + 2, found.size());
        answer.element("returnCode", 0).element("records", found.subList(from, to)).element("nextTag", to < found.size() ? "" + to : "");
      }
      byte[] body = answer.toString().getBytes("UTF-8");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    http.start();

    SshServer sftp = SshServer.setUpDefaultServer();
    sftp.setHost("127.0.0.1");
    sftp.setPort(Integer.parseInt(args[2]));
    sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
    sftp.setPasswordAuthenticator((user, password, session) -> user.equals(args[3]) && password.equals(args[4]));
    sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
    sftp.setFileSystemFactory(new VirtualFileSystemFactory(Paths.get(args[0]).toAbsolutePath()));
    sftp.start();
  }
}
