/*
 * Keeps a client session made of a token string and an address record in a KeyValueStore under two
 * keys, and rebuilds a ClientInfo snapshot from them on demand. Each mutating call takes a
 * snapshot, changes the store and takes another. It publishes a WrappedResult through the
 * EventBus2 only when the two snapshots differ. clear() is separate and only acts on a stale-state
 * key through the ScanCallbacks object.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

public class SessionStore implements EventTracker3 {
   private final EventBus2 prefs;
   private final KeyValueStore tokenStore;
   private final ScanCallbacks eventBus;

   public SessionStore(EventBus2 prefs, KeyValueStore tokenStore, ScanCallbacks eventBus) {
      this.prefs = prefs;
      this.tokenStore = tokenStore;
      this.eventBus = eventBus;
   }

   private UserAddress parseAddress(HashMap<String, Serializable> selectedResults) {
      UserAddress addressInfo;
      try {
         // Any failure, such as the stored value not being a map or AddressRecord rejecting it,
         // yields a null address and drops that key from the map passed in, not from the store.
         HashMap<String, Serializable> fieldsMap = (HashMap<String, Serializable>) selectedResults.get(KeyConstants4.KEY_TWO);
         AddressRecord addressRecord = new AddressRecord(fieldsMap);
         addressInfo = addressRecord.toAddressInfoBuilder();
      } catch (Exception e) {
         selectedResults.remove(KeyConstants4.KEY_TWO);
         addressInfo = null;
      }
      return addressInfo;
   }

   @Override
   public void clear() {
      clearStaleSession();
   }

   private void clearStaleSession() {
      if (eventBus.isStateActive(PrefKeys.Stale.getStaleKey())) {
         eventBus.setLevel(PrefKeys.Stale.getStaleKey());
      }
   }

   @Override
   public void start() {
      final ClientInfo oldState = getState();
      // start() removes the token and stop() removes the address; each publishes only if that
      // change altered the snapshot.
      tokenStore.remove(KeyConstants4.KEY_ONE);
      notifyIfChanged(oldState, getState());
   }

   @Override
   public void stop() {
      final ClientInfo oldState = getState();
      tokenStore.remove(KeyConstants4.KEY_TWO);
      notifyIfChanged(oldState, getState());
   }

   @Override public ClientInfo getState() {
      HashMap<String, Serializable> selectedResults = tokenStore.getSelected(KeyConstants4.KEY_ONE, KeyConstants4.KEY_TWO);
      return new ClientInfo.ClientInfoBuilder()
          .setName(readToken(selectedResults))
          .setMetadata(parseAddress(selectedResults))
          .build();
   }

   private String readToken(HashMap<String, Serializable> selectedResults) {
      // A missing or non-String value reads as null.
      return (selectedResults.get(KeyConstants4.KEY_ONE) instanceof String) ? (String) selectedResults.get(
          KeyConstants4.KEY_ONE) : null;
   }

   @Override
   public void process(@NonNull UserAddress addressInfo) {
      final ClientInfo oldState = getState();
      final AddressRecord addressRecord = new AddressRecord(addressInfo);
      tokenStore.putMap(KeyConstants4.KEY_TWO, addressRecord.toHashMap());
      notifyIfChanged(oldState, getState());
   }

   private void notifyIfChanged(ClientInfo oldState, ClientInfo newState) {
      //noinspection SimplifiableIfStatement
      if (newState != null ? !newState.equals(oldState) : oldState != null) {
         prefs.publish(new WrappedResult(newState));
      }
   }

   @Override
   public void dispatch(@NonNull String token) {
      final ClientInfo oldState = getState();
      tokenStore.putString(KeyConstants4.KEY_ONE, token);
      notifyIfChanged(oldState, getState());
   }
}
