/*
 * Dialog button handler that resets the home screen's player and then ends the process with
 * System.exit(0); the reset must come first because nothing runs after exit.
 */
package com.norrifen.geet.Activities;

import android.content.DialogInterface;

class ExitAppClickListener  implements DialogInterface.OnClickListener {

    final HomeScreen homeScreen;


    ExitAppClickListener(HomeScreen homeScreenParam) {
        this.homeScreen = homeScreenParam;

    }


    @Override
    public void onClick(DialogInterface dialog, int which){

        homeScreen.resetPlayer();
        System.exit(0);
    }
}
