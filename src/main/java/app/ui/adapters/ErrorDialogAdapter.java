/*
 * Supplies an error row for a list: createViewHolder inflates item_error_dialog, and
 * bindViewHolder wires that row's retry button to the RetryCallback passed with each bind.
 */
package app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import app.resources.callback.RetryCallback;
import app.resources.delegate.ListAdapterDelegate;

import com.norrifen.geet.R;

public class ErrorDialogAdapter  implements ListAdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ErrorViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(
            R.layout.item_error_dialog, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, RetryCallback listener) {
        // If btnReTry is absent from the layout, the call below throws; the exception is printed
        // and the row is left without a retry handler.
        try {
            Button btnReTry = holder.itemView.findViewById(R.id.btnReTry);
            // A fresh listener replaces the old one on each bind, so the button uses the latest
            // callback.
            btnReTry.setOnClickListener(new RetryClickListener(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
