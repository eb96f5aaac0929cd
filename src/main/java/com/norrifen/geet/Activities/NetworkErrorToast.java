/*
 * Runnable that shows a long network error toast on the stored context's application context each
 * time it is run.
 */
package com.norrifen.geet.Activities;

import android.content.Context;
import android.widget.Toast;

class NetworkErrorToast implements Runnable
{
    final Context context;

    NetworkErrorToast(Context context)
    {
        this.context = context;
    }

    @Override
    public void run()
    {
        Toast.makeText(context.getApplicationContext(),"Could not connect to the network. Try again",Toast.LENGTH_LONG).show();
    }
}
