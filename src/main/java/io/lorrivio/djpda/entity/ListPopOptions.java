/*
 * Abstract base for popup list entries whose subclasses supply the type, id and names.
 */
package io.lorrivio.djpda.entity;

import android.text.TextUtils;

public abstract class ListPopOptions {

    public abstract int getType();

    public abstract String getId();

    public abstract String getName();

    public abstract String getTypeStr();

    /**
     * Equal only with the same runtime class and a matching id and name; TextUtils.equals counts
     * two nulls as equal, and type is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPopOptions that = (ListPopOptions) o;

        return TextUtils.equals(this.getId(), that.getId()) && TextUtils.equals(this.getName(), that.getName());
    }
}
