/*
 * Wraps an address type string and an AddressRecord and converts them to and from JSON through
 * EnvelopeJson, to a map of Serializable values, and to and from TransactionAddress. The static
 * set helpers apply the single-entry conversions to every element. The JSON constructor runs the
 * no-argument constructor before fromJson fills the fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.TransactionAddress;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class AddressEntry implements JsonSerializable
{
    public String type;
    public AddressRecord address;
    
    public AddressEntry() {
    }
    
    @Override
    public JSONObject toJson() throws SerializationException {
        return EnvelopeJson.toJson(this);
    }
    
    public HashMap<String, Serializable> toMap() {
        final HashMap<String, Serializable> hashMap = new HashMap<String, Serializable>();
        MapUtils.putIfNotNull(hashMap, StringKeys6.keyEleven, this.type);
        // Unlike type, address is dereferenced directly here, so it must be set before toMap is
        // called.
        MapUtils.putIfNotNull(hashMap, StringKeys6.keyTwelve, this.address.toHashMap());
        return hashMap;
    }
    
    @Nullable
    public TransactionAddress toTransactionAddress() {
        // Both parts are needed; an entry read from JSON that lacks either yields null instead of
        // a partial address.
        if (this.type != null && this.address != null) {
            return new TransactionAddress(this.type, this.address.toAddress());
        }
        return null;
    }
    
    public AddressEntry(@NonNull final TransactionAddress transactionAddress) {
        this.type = transactionAddress.getType();
        this.address = new AddressRecord(transactionAddress.getAddress());
    }
    
    public static Set<TransactionAddress> toTransactionAddresses(final Set<AddressEntry> set) {
        final HashSet<TransactionAddress> set2 = new HashSet<TransactionAddress>();
        for (final AddressEntry addressEntry : set) {
            final TransactionAddress transactionAddress = addressEntry.toTransactionAddress();
            // Incomplete entries are dropped, so the result can be smaller than the input; equal
            // TransactionAddress values also collapse into one.
            if (transactionAddress != null) {
                set2.add(transactionAddress);
            }
        }
        return set2;
    }
    
    public static Set<AddressEntry> fromTransactionAddresses(final Set<TransactionAddress> set) {
        final HashSet<AddressEntry> set2 = new HashSet<AddressEntry>();
        final Iterator<TransactionAddress> iterator = set.iterator();
        while (iterator.hasNext()) {
            // AddressEntry keeps Object identity equality, so every converted element stays
            // distinct and the result has as many entries as the input.
            set2.add(new AddressEntry(iterator.next()));
        }
        return set2;
    }
    
    public AddressEntry(final JSONObject jsonObject) throws SerializationException {
        this();
        this.fromJson(jsonObject);
    }
    
    @Override
    public void fromJson(final JSONObject jsonObject) throws SerializationException {
        EnvelopeJson.fromJson(this, jsonObject);
    }
}
