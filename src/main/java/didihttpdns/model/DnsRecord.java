package didihttpdns.model;

/**
 * One host's resolved address with its time to live in seconds.
 */
public class DnsRecord {
    public String host;
    public String ip;
    public int ttl;

    public DnsRecord(String host, String ip, int ttl) {
        this.host = host;
        this.ip = ip;
        this.ttl = ttl;
    }

    public String getHost() {
        return host;
    }
}
