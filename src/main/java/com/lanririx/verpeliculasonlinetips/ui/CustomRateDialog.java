/*
 * Holds the Context it is built with and defines nothing else.
 */
package com.lanririx.verpeliculasonlinetips.ui;

import android.content.Context;

public class CustomRateDialog {
    private Context context;
    public CustomRateDialog(Context context){
        this.context = context;
    }
}
