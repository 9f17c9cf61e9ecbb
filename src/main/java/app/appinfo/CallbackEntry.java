/*
 * Pairs a callback id with the callback that CallbackManager runs when that id is disposed.
 */
package app.appinfo;

public class CallbackEntry {
  public String callbackId;
  public Callback2 callback;
  public CallbackEntry(String id, Callback2 cb){
    this.callbackId=id;
    this.callback=cb;
  }
}
