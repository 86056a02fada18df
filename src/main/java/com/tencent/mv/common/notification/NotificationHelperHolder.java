/*
 * LazyValue subclass whose create builds the NotificationHelper through its package-private
 * constructor; NotificationHelper.getInstance reads the singleton from it.
 */
package com.tencent.mv.common.notification;

import com.tencent.component.utils.LazyValue;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class NotificationHelperHolder extends LazyValue<NotificationHelper, Void>
{

    NotificationHelperHolder()
    {
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    protected NotificationHelper create(Void t)
    {
        return new NotificationHelper(null);
    }

}
