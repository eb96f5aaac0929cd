/*
 * A plain holder for the error row; it keeps a reference to the ErrorDialogAdapter that created it
 * and adds no behavior.
 */
package app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ErrorViewHolder extends RecyclerView.ViewHolder {
    final ErrorDialogAdapter adapter;
    ErrorViewHolder(ErrorDialogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
