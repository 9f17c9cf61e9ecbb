package app.network;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * The network SDK settings that Dart sends: toggle names, HttpDns address and backup hosts, and the extra request flags.
 */
public class UniNetworkConfigModel extends UniModel {
    public String longLinkApolloName;
    public String httpDnsApolloName;
    public String httpDnsUrl;
    public List<String> httpDnsHostBackupList;
    public ExternalParamModel externalParamModel;

    @SuppressWarnings("unchecked")
    public static UniNetworkConfigModel fromMap(Map<String, Object> map) {
        UniNetworkConfigModel model = new UniNetworkConfigModel();
        model.longLinkApolloName = (String) map.get("longLinkApolloName");
        model.httpDnsApolloName = (String) map.get("httpDnsApolloName");
        model.httpDnsUrl = (String) map.get("httpDnsUrl");
        model.httpDnsHostBackupList = (List<String>) map.get("httpDnsHostBackupList");
        model.externalParamModel = map.get("externalParamModel") != null ? ExternalParamModel.fromMap((Map<String, Object>) map.get("externalParamModel")) : null;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("longLinkApolloName", longLinkApolloName);
        map.put("httpDnsApolloName", httpDnsApolloName);
        map.put("httpDnsUrl", httpDnsUrl);
        map.put("httpDnsHostBackupList", httpDnsHostBackupList);
        map.put("externalParamModel", externalParamModel == null ? null : externalParamModel.toMap());
        return map;
    }

    public String getLongLinkApolloName() {
        return longLinkApolloName;
    }

    public String getHttpDnsApolloName() {
        return httpDnsApolloName;
    }

    public String getHttpDnsUrl() {
        return httpDnsUrl;
    }

    public List<String> getHttpDnsHostBackupList() {
        return httpDnsHostBackupList;
    }

    public ExternalParamModel getExternalParamModel() {
        return externalParamModel;
    }
}
