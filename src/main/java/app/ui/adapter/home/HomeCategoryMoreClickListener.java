/*
 * Click handler for a category's "more" control. It finds the category at the holder's current
 * position and passes that category's id and name to the adapter's listener.
 */
package app.ui.adapter.home;

import android.view.View;

class HomeCategoryMoreClickListener implements View.OnClickListener
{
    final HomeCategoryAdapter.HomeCategoryViewHolder holder;
    final HomeCategoryAdapter adapter;
    
    HomeCategoryMoreClickListener(HomeCategoryAdapter.HomeCategoryViewHolder holder, HomeCategoryAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view)
    {
        // The position is read at click time, not at bind time, so it follows the holder if rows
        // have moved since binding.
        adapter.listener.openCategory(adapter.categories.get(holder.getAdapterPosition())
                                                        .getId(), adapter.categories.get(holder.getAdapterPosition())
                                                                                    .getName());
    }
}
