// Stands in for the offline H5 package server: packages published to it are offered to clients whose copy is older or missing.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import standin.backend.MerchantBackend.Failure;

final class PkgRoutes {
    private PkgRoutes() {
    }

    static void register(Map<String, MerchantBackend.Handler> routes, BackendState s) {
        // A package: key, type, version, manifest (JSON [{resource, target}]) and its zip as the uploaded file.
        routes.put("pkgs/publish", r -> {
            String key = r.need("key");
            String version = r.need("version");
            if (r.files.isEmpty()) {
                throw new Failure(MerchantBackend.ERRNO_BAD_PARAM, "no package zip was sent");
            }
            byte[] zip = r.files.values().iterator().next();
            String file = "pkg-" + key + "-" + version + ".zip";
            s.files.put(file, zip);
            JsonObject pkg = new JsonObject();
            pkg.addProperty("key", key);
            pkg.addProperty("type", r.str("type", "h5"));
            pkg.addProperty("version", version);
            pkg.addProperty("file", file);
            pkg.addProperty("hash", md5(zip));
            pkg.addProperty("downloadMode", r.str("downloadMode", ""));
            JsonElement manifest = r.json("manifest");
            pkg.add("manifest", manifest != null && manifest.isJsonArray() ? manifest : new JsonArray());
            s.offlinePkgs.put(key, pkg);
            return MerchantBackend.obj("key", key, "version", version, "hash", pkg.get("hash").getAsString());
        });
        // The client sends the packages it holds ({key, version}); it gets an "add" for each newer or missing one.
        routes.put("pkgs/getUpdates", r -> {
            Map<String, String> held = new HashMap<>();
            JsonElement pkgs = r.json("pkgs");
            if (pkgs != null && pkgs.isJsonArray()) {
                for (JsonElement e : pkgs.getAsJsonArray()) {
                    if (e.isJsonObject() && e.getAsJsonObject().has("key") && e.getAsJsonObject().has("version")) {
                        held.put(e.getAsJsonObject().get("key").getAsString(), e.getAsJsonObject().get("version").getAsString());
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject pkg : s.offlinePkgs.values()) {
                String key = pkg.get("key").getAsString();
                if (pkg.get("version").getAsString().equals(held.get(key))) {
                    continue;
                }
                JsonObject update = pkg.deepCopy();
                update.remove("file");
                update.addProperty("operate", "add");
                update.addProperty("url", r.baseUrl() + "/files/" + pkg.get("file").getAsString());
                out.add(update);
            }
            JsonObject data = new JsonObject();
            data.add("pkgs", out);
            return data;
        });
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
