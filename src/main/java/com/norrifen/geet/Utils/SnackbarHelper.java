/*
 * Holds one Snackbar obtained from a provider and shows or hides it. After a dismiss the instance
 * is dropped, and the next show asks the provider for a fresh one.
 */
package com.norrifen.geet.Utils;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;

public class SnackbarHelper {
    private static final String TAG="com.norrifen.geet.Utils.e";
    public interface SnackbarProvider{
        Snackbar getSnackbar();
    }

    Snackbar snackbar;
    SnackbarProvider provider;



    public SnackbarHelper(SnackbarProvider provider){
        snackbar=provider.getSnackbar();
        this.provider=provider;
    }
    public void showIfVisible(Fragment page){
        // Shows only while the fragment is marked visible to the user, for example the current
        // page of a pager.
        if(page.getUserVisibleHint()){
            snackbar.show();
        }
    }

    public void toggleSnackbar(boolean show){
        if(show){
            if(snackbar==null)
                snackbar=provider.getSnackbar();
            snackbar.show();
            Log.d(TAG,"showSnackbar="+snackbar.isShown());
        }else{
            Log.d(TAG,"dismissSnackbar");
            if(snackbar!=null)
                snackbar.dismiss();
            snackbar=null;
        }
    }
}
