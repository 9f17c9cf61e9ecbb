/*
 * Defines a store of DNS records keyed by host. It offers single put, get and remove, a bulk
 * putAll that either replaces or extends the contents, and clear.
 */
package app.dns;

import didihttpdns.model.DnsRecord;

import java.util.List;

public interface DnsCache {

    /**
     * 清除所有缓存
     */
    void clear();

    /**
     * 存储多个域名
     * 如果不追加，则先执行clear操作
     *
     * @param append  是否追加
     */
    void putAll(List<DnsRecord> records, boolean append);

    /**
     * 移除缓存
     */
    void remove(String host);

    /**
     * 存储一个域名
     */
    void put(String host, DnsRecord record);

    /**
     * 查询域名Record
     */
    DnsRecord get(String host);
}
