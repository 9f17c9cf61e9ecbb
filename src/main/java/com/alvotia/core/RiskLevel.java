/*
 * Wraps an integer risk level as a value object whose equality and hash depend only on that level.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class RiskLevel implements Describable
{
    private final int level;

    public RiskLevel(final int level)
    {
        this.level = level;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }

        // Comparing getClass rather than using instanceof keeps a subclass from ever equalling a
        // plain RiskLevel.
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        RiskLevel riskLevel = (RiskLevel) o;

        return level == riskLevel.level;
    }

    @Override
    public int hashCode()
    {
        // Uses the level itself as the hash, which agrees with equals because equal objects share
        // a level.
        return level;
    }

    public int getLevel( )
    {
        return level;
    }

    private String levelName()
    {
        switch (level)
        {
            case -1:
                return "";
            case 1:
                return "HIGH";
            default:
                return "MEDIUM";
        }
    }

    @NonNull
    @Override
    public String toString()
    {
        return super.toString();
    }
}
