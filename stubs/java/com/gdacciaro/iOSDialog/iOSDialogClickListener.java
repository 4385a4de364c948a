// Stand-in for iOSDialog's click listener: told which dialog's button was pressed.
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
