// Stand-in for the native proxy core's point (libv2ray). The proxy engine is not rebuilt: runLoop
// only marks it running and asks the callback to set up the tunnel. initSSH is real: it logs in
// with Apache MINA SSHD, offers SOCKS5 dynamic forwarding and, when asked, remote forwarding.
package libv2ray;

import java.security.KeyPair;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.NamedResource;
import org.apache.sshd.common.config.keys.loader.KeyPairResourceLoader;
import org.apache.sshd.common.util.net.SshdSocketAddress;
import org.apache.sshd.common.util.security.SecurityUtils;
import org.json.JSONObject;

import android.util.Log;

public class V2RayPoint {
    private final V2RayVPNServiceSupportsSet callback;
    private volatile boolean running;
    private String configureFileContent = "";
    private String domainName = "";
    private SshClient client;
    private ClientSession session;

    V2RayPoint(V2RayVPNServiceSupportsSet callback, boolean dialerControl) {
        this.callback = callback;
    }

    public boolean getIsRunning() {
        return running;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String content) {
        configureFileContent = content;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String name) {
        domainName = name;
    }

    public void runLoop(boolean preferIPv6, boolean unused) throws Exception {
        running = true;
        callback.setup(configureFileContent);
    }

    public synchronized void stopLoop() throws Exception {
        running = false;
        if (session != null) {
            session.close(true);
            session = null;
        }
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    /**
     * Logs in to "address" (host:port) as "username" with "privateKeyContent" when it is set, else
     * with "password"; then forwards SOCKS5 on "socks5Address", and remote to local when both
     * "remoteAddress" and "localAddress" are set. A failure is logged and leaves no session.
     */
    public synchronized void initSSH(String json) {
        try {
            login(new JSONObject(json));
        } catch (Exception e) {
            Log.e("libv2ray", "SSH failed: " + e);
            if (session != null) {
                session.close(true);
                session = null;
            }
        }
    }

    private void login(JSONObject conf) throws Exception {
        SshdSocketAddress server = parse(conf.getString("address"));
        client = SshClient.setUpDefaultClient();
        client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
        client.start();
        session = client.connect(conf.optString("username"), server.getHostName(), server.getPort())
                .verify(10, TimeUnit.SECONDS).getSession();
        String key = conf.optString("privateKeyContent");
        if (!key.isEmpty()) {
            KeyPairResourceLoader loader = SecurityUtils.getKeyPairResourceParser();
            for (KeyPair pair : loader.loadKeyPairs(null, NamedResource.ofName("privateKeyContent"), null, key)) {
                session.addPublicKeyIdentity(pair);
            }
        } else {
            session.addPasswordIdentity(conf.optString("password"));
        }
        session.auth().verify(10, TimeUnit.SECONDS);
        session.startDynamicPortForwarding(parse(conf.getString("socks5Address")));
        String remote = conf.optString("remoteAddress");
        String local = conf.optString("localAddress");
        if (!remote.isEmpty() && !local.isEmpty()) {
            session.startRemotePortForwarding(parse(remote), parse(local));
        }
    }

    private static SshdSocketAddress parse(String hostPort) {
        int colon = hostPort.lastIndexOf(':');
        return new SshdSocketAddress(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)));
    }
}
