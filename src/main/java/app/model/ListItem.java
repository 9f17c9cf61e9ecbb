/*
 * Abstract base for list entries, holding a name, description, count, URL and enabled flag in
 * public mutable fields with matching accessors.
 */
package app.model;

import android.annotation.SuppressLint;

@SuppressLint("MemberName")
public abstract class ListItem
{
    public String name;

    public String description;

    public int    count;

    public String url;

    public boolean enabled;

    public ListItem()
    {
        super();
    }

    public String getDescription()
    {
        return description;
    }

    public String getUrl()
    {
        return url;
    }

    public String getName()
    {
        return name;
    }

    public int getCount()
    {
        return count;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Two items are equal only when they are the same concrete class with equal count and equal
     * description, where two null descriptions count as equal; name, url and enabled are ignored.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ListItem listItem = (ListItem) o;

        if (getCount() != listItem.getCount()) return false;
        return getDescription() != null ? getDescription().equals(listItem.getDescription()) : listItem.getDescription() == null;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Hash mixes only description and count, matching equals; e.g. a null description and count 3
     * give 31*0+3 = 3. Both fields are settable, so changing them changes the item's hash.
     */
    @Override
    public int hashCode()
    {
        int result = getDescription() != null ? getDescription().hashCode() : 0;
        result = 31 * result + getCount();
        return result;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

}
