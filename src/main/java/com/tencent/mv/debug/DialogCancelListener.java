/*
 * Handles the negative button of the custom-server dialog that ServerSettingActivity builds; its
 * onClick body is empty, so pressing it neither saves an address nor changes the network
 * configuration.
 */
package com.tencent.mv.debug;

import android.content.DialogInterface;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener
{
    final ServerSettingActivity activity;
    
    DialogCancelListener(ServerSettingActivity activity)
    {
    	this.activity=activity; 
    	// Reference kept for the class-verification workaround
    	Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {                    
    }
}
