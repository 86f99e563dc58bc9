/*
 * Wraps a footer item view for a RecyclerView adapter, adding no behaviour.
 */
package io.lorrivio.djpda.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FootHolder extends RecyclerView.ViewHolder {
    public FootHolder(View itemView) {
        super(itemView);
    }
}
