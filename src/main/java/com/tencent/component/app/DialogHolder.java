/*
 * Pairs a created dialog with the arguments it was last shown with.
 */
package com.tencent.component.app;

import android.app.Dialog;
import android.os.Bundle;

class DialogHolder
{
  Dialog dialog;
  Bundle arguments;
}
