/*
 * Sends trust-device, risk-app and simulated-touch detection requests from the app to a bound
 * system service and passes the replies to caller callbacks. Each public query method first
 * reserves a per-type slot through checkCallStatus, then hands a PendingRequest to enqueueRequest,
 * which lazily creates a MessageHandler on a shared HandlerThread. While no service proxy exists,
 * requests are parked in pendingRequests and a bind message is posted; onServiceConnected replays
 * the parked requests. Requests handed to the service stay in activeRequests until answered.
 * Binder death, or a 30-second idle timeout that also unbinds and drops the handler, completes
 * every parked and active request with an error code, and the class lock guards the shared lists
 * and the slot map.
 */
package com.xiaomi.security.xsof;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

import app.security.DetectorInfo;
import app.security.PendingRequest;
import app.security.ResultCallback;
import app.security.SignatureRule;
import core.BindingRegistry;
import core.HandlerThreadHolder;
import core.StatusCode;
import result.RiskAppResult;
import result.SimulatedTouchResult;
import result.TrustDeviceStatusResult;
import security.safety.SafetyDetectBase;
import app.miui.security.MiuiSecurityVersion;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SafetyDetectClient extends SafetyDetectBase {
   // request types that are currently in flight
   public static final HashMap<Integer, Boolean> pendingRequests2 = new HashMap<>();
   public final Context context;
   /**
    * Holds the app id and key that reportRisk stores and buildAppInfoJson sends with every service
    * call.
    */
   public final DetectorInfo appInfo;
   /**
    * Requests waiting for the service proxy, guarded by the class lock; retryPendingRequests
    * drains them once connected, or death and timeout complete them with an error.
    */
   public final ArrayList<PendingRequest> pendingRequests = new ArrayList<>();
   /**
    * Requests already handed to the service; failActiveRequests completes and clears them when the
    * connection is lost.
    */
   public final ArrayList<PendingRequest> activeRequests = new ArrayList<>();
   /**
    * A null proxy means not connected, so enqueueRequest parks new requests instead of posting
    * them.
    */
   public MiSafetyDetectServer service;
   /**
    * Set as soon as a bind is requested, which stops message 1 from binding a second time; cleared
    * on disconnect, death and idle timeout.
    */
   public boolean bound;
   public final ServiceConnectionImpl connection = new ServiceConnectionImpl();
   /**
    * Null until the first enqueueRequest and again after an idle timeout, when the next request
    * builds a new one.
    */
   public MessageHandler handler;

   final class ServiceConnectionImpl implements ServiceConnection {

      /**
       * Registered through linkToDeath in onServiceConnected. Parked requests complete with 1001
       * and the slot map is cleared so new calls are accepted again; active requests then complete
       * with 1004 outside the lock. The handler and its idle timer are left in place.
       */
      public final void onBinderDied() {
         SafetyDetectClient.this.bound = false;
         SafetyDetectClient.this.service = null;
         synchronized (SafetyDetectClient.class) {

            for (PendingRequest req : SafetyDetectClient.this.pendingRequests) {
               req.complete(1001);
            }
            pendingRequests2.clear();
            pendingRequests.clear();
         }
         SafetyDetectClient.failActiveRequests(SafetyDetectClient.this);
      }

      /**
       * Runs after the proxy is stored, so enqueueRequest sees a non-null service and posts each
       * request as a message instead of parking it again; the list is cleared only after the loop.
       */
      public final void retryPendingRequests() {
         synchronized (SafetyDetectClient.class) {
            for (PendingRequest req : SafetyDetectClient.this.pendingRequests) {
               SafetyDetectClient.this.enqueueRequest(req);
            }
            SafetyDetectClient.this.pendingRequests.clear();
         }
      }

      @Override
      public final void onServiceConnected(ComponentName name, IBinder binder) {
         SafetyDetectClient.this.bound = true;
         MiSafetyDetectServer server;
         if (binder == null) {
            server = null;
         } else {
            // A non-null local interface means the service object lives in this process and is
            // used directly; otherwise Proxy2 wraps the binder to carry calls across processes.
            IInterface iin = binder.queryLocalInterface("com.xiaomi.security.xsof.IMiSafetyDetectServer");
            server = iin != null && iin instanceof MiSafetyDetectServer
                  ? (MiSafetyDetectServer) iin
                  : new MiSafetyDetectServer.Stub.Proxy2(binder);
         }
         SafetyDetectClient.this.service = server;

         try {
            // The proxy must be assigned first, otherwise the replayed requests would be parked
            // again and never sent.
            this.retryPendingRequests();
            // Starts the 30-second idle countdown from the moment of connection.
            if (SafetyDetectClient.this.handler != null) {
               SafetyDetectClient.this.handler.removeMessages(2);
               SafetyDetectClient.this.handler.sendEmptyMessageDelayed(2, 30000L);
            }

            // If an earlier step throws, the catch below skips this registration.
            binder.linkToDeath(this::onBinderDied, 0);
         } catch (Exception e) {
            new StringBuilder().append("onServiceConnected: ").append(e);
         }
      }

      @Override
      public final void onServiceDisconnected(ComponentName name) {
         // Only clears the connection state; parked and active requests are not completed here.
         SafetyDetectClient.this.bound = false;
         SafetyDetectClient.this.service = null;
      }
   }

   /**
    * Runs on the MI_SAFETY_DETECT thread. Message 1 binds, 2 is the idle timeout, and 10 to 12
    * carry a PendingRequest in obj.
    */
   public final class MessageHandler extends Handler {

      public final SafetyDetectClient client = SafetyDetectClient.this;

      public MessageHandler(Looper looper) {
         super(looper);
      }

      @Override
      public final void handleMessage(Message reqMsg) {
         boolean bound;
         // Example: a request message at 0 s and another at 10 s leave one timeout due at 40 s,
         // because removeMessages(2) drops the earlier one.
         if (reqMsg.what != 2) {
            // any other message restarts the idle timer
            if (SafetyDetectClient.this.handler != null) {
               SafetyDetectClient.this.handler.removeMessages(2);
               SafetyDetectClient.this.handler.sendEmptyMessageDelayed(2, 30000L);
            }
         }

         switch (reqMsg.what) {
            case 1: // bind to the service
               // A bind already requested or completed is not repeated.
               if (!SafetyDetectClient.this.bound) {
                  bound = true;
                  boolean success = true;

                  try {
                     Intent bindIntent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
                     bindIntent.setPackage("com.miui.securitycenter");
                     // Double-checked creation of the registry singleton under its lock.
                     if (BindingRegistry.instance == null) {
                        synchronized (BindingRegistry.lock) {
                           if (BindingRegistry.instance == null) {
                              BindingRegistry.instance = new BindingRegistry();
                           }
                        }
                     }
                     BindingRegistry registry = BindingRegistry.instance;
                     Context ctx = SafetyDetectClient.this.context;
                     ServiceConnectionImpl conn = SafetyDetectClient.this.connection;
                     // Records the connection keyed by itself; an existing mapping is kept.
                     ServiceConnection existing = registry.connections.putIfAbsent(conn, conn);
                     if (existing != null && conn != existing) {
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s.", conn, bindIntent.getAction());
                     }

                     try {
                        // Flag 1 is BIND_AUTO_CREATE, which starts the service if needed; true
                        // only means the bind was accepted, and the proxy arrives later in
                        // onServiceConnected.
                        success = ctx.bindService(bindIntent, conn, 1);
                     } catch (Exception e) {
                        success = false;
                     }

                     // On failure the registry entry is removed, so the timeout path will not
                     // unbind it, and bound drops to false so a later bind message retries.
                     if (!success) {
                        registry.connections.remove(conn, conn);
                        bound = false;
                     }
                     SafetyDetectClient.this.bound = bound;
                  } catch (Exception bindException) {
                     new StringBuilder().append("bind service error: ").append(bindException);
                     SafetyDetectClient.this.bound = false;
                     SafetyDetectClient.this.service = null;
                  }
               }
               break;
            case 2: // idle timeout
               bound = false;
               SafetyDetectClient.this.bound = bound;

               try {
                  // Unbinds only when connected or when the registry still holds the connection.
                  if (SafetyDetectClient.this.service != null || (BindingRegistry.instance != null
                        && BindingRegistry.instance.connections.containsKey(SafetyDetectClient.this.connection))) {
                     if (BindingRegistry.instance == null) {
                        synchronized (BindingRegistry.lock) {
                           if (BindingRegistry.instance == null) {
                              BindingRegistry.instance = new BindingRegistry();
                           }
                        }
                     }
                     BindingRegistry registry = BindingRegistry.instance;
                     Context ctx = SafetyDetectClient.this.context;
                     ServiceConnectionImpl conn = SafetyDetectClient.this.connection;
                     // With a registry entry, the mapped connection is unbound and the entry is
                     // removed in finally, so it goes even if unbinding throws.
                     if (!registry.connections.containsKey(conn)) {
                        ctx.unbindService(conn);
                     } else {
                        try {
                           ServiceConnection mapped = registry.connections.get(conn);
                           try {
                              ctx.unbindService(mapped);
                           } catch (Exception ignore) {
                           }
                        } finally {
                           registry.connections.remove(conn);
                        }
                     }
                  }
               } catch (Exception unbindException) {
               }

               // With no proxy, the next enqueueRequest parks its request and binds again.
               SafetyDetectClient.this.service = null;
               synchronized (SafetyDetectClient.class) {
                  if (SafetyDetectClient.this.handler != null) {
                     // Clears queued bind and idle-timeout messages. Queued requests are still
                     // handled. The next enqueueRequest builds a new handler on the same
                     // HandlerThread.
                     SafetyDetectClient.this.handler.removeMessages(1);
                     SafetyDetectClient.this.handler.removeMessages(2);
                     SafetyDetectClient.this.handler = null;
                  }
               }

               // Parked requests complete with 1004 and all slots are freed, then active requests
               // are failed outside this block.
               synchronized (SafetyDetectClient.class) {
                  for (PendingRequest req : SafetyDetectClient.this.pendingRequests) {
                     req.complete(1004);
                  }
                  SafetyDetectClient.this.pendingRequests.clear();
                  pendingRequests2.clear();
               }
               SafetyDetectClient.failActiveRequests(SafetyDetectClient.this);
               break;
            case 10:
            case 11:
            case 12:
               PendingRequest req = (PendingRequest) reqMsg.obj;
               // With no proxy, for example after a timeout, the request falls through to
               // complete(1000) below.
               if (SafetyDetectClient.this.service != null) {
                  synchronized (SafetyDetectClient.class) {
                     // Added before the call so binder death or a timeout can complete it while it
                     // is in flight.
                     SafetyDetectClient.this.activeRequests.add(req);
                  }

                  try {
                     // Each successful dispatch returns, leaving the request to the callback
                     // object built with it instead of completing it here.
                     switch (req.type) {
                        case 10: {
                           // Keys written by queryTrustDeviceStatus; a missing key makes get
                           // throw, which takes the catch below.
                           int dataType = req.payload.getInt("dataType");
                           String challenge = req.payload.getString("challenge");
                           MiSafetyDetectServer svc = SafetyDetectClient.this.service;
                           String appJson = SafetyDetectClient.buildAppInfoJson(SafetyDetectClient.this);
                           SafetyDetectResultCallback cb = new SafetyDetectResultCallback(this, req);
                           svc.requestDetect(appJson, challenge, dataType, cb);
                           return;
                        }
                        case 11: {
                           MiSafetyDetectServer svc = SafetyDetectClient.this.service;
                           String appJson = SafetyDetectClient.buildAppInfoJson(SafetyDetectClient.this);
                           SafetyDetectInfoCallback cb2 = new SafetyDetectInfoCallback(this, req);
                           // Type 11 sends only the app info and no payload.
                           svc.stopDetect(appJson, cb2);
                           return;
                        }
                        case 12: {
                           // Interval written by checkSimulatedTouch.
                           long interval = req.payload.getLong("timeInterval");
                           MiSafetyDetectServer svc = SafetyDetectClient.this.service;
                           String appJson = SafetyDetectClient.buildAppInfoJson(SafetyDetectClient.this);
                           SafetyDetectEventCallback cb3 = new SafetyDetectEventCallback(this, req);
                           svc.startDetect(appJson, interval, cb3);
                           return;
                        }
                        default:
                           return;
                     }
                  } catch (Exception e) {
                     // A failed call is removed from the active list and then completed with 1000
                     // below.
                     synchronized (SafetyDetectClient.class) {
                        SafetyDetectClient.this.activeRequests.remove(req);
                     }
                  }
               }

               req.complete(1000);
               break;
         }
      }
   }

   public SafetyDetectClient(Context context) {
      this.context = context;
      this.appInfo = new DetectorInfo();
   }

   /**
    * Example output: {"PACKAGE_NAME":"pkg","APP_KEY":"k","APP_ID":"id"}. JSONObject.put with a
    * null value removes that name, so a key or id never set by reportRisk is omitted rather than
    * written as null.
    */
   public static String buildAppInfoJson(SafetyDetectClient client) {
      JSONObject json = new JSONObject();
      try {
         json.put("PACKAGE_NAME", client.context.getPackageName());
         json.put("APP_KEY", client.appInfo.key);
         json.put("APP_ID", client.appInfo.value);
      } catch (Exception e) {
      }
      return json.toString();
   }

   /**
    * Calls from the main thread are refused outright. Otherwise the type's slot is reserved: a
    * first queryRiskApps stores 11 to TRUE and gets SUCCESS, and a second one before the slot is
    * cleared gets PREVIOUS_CALL_PENDING.
    */
   public static StatusCode checkCallStatus(int requestType) {
      if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
         return StatusCode.CALLED_ON_MAIN_THREAD;
      } else {
         Boolean flag = Boolean.TRUE;
         synchronized (SafetyDetectClient.class) {
            // Comparing from the TRUE side also handles a type with no entry, where get returns
            // null.
            if (flag.equals(pendingRequests2.get(requestType))) {
               return StatusCode.PREVIOUS_CALL_PENDING;
            } else {
               pendingRequests2.put(requestType, flag);
               return StatusCode.SUCCESS;
            }
         }
      }
   }

   /**
    * Takes the class lock itself, so both callers invoke it after leaving their own synchronized
    * blocks.
    */
   public static void failActiveRequests(SafetyDetectClient client) {
      synchronized (SafetyDetectClient.class) {
         if (!client.activeRequests.isEmpty()) {
            for (PendingRequest req : client.activeRequests) {
               req.complete(1004);
               req.callback = null;
            }
            client.activeRequests.clear();
         }
      }
   }

   @Override
   public final void queryRiskApps(ResultCallback<MiSafetyDetectApi.RiskAppResponse> callback) {
      // A null callback is ignored without reserving a slot.
      if (callback == null) {
         return;
      }
      StatusCode status = checkCallStatus(11);
      MiSafetyDetectApi.RiskAppResponse response = new MiSafetyDetectApi.RiskAppResponse();
      // Code 0 is treated as success; any other status is reported synchronously on the caller's
      // thread and nothing is queued.
      if (status.code == 0) {
         enqueueRequest(new PendingRequest(11, null, callback, response));
      } else {
         response.setResult(new RiskAppResult(null, status));
         callback.onComplete(response);
      }
   }

   /**
    * Entries without packageName or signaturesMd5 are skipped, and a missing type becomes -1.
    * Example: [{"packageName":"a","signaturesMd5":"b"},{"packageName":"c"}] yields one rule for
    * "a" with type -1. Malformed JSON stops parsing and keeps the rules gathered so far, and null
    * input gives an empty list.
    */
   public static RiskAppResult parseRiskApps(SafetyDetectClient client, String jsonStr, int statusCode) {
      ArrayList riskApps = new ArrayList();
      if (jsonStr != null) {
         try {
            JSONArray arr = new JSONArray(jsonStr);
            for (int i = 0; i < arr.length(); i++) {
               JSONObject obj = arr.getJSONObject(i);
               int type = obj.optInt("type", -1);
               String pkg = obj.optString("packageName", "");
               String md5 = obj.optString("signaturesMd5", "");
               if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(md5)) {
                  riskApps.add(new SignatureRule(pkg, md5, type));
               }
            }
         } catch (Exception e) {

         }
      }
      return new RiskAppResult(riskApps, new StatusCode(statusCode));
   }

   @Override
   public final void checkSimulatedTouch(long interval, ResultCallback<MiSafetyDetectApi.SimulatedTouchResponse> callback) {
      if (callback == null) {
         return;
      }
      // Uses slot 12 and passes the interval to the handler as timeInterval.
      StatusCode status = checkCallStatus(12);
      MiSafetyDetectApi.SimulatedTouchResponse response = new MiSafetyDetectApi.SimulatedTouchResponse();
      if (status.code == 0) {
         JSONObject params = new JSONObject();
         try {
            params.put("timeInterval", interval);
         } catch (JSONException e) {
         }
         enqueueRequest(new PendingRequest(12, params, callback, response));
      } else {
         response.setResult(new SimulatedTouchResult(null, status));
         callback.onComplete(response);
      }
   }

   @Override
   public final void queryTrustDeviceStatus(int dataType, String challenge, ResultCallback<MiSafetyDetectApi.TrustDeviceStatusResponse> callback) {
      if (callback == null) {
         return;
      }
      // Uses slot 10. A null challenge is dropped by put, so getString throws in the handler and
      // the request is completed with 1000.
      StatusCode status = checkCallStatus(10);
      MiSafetyDetectApi.TrustDeviceStatusResponse response = new MiSafetyDetectApi.TrustDeviceStatusResponse();
      if (status.code == 0) {
         JSONObject params = new JSONObject();
         try {
            params.put("dataType", dataType);
            params.put("challenge", challenge);
         } catch (JSONException e) {
         }
         enqueueRequest(new PendingRequest(10, params, callback, response));
      } else {
         response.setResult(new TrustDeviceStatusResult(null, status));
         callback.onComplete(response);
      }
   }

   @Override
   public final void queryTrustDeviceStatusByKey(String challenge, ResultCallback<MiSafetyDetectApi.TrustDeviceStatusResponse> callback) {
      // Fixes dataType at 2 and shares slot 10 with queryTrustDeviceStatus, so the two cannot run
      // at once.
      this.queryTrustDeviceStatus(2, challenge, callback);
   }

   @Override
   public final void reportRisk(String appId, String appKey) {
      try {
         // These values feed APP_ID and APP_KEY in every later service call; any exception in the
         // method is swallowed.
         this.appInfo.value = appId;
         this.appInfo.key = appKey;

         Pair<Integer, Integer> versions = MiuiSecurityVersion.getSecurityVersions(this.context);
         versions.first.intValue();
         versions.second.intValue();
         PackageInfo pkgInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 128);
         if (pkgInfo.applicationInfo.metaData.containsKey("com.xiaomi.security.xsof.client.version")) {
            pkgInfo.applicationInfo.metaData.getInt("com.xiaomi.security.xsof.client.version");
         }
      } catch (Exception e) {
      }
   }

   public final void enqueueRequest(PendingRequest request) {
      try {
         // The whole method runs under the class lock, so creating the handler and choosing
         // between parking and posting happen atomically.
         synchronized (SafetyDetectClient.class) {
            if (this.handler == null) {
               synchronized (HandlerThreadHolder.class) {
               }
               // The holder and its thread are shared, so a handler rebuilt after a timeout reuses
               // the same thread once it has started.
               HandlerThreadHolder thread = HandlerThreadHolder.instance;
               try {
                  synchronized (thread) {
                     if (thread.thread == null) {
                        thread.thread = new HandlerThread("MI_SAFETY_DETECT");
                     }
                     if (!thread.thread.isAlive()) {
                        thread.thread.start();
                     }
                  }
               } catch (Exception e) {
               }

               // getLooper blocks until the started thread has prepared its looper.
               Looper looper = thread.thread.getLooper();
               this.handler = new MessageHandler(looper);
            }

            if (this.service == null) {
               // keep the request until the service is connected
               this.handler.sendEmptyMessage(1);
               synchronized (SafetyDetectClient.class) {
                  this.pendingRequests.add(request);
               }
            } else {
               Message msg = Message.obtain();
               // The request type doubles as the message code, which selects case 10, 11 or 12 in
               // the handler.
               msg.what = request.type;
               msg.obj = request;
               this.handler.sendMessage(msg);
            }
         }
      } catch (Exception e) {
      }
   }
}
