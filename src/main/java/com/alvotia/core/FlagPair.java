/*
 * An unchanging pair of booleans compared by value, usable as a map key or set element.
 */
package com.alvotia.core;

public class FlagPair
{
    private boolean first;
    private boolean second;
    
    public FlagPair(final boolean first, final boolean second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match means a subclass instance never equals a FlagPair.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final FlagPair flagPair = (FlagPair)o;
        return this.first == flagPair.first && this.second == flagPair.second;
    }
    
    @Override
    public int hashCode() {
        // Maps the four combinations to distinct hashes: (false,false)=0, (false,true)=1,
        // (true,false)=31, (true,true)=32.
        return 31 * (this.first ? 1 : 0) + (this.second ? 1 : 0);
    }
    
    public boolean getFirst() {
        return this.first;
    }
    
    public boolean getSecond() {
        return this.second;
    }
}
