package com.tencent.mv.common.init;

import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ConfigStore;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Runs once per KeepAliveConfigStrategy and writes the list back into that owner.
 */
class KpDomainCallable
    implements Job<Object>
{
    final KeepAliveConfigStrategy owner;

    KpDomainCallable(KeepAliveConfigStrategy keepAliveConfigStrategy)
    {
        owner = keepAliveConfigStrategy;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    // Reads the keep-alive domain list, falling back to the built-in defaults
    @Override
    public Object run(JobContext jobContext)
    {
        String domainList = ConfigStore.getInstance().getString("PhotoDownload", "KpDomainList");
        // The raw value is logged before the fallback, so a missing entry logs as null.
        QZoneLog.info("TinKeepAliveConfigStrategy", (new StringBuilder()).append("kp_domain_list=").append(domainList)
            .toString());
        // Only null triggers the fallback. Any other returned value is used as is.
        if (domainList == null)
        {
            // Comma-separated host names.
            domainList = "img1.cdn.example,img2.cdn.example,img3.cdn.example,video.cdn.example,cache.cdn.example";
        }
        owner.setDomainList(domainList);
        // Nothing reads the result; the effect is the owner'domainList domain list.
        return null;
    }
}
